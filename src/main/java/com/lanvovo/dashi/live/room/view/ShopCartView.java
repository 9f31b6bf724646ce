package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;

/**
 * Description：预约购物车控制器
 *
 */

public interface ShopCartView extends Component {

    /**
     * 展示购物车
     */
    void showCart();

    /**
     * 隐藏购物车
     */
    void hideCart();

    /**
     * 购物车是否为空
     *
     * @return 是否为空
     */
    boolean isCartEmpty();

    /**
     * 更新购物车
     *
     * @param model 更新购物车内容
     */
    void updateCart(IMShopCartModel model);
}
