package com.lanvovo.dashi.livestream.roomstatus;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.cache.CachePool;

/**
 * 连麦房间状态缓存对象池
 */
public class AudioRoomStatusInfoPool extends CachePool<AudioRoomStatusInfo> {

    /**
     * Every builder below draws from the pool under this class's name, so the returned object may
     * be a reused instance.
     */
    private AudioRoomStatusInfo obtainInfo() {
        return obtain(AudioRoomStatusInfoPool.class.getName());
    }

    /**
     * 构建房间在线人数通知对象
     * @param roomId 房间id
     * @param onlineCount 在线人数
     * @return {@link AudioRoomStatusInfo}
     */
    public AudioRoomStatusInfo buildOnlineCount(String roomId, int onlineCount) {
        return obtainInfo().setRoomId(roomId)
                .setUpdateOnlineCount(true)
                .setOnlineCount(onlineCount);
    }

    /**
     * 构建流信息更新通知
     * @param roomId 房间号
     * @param userId 用户id
     * @param userName 用户名
     * @param streamExtraInfo 更新后的额外信息
     * @return {@link AudioRoomStatusInfo}
     */
    public AudioRoomStatusInfo buildUpdateStreamExtraInfo(String roomId, String userId, String userName, String streamExtraInfo) {
        // When streamExtraInfo is null, only the update flag is set to false; room, user and mic
        // fields are not written.
        final AudioRoomStatusInfo info = obtainInfo();
        if (streamExtraInfo != null) {
            boolean isEnableMic = parseEnableMic(streamExtraInfo); // 是否开启了麦克风
            info.setUpdateStreamExtraInfo(true)
                    .setRoomId(roomId)
                    .setUserId(userId)
                    .setUserName(userName)
                    .setUpdateMic(true)
                    .setEnableMic(isEnableMic);
        } else {
            info.setUpdateStreamExtraInfo(false);
        }
        return info;
    }

    /**
     * 构建房间断开通知
     * @param roomId 房间id
     * @return {@link AudioRoomStatusInfo}
     */
    public AudioRoomStatusInfo buildDisconnect(String roomId) {
        return obtainInfo().setDisconnect(true)
                .setRoomId(roomId);
    }

    /**
     * 构建踢人通知
     * @param roomId 房间id
     * @return {@link AudioRoomStatusInfo}
     */
    public AudioRoomStatusInfo buildKickOut(String roomId) {
        return obtainInfo().setKickOut(true)
                .setRoomId(roomId);
    }

    /**
     * 解析流额外信息
     * @param streamExtraInfo 额外信息
     * @return 是否开启麦克风
     */
    private boolean parseEnableMic(String streamExtraInfo) {
        // The null check must come before isEmpty, because isEmpty also treats null as empty and
        // would return true.
        if (streamExtraInfo == null) {
            return false;
        }
        // An empty string counts as mic enabled, while null or JSON that parses to null counts as
        // disabled.
        if (TextUtils.isEmpty(streamExtraInfo)) {
            return true;
        }
        StreamExtraInfoModel streamExtraInfoModel = GsonUtils.fromJson(streamExtraInfo, new TypeToken<StreamExtraInfoModel>() {});
        if (null == streamExtraInfoModel) return false;
        return streamExtraInfoModel.isEnableMic();
    }

    /**
     * 构建添加流通知
     * @param streamId 流id
     * @param userId 用户id
     * @param userName 用户名
     * @param streamExtraInfo 额外信息
     * @return {@link AudioRoomStatusInfo}
     */
    public AudioRoomStatusInfo buildAddStream(String streamId, String userId, String userName, String streamExtraInfo) {
        final AudioRoomStatusInfo info = obtainInfo()
                .setAddStream(true)
                .setStreamId(streamId)
                .setUserId(userId)
                .setUserName(userName);
        // A null streamExtraInfo sets updateMic to false and leaves enableMic unwritten. An empty
        // string still reports the mic as enabled.
        if (streamExtraInfo != null) {
            boolean isEnableMic = parseEnableMic(streamExtraInfo); // 是否开启了麦克风
            info.setUpdateMic(true)
                    .setEnableMic(isEnableMic);
        } else {
            info.setUpdateMic(false);
        }
        return info;
    }

    /**
     * 构建删除流通知
     * @param streamId 流id
     * @param userId 用户id
     * @param userName 用户名
     * @param streamExtraInfo 额外信息
     * @return {@link AudioRoomStatusInfo}
     */
    public AudioRoomStatusInfo buildRemoveStream(String streamId, String userId, String userName, String streamExtraInfo) {
        return obtainInfo().setRemoveStream(true)
                .setStreamId(streamId)
                .setUserId(userId)
                .setUserName(userName);
    }

    /**
     * 构建用户进入房间通知
     * @param userId 用户id
     * @param userName 用户名
     * @param streamExtraInfo 额外信息
     * @return {@link AudioRoomStatusInfo}
     */
    public AudioRoomStatusInfo buildAddUser(String userId, String userName, String streamExtraInfo){
        final AudioRoomStatusInfo info = obtainInfo().setAddUser(true)
                .setUserId(userId)
                .setUserName(userName);
        // Same mic rule as buildAddStream: only a non-null streamExtraInfo sets updateMic to true.
        if (streamExtraInfo != null) {
            boolean isEnableMic = parseEnableMic(streamExtraInfo); // 是否开启了麦克风
            info.setUpdateMic(true)
                .setEnableMic(isEnableMic);
        } else {
            info.setUpdateMic(false);
        }
        return info;
    }

    /**
     * 构建用户离开房间通知
     * @param userId 用户id
     * @param userName 用户名
     * @return {@link AudioRoomStatusInfo}
     */
    public AudioRoomStatusInfo buildRemoveUser(String userId, String userName){
        return obtainInfo().setRemoveUser(true)
                .setUserId(userId)
                .setUserName(userName);
    }

    @Override
    public AudioRoomStatusInfo reset() {
        return new AudioRoomStatusInfo();
    }

    @Override
    public int getMaxSize() {
        // At most 8 status objects are kept for reuse.
        return 8;
    }
}
