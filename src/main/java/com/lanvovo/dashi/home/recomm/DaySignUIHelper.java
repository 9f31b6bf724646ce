package com.lanvovo.dashi.home.recomm;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.view.MyTwoLevelHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The daily sign-in entry of the recommend page's second floor: shown while the second floor is open (or being
 * pulled open), hidden otherwise; a tap opens the sign-in page.
 */
public class DaySignUIHelper {

    private final View daySign;

    public DaySignUIHelper(View root, FragmentActivity activity, MyTwoLevelHeader header) {
        daySign = root.findViewById(R.id.day_sign);
        daySign.setOnClickListener(v -> com.talvavan.lingjidashi.base.lib.router.RouterHelper.navigate("/mine/sign"));
    }

    public void onRefreshStateChanged(RefreshState state) {
        boolean open = state == RefreshState.TwoLevel || state == RefreshState.TwoLevelReleased;
        daySign.setVisibility(open ? View.VISIBLE : View.GONE);
    }
}
