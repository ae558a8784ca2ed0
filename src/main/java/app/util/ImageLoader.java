/*
 * Loads images into ImageViews with Glide in two ways: a fluent with(context).load(...).into(view)
 * chain using the static options set by init, or the one-shot loadImage with fixed options. Both
 * go through the application context, so requests follow the application's lifecycle rather than
 * an activity's.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.normeno.app.crm.platform.R;
import com.yhbuao.image.glide.ImageCfgList;

public class ImageLoader {

  /**
   * Starts as a default list, so into() works before init is called.
   */
  private static ImageCfgList config = new ImageCfgList();
  private final Context context;
  private Object source;

  private ImageLoader(Context context) {
    this.context = context;
  }

  /** Sets the options every with(...).load(...).into(...) uses. */
  public static void init(Application application, ImageCfgList cfg) {
    config = cfg;
  }

  public static ImageLoader with(Context context) {
    return new ImageLoader(context);
  }

  public ImageLoader load(String url) {
    this.source = url;
    return this;
  }

  public ImageLoader load(int drawableRes) {
    // Stored as a boxed Integer, which Glide treats as a resource id; the last load call wins.
    this.source = drawableRes;
    return this;
  }

  /** Nothing is loaded when the context is gone. */
  public void into(ImageView imageView) {
    if (context == null || imageView == null) {
      return;
    }
    Glide.with(context.getApplicationContext()).load(source).apply(config.toOptions()).into(imageView);
  }

  public static void loadImage(Context context, ImageView imageView, String url) {
    if (context == null) {
      return;
    }
    // Center crop, the same drawable while loading and on failure, and disk caching of both source
    // and transformed images.
    RequestOptions options = new RequestOptions()
        .centerCrop()
        .placeholder(R.drawable.icon_load_failed)
        .error(R.drawable.icon_load_failed)
        .diskCacheStrategy(DiskCacheStrategy.ALL);

    Glide.with(context.getApplicationContext())
        .load(url)
        .apply(options)
        .into(imageView);
  }
}
