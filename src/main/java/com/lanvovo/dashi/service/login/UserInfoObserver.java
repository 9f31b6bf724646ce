/*
 * Passes updated user information between components through a broadcast with one fixed action.
 * broadcastUserInfo puts the user into an intent extra and sends it. observe builds an observer
 * whose receiver is registered through a BroadcastRegistry tied to the given lifecycle owner. That
 * receiver reads the extra back, marks the user as the current account's own and hands it to the
 * callback.
 */
package com.lanvovo.dashi.service.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastUtils;

/**
 * <p>Description  : 用户信息通知注册器.</p>
 */
public class UserInfoObserver {


    /**
     * 广播action
     */
    public static final String ACTION_UPDATE_USER_INFO = "action_update_user_info";
    /**
     * 信息extra
     */
    public static final String EXTRA_USER_INFO = "extra_user_info";

    private UserInfoCallback callback;

    private UserInfoObserver(LifecycleOwner owner, UserInfoCallback callback) {
        this.callback = callback;
        new BroadcastRegistry(owner)
                .register(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // With a null callback, incoming broadcasts are ignored.
                        if (UserInfoObserver.this.callback != null) {
                            // Reads back the extra written by broadcastUserInfo, so the user must
                            // survive serialization.
                            User user = (User) intent.getExtras().getSerializable(EXTRA_USER_INFO);
                            if (user != null) {
                                // Every user delivered to the callback is flagged as mine first.
                                user.setMine(true);
                                UserInfoObserver.this.callback.onUserInfoChanged(user);
                            }
                        }
                    }
                }, ACTION_UPDATE_USER_INFO);
    }

    /**
     * 订阅当前登录用户用户信息通知
     *
     * @param owner    生命周期感知者
     * @param callback 回调
     * @return 新的观察者对象
     */
    public static UserInfoObserver observe(LifecycleOwner owner, UserInfoCallback callback) {
        // Each call makes a new receiver registration.
        return new UserInfoObserver(owner, callback);
    }

    /**
     * 将最新的用户信息广播出去
     *
     * @param user 用户信息
     */
    public static void broadcastUserInfo(User user) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_USER_INFO, user);
        BroadcastUtils.sendBroadcast(UserInfoObserver.ACTION_UPDATE_USER_INFO, intent);
    }

    public interface UserInfoCallback {
        /**
         * 当用户信息改变之后的回调
         *
         * @param user 用户信息
         */
        void onUserInfoChanged(User user);
    }
}
