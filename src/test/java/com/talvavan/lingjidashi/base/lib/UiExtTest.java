/*
 * Checks two UI helpers under Robolectric. The toast is posted through the main looper, so the
 * looper is idled before the latest toast is read. openUrls must start the photo viewer with the
 * URL list and the index of the image to show.
 */
package com.talvavan.lingjidashi.base.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.base.ext.UiExtKt;
import com.talvavan.lingjidashi.base.lib.activity.PhotoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UiExtTest {

    @Test
    public void toastsThroughTheAppContextAndOpensImagesInThePhotoViewer() {
        UiExtKt.toast("已复制");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The list is passed as an ArrayList and read back as a serializable extra; index 1 points
        // at the second URL, u2.
        UiExtKt.openUrls(activity, new ArrayList<>(Arrays.asList("u1", "u2")), 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList("u1", "u2"), started.getSerializableExtra(PhotoViewActivity.EXTRA_IMG_URL));
        assertEquals(1, started.getIntExtra(PhotoViewActivity.EXTRA_IMG_INDEX, -1));
    }
}
