/*
 * Runs a platform recommendation timer inside a bare host activity and moves Robolectric's main
 * looper clock to check the popup's timing. No popup exists one second in, before the 3000 ms
 * delay has passed. After the delay the popup lists two teachers and is the last child of the
 * content view. Each click on replace is followed by polling until the next batch of names shows.
 * After the third click the names read empty and the latest toast carries the no-more-teachers
 * string.
 */
package com.lanvovo.dashi.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovo.dashi.answer.dialog.PlatformRecommendTimer;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/**
 * The platform's teacher recommendation pops up when its timer ends; "replace" shows the next
 * teachers, and once none are left a toast says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformRecommendTest {

    /**
     * Gives the base activity a concrete subclass that Robolectric can set up; it binds nothing of
     * its own.
     */
    public static class Host extends BaseLingJiActivity {
        @Override
        public int getLayoutId() {
            return -1;
        }

        @Override
        public void onBindView(View view) {
        }
    }

    @BeforeClass
    public static void backend() {
        LocalBackend.start();
    }

    /**
     * Polls at most 1500 times, about 15 seconds. Each round drains the main looper's queued
     * tasks, then sleeps 10 ms, so callbacks posted by work on other threads get to run. On
     * timeout it returns quietly, and the assertion that follows reports the failure.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Joins each row's nickname text with single spaces and trims the trailing one. It returns an
     * empty string when there is no popup or it is not showing, which the wait conditions and the
     * last assertion rely on.
     */
    private static String names(PlatformRecommendTimer timer) {
        if (timer.getPopup() == null || !timer.getPopup().isShow()) {
            return "";
        }
        LinearLayout list = timer.getPopup().findViewById(R.id.teacher_list);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.nickname)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void recommendationShowsAfterItsTimerAndReplaceRunsOut() throws Exception {
        Host activity = Robolectric.setupActivity(Host.class);
        PlatformRecommendTimer timer = new PlatformRecommendTimer(activity, PlatformRecommendTimer.SERVICE_TAB + "_test", 3000, false, "");
        timer.start();
        // One second in, the 3000 ms timer has not fired, so getPopup is still null.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(timer.getPopup());
        // Three more seconds takes the clock to 4 s, past the delay; the names may still arrive
        // later, hence the wait.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitFor(() -> !names(timer).isEmpty());
        assertEquals("李老师 王老师", names(timer));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(timer.getPopup(), content.getChildAt(content.getChildCount() - 1));

        timer.getPopup().findViewById(R.id.replace).performClick();
        waitFor(() -> names(timer).startsWith("张"));
        assertEquals("张老师 刘老师", names(timer));
        timer.getPopup().findViewById(R.id.replace).performClick();
        // This third batch empties the list, so the next replace finds no teachers left.
        waitFor(() -> names(timer).startsWith("陈"));
        timer.getPopup().findViewById(R.id.replace).performClick();
        String noMore = activity.getString(R.string.answer_no_more_recommend_teacher_txt);
        waitFor(() -> noMore.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(noMore, ShadowToast.getTextOfLatestToast());
        assertEquals("", names(timer));
    }
}
