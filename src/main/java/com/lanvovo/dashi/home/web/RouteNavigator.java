package com.lanvovo.dashi.home.web;

/**
 * <p>Description: 路由跳转接口 <p>
 */
public interface RouteNavigator {
    /**
     * 传入api地址，跳转到相对应的页面
     *
     * @param apiUrl api地址
     */
    void navigateTo(String apiUrl);
}
