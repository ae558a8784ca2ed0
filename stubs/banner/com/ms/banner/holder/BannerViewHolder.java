// Stand-in for Banner's (wenchaosong) com.ms.banner.holder.BannerViewHolder (not served by Maven Central).
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
