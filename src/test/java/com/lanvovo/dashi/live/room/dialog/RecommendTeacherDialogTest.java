/*
 * Opens RecommendTeacherDialog bound to a topic and a user, then waits for teacher rows loaded
 * from LocalBackend. It checks that the change button replaces the list, and that tapping a
 * teacher's ask button closes the dialog.
 */
package com.lanvovo.dashi.live.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.dialog.popup.RecommendTeacherDialog;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class RecommendTeacherDialogTest {

    /**
     * The backend is started once for the whole class, before any dialog asks for teachers.
     */
    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /**
     * Polls up to 300 times, laying the list out each round. It returns the first row's nickname
     * as soon as that differs from previous. Otherwise it sleeps 10 ms and drains the main looper
     * so async results are delivered. On timeout it returns previous, which makes the caller's
     * comparison fail.
     */
    private static String firstName(RecommendTeacherDialog dialog, String previous) throws InterruptedException {
        RecyclerView list = dialog.findViewById(R.id.list);
        for (int i = 0; i < 300; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1000, 2000);
            if (list.getChildCount() > 0) {
                String name = ((TextView) list.getChildAt(0).findViewById(R.id.nickname)).getText().toString();
                if (!name.equals(previous)) {
                    return name;
                }
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return previous;
    }

    @Test
    public void teachersLoadChangeAndATapClosesTheDialog() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IMSendUserModel user = new IMSendUserModel();
        user.setUid("u-recommend");
        RecommendTeacherDialog dialog = new RecommendTeacherDialog(activity, activity).bind("塔罗", user);
        dialog.showDialog();
        // The header text includes the bound topic.
        assertEquals("为你推荐擅长塔罗的老师", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        String first = firstName(dialog, "");
        assertEquals("李老师", first);
        // The first load shows four teachers.
        assertEquals(4, ((RecyclerView) dialog.findViewById(R.id.list)).getAdapter().getItemCount());
        // Passing the first name as previous makes the wait last until the reloaded list shows a
        // different first teacher.
        dialog.findViewById(R.id.change).performClick();
        String second = firstName(dialog, first);
        assertNotEquals(first, second);
        RecyclerView list = dialog.findViewById(R.id.list);
        list.getChildAt(0).findViewById(R.id.ask).performClick();
        assertFalse(dialog.isShowing());
    }
}
