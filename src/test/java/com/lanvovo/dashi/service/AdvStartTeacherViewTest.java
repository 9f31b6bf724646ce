/*
 * Builds two AdvStartTeacherView instances in code, loads each for a different id and waits on
 * their visibility. Only the one loaded with "2" is expected to show. That view carries its
 * ranking text, and a click on it reaches the listener as an action and content pair.
 */
package com.lanvovo.dashi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class AdvStartTeacherViewTest {

    @BeforeClass
    public static void backend() {
        LocalBackend.start();
    }

    /**
     * The view is made in code, not inflated from XML, so the anonymous subclass's initializer
     * calls the protected onFinishInflate itself to bind its children.
     */
    private static AdvStartTeacherView inflated(FragmentActivity activity) {
        return new AdvStartTeacherView(activity) {
            {
                onFinishInflate();
            }
        };
    }

    /**
     * Waits up to 1500 rounds of 30 ms, idling the main looper each time. It returns without
     * failing on timeout, so the assertions below decide the outcome.
     */
    private static void waitFor(View view, int visibility) throws InterruptedException {
        for (int i = 0; i < 1500 && view.getVisibility() != visibility; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theBadgeShowsTheRankAndHandsTheActionToTheListener() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdvStartTeacherView badge = inflated(activity);
        AdvStartTeacherView none = inflated(activity);
        List<String> actions = new ArrayList<>();

        badge.load("2", activity, (action, content) -> actions.add(action + " " + content));
        // Loaded with "1" and no listener; this view is expected to end up GONE.
        none.load("1", activity, null);
        waitFor(badge, View.VISIBLE);
        waitFor(none, View.VISIBLE);

        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.GONE, none.getVisibility());
        assertEquals("NO 3", ((TextView) badge.findViewById(R.id.tv_ranking)).getText().toString());
        badge.findViewById(R.id.fl_ranking).performClick();
        assertEquals(1, actions.size());
        // The listener joins action and content with a space. So this checks for an action of web
        // whose content starts as a JSON object with a url key.
        assertTrue(actions.get(0), actions.get(0).startsWith("web {\"url\""));
    }
}
