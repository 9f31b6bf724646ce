package com.talvavan.lingjidashi.base.lib.listener.normal;

/**
 * Hears a tap on a banner page, with the page's data.
 */
public interface LingjiCallBackObject<T> {

    void onBannerClick(T object);
}
