/*
 * Exercises the youth-mode library's shared activity stack in AppActivityManager, its dialog
 * registry in DialogFragmentManager, and the YoungCareDialog listener. The stack and the registry
 * are INSTANCE singletons, so their contents are shared by every test in the process. The first
 * test finishes all activities but one, the second finishes all of them, and the dialog tests
 * drive the main looper so that fragment transactions actually run.
 */
package oms.mmc.liba_young;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import oms.mmc.liba_young.dialog.YoungCareDialog;
import oms.mmc.liba_young.listener.YoungCareListener;
import oms.mmc.liba_young.manage.AppActivityManager;
import oms.mmc.liba_young.manage.DialogFragmentManager;
import oms.mmc.youthmodel.lib.R;

@RunWith(RobolectricTestRunner.class)
public class YoungManageTest {

    @Test
    public void theActivityStackFinishesAllButTheKeptClass() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentActivity second = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Activity third = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.INSTANCE.pushActivity(first);
        AppActivityManager.INSTANCE.pushActivity(second);
        AppActivityManager.INSTANCE.pushActivity(third);
        // The top is the most recently pushed activity, not the first one pushed.
        assertSame(third, AppActivityManager.INSTANCE.getTopActivity());

        // first and third are plain Activity and get finished, while second is kept.
        // FragmentActivity extends Activity, yet the check below finds no Activity-class entry
        // left, so both the keep rule and containsActivityOfClass match the exact class rather
        // than subclasses.
        AppActivityManager.INSTANCE.finishActivitiesExceptClass(FragmentActivity.class);
        assertTrue(first.isFinishing());
        assertTrue(third.isFinishing());
        assertFalse(second.isFinishing());
        assertTrue(AppActivityManager.INSTANCE.containsActivityOfClass(FragmentActivity.class));
        assertFalse(AppActivityManager.INSTANCE.containsActivityOfClass(Activity.class));
    }

    @Test
    public void theTopActivityIsNullOnceAllAreFinished() {
        AppActivityManager.INSTANCE.pushActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // Once everything is finished there is no top, and getTopActivity returns null rather than
        // a finished activity.
        AppActivityManager.INSTANCE.finishAllActivities();
        assertNull(AppActivityManager.INSTANCE.getTopActivity());
    }

    @Test
    public void theDialogRegistryKeepsOnlyTheGivenDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogFragment keep = new DialogFragment();
        DialogFragment other = new DialogFragment();
        keep.show(activity.getSupportFragmentManager(), "keep");
        other.show(activity.getSupportFragmentManager(), "other");
        // show() only commits a transaction, so the looper is idled to add both dialogs before
        // they are registered.
        ShadowLooper.idleMainLooper();
        DialogFragmentManager.INSTANCE.addFragment(keep);
        DialogFragmentManager.INSTANCE.addFragment(other);
        DialogFragmentManager.INSTANCE.dismissAllExcept(keep);
        // Dismissal is also posted, so the looper is idled again before isAdded is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(other.isAdded());
        assertTrue(keep.isAdded());
    }

    @Test
    public void theCareDialogReportsTheChoiceAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> choices = new ArrayList<>();
        YoungCareDialog dialog = new YoungCareDialog(activity);
        dialog.setYoungCareListener(new YoungCareListener() {
            @Override
            public void onAgree() {
                choices.add("agree");
            }

            @Override
            public void onRefuse() {
                choices.add("refuse");
            }
        });
        dialog.show();
        // Clicking tvGo reports exactly one onAgree and closes the dialog.
        dialog.findViewById(R.id.tvGo).performClick();
        assertEquals(List.of("agree"), choices);
        assertFalse(dialog.isShowing());
    }
}
