/*
 * Bottom bar for the visitor role, built on BottomBarBase. When the enable_live_service config
 * flag is on, it adds a shop-cart icon; it always binds a reward icon. Both clicks go to
 * bottomBarView with the VISITOR role and are dropped while bottomBarView is null. The bar is
 * narrower than the base width by the dpToPx value of 40.
 */
package com.lanvovo.dashi.live.room.widget.bottombar.input;

import android.view.View;
import android.widget.ImageView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.widget.InputInterceptContainer;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarState;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.manager.ConfigManager;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

import app.config.CacheChecker;
import oms.mmc.listener.SingleClickListener;

/**
 * Description : 访客底部栏
 *
 */

public class VisitorBottomBarItem extends BottomBarBase {

    /**
     * Set once in the constructor and returned by getRole, so every click from this bar carries
     * VISITOR.
     */
    private final UserRoleEnum role;

    private InputInterceptContainer.InputInterceptCallback callback;

    public VisitorBottomBarItem(InputInterceptContainer.InputInterceptCallback callback) {
        this.callback = callback;
        role = UserRoleEnum.VISITOR;
    }

    @Override
    protected void initBottomBar() {
        super.initBottomBar();
        // A missing key counts as true, so the shop cart appears unless the config turns it off.
        if (ConfigManager.getInstance().getBoolean("enable_live_service", true)) {
            getBottomBar().bindIcon(R.drawable.live_room_bottom_bar_shopcart, R.id.live_room_bottom_bar_shopcart).setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // bottomBarView may be null, and a click is then dropped.
                    if (bottomBarView != null) {
                        bottomBarView.onShopCartClick(role);
                    }
                }
            });
        }
    }

    @Override
    protected int getBarWidth() {
        // Example: with a base width of 1080 and dpToPx(40) returning 120, the bar gets 960.
        return super.getBarWidth() - CacheChecker.dpToPx(getContext(), 40.0F);
    }

    @Override
    public UserRoleEnum getRole() {
        return role;
    }

    @Override
    protected void bindViews(final DynamicBar bar) {
        ImageView rewardView = createIconView(bar.getBarContext());
        bar.bindView(rewardView, R.id.live_room_bottom_bar_reward_btn);
        // A SingleClickListener here, where the shop cart uses a SafeClickListener. Both guard
        // against a null bottomBarView in the same way.
        rewardView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (bottomBarView != null) {
                    bottomBarView.onRewardClick(role);
                }
            }
        });
        // Passes on the input-intercept callback that was given to the constructor.
        setIconVisible(true, callback);
    }

    @Override
    public void setState(BottomBarState state) {

    }
}
