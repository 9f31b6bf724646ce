package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.talvavan.lingjidashi.base.lib.callback.Callbacks;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

/**
 * RoomAudioView
 * audio view
 */
public interface RoomAudioView extends Component {

    /**
     * audio is enabled
     *
     * @return result
     */
    boolean isAudioEnabled();

    /**
     * enable audio
     *
     * @return result
     */
    ObservableSource<Boolean> enableAudio();

    /**
     * audio is muted
     *
     * @return result
     */
    boolean isAudioMuted();

    /**
     * mute audio
     *
     * @return result
     */
    Observable<Boolean> muteAudio();

    /**
     * unmute audio
     *
     * @return result
     */
    Observable<Boolean> unmuteAudio();

    /**
     * audio is ready
     *
     * @return result
     */
    boolean isAudioReady();

    /**
     * check permission
     *
     * @return result
     */
    Observable<Boolean> checkAudioPermission();

    /**
     * request permission
     *
     * @return result
     */
    Observable<Boolean> requestAudioPermission();

    /**
     * set audio status
     */
    void setAudioEnabled(boolean enabled);

    /**
     * login ZEGO
     *
     * @param model  room data
     * @param maxSeatCount max seat count
     * @return result
     */
    Observable<ZegoSdkModel> loginZego(IMSendUserModel model, String maxSeatCount);

    /**
     * join audio
     *
     * @param model room info
     * @param callback callback
     * @param shouldAudioOpened should audio opened
     */
    void joinAudio(IMRoomInfoModel model, Callbacks.HttpCallback<IMRoomInfoModel> callback, boolean shouldAudioOpened);

    /**
     * pause audio module
     */
    void pauseAudioModule();

    /**
     * resume audio module
     */
    void resumeAudioModule();
}
