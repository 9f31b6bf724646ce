/*
 * Builds a ShopBottomBar for each case in a plain FragmentActivity, with the forbid type in room
 * information and the role on the shared view model, then clicks the message input. A forbidden
 * case expects the muted hint, the forbid toast, and no call to the star item callback. An allowed
 * case expects the chat hint, no toast, and exactly one callback call.
 */
package com.lanvovo.dashi.live.room.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.widget.bottombar.input.ShopBottomBar;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The bottom bar's input per forbid type: "all" mutes everyone, "ordinary" only roles not enabled, "off" no one. */
@RunWith(RobolectricTestRunner.class)
public class BottomBarForbidTest {

    /**
     * Collects each view passed to the star item callback; it is cleared per case, so counts cover
     * only that case's click.
     */
    private final List<View> starClicks = new ArrayList<>();

    @After
    public void clearRole() {
        // The role set by the last case would otherwise stay on the singleton view model for later
        // tests.
        LiveRoomDataManager.getInstance().getLiveRoomViewModel().setUserRole(null);
    }

    @Test
    public void inputFollowsForbidTypeAndRole() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserRoleInfo normal = new UserRoleInfo(UserRoleEnum.NORMAL_USER);
        UserRoleInfo enabled = new UserRoleInfo(UserRoleEnum.SEAT_UP_USER);
        // The enabled seat role may speak under "ordinary" but is muted under "all".
        enabled.setEnabled(true);

        assertInput(activity, "ordinary", normal, "禁言中", true);
        assertInput(activity, "ordinary", enabled, "和大家聊聊吧…", false);
        assertInput(activity, "all", enabled, "禁言中", true);
        assertInput(activity, "off", normal, "和大家聊聊吧…", false);
    }

    /**
     * Room information and role are set before building the bar. Toasts and clicks are cleared
     * after init, so only the click below is counted.
     */
    private void assertInput(FragmentActivity activity, String forbidType, UserRoleInfo role, String hint, boolean forbidden) {
        IMRoomInfoModel room = new IMRoomInfoModel();
        room.setForbidType(forbidType);
        LiveRoomDataManager.getInstance().getLiveRoomViewModel().setRoomInformation(new RoomInformationModel(room, null));
        LiveRoomDataManager.getInstance().getLiveRoomViewModel().setUserRole(role);
        DynamicBar bar = new DynamicBar(activity);
        // A fresh bar replaces the content view, so findViewById finds only this case's input.
        activity.setContentView(bar);
        ShopBottomBar shop = new ShopBottomBar(role);
        shop.setStarItem(starClicks::add);
        shop.init(activity, activity, bar, null, true, false);
        ShadowToast.reset();
        starClicks.clear();

        bar.findViewById(R.id.live_room_bottom_bar_msg_input_view).performClick();
        assertEquals(hint, ((TextView) bar.findViewById(R.id.msg_input)).getHint().toString());
        if (forbidden) {
            assertEquals("直播间禁言中，暂时不能发言", ShadowToast.getTextOfLatestToast());
            assertEquals(0, starClicks.size());
        } else {
            assertNull(ShadowToast.getLatestToast());
            assertEquals(1, starClicks.size());
        }
    }
}
