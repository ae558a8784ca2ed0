package com.yhbuao.image.glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.normeno.app.crm.platform.R;

/**
 * Glide settings for the image loader: what every load shows while loading and on failure, and how
 * it caches.
 */
public class ImageCfgList {

    public RequestOptions toOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.icon_load_failed)
                .error(R.drawable.icon_load_failed)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
