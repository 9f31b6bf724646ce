package com.torvarex.tz;

import com.lanvovo.dashi.share.ShareProxyImpl;
import com.lanvovo.dashi.share.ShareSettings;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiApplication;
import com.talvavan.lingjidashi.base.lib.config.AppConfig;
import com.talvavan.lingjidashi.base.lib.httpcallback.RequestHeaderHelper;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;
import com.torvarex.tz.push.core.GetuiIntentService;

import app.registration.UmengHelper;

import java.util.HashMap;
import java.util.Map;

import mmc.image.ImageLoader;
import oms.mmc.liba_young.manage.YouthModelManager;

/**
 * The app's Application (named in the manifest): sets up what the joined modules need at start.
 */
public class TzApplication extends BaseLingJiApplication {

    /** The route roots that arouter-compiler generates (module "app") and that arouter-api ships. */
    private static final String[] ROUTE_ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
    };

    @Override
    public void onCreate() {
        super.onCreate();
        initRouter();
        UmengHelper.initUmeng(this);
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, GetuiIntentService.class);
        ImageLoader.getInstance().init(new LingJiImageLoader());
        // Youth mode with its usual limits (40 minutes a session, a 20-minute pause, open 6:00 to 23:00); the home
        // screen starts it for a signed-in user.
        YouthModelManager.INSTANCE.init(BuildConfig.DEBUG, this, 1, AppConfig.getInstance().getAppIdV1(),
                RequestHeaderHelper.getChannel(this), 40f, 20, 6, 23);
        // The code names no WeChat or QQ app ids for sharing.
        ShareProxyImpl.getInstance().init(this, new ShareSettings.ShareConfig("", "", "", ""));
    }

    /**
     * ARouter finds its route table by scanning dex files, which this host has none of: the generated
     * route groups are registered here instead.
     */
    private void initRouter() {
        ARouter.init(this);
        for (String root : ROUTE_ROOTS) {
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            try {
                ((IRouteRoot) Class.forName(root).newInstance()).loadInto(groups);
                for (Class<? extends IRouteGroup> group : groups.values()) {
                    ARouter.getInstance().addRouteGroup(group.newInstance());
                }
            } catch (ClassNotFoundException e) {
                // No route in that module is in the build yet.
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Route root " + root, e);
            }
        }
        // ARouter.init looked up the interceptor service before its route was registered: look it up again now.
        try {
            java.lang.reflect.Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter interceptors", e);
        }
    }
}
