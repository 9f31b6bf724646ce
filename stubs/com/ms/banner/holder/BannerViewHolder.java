/*
 * Stand-in for the com.ms.banner library's page view maker (not served).
 */
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {

    View createView(Context context, int position, T data);
}
