package com.lanvovo.dashi.service.home;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvovo.dashi.service.RequestCallback;

/**
 * The home module's service (ARouter provider at "/homes/main"): opens the home screen, URLs and server actions,
 * loads the dispatcher data and tells which live room is current.
 */
public interface HomeService extends IProvider {

    /** Opens the home screen on the given page; the callback hears of arrival or interruption. */
    void routerHome(HomeTypeEnum type, NavigationCallback callback);

    /** Loads the dispatcher data of the given type; the callback hears of the end either way. */
    void getDispatcherData(FragmentActivity activity, String type, RequestCallback callback);

    /** Opens a URL: an app route or a web page. */
    void routerUrl(String url);

    /** Runs a server action with its content (banners, messages, commands). */
    void msgHandle(String action, String actionContent);

    /** Runs the action of a push message after the app has started. */
    void routerHomeHandle(String action, String actionContent);

    /** The live or FM room the user is in, or null. */
    LiveCurrentModel getCurrentLive();

    /** Opens the home screen on the recommend page's given tab. */
    void routerHomeRecommend(HomeSubTypeEnum type, NavigationCallback callback);

    /** Opens the customer service chat. */
    void routerKefu(Context context, NavigationCallback callback);

    /** The page shown as the home screen's recommend tab. */
    Fragment getLiveFragment();

    /** Starts (true) or stops the foreground service that keeps calls reachable. */
    void callService(boolean start);

    /** Sends the user to a live room picked by the server, for the given reason. */
    void dispatchLive(FragmentActivity activity, String tag, LifecycleOwner owner, DispatchLiveSource source);
}
