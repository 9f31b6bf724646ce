package com.lanvovo.dashi.home.core;

import androidx.fragment.app.Fragment;

import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

/**
 * The home pages' user actions (follow a teacher), tied to the page's lifecycle.
 */
public class HomeClient {

    public interface OnFollowListener {
        void onFollow(String msg);
    }

    private final Fragment owner;

    public HomeClient(Fragment owner) {
        this.owner = owner;
    }

    /** Follows the user; on success the listener hears the server's message, otherwise it is shown. */
    public void follow(String userId, OnFollowListener listener) {
        HomeApi.follow(owner.getContext(), HomeClient.class.getName(), userId)
                .compose(RxSchedulers.ioToMain())
                .as(RxLifecycle.bindLifecycle(owner))
                .subscribe(model -> {
                    if (model.success()) {
                        listener.onFollow(model.getMsg());
                    } else {
                        ToastUtils.showToast(owner.getContext(), model.getMsg());
                    }
                }, error -> ToastUtils.showToast(owner.getContext(), error.getMessage()));
    }
}
