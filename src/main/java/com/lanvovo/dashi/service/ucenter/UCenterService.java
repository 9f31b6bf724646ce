/*
 * Declares the user center's routes: teacher and user pages, posting, reposting and opening
 * dynamics, and the signed-in user's level, reached by callers through the "/ucenters/main"
 * provider.
 */
package com.lanvovo.dashi.service.ucenter;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;

/**
 * The user center's service (ARouter provider at "/ucenters/main").
 */
public interface UCenterService extends IProvider {

    void goTeaService(String userId, String proId, String userSource);

    /**
     * For callers with no user source, it forwards null as userSource, so implementations of the
     * three-argument form must accept a null source.
     */
    default void goTeaService(String userId, String proId) {
        goTeaService(userId, proId, null);
    }

    void goUCenter(String userId);

    /** The signed-in user's level (0 when no user is loaded). */
    int getLevel();

    void goUCenter(String userId, String userSource, NavigationCallback navigationCallback);

    void goUCenter(Bundle bundle, NavigationCallback callback);

    void routeDynamicPost();

    void routeDynamicRePost(TopicAllItemModel model);

    void routerDynamicDetail(String dynamicId);
}
