/*
 * Opens the profile edit activity for user 10001 against LocalBackend and checks what it writes to
 * the backend's users table. Each test sets the token first and uses waitFor to poll until the
 * page has loaded. The first test lists the avatar frames, reveals the rest, wears one and saves a
 * picked birthday. The second points the backend property at an address that refuses connections,
 * so the save fails.
 */
package com.lanvovo.dashi.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.login.info.UserInformationEditActivity;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.picker.LunarDatePickerDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/**
 * Profile edit (/login/user/information/edit) against the backend stand-in: the avatar frames
 * listed and worn, and a picked birthday saved.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInformationEditTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void reset() throws Exception {
        LocalBackend.start().reset();
        LoginPrefs.clearToken();
    }

    /**
     * Polls up to 2500 times at 10 ms, about 25 seconds, idling the main looper each round.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Reads user 10001's row again on each call, so the checks see whatever the activity has
     * written since.
     */
    private static JsonObject user() {
        return LocalBackend.find(LocalBackend.table("users"), "id", "10001");
    }

    @Test
    public void framesAreListedAndWornAndBirthdayIsSaved() throws Exception {
        // The token identifies user 10001 to the page's backend calls.
        LoginPrefs.setToken("tok-10001");
        // The activity is built from the route's started intent, which checks that this route
        // opens it.
        RouterHelper.navigate("/login/user/information/edit");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserInformationEditActivity activity = Robolectric.buildActivity(UserInformationEditActivity.class, opened).setup().get();
        View wears = activity.findViewById(R.id.avatar_wears_layout);
        waitFor(() -> wears.getVisibility() == View.VISIBLE);
        // the birthday of the user's profile
        waitFor(() -> "1996年5月20日".contentEquals(((TextView) activity.findViewById(R.id.birthday)).getText()));

        TextView title = activity.findViewById(R.id.avatar_wears_title);
        // The title counts all 7 frames, while the list first shows 5. The more button reveals the
        // other 2.
        assertEquals("头像框（7）", title.getText().toString());
        RecyclerView list = activity.findViewById(R.id.avatar_wear_list);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.avatar_wear_more).getVisibility());
        activity.findViewById(R.id.avatar_wear_more).performClick();
        assertEquals(7, list.getAdapter().getItemCount());

        // Measuring and laying out gives the list child views to click. Child 1 is expected to be
        // frame f1.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(1).performClick();
        waitFor(() -> "设置成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("f1", user().get("avatar_frame_id").getAsString());

        activity.findViewById(R.id.birthday_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is found as the latest dialog. Clicking child 1 of the date view's parent is
        // expected to save the picked date.
        LunarDatePickerDialog picker = (LunarDatePickerDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) picker.getDateTimeView().getParent()).getChildAt(1).performClick();
        String shown = ((TextView) activity.findViewById(R.id.birthday)).getText().toString();
        // shown is read right after the click, and the backend's stored birthday must come to
        // match it, with calendar_type solar.
        waitFor(() -> shown.equals(user().get("birthday").getAsString()));
        assertEquals("solar", user().get("calendar_type").getAsString());
    }

    @Test
    public void aBirthdayThatCannotBeSavedShowsTheFailureToast() throws Exception {
        LoginPrefs.setToken("tok-10001");
        UserInformationEditActivity activity = Robolectric.buildActivity(UserInformationEditActivity.class).setup().get();
        waitFor(() -> "1996年5月20日".contentEquals(((TextView) activity.findViewById(R.id.birthday)).getText()));
        String backend = System.getProperty(LocalBackend.PROPERTY);
        System.setProperty(LocalBackend.PROPERTY, "http://127.0.0.1:1");
        try {
            activity.findViewById(R.id.birthday_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            LunarDatePickerDialog picker = (LunarDatePickerDialog) ShadowDialog.getLatestDialog();
            ((ViewGroup) picker.getDateTimeView().getParent()).getChildAt(1).performClick();
            waitFor(() -> "修改失败，请稍后重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        } finally {
            System.setProperty(LocalBackend.PROPERTY, backend);
        }
    }
}
