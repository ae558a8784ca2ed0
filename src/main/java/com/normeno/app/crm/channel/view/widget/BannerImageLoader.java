/*
 * Supplies the pages of a banner whose items are strings. Each call builds a full-size ImageView
 * that scales its image to fit inside the view without cropping, and passes the path to Glide,
 * which loads the image into that view asynchronously. The position argument is not read.
 */
package com.normeno.app.crm.channel.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class BannerImageLoader implements BannerViewHolder<String> {

    @Override
    public View createView(Context context, int position, String path) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        RequestBuilder<Drawable> loader = Glide.with(context).load(path);
        // 占位图与加载失败图使用同一资源
        loader = loader.placeholder(context.getDrawable(2131231003));
        loader = loader.error(context.getDrawable(2131231003));
        // into() starts the request and returns at once, so the view is returned while still empty
        // or showing the placeholder.
        loader.into(imageView);

        return imageView;
    }
}
