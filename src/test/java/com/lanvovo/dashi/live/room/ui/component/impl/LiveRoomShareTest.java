/*
 * Tests of the host's share button in the live room, entered as uid t100 through LiveRouter with
 * record-audio already granted. shareToWeChat taps the bottom-bar button and checks that a
 * ShareDialog is showing. It then lays out the dialog's platform list at 1080 px wide so the
 * RecyclerView creates its rows, checks that there are four, and clicks the first. One test leaves
 * the app missing and expects a failure toast with no share record. The other registers the app's
 * package and polls the backend until the record appears.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.live.LiveRouter;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.view.share.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.LocalBackend;

/** The host teacher's share button in the live room: the share dialog, then the share the platform answers. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomShareTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AudioLiveRoomActivity> room;

    @Before
    public void enterAsHost() throws Exception {
        LocalBackend.start().reset();
        LoginPrefs.setUid("t100");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Granting the permission before routing lets the router start the room, whose intent is
        // picked up on the next line.
        LiveRouter.startLiveWithPermission(home, HomeApi.getLive(app, "test").blockingFirst().getData().getList().get(0));
        room = Robolectric.buildActivity(AudioLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leave() {
        room.pause().stop().destroy();
    }

    /** Taps the share button and, in the dialog that opens, the first platform (WeChat). */
    private void shareToWeChat() {
        room.get().findViewById(R.id.live_room_bottom_bar_share_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a ShareDialog that is showing counts; any other latest dialog fails here.
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        RecyclerView platforms = dialog.findViewById(com.talvavan.lingjidashi.base.R.id.action_list);
        // Until it is measured and laid out, the RecyclerView has no child views, so getChildAt(0)
        // below would return null.
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        platforms.layout(0, 0, 1080, platforms.getMeasuredHeight());
        // Four platforms are expected. The first child is the one both tests share to.
        assertEquals(4, platforms.getAdapter().getItemCount());
        platforms.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharingToAMissingAppSaysItIsNotInstalled() {
        shareToWeChat();
        // The toast reports the missing app by the platform's enum-style name.
        assertEquals("分享失败：WEIXIN not installed", ShadowToast.getTextOfLatestToast());
        // A failed share must leave share_records empty.
        assertEquals(0, LocalBackend.table("share_records").size());
    }

    @Test
    public void aShareToAnInstalledAppIsRecordedWithTheRoom() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering the package in the shadow package manager is what makes the app count as
        // installed for this test.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        shareToWeChat();
        // Polls up to 1500 times with 10 ms sleeps, about 15 s, and idles the main looper each
        // round so posted callbacks run. It stops as soon as a record exists; if none ever does,
        // get(0) below throws.
        for (int i = 0; i < 1500 && LocalBackend.table("share_records").size() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The record's source field ties the share to the live room.
        assertEquals("live_room", LocalBackend.table("share_records").get(0).getAsJsonObject().get("source").getAsString());
    }
}
