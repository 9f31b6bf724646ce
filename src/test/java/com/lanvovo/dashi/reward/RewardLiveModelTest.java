/*
 * Starts the local backend and asks a new RewardLiveModel to load the backpack for a bare
 * activity. It then waits until that LiveData holds a value and checks the name of the first item.
 */
package com.lanvovo.dashi.reward;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.reward.model.RewardLiveModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The reward panel loads the backpack from the backend into its LiveData.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardLiveModelTest {

    @Test
    public void backPackIsLoaded() throws Exception {
        LocalBackend.start();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        RewardLiveModel model = new RewardLiveModel();
        model.loadBackPack(activity, activity);
        // Polls at most 1500 times, 10 ms apart (about 15 s), idling the main looper each round so
        // results posted to it reach the LiveData. If time runs out, the null check below fails.
        for (int i = 0; i < 1500 && model.getBackPack().getValue() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(model.getBackPack().getValue());
        assertEquals("小星星", model.getBackPack().getValue().getList().get(0).getName());
    }
}
