package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.normeno.app.crm.platform.R;

public class ImageLoader {

  public static void loadImage(Context context, ImageView imageView, String url) {
    // A null context skips loading entirely.
    if (context == null) {
      return;
    }
    com.bumptech.glide.request.e_2 options = new com.bumptech.glide.request.e_2()
        .d()
        .b(R.drawable.icon_load_failed)
        .a(R.drawable.icon_load_failed)
        .a(com.bumptech.glide.load.engine.h_2.c);

    // The application context is used, so the load is not tied to the caller's lifecycle.
    com.bumptech.glide.c.d(context.getApplicationContext())
        .a(url)
        .a(options)
        .a(imageView);
  }
}
