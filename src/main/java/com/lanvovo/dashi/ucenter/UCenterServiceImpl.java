/*
 * Routes UCenterService callers to user center screens through ARouter, where each navigation
 * method packs its arguments into a Bundle under UCenterConstants keys and hands a path to
 * AppRouter.Navigator. goUCenter(userId) delegates to the three-argument goUCenter, which first
 * checks the remote "enable_go_tcenter" config and may stop there, and then ends in the Bundle
 * overload. getLevel reads the cached login user rather than navigating.
 */
package com.lanvovo.dashi.ucenter;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.AppRouter;
import com.talvavan.lingjidashi.base.lib.RemoteConfig;

import org.json.JSONObject;

/**
 * ARouter registers this service under this path, which is separate from the "/ucenter/..." screen
 * paths it opens.
 */
@Route(path = "/ucenters/main")
public class UCenterServiceImpl implements UCenterService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void goTeaService(String userId, String proId, String userSource) {
        Bundle bundle = new Bundle();
        bundle.putString(UCenterConstants.BundleKeys.KEY_SERVICE_ID, proId);
        bundle.putSerializable(UCenterConstants.BundleKeys.KEY_USER_ID, userId);
        bundle.putString(UCenterConstants.BundleKeys.KEY_USER_SOURCE, userSource);
        AppRouter.Navigator.navigateWithBundle("/ucenter/user_home_page", bundle);
    }

    @Override
    public int getLevel() {
        com.lanvovo.dashi.service.login.User user = com.lanvovo.dashi.service.login.LoginCache.getUser();
        // Returns 0 when LoginCache holds no user.
        return user == null ? 0 : user.getLevel();
    }

    @Override
    public void goUCenter(String userId) {
        // Passes a null source and callback, and the remote switch still applies.
        goUCenter(userId, null, null);
    }

    @Override
    public void routeDynamicPost() {
        // Opening the publish screen without KEY_DYNAMIC_CONTENT is what separates a fresh post
        // from a repost.
        AppRouter.Navigator.navigate("/ucenter/publish_dynamic");
    }

    @Override
    public void routeDynamicRePost(TopicAllItemModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(UCenterConstants.BundleKeys.KEY_DYNAMIC_CONTENT, model);
        AppRouter.Navigator.navigateWithBundle("/ucenter/publish_dynamic", bundle);
    }

    @Override
    public void routerDynamicDetail(String dynamicId) {
        Bundle bundle = new Bundle();
        bundle.putString(UCenterConstants.BundleKeys.KEY_DYNAMIC_ID, dynamicId);
        AppRouter.Navigator.navigateWithBundle("/ucenter/post_detail", bundle);
    }

    @Override
    public void goUCenter(String userId, String userSource, NavigationCallback navigationCallback) {
        // the user center entry can be switched off by the "enable_go_tcenter" config
        boolean enable = true;
        // Any exception while reading or parsing (for example, a missing key or text that is not
        // JSON) is swallowed and leaves enable true, so only a parsed false "enable" value blocks
        // navigation.
        try {
            String json = RemoteConfig.Manager.getInstance().getString("enable_go_tcenter", "");
            JSONObject json1 = new JSONObject(json);
            enable = json1.getBoolean("enable");
        } catch (Exception ignored) {

        }
        // Returns without invoking navigationCallback, so callers get no signal that navigation
        // was skipped.
        if (!enable) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable(UCenterConstants.BundleKeys.KEY_USER_ID, userId);
        bundle.putString(UCenterConstants.BundleKeys.KEY_USER_SOURCE, userSource);
        goUCenter(bundle, navigationCallback);
    }

    @Override
    public void goUCenter(Bundle bundle, NavigationCallback callback) {
        // Both goUCenter overloads that take a userId end here, and the callback is passed through
        // unchanged.
        AppRouter.Navigator.navigateWithCallback("/ucenter/user_home_page", bundle, callback);
    }
}
