/*
 * Drives the share sheet and the share request under Robolectric. The first test shows the dialog
 * with the QQ entry turned off. It lays out the action list by hand so the RecyclerView creates
 * child views, then clicks the third entry and checks the emitted platform, the closed dialog and
 * the recorded analytics event. The second test resets the local backend and checks that one share
 * request stores a row carrying the source, ident and id it was given.
 */
package com.talvavan.lingjidashi.base.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.share.ShareDialog;
import com.talvavan.lingjidashi.base.lib.view.share.ShareHelper;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.LocalBackend;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class ShareAndAnalyticsTest {

    @Test
    public void pickingAPlatformClosesTheSheetEmitsItAndCountsTheShareEvent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareDialog dialog = new ShareDialog(activity, activity);
        ShareDialog.ShareParams params = new ShareDialog.ShareParams();
        params.showQq(false);
        // test() subscribes before any click, so the platform emitted when an entry is chosen is
        // captured in picked.values().
        TestObserver<ShareDialog.SharePlatform> picked = dialog.show(params).test();
        RecyclerView list = dialog.findViewById(R.id.action_list);
        // A RecyclerView creates no children until it is measured and laid out, and getChildAt(2)
        // below needs the third entry to exist inside this 480 by 400 box.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 400);
        // With QQ hidden the adapter holds three entries; the click below hits the last, which the
        // test expects to be QZONE.
        assertEquals(3, list.getAdapter().getItemCount());

        list.getChildAt(2).performClick();
        assertEquals(Platform.QZONE, picked.values().get(0).getPlatform());
        assertFalse(dialog.isShowing());
        assertTrue(MobclickAgent.getEvents().contains("V180_share_action_click"));
    }

    @Test
    public void aShareIsRecordedWithItsSourceIdentAndId() throws Exception {
        // reset() empties the backend tables, so the row read at index 0 is the one this request
        // wrote.
        LocalBackend.start().reset();
        // blockingFirst waits for the request to answer before the table is read.
        ShareHelper.requestShare(new ShareDialog.ShareInfo("fm", "album", "12")).blockingFirst();
        JsonObject row = LocalBackend.table("share_records").get(0).getAsJsonObject();
        assertEquals("fm", row.get("source").getAsString());
        assertEquals("album", row.get("ident").getAsString());
        assertEquals("12", row.get("id").getAsString());
    }
}
