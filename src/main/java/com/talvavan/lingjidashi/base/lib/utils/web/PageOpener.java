package com.talvavan.lingjidashi.base.lib.utils.web;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

/**
 * Opens an H5 page of the app: its URL, with the page package and version it belongs to, goes to the home
 * service's URL opener.
 */
public class PageOpener {

    public static void openPage(FragmentActivity activity, String url, String pkg, int version) {
        Object service = RouterHelper.navigate("/homes/main");
        if (service instanceof com.lanvovo.dashi.service.home.HomeService && url != null) {
            ((com.lanvovo.dashi.service.home.HomeService) service).routerUrl(url);
        }
    }
}
