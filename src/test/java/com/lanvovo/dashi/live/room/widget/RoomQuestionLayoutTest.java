/*
 * Shows one question in a RoomQuestionLayout and checks the card that slides in, the connect
 * timer, the avatar tap reported through ActionCallback, and that clearQuestions removes the card.
 * The 500 ms looper idles give the slide animations time to finish before the child count is read.
 */
package com.lanvovo.dashi.live.room.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Current-question panel: the first seated user's card slides in with the question and the connect timer, the avatar tap is reported, a clear removes it. */
@RunWith(RobolectricTestRunner.class)
public class RoomQuestionLayoutTest {

    /**
     * Questions are built from wire-format JSON through Gson, so the test can set fields such as
     * sitting_at by their serialized names.
     */
    private static RoomQuestionModel question(String json) {
        RoomQuestionModel model = new RoomQuestionModel();
        model.setQuestionInfo(new Gson().fromJson(json, IMOutSitModel.class));
        return model;
    }

    @Test
    public void showsTheAskerQuestionAndConnectTime() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        RoomQuestionLayout layout = new RoomQuestionLayout(activity);
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
        activity.setContentView(layout, new FrameLayout.LayoutParams(-1, -2));
        List<RoomQuestionModel> tapped = new ArrayList<>();
        layout.setOnActionCallback(new RoomQuestionLayout.ActionCallback() {
            @Override
            public void onTeacherClick() {
            }

            @Override
            public void onQuestionClick(RoomQuestionModel question) {
            }

            @Override
            public void onAvatarClick(RoomQuestionModel question) {
                tapped.add(question);
            }
        });
        // sitting_at is in seconds, 60 s before now. After the 1.5 s wait below, about 61 s have
        // passed, so the timer text is expected to start with "01:".
        long sittingAt = System.currentTimeMillis() / 1000 - 60;
        RoomQuestionModel first = question("{\"uid\":\"u2\",\"nickname\":\"小白\",\"question\":\"今年运势\",\"sitting_at\":" + sittingAt + "}");
        layout.showQuestion(activity, first, true, new Gson().fromJson("{\"uid\":\"t1\",\"nickname\":\"张老师\"}", IMSendUserModel.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(1, layout.getChildCount());
        assertEquals("小白", ((TextView) layout.findViewById(R.id.name)).getText().toString());
        assertEquals("问题：今年运势", ((TextView) layout.findViewById(R.id.question)).getText().toString());
        TextView time = layout.findViewById(R.id.connect_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        // A real sleep is used because sitting_at is measured against wall time; the idle
        // afterwards runs the timer's pending update.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:", time.getText().toString().substring(0, 3));

        layout.findViewById(R.id.user_avatar).performClick();
        // The callback is expected to receive the same model instance that was shown, not a copy.
        assertSame(first, tapped.get(0));

        layout.clearQuestions();
        // Clearing slides the card out; after 500 ms of looper time no child should remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, layout.getChildCount());
    }
}
