/*
 * Callback for the chat layer that carries the same events as IMEventListener: new messages,
 * conversation refresh, group tips, force-offline, connection changes, signature expiry and Wi-Fi
 * authentication. Messages, conversations and group tips arrive as the app's own model types
 * instead of IM SDK objects, and onNewMessages returns nothing.
 */
package com.lanvovo.dashi.livestream.im.callback;

import com.lanvovo.dashi.livestream.model.IMGroupTipsModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;

import java.util.List;

public interface IMMessageCallback {

    /**
     * 消息回调基础方法
     *
     * @param messages 消息列表
     */
    void onNewMessages(List<IMMessageInfoModel> messages);

    /**
     * 处理用户删除了聊天等刷新
     *
     * @param conversations 聊天会话列表
     */
    void onRefreshConversation(List<IMSessionInfoModel> conversations);

    /**
     * 处理部分管理相关消息(管理员相关信息)
     *
     * @param info 已获取消息信息
     */
    void onGroupTipsEvent(IMGroupTipsModel info);


    /**
     * 处理IM登录被踢等重要信息
     */
    void onForceOffline();

    /**
     * 处理网络连接成功
     */
    void onConnected();

    /**
     * 处理异常网络中断
     */
    void onDisconnected(int code, String desc);

    /**
     * 用户SIG过期
     */
    void onUserSigExpired();


    void onWifiNeedAuth(String name);

}
