/*
 * A bottom bar whose role comes from the given role info when it is built. It adds a reward button
 * after the base buttons and, when remote config allows, a shop-cart button. Each click forwards
 * that role to the inherited listener and is dropped while the listener is null. The bar also sits
 * 40 units (passed to dp2px) lower than the parent's offset.
 */
package com.lanvovo.dashi.live.room.widget.bottombar.input;

import android.view.View;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.manager.ConfigManager;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

import app.config.CacheChecker;
import oms.mmc.listener.ViewClickListener;

public class ShopBottomBar extends BottomBarBase {

    private final UserRoleEnum role;
    public ShopBottomBar(UserRoleInfo roleInfo) {
        role = roleInfo.getRole();
    }

    @Override
    protected void initShopCart() {
        super.initShopCart();
        // The flag defaults to true, so the cart button appears unless config explicitly sets it
        // to false.
        final boolean enableLiveService = ConfigManager.getInstance().getBoolean("enable_live_service", true);
        if (enableLiveService){
            getBottomBar().appendButton(R.drawable.live_room_bottom_bar_shopcart, R.id.live_room_bottom_bar_shopcart)
                    .setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (listener != null){
                                listener.onShopCart(role);
                            }
                        }
                    });
        }
    }

    @Override
    protected int getBottomOffset() {
        // Subtracts the pixel value dp2px gives for 40f; for example, a parent offset of 200 and a
        // result of 80 from dp2px gives 120.
        return super.getBottomOffset() - CacheChecker.dp2px(getContext(), 40f);
    }

    @Override
    public UserRoleEnum getRole() {
        return role;
    }

    @Override
    protected void initButtons(DynamicBar dynamicBar) {
        // Base buttons are added first so the reward button follows them, and the bar is made
        // visible only after all buttons exist.
        initBaseButtons();
        dynamicBar.addButton(R.drawable.live_room_bottom_bar_reward_btn, R.id.live_room_bottom_bar_reward_btn)
                .setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (listener != null){
                            listener.onReward(role);
                        }
                    }
                });
        setVisible(true);
    }
}
