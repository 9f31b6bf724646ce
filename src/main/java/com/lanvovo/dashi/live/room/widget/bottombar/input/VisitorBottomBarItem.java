package com.lanvovo.dashi.live.room.widget.bottombar.input;

import android.view.View;
import android.widget.ImageView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.widget.InputInterceptContainer;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarState;
import com.talvavan.lingjidashi.base.lib.config.Config;
import com.talvavan.lingjidashi.base.lib.login.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.login.SingleClickListener;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

import app.config.CacheChecker;

/**
 * Description : 访客底部栏
 *
 */

public class VisitorBottomBarItem extends BottomBarBase {

    private final UserRoleEnum role;

    private InputInterceptContainer.InputInterceptCallback callback;

    public VisitorBottomBarItem(InputInterceptContainer.InputInterceptCallback callback) {
        this.callback = callback;
        // Role is fixed to VISITOR, and every click callback reports it.
        role = UserRoleEnum.VISITOR;
    }

    @Override
    protected void initBottomBar() {
        super.initBottomBar();
        // The shop cart button is added only when the enable_live_service flag is true; a missing
        // flag counts as true.
        if (Config.getInstance().getBoolean("enable_live_service", true)) {
            getDynamicBar().bindIcon(R.drawable.live_room_bottom_bar_shopcart, R.id.live_room_bottom_bar_shopcart).setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // barView may be null, and a click is then dropped.
                    if (barView != null) {
                        barView.onShopCartClick(role);
                    }
                }
            });
        }
    }

    @Override
    protected int getBarWidth() {
        // The visitor bar is 40dp narrower than the base width, converted to pixels for this
        // context.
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
        rewardView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (barView != null) {
                    barView.onRewardClick(role);
                }
            }
        });
        // Icons are made visible with callback right after the reward button is bound.
        setIconVisible(true, callback);
    }

    @Override
    public void setState(BottomBarState state) {

    }
}
