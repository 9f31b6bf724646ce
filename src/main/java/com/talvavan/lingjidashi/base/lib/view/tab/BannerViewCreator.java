package com.talvavan.lingjidashi.base.lib.view.tab;

/**
 * Makes the view of one banner page from its data (a page view provider of LingjiBanner).
 */
public interface BannerViewCreator<T> extends TabViewProvider<T> {
}
