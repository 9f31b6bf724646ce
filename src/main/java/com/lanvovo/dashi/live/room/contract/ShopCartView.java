package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;

/**
 * 购物车展示能力边界
 *
 * <p>负责直播间商品列表和购物车入口的展示、隐藏与刷新。
 */
public interface ShopCartView extends RoomBaseComponent {

    /**
     * 展示商品列表和购物车入口。
     */
    void showShopCart();

    /**
     * 隐藏商品列表和购物车入口。
     */
    void hideShopCart();

    /**
     * 判断商品列表和购物车入口是否正在显示。
     *
     * @return {@code true} 显示；{@code false} 隐藏
     */
    boolean isShopCartShowing();

    /**
     * 使用直播间购物车数据刷新展示。
     *
     * @param shopCartModel 购物车数据
     */
    void updateShopCart(IMShopCartModel shopCartModel);
}
