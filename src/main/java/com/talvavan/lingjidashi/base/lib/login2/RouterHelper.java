/*
 * Static helpers that wrap ARouter navigation. Each builds a Postcard for a path, attaches any
 * optional Bundle extras and transition animations, and sends it through navigatePostcard with the
 * application context. Most helpers return ARouter's navigation result, or null when building or
 * navigating throws. navigatePostcard passes route events on to the caller's callback. When an
 * interruption's extras carry the login flag, it opens the login path. The one-argument navigate
 * also refuses a set of main pages while the user is logged in.
 */
package com.talvavan.lingjidashi.base.lib.login2;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;

public class RouterHelper {
    public static void inject(Object context) {
        ARouter.getInstance().inject(context);
    }

    /**
     * When the user is logged in and the path contains any listed main segment, as in
     * "/app/mines/main", this returns null without navigating. Because the check matches
     * substrings, a path such as "/x/mines/mainfoo" is refused as well. Logged-out users can
     * navigate to any path.
     */
    public static Object navigate(String destination) {
        try {
            AppSettings appSettings = AppSettings.getInstance();
            if (appSettings.isLoggedIn()) {
                if (destination.contains("/relaxs/main")
                        || destination.contains("/associations/main")
                        || destination.contains("/ucenters/main")
                        || destination.contains("/mines/main")
                        || destination.contains("/recoms/main")
                        || destination.contains("/answers/main")
                        || destination.contains("/topics/main")) {
                    // these main pages are not opened here; falls through to return null
                } else {
                    Postcard postcard = ARouter.getInstance().build(destination);
                    return navigatePostcard(postcard, null);
                }
            } else {
                Postcard postcard = ARouter.getInstance().build(destination);
                return navigatePostcard(postcard, null);
            }
        } catch (Exception e) {
            // Any exception from AppSettings, from building or from navigating is printed and then
            // swallowed, so callers see only null.
            e.printStackTrace();
            return null;
        }
        // Only the refused main-page branch reaches this line.
        return null;
    }

    public static Object navigate(String destination, NavigationCallback callback) {
        try {
            Postcard postcard = ARouter.getInstance().build(destination);
            return navigatePostcard(postcard, callback);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object navigate(String destination, Bundle bundle) {
        try {
            Postcard postcard = ARouter.getInstance().build(destination);
            postcard.with(bundle);
            return navigatePostcard(postcard, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Same as {@link #navigate(String, Bundle)}. */
    public static Object navigateWithBundle(String destination, Bundle bundle) {
        return navigate(destination, bundle);
    }

    /**
     * This helper has no try/catch and no NavCallback, so exceptions reach the caller. Passing the
     * activity as context lets its onActivityResult receive the result under requestCode.
     */
    public static void navigateForResult(Activity activity, String destination, int requestCode, Bundle bundle) {
        Postcard postcard = ARouter.getInstance().build(destination);
        postcard.with(bundle);
        postcard.navigation(activity, requestCode);
    }

    public static Object navigate(String destination, Bundle bundle, NavigationCallback callback) {
        try {
            Postcard postcard = ARouter.getInstance().build(destination);
            postcard.with(bundle);
            return navigatePostcard(postcard, callback);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object navigateWithTransition(String destination, int enterAnim, int exitAnim, Bundle bundle) {
        try {
            Postcard postcard = ARouter.getInstance().build(destination);
            postcard.with(bundle);
            // enterAnim and exitAnim are animation resource ids that ARouter uses when it switches
            // activities.
            postcard.withTransition(enterAnim, exitAnim);
            return navigatePostcard(postcard, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object navigateWithTransition(String destination, int enterAnim, int exitAnim, Bundle bundle, NavigationCallback callback) {
        try {
            Postcard postcard = ARouter.getInstance().build(destination);
            postcard.with(bundle);
            postcard.withTransition(enterAnim, exitAnim);
            return navigatePostcard(postcard, callback);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Object navigatePostcard(Postcard postcard, final NavigationCallback navigationCallback) {
        // The application context from AppContextProvider is used for navigation instead of a
        // caller's Activity. The returned object is whatever ARouter's navigation yields, for
        // example a Fragment instance for a fragment route.
        Object result = postcard.navigation(AppContextProvider.getInstance().getContext(), new NavCallback() {

            @Override
            public void onArrival(Postcard postcard) {
                if (navigationCallback != null) {
                    navigationCallback.onArrival(postcard);
                }
            }

            @Override
            public void onFound(Postcard postcard) {
                // Each event calls NavCallback's own handler first and then forwards to the
                // optional caller callback. A null callback simply skips the forwarding.
                super.onFound(postcard);
                if (navigationCallback != null) {
                    navigationCallback.onFound(postcard);
                }
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                // Only an interruption whose extras hold is_login_interceptor set to true
                // redirects to login. Any other interruption just reaches the caller's callback.
                if (postcard.getExtras().getBoolean("is_login_interceptor")) {
                    // This call uses the one-argument navigate, so it goes through the logged-in
                    // main-page check and then through navigatePostcard again with no caller
                    // callback.
                    navigate("/login/login");
                }
                super.onInterrupt(postcard);
                if (navigationCallback != null) {
                    navigationCallback.onInterrupt(postcard);
                }
            }

            @Override
            public void onLost(Postcard postcard) {
                super.onLost(postcard);
                if (navigationCallback != null) {
                    navigationCallback.onLost(postcard);
                }
            }
        });
        return result;
    }
}
