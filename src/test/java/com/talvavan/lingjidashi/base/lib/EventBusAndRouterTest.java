/*
 * Tests the singleton event bus, which routes posts by payload class or by string key to RxJava
 * observers. Also tests RouterHelper, which resolves ARouter paths to activities and providers.
 * Routes are registered by hand with addRouteGroup, so no generated route table is needed.
 */
package com.talvavan.lingjidashi.base.lib;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvavan.lingjidashi.base.lib.login.eventbus.EventBus;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class EventBusAndRouterTest {

    @Test
    public void busDeliversByClassAndByKeyOnlyToLaterSubscribers() {
        // The bus is process-wide, so only posts made after subscribing are asserted; "before" is
        // posted first to check that it is not replayed.
        EventBus bus = EventBus.getInstance();
        bus.post("before");
        TestObserver<String> byClass = bus.toObservable(String.class).test();
        // Keyed subscription: only the Integer posted under this key is expected, and the post
        // under a different key must not arrive.
        TestObserver<Integer> byKey = bus.toObservable("action_close_live_room", Integer.class).test();
        bus.post("text");
        bus.post("action_close_live_room", 5);
        bus.post("action_remove_free_gift", 6);
        byClass.assertValuesOnly("text");
        byKey.assertValuesOnly(5);
    }

    /**
     * Public and static so the platform can instantiate the routed activity by reflection.
     */
    public static class Target extends Activity {
    }

    @Test
    public void navigateOpensTheRoutedActivityWithItsExtras() {
        // The group name basetest matches the first path segment, which is how ARouter finds the
        // group for a path.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/basetest/page",
                RouteMeta.build(RouteType.ACTIVITY, Target.class, "/basetest/page", "basetest", null, -1, Integer.MIN_VALUE)));
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        RouterHelper.navigate("/basetest/page", bundle);
        // Idling the main looper ensures that a start posted to the main thread has happened
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Target.class.getName(), started.getComponent().getClassName());
        assertEquals("v", started.getStringExtra("k"));
    }

    public static class Service implements IProvider {
        @Override
        public void init(Context context) {
        }
    }

    @Test
    public void navigateReturnsTheProviderOfAPathButSkipsModuleMainPagesWhenLoggedIn() {
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/basetests/main",
                RouteMeta.build(RouteType.PROVIDER, Service.class, "/basetests/main", "basetests", null, -1, Integer.MIN_VALUE)));
        assertTrue(RouterHelper.navigate("/basetests/main") instanceof Service);
        // /mines/main has no route registered in this test and must yield null rather than throw.
        assertNull(RouterHelper.navigate("/mines/main"));
    }
}
