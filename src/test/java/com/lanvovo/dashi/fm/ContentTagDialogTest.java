/*
 * Walks the tag dialog's confirm button through three states. With an empty uid it starts the
 * login route. With a uid but nothing picked, it shows the empty-selection tip and hands nothing
 * back. After a tag tap, it hands back the chosen tag. The login route is registered on ARouter
 * inside the test, pointing at an empty activity, so the started intent can be checked by class
 * name.
 */
package com.lanvovo.dashi.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.fm.dialog.ContentTagDialog;
import com.lanvovo.dashi.fm.main.fm.model.ContentTagModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentTagDialogTest {

    /**
     * Empty activity that serves only as the target class of the login route registered below.
     */
    public static class Login extends Activity {
    }

    @Test
    public void confirmGoesToLoginThenToastsThenHandsBackTheChosenTags() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> handedBack = new ArrayList<>();
        ContentTagDialog dialog = new ContentTagDialog(activity,
                new ArrayList<>(Arrays.asList(new ContentTagModel("1", "Love"), new ContentTagModel("2", "Work"))),
                tags -> { handedBack.add(tags); return kotlin.Unit.INSTANCE; });
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.rv_content_tag);
        // The list is laid out at 800 by 800 so both tag rows exist as children; getChildAt(1)
        // below depends on this.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = dialog.findViewById(R.id.tv_confirm);

        // Registers "/login/login" in group "login" as an activity route to Login, so the
        // navigation that confirm starts can resolve.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/login/login",
                RouteMeta.build(RouteType.ACTIVITY, Login.class, "/login/login", "login", null, -1, Integer.MIN_VALUE)));
        // With an empty uid, confirm goes to login instead of checking the selection.
        LoginPrefs.setUid("");
        confirm.performClick();
        assertEquals(Login.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        LoginPrefs.setUid("u1");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        confirm.performClick();
        assertEquals(activity.getString(R.string.fm_select_nothing_tip), ShadowToast.getTextOfLatestToast());
        // The empty-selection tap must only toast; the callback is not called.
        assertTrue(handedBack.isEmpty());

        // Child 1 is the second tag given to the dialog, "Work".
        list.getChildAt(1).findViewById(R.id.tv_tag_name).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        confirm.performClick();
        // A single entry: neither the login tap nor the empty-selection tap handed anything back.
        assertEquals(Arrays.asList("Work"), handedBack);
    }
}
