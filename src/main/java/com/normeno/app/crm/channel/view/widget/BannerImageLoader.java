package com.normeno.app.crm.channel.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ms.banner.c.a;

import f.o.a.b;

/**
 * Builds a new full-size ImageView for each banner page. FIT_CENTER keeps the whole image visible
 * without cropping.
 */
public class BannerImageLoader implements a<String> {

    @Override
    public View a(Context context, int position, String path) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        b loader = b.a(context);
        loader.a(path);
        // 占位图与加载失败图使用同一资源
        loader.b(context.getDrawable(2131231003));
        loader.a(context.getDrawable(2131231003));
        loader.a(imageView);

        return imageView;
    }
}
