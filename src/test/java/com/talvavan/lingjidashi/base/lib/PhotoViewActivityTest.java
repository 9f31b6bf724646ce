/*
 * Tests PhotoViewActivity, which pages through a list of image URLs in a ViewPager, shows a
 * 1-based page counter and saves the current image through ImageLoader. Each test installs a fake
 * ImageLoaderStrategy whose loadBitmap fails or succeeds at once, so saving runs without the
 * network. The @After method clears the strategy so it does not carry into other tests.
 */
package com.talvavan.lingjidashi.base.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.activity.PhotoViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import mmc.image.ImageCallback;
import mmc.image.ImageLoader;
import mmc.image.ImageLoaderStrategy;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @After
    public void restoreLoader() {
        ImageLoader.getInstance().init(null);
    }

    @Test
    public void countsPagesAndToastsWhenTheImageCannotBeSaved() {
        // loadBitmap fails immediately and loadImage draws nothing, so only the failure path of
        // saving is exercised.
        ImageLoader.getInstance().init(new ImageLoaderStrategy() {
            @Override
            public void loadBitmap(Context context, String url, ImageCallback callback) {
                callback.onFail();
            }

            @Override
            public void loadImage(Context context, String url, ImageView imageView, int placeholder, boolean circle) {
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra(PhotoViewActivity.EXTRA_IMG_URL, new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e")))
                .putExtra(PhotoViewActivity.EXTRA_IMG_INDEX, 2);
        // Index 2 of 5 URLs shows 3/5: the counter is the page index plus one, over the list size.
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.base_photo_img_count);
        assertEquals("3/5", count.getText().toString());

        ((ViewPager) activity.findViewById(R.id.base_photo_vp)).setCurrentItem(4, false);
        // Jumping to page 4 without animation must update the counter to 5/5.
        assertEquals("5/5", count.getText().toString());

        // With a failing loader, saving ends in the failure toast once the main looper has run the
        // posted work.
        activity.findViewById(R.id.base_photo_img_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesTheShownImageAsAPictureFile() {
        ImageLoader.getInstance().init(new ImageLoaderStrategy() {
            @Override
            public void loadBitmap(Context context, String url, ImageCallback callback) {
                // Success path: a 4 by 4 ARGB bitmap is enough for a file to be written.
                callback.onSuccess(android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
            }

            @Override
            public void loadImage(Context context, String url, ImageView imageView, int placeholder, boolean circle) {
            }
        });
        // With one URL and no index extra, the save acts on the single page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra(PhotoViewActivity.EXTRA_IMG_URL, new ArrayList<>(Arrays.asList("a")));
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        activity.findViewById(R.id.base_photo_img_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        // The picture is expected as exactly one PNG file in a Pictures folder under the app's
        // external files directory.
        java.io.File[] saved = new java.io.File(activity.getExternalFilesDir(null), "Pictures").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
    }
}
