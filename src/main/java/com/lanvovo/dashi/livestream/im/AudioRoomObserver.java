package com.lanvovo.dashi.livestream.im;

import com.lanvovo.dashi.livestream.LiveStreamManager;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.im.callback.IMMessageCallback;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;

import io.reactivex.Observable;

/**
 * Watches the streams of the audio room: a stream that comes is an update, and a stream that goes and comes
 * back under the same id is a restart. Also the entry of the live stream (IM and audio engine) for the app.
 */
public class AudioRoomObserver extends com.lanvovo.dashi.livestream.observer.AudioRoomObserver {
    private String removedStreamId;

    /** Logs in to the IM with the user's IM id and signature and readies the audio engine. */
    public static Observable<IMResultModel> openRoom(String cloudId, String cloudSign) {
        return IMLoginHelper.login(cloudId, cloudSign).doOnNext(result -> {
            if (result.isSuccess()) {
                LiveStreamManager.getInstance().getAVEngineService().init(IMManagerImpl.getContext());
            }
        });
    }

    /** Leaves the audio room and logs out of the IM (on logout); true when the IM logout went through. */
    public static Observable<Boolean> observeStatus() {
        return LiveStreamManager.getInstance().getAVEngineService().leaveRoom()
                .flatMap(left -> IMManagerImpl.getEngine().logout());
    }

    public static void registerCallback(IMMessageCallback callback) {
        IMManagerImpl.addEventListener(callback);
    }

    /** Removes the callback, or every callback when null. */
    public static void unregisterCallback(IMMessageCallback callback) {
        IMManagerImpl.removeEventListener(callback);
    }

    @Override
    protected void onAddStream(AudioRoomStatusInfo info) {
        super.onAddStream(info);
        if (info.getStreamId() != null && info.getStreamId().equals(removedStreamId)) {
            removedStreamId = null;
            onRestartSuccess(info.getStreamId(), info.getUserId(), info.getUserName());
        }
        onStreamUpdate(info.getStreamId(), info.getUserId(), info.getUserName(), null);
    }

    @Override
    protected void onRemoveStream(AudioRoomStatusInfo info) {
        super.onRemoveStream(info);
        removedStreamId = info.getStreamId();
        onRestartStart(info.getStreamId(), info.getUserId(), info.getUserName());
    }

    /** A stream came or changed; the audio room carries no extra info, so streamInfo is null. */
    protected void onStreamUpdate(String streamId, String userId, String userName, StreamExtraInfoModel streamInfo) {
    }

    /** A stream went; if it comes back under the same id, onRestartSuccess follows. */
    protected void onRestartStart(String streamId, String userId, String userName) {
    }

    protected void onRestartSuccess(String streamId, String userId, String userName) {
    }
}
