/*
 * Folder entry holding a name, a path and a parent, which can be passed through Android Parcels.
 * writeToParcel and the private Parcel constructor must handle the three strings in the same
 * order. Any of them may be null.
 */
package app.model.folder;

import android.os.Parcel;
import android.os.Parcelable;

public class FolderItem implements Parcelable {


    public String name;
    public String path;
    public String parent;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in the private constructor, or the values will
        // come back shifted between the fields.
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(parent);
    }

    public static final Creator<FolderItem> CREATOR = new Creator<FolderItem>() {
        public FolderItem createFromParcel(Parcel source) {
            return new FolderItem(source);
        }

        public FolderItem[] newArray(int size) {
            return new FolderItem[size];
        }
    };

    public FolderItem() {
    }

    private FolderItem(Parcel in) {
        name = in.readString();
        path = in.readString();
        parent = in.readString();
    }
}
