package com.lanvovo.dashi.service.mine;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.talvavan.lingjidashi.base.lib.httpcallback.Callback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * The mine module's service (ARouter provider at "/mines/main"): logout, follows and membership.
 */
public interface MineService extends IProvider {

    /** Logs the user out; showDialog tells whether the page may tell the user. */
    void forceLogout(Context context, String tag, boolean showDialog);

    /** Follows (follow true) or unfollows the given teachers. */
    void reqFollow(Context context, String tag, List<String> teacherIds, boolean follow,
                   Callback<HttpModel<List<FollowTeaRrequestModel>>> callback);

    /** Toggles the follow of the given teachers as a stream of the server's answer. */
    Observable<HttpModel> requestFollowInObservable(Context context, String tag, List<String> teacherIds);

    /** Opens the membership page. */
    void routerMember();

    /** Keeps the user's LTV tracking id for the analytics. */
    void setLtvId(String ltvId);
}
