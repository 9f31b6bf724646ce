package com.talvavan.lingjidashi.base.lib.view.tab;

import com.ms.banner.holder.BannerViewHolder;

/**
 * Makes the view of one page of a {@link LingjiBanner} from its data.
 */
public interface LingjiBannerViewHolder<T> extends BannerViewHolder<T> {
}
