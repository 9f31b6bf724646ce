package com.talvavan.lingjidashi.base.lib.common;

/**
 * Routes that pages open by name.
 */
public interface RouteTable {

    /** The shop's address management. */
    String SHOP_MAIN = "/shop/main";
}
