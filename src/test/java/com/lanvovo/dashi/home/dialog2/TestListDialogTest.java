/*
 * Opens TestListDialog directly and clicks three of its entries. The app-info entry shows an
 * AppInfoDialog whose text starts with the package name and a newline. The settings entry opens an
 * AppContext dialog and closes the menu. The third entry sends a request to LocalBackend and is
 * judged by an ok toast.
 */
package com.lanvovo.dashi.home.dialog2;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.dialog.AppInfoDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.LocalBackend;

import static com.lanvovo.dashi.home.dialog.HomePopupChainTest.await;
import static com.lanvovo.dashi.home.dialog.HomePopupChainTest.latest;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The debug menu: nothing in the program opens it, so the test does. */
@RunWith(RobolectricTestRunner.class)
public class TestListDialogTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @Test
    public void showsAppInfoSettingsAndRunsTheTestRequest() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestListDialog menu = new TestListDialog(activity, activity);
        menu.show();
        menu.findViewById(R.id.app_info).performClick();
        // The info dialog opens synchronously on the click.
        assertTrue(latest() instanceof AppInfoDialog);
        String info = ((TextView) latest().findViewById(R.id.popup_content)).getText().toString();
        assertTrue(info, info.startsWith(activity.getPackageName() + "\n"));

        menu.findViewById(R.id.set_info).performClick();
        assertTrue(latest() instanceof AppContext && latest().isShowing());
        // Opening the settings dialog dismisses the menu.
        assertFalse(menu.isShowing());

        // The menu was closed by the previous click, so it has to be shown again before the next
        // entry can be clicked.
        menu.show();
        menu.findViewById(R.id.set_new).performClick();
        // The request answers asynchronously, so the test waits for the toast. String.valueOf
        // turns a missing toast into "null", so equals does not throw.
        await(() -> "ok".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
