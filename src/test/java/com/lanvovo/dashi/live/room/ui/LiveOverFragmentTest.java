/*
 * Adds LiveOverFragment and LiveForeshowFragment to one activity with the same room-info argument.
 * It checks that clicking the host's FM button records a different analytics event on each screen.
 * count counts matching ids in the list MobclickAgent.getEvents returns, and each check compares
 * against a count taken just before the click, so events recorded earlier cannot change the
 * result.
 */
package com.lanvovo.dashi.live.room.ui;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.fragment.LiveForeshowFragment;
import com.lanvovo.dashi.live.room.ui.fragment.LiveOverFragment;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The live-over screen and the foreshow screen: the host's FM button is tracked for its own screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveOverFragmentTest {

    private static int count(String eventId) {
        return Collections.frequency(MobclickAgent.getEvents(), eventId);
    }

    private static Fragment show(FragmentActivity activity, Fragment fragment) {
        Bundle bundle = new Bundle();
        // The room info is passed as a Serializable under "extra_room_info"; its host_info
        // supplies the name the over screen shows.
        bundle.putSerializable("extra_room_info", new Gson().fromJson(
                "{\"id\":\"r1\",\"host_info\":{\"uid\":\"t1\",\"nickname\":\"张老师\"}}", IMRoomInfoModel.class));
        fragment.setArguments(bundle);
        // commitNow adds the fragment synchronously, so requireView works right after show
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void teacherFmClickIsTrackedPerScreen() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment over = show(activity, new LiveOverFragment());
        assertEquals("张老师", ((TextView) over.requireView().findViewById(R.id.live_over_teacher_name)).getText().toString());
        int endBefore = count("V166_live_end_fm_click");
        over.requireView().findViewById(R.id.live_over_teacher_fm).performClick();
        assertEquals(endBefore + 1, count("V166_live_end_fm_click"));

        Fragment foreshow = show(activity, new LiveForeshowFragment());
        int announceBefore = count("V166_live_announce_fm_click");
        foreshow.requireView().findViewById(R.id.live_over_teacher_fm).performClick();
        assertEquals(announceBefore + 1, count("V166_live_announce_fm_click"));
        // The end-screen count is unchanged, so the foreshow click did not record the end event.
        assertEquals(endBefore + 1, count("V166_live_end_fm_click"));
    }
}
