/*
 * Robolectric tests for dialog and pager widgets. Each test builds a real FragmentActivity and
 * drives a widget through clicks, a fake RxJava clock or direct dispatch calls. It then asserts on
 * visible state, emitted results, started intents and recorded analytics events. The permission
 * test swaps the global computation scheduler and must restore it in its finally block, because
 * RxJavaPlugins is shared by the whole process.
 */
package com.talvavan.lingjidashi.base.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.AvatarHeadWearDialog;
import com.talvavan.lingjidashi.base.lib.view.banner.pager.PageChangeForwarder;
import com.talvavan.lingjidashi.base.lib.view.AvatarHeadWearDialog;
import com.talvavan.lingjidashi.base.lib.view.banner.pager.PageChangeListener;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.PermissionDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.PermissionDialogSimple;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void confirmDialogShowsItsMessageAndConfirmsOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog(activity, activity);
        // A one-element array lets the lambda increment a counter captured from an
        // effectively-final local.
        final int[] confirmed = {0};
        dialog.setOnConfirmListener(() -> confirmed[0]++);
        dialog.setMessage("知道了");
        dialog.show();
        TextView cancel = dialog.findViewById(R.id.cancel);
        // setMessage fills the cancel view, so the message text is read back from R.id.cancel.
        assertEquals("知道了", cancel.getText().toString());
        // After two clicks the dialog must be closed and the confirm listener must have fired
        // exactly once, so the second click adds nothing.
        cancel.performClick();
        cancel.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed[0]);
    }

    /**
     * A minimal AvatarHeadWearDialog subclass: inflateContent places a layout into the frame the
     * base dialog hands it, and bindContent looks up views from that content's root.
     */
    static class NameDialog extends AvatarHeadWearDialog {
        TextView name;

        NameDialog(FragmentActivity activity) {
            super(activity, activity);
        }

        @Override
        protected void inflateContent(LayoutInflater inflater, FrameLayout target) {
            inflater.inflate(R.layout.base_toast_view, target, true);
        }

        @Override
        protected void bindContent(View rootView) {
            name = rootView.findViewById(R.id.content);
        }
    }

    @Test
    public void avatarDialogHostsItsContentAndClosesFromTheCloseIcon() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NameDialog dialog = new NameDialog(activity);
        // name is used before show(), so the test relies on bindContent having run during
        // construction; otherwise this line would throw a NullPointerException.
        dialog.name.setText("老师");
        dialog.show();
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void permissionPromptBecomesCancelableAfterItsCountdownAndOpensSettings() {
        // A TestScheduler replaces the computation scheduler, so the countdown advances only when
        // the test moves the clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            PermissionDialog dialog = new PermissionDialog(activity, activity);
            TestObserver<PermissionDialog.PermissionResult> result = dialog.showForResult().test();
            ShadowDialog shadow = shadowOf(dialog);
            // Cancelable is false at 0 s, still false at 2 s, and true once the clock reaches 3 s,
            // so the countdown ends after more than 2 and at most 3 seconds.
            assertFalse(shadow.isCancelable());
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            // Idling the main looper runs anything the countdown posted to the main thread before
            // the cancelable flag is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(shadow.isCancelable());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadow.isCancelable());

            // Clicking go_setting must emit a confirmed result, start the app notification
            // settings screen and record the notice-click event.
            dialog.findViewById(R.id.go_setting).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(result.values().get(0).getConfirmed());
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                    shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
            assertTrue(MobclickAgent.getEvents().contains("V162_common_notice_click"));

            // The simple variant is closed by dismissing the latest shown dialog rather than by a
            // button, and that path must emit a cancelled result and its own close event.
            TestObserver<PermissionDialog.PermissionResult> closed = new PermissionDialogSimple(activity, activity).showForResult().test();
            ShadowDialog.getLatestDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(closed.values().get(0).getCancelled());
            assertTrue(MobclickAgent.getEvents().contains("V162_special_notice_close_click"));
        } finally {
            // Resetting in finally keeps the fake clock out of other tests even when an assertion
            // fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void pagerForwarderReportsTheDirectionOfTheScroll() {
        final List<String> calls = new ArrayList<>();
        PageChangeForwarder forwarder = new PageChangeForwarder();
        forwarder.setListener(new PageChangeListener() {
            public void onPageSelected(int position) {
            }

            public void onPageScrolled(int position, int nextPosition, float offset) {
                calls.add(position + ">" + nextPosition + ":" + Math.round(offset * 10));
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // Four dispatches give three callbacks. (1, 0.9) is reported as 2>1 at 9, and (2, 0.3) as
        // 3>2 at 3. The identical repeat of (2, 0.3) reports nothing, and (2, 0.1) after 0.3
        // reports 2>3 at 9, which is 1 - 0.1. Offsets are rounded to tenths so float error cannot
        // change the string.
        forwarder.dispatchPageScrolled(1, 0.9f, 0);
        forwarder.dispatchPageScrolled(2, 0.3f, 0);
        forwarder.dispatchPageScrolled(2, 0.3f, 0);
        forwarder.dispatchPageScrolled(2, 0.1f, 0);
        assertEquals("[2>1:9, 3>2:3, 2>3:9]", calls.toString());
    }
}
