/*
 * Subscribes to a stream of AudioRoomStatusInfo items and turns each item into a call on a
 * protected hook, which a subclass overrides to react to room events. Every hook here is empty by
 * default. onNext checks the status flags in a fixed priority order and dispatches only the first
 * one that is set, then checks the microphone flag on its own. onSubscribe, onError and onComplete
 * are also empty, so stream errors and the end of the stream are dropped unless a subclass
 * overrides them.
 */
package com.lanvovo.dashi.livestream.observer;

import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AudioRoomObserver  implements Observer<AudioRoomStatusInfo> {
    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    
    }
    
    /**
     * Kick-out through online-count form one else-if chain: an item flagged both as kick-out and
     * add-user reaches only onKickOut.
     */
    @Override
    public void onNext(AudioRoomStatusInfo audioRoomStatusInfo) {
        //将被踢出房间
        if (audioRoomStatusInfo.isKickOut()) {
            // Only the room id is handed on, not the rest of the info object.
            onKickOut(audioRoomStatusInfo.getRoomId());
        }
        //房间断开连接
        else if (audioRoomStatusInfo.isDisconnect()) {
            onDisconnect(audioRoomStatusInfo.getRoomId());
        }
        //连麦推流
        else if (audioRoomStatusInfo.isAddStream()) {
            // Stream events pass the whole info object, while user events pass only the id and
            // name.
            onAddStream(audioRoomStatusInfo);
        }
        //移除连麦
        else if (audioRoomStatusInfo.isRemoveStream()) {
            onRemoveStream(audioRoomStatusInfo);
        }
        //用户增加
        else if (audioRoomStatusInfo.isAddUser()) {
            onAddUser(audioRoomStatusInfo.getUserId(), audioRoomStatusInfo.getUserName());
        }
        //用户离开
        else if (audioRoomStatusInfo.isRemoveUser()) {
            onRemoveUser(audioRoomStatusInfo.getUserId(), audioRoomStatusInfo.getUserName());
        }
        //人数更新
        else if (audioRoomStatusInfo.isUpdateOnlineCount()) {
            onOnlineCountUpdate(audioRoomStatusInfo.getOnlineCount());
        }
        //麦克风状态改变
        if (audioRoomStatusInfo.isUpdateMic()) {
            // This check is a separate if, outside the chain, so a mic change is still reported
            // when, for example, onAddUser already fired for the same item.
            onMicUpdate(audioRoomStatusInfo.isEnableMic(), audioRoomStatusInfo.getUserId(),
                        audioRoomStatusInfo.getUserName());
        }
    }
    
    /**
     * A stream error ends the subscription here without reaching any hook.
     */
    @Override
    public void onError(Throwable e) {
    
    }
    
    @Override
    public void onComplete() {
    
    }
    
    /**
     * 将被踢出房间
     *
     * @param roomId 房间号
     */
    protected void onKickOut(String roomId) {
    
    }
    
    /**
     * 房间断开连接
     *
     * @param roomId 房间号
     */
    protected void onDisconnect(String roomId) {
    
    }
    
    /**
     * 连麦
     *
     * @param audioRoomStatusInfo 房间状态信息
     */
    protected void onAddStream(AudioRoomStatusInfo audioRoomStatusInfo) {
    
    }
    
    /**
     * 移除连麦
     *
     * @param audioRoomStatusInfo 房间状态信息
     */
    protected void onRemoveStream(AudioRoomStatusInfo audioRoomStatusInfo) {
    
    }
    
    /**
     * 用户增加
     *
     * @param userId   用户id
     * @param userName 用户名
     */
    protected void onAddUser(String userId, String userName) {
    
    }
    
    /**
     * 用户离开
     *
     * @param userId   用户id
     * @param userName 用户名
     */
    protected void onRemoveUser(String userId, String userName) {
    
    }
    
    /**
     * 麦克风状态改变
     *
     * @param enable   true 麦已打开
     * @param userId   操作的用户id
     * @param userName 操作的用户名字
     */
    protected void onMicUpdate(boolean enable, String userId, String userName) {
    
    }
    
    /**
     * 房间人数更新
     *
     * @param onlineCount 人数
     */
    protected void onOnlineCountUpdate(int onlineCount) {
    
    }
}
