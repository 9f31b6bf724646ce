/*
 * Checks two prompts from the common module. The update helper is run three times against the
 * shadow package manager: with the companion package missing, at versionCode 181 and at 182. Each
 * prompt is dismissed before the next check, so the fragment lookup reflects only the newest
 * check. The ingot dialog tests read the count shown in its content text, including after the
 * activity is recreated.
 */
package com.lanvovo.dashi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.common.R;
import com.lanvovo.dashi.common.dialog.YbUpdateDialog;
import com.lanvovo.dashi.common.dialog.update.TalvavanUpdateHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    private static final String COMPANION = "com.mmc.talvavan";

    /**
     * Registers the companion package with the given versionCode and a launcher activity for it,
     * so a launch intent for the package can be resolved.
     */
    private static void install(FragmentActivity activity, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = COMPANION;
        info.versionCode = versionCode;
        shadowOf(activity.getPackageManager()).installPackage(info);
        Intent launch = new Intent(Intent.ACTION_MAIN).setPackage(COMPANION).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launch, new android.content.pm.ResolveInfo() {
            {
                activityInfo = new android.content.pm.ActivityInfo();
                activityInfo.packageName = COMPANION;
                activityInfo.name = COMPANION + ".Main";
            }
        });
    }

    @Test
    public void anOldOrMissingCompanionAppIsPromptedForAndACurrentOneOpened() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Nothing is installed yet, so the check adds the VsUpdateDialog fragment once the main
        // looper has run.
        TalvavanUpdateHelper.INSTANCE.checkUpdate(activity);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("VsUpdateDialog"));

        // Version 181 is still treated as too old and gets the prompt again.
        install(activity, 181);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VsUpdateDialog")).dismissNow();
        TalvavanUpdateHelper.INSTANCE.checkUpdate(activity);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("VsUpdateDialog"));

        // At 182 no prompt appears, and the companion's launcher activity is started instead.
        install(activity, 182);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VsUpdateDialog")).dismissNow();
        TalvavanUpdateHelper.INSTANCE.checkUpdate(activity);
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("VsUpdateDialog"));
        // The next started intent targets the companion package.
        assertEquals(COMPANION, shadowOf(activity.getApplication()).getNextStartedActivity().getPackage());
    }

    @Test
    public void theIngotPromptShowsTheCountOrZero() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A null count is shown as 0 ahead of the common_dialog_yb text.
        YbUpdateDialog dialog = YbUpdateDialog.newInstance(activity, null);

        dialog.showDialog();
        ShadowLooper.idleMainLooper();

        String text = ((TextView) dialog.getView().findViewById(R.id.content)).getText().toString();
        assertTrue(text, text.contains("0" + activity.getString(R.string.common_dialog_yb)));
    }

    @Test
    public void theIngotPromptKeepsItsCountWhenTheActivityIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Shown with count 12 on the first activity instance.
        YbUpdateDialog.newInstance(controller.get(), "12").showDialog();
        ShadowLooper.idleMainLooper();

        // recreate destroys and rebuilds the activity. The dialog is then found again by its
        // YbUpdateDialog tag and must still show 12, so the count survives recreation.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        FragmentActivity activity = controller.get();
        YbUpdateDialog restored = (YbUpdateDialog) activity.getSupportFragmentManager().findFragmentByTag("YbUpdateDialog");
        String text = ((TextView) restored.getView().findViewById(R.id.content)).getText().toString();
        assertTrue(text, text.contains("12" + activity.getString(R.string.common_dialog_yb)));
    }
}
