/*
 * Exposes IM operations as static methods, each of which forwards its arguments unchanged to the
 * same-named static method of IMManagerImpl and returns that result as is. This class holds no
 * state and checks nothing, so any call order or precondition, such as registering with a Context
 * before setting the user id and signature or joining groups, is enforced, if at all, inside
 * IMManagerImpl.
 */
package com.lanvovo.dashi.livestream.im;

import android.content.Context;

import com.lanvovo.dashi.livestream.sdk.params.IMSDKParams;
import com.lanvovo.dashi.livestream.im.callback.IMMessageCallback;
import com.lanvovo.dashi.livestream.model.IMResultModel;

import io.reactivex.Observable;

/**
 * IM 管理的静态入口，具体工作交给 IMManagerImpl
 */
public class IMManager {

    /**
     * 释放
     */
    public static void release() {
        IMManagerImpl.release();
    }

    /**
     * 获取登录对象
     * Get login object
     */
    public static Observable<IMResultModel> getLoginResult(){
        return IMManagerImpl.getLoginResult();
    }

    /**
     * 获取context
     * get context
     */
    public static Context getContext() {
        return IMManagerImpl.getContext();
    }

    /**
     * 注册im掌管者
     */
    public static void register(Context context, IMSDKParams imSDKParams) {
        // The Context and SDK parameters go through without any null check at this level.
        IMManagerImpl.register(context, imSDKParams);
    }

    /**
     * 设置登陆名字
     * set login name
     */
    public static void setUserId(String username) {
        IMManagerImpl.setUserId(username);
    }

    /**
     * 设置签名
     * update user sign
     */
    public static void setUserSig(String usersig) {
        IMManagerImpl.setUserSig(usersig);
    }

    /**
     * 添加会话事件监听
     */
    public static void addEventObserver(IMMessageCallback observer) {
        // Takes the same IMMessageCallback type as addEventListener but is routed to a different
        // IMManagerImpl method.
        IMManagerImpl.addEventObserver(observer);
    }

    /**
     * 添加会话事件监听
     */
    public static void addEventListener(IMMessageCallback listener) {
        IMManagerImpl.addEventListener(listener);
    }

    /**
     * 获取整形id
     */
    public static Long getUid(String imId) {
        // Returns a boxed Long, so a caller that unboxes it to long must handle a null if
        // IMManagerImpl returns one.
        return IMManagerImpl.getUid(imId);
    }

    /**
     * 加入群组
     *
     * @param groupId 群组id
     */
    public static Observable<IMResultModel> joinGroup(String groupId, String imType) {
        // imType travels with groupId here, while quitGroup below takes only the group id.
        return IMManagerImpl.joinGroup(groupId, imType);
    }

    /**
     * 获取连接状态
     */
    public static int getConnectionState() {
        return IMManagerImpl.getConnectionState();
    }

    /**
     * 退出群组
     *
     * @param groupId 群组id
     */
    public static Observable<IMResultModel> quitGroup(String groupId) {
        return IMManagerImpl.quitGroup(groupId);
    }
}
