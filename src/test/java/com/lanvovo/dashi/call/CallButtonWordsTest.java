package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.LocalBackend;

/** The call page's icon-only buttons (placeholder shapes) carry their word. */
@RunWith(RobolectricTestRunner.class)
public class CallButtonWordsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        LocalBackend.start();
    }

    @After
    public void reset() throws Exception {
        LocalBackend.start().reset();
    }

    /** The word laid over the button: the other child of the button's wrapper. */
    private static TextView wordOf(View button) {
        ViewGroup wrapper = (ViewGroup) button.getParent();
        return (TextView) wrapper.getChildAt(1 - wrapper.indexOfChild(button));
    }

    @Test
    public void theHangUpButtonShowsItsWordAndAGoneButtonsWordTakesNoRoom() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        CallFlowTest.signIn("10001", "tok-10001", false);
        Bundle extras = new Bundle();
        extras.putString("extra_im_call_to_uid", "t1");
        CallActivity activity = CallFlowTest.open(extras);
        View hangUp = activity.findViewById(R.id.callstate_cancel);
        TextView word = wordOf(hangUp);
        CallFlowTest.waitFor(() -> hangUp.getWidth() > 0);

        assertEquals("挂断", word.getText().toString());
        assertTrue(word.isShown());
        assertEquals(hangUp.getWidth(), word.getWidth());
        assertEquals(hangUp.getHeight(), word.getHeight());
        View mic = activity.findViewById(R.id.mic);
        assertEquals(View.GONE, mic.getVisibility());
        assertEquals(0, wordOf(mic).getWidth());
        // The call is placed before the test ends, so its request does not land in the next test's backend data.
        CallFlowTest.waitForRinging(activity, "李老师");
    }
}
