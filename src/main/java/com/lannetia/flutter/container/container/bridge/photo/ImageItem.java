/*
 * Describes one image file by name, absolute path and parent folder, and is Parcelable so it can
 * travel in Intents and Bundles.
 */
package com.lannetia.flutter.container.container.bridge.photo;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageItem implements Parcelable {
    //文件名
    public String name;
    //文件绝对路径
    public String path;
    //图片要所在的文件夹
    public String parent;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written as name, path, then parent. The private Parcel constructor must read them
     * in that same order, or the values end up in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(parent);
    }

    public ImageItem() {

    }

    public static final Creator<ImageItem> CREATOR = new ImageItem.Creator<ImageItem>() {
        public ImageItem createFromParcel(Parcel source) {

            return new ImageItem(source);// 调用私有的ImageItem(Parcel)构造函数
        }

        public ImageItem[] newArray(int size) {//创建Image[]数组
            return new ImageItem[size];
        }
    };

    private ImageItem(Parcel source) {
        this.name = source.readString();
        this.path = source.readString();
        this.parent = source.readString();
    }
}
