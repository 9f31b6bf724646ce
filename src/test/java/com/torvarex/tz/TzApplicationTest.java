/*
 * Robolectric starts the application declared in the manifest before each test, and these tests
 * check what that startup leaves in place: the application class, a string resource, the image
 * loader installed in ImageLoader, and the router's registered paths.
 */
package com.torvarex.tz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.launcher.ARouter;

import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;

import mmc.image.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TzApplicationTest {

    @Test
    public void bootsTheManifestApplicationAndReadsItsResources() {
        // Robolectric creates the application class named in the manifest, so this fails if the
        // manifest names another class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TzApplication);
        assertEquals("灵机大师", RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // Screens cast the installed image engine to the base library's loader.
        assertTrue(ImageLoader.getInstance().getLoader() instanceof LingJiImageLoader);
    }

    @Test
    public void registersTheRouteGroupsSoThatPathsNavigate() {
        // The result is an AutowiredService only if the router found this path among the groups
        // loaded at startup.
        Object service = ARouter.getInstance().build("/arouter/service/autowired").navigation();
        assertTrue(service instanceof AutowiredService);
    }
}
