/*
 * Mounts the reward-count scene in a bare activity with setupWithActivity and idles the main
 * looper so its views exist. It then types into the field and taps confirm twice. A refused tap
 * and an accepted tap are told apart by whether the activity is finishing.
 */
package com.lanvovo.dashi.reward;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.scene.NavigationSceneUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The reward count input refuses more than 1314 with a toast and hands an allowed count back.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRewardNumSceneTest {

    @Test
    public void countIsCheckedAndHandedBack() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        NavigationSceneUtilities.setupWithActivity(activity, InputRewardNumScene.class);
        ShadowLooper.idleMainLooper();
        EditText input = activity.findViewById(R.id.input_reward_num);
        TextView confirm = activity.findViewById(R.id.input_reward_num_confirm);
        // Nothing has been typed yet, so the button starts off disabled.
        assertFalse(confirm.isEnabled());

        input.setText("2000");
        confirm.performClick();
        assertEquals("打赏数量不能超过1314", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        input.setText("520");
        // Deleting index 2 of "520" leaves "52". That is under the limit, and it is the value the
        // result extra must carry.
        input.getText().delete(2, 3);
        assertTrue(confirm.isEnabled());
        // Runs main-looper tasks posted up to one second ahead before the second tap.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        confirm.performClick();
        assertTrue(activity.isFinishing());
        // An accepted count finishes the activity with RESULT_OK and hands the count back as a
        // string extra.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("52", Shadows.shadowOf(activity).getResultIntent().getStringExtra(InputRewardNumScene.REWARD_COUNT));
    }
}
