/*
 * Subscribes to a stream of ImEventInfo items and maps each item to a protected hook, which a
 * subclass overrides to react to IM connection, group-tip, refresh and message events. All hooks
 * here are empty. onNext tests the event flags as one else-if chain in a fixed order, so at most
 * one branch runs for each item, and items that match no flag are ignored. Message events are then
 * split by status into success, empty and error.
 */
package com.lanvovo.dashi.livestream.observer;

import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.model.IMGroupTipsModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * im 事件的订阅者
 */
public class ImEventObserver implements Observer<ImEventInfo> {
    /**
     * The Disposable is discarded, so this observer has no handle to cancel the stream itself.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * The chain order sets priority: an item flagged both as force-offline and as connected
     * reaches only onForceOffline.
     */
    @Override
    public void onNext(ImEventInfo imEventInfo) {
        //im 被踢下线了
        if(imEventInfo.isForceOffline()){
            onForceOffline();
        }
        //IM签名过期
        else if(imEventInfo.isUserSigExpired()){
            onUserSigExpired();
        }
        //IM已连接
        else if(imEventInfo.isConnected()){
            onConnected();
        }
        //IM断开连接
        else if(imEventInfo.isDisconnected()){
            onDisconnected();
        }
        //wifi问题
        else if(imEventInfo.isWifiNeedAuth()){
            onWifiNeedAuth();
        }
        //IM 收到通信群的tip消息
        else if(imEventInfo.isUpGroupTipsEvent()){
            // The tip model is read from the event only in this branch.
            onGroupTipsUpdate(imEventInfo.getGroupTipsModel());
        }
        //请求刷新数据
        else if(imEventInfo.isRefresh()){
            onRefresh();
        }
        //请求刷新会话
        else if(imEventInfo.isRefreshConversation()){
            onRefreshConversation(imEventInfo.getIMConversation());
        }
        //收到消息了
        else if(imEventInfo.isMsg()){
            //获取消息
            if(imEventInfo.isSuccess()){
                // isSuccess is tested before isEmpty, so a message flagged both ways goes to
                // onMessage.
                onMessage(imEventInfo.getIMMessage());
            }
            //消息为空
            else if(imEventInfo.isEmpty()){
                onMessageEmpty();
            }
            //返回状态为错误
            else{
                // Any message event that is neither a success nor empty lands here with its code
                // and text, even without an explicit error flag.
                onMessageError(imEventInfo.getCode(),imEventInfo.getMsg());
            }
        }
        //忽略其他类型的事件
    }

    /**
     * 刷新会话
     * @param conversation 会话
     */
    protected void onRefreshConversation(IMSessionInfoModel conversation){

    }

    /**
     * 收到消息了
     * @param message 消息体
     */
    protected void onMessage(IMMessageInfoModel message){

    }

    /**
     * 消息体为空
     * The message body is empty
     */
    protected void onMessageEmpty(){

    }

    /**
     * 消息错误状态或获取消息
     * message wrong status or get message error
     */
    protected void onMessageError(int code, String msg){

    }

    /**
     * im 被踢下线了
     */
    protected void onForceOffline(){

    }

    /**
     * IM签名过期
     */
    protected void onUserSigExpired(){

    }

    /**
     * IM收到通信群的tip消息更新
     */
    protected void onGroupTipsUpdate(IMGroupTipsModel tipsInfoModel){

    }

    /**
     * IM已连接
     */
    protected void onConnected(){

    }

    /**
     * IM断开连接
     */
    protected void onDisconnected(){

    }

    /**
     * wifi问题
     */
    protected void onWifiNeedAuth(){

    }

    /**
     * 刷新数据
     */
    protected void onRefresh(){

    }

    /**
     * An upstream error terminates the stream silently, because no hook is called.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
