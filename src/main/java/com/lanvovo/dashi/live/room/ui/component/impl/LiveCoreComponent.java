/*
 * Connects the live room to the audio/video engine service and to the current-question component.
 * Mic state comes from the engine. The question component's TextureView is treated as the asker's
 * video and is shown or hidden by changing its visibility. Every view and service is looked up
 * again on each call, through the RoomComponentHost and LiveStreamManager singletons. The only
 * state kept here is the role-shared flag. The constructor makes two subscriptions, both bound to
 * the host's lifecycle owner: one on room login results, and one on a single record-audio
 * permission request.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.Manifest;
import android.content.Context;
import android.view.TextureView;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.live.room.RoomService;
import com.lanvovo.dashi.live.room.contract.RoomVideoView;
import com.lanvovo.dashi.live.room.contract.view.CurrentQuestionView;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.live.room.view.RoomLiveView;
import com.lanvovo.dashi.livestream.LiveStreamManager;
import com.lanvovo.dashi.livestream.event.RoomEvent;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.lunarpicker.PermissionRequest;

import io.reactivex.Observable;

/**
 * 直播间音视频组件：自己的麦克风、提问者的视频画面，以及录音权限的处理
 */
public class LiveCoreComponent implements RoomLiveView, RoomVideoView {

    /** 是否已把自己在本直播间的身份告诉了房间里的人 */
    boolean isRoleShared;

    /**
     * 进了语音房间后把自己的身份告诉房间里的人（只一次，出错不处理）；在直播间里说话要录音权限，被拒时提示。
     */
    public LiveCoreComponent() {
        RoomComponentHost host = RoomComponentHost.getInstance();
        LifecycleOwner owner = host.getLifecycleOwner();
        // Both subscriptions need the lifecycle owner to be bound to. Without one, neither is
        // made, and this component never reacts to a login or a permission result.
        if (owner == null) {
            return;
        }
        // Only LOGIN events pass, and only while isRoleShared is false. The event code is turned
        // into a flag before ShareRoleConsumer sees it: 0 gives true, any other code gives false.
        LiveStreamManager.getInstance().getAvEngineService().observeRoomEvents()
                .filter(event -> event.getType() == RoomEvent.LOGIN && !isRoleShared)
                .map(event -> event.getCode() == 0)
                .compose(RxSchedulers.bindLifecycle(owner))
                .subscribe(new ShareRoleConsumer(this), new LiveCoreErrorConsumer(this));
        // The permission request needs a FragmentActivity. With any other host context, no request
        // is made.
        if (host.getContext() instanceof FragmentActivity) {
            // take(1) keeps only the first permission result. The lifecycle binding ends the
            // subscription when the owner ends.
            new PermissionRequest().requestPermissions((FragmentActivity) host.getContext(),
                            new String[]{Manifest.permission.RECORD_AUDIO}, null)
                    .take(1)
                    .compose(RxSchedulers.bindLifecycle(owner))
                    .subscribe(new RecordAudioPermissionObserver(new PermissionHandler(this)));
        }
    }

    public Context getContext() {
        return RoomComponentHost.getInstance().getContext();
    }

    RoomService getRoomApiService() {
        return RoomService.getInstance();
    }

    /** 当前用户在本直播间的身份；还没有时，主播是老师，登录的用户是普通用户，否则是游客 */
    UserRoleEnum getUserRole() {
        RoomComponentHost host = RoomComponentHost.getInstance();
        // A role already set on the host wins over anything derived below.
        if (host.getUserRole() != null) {
            return host.getUserRole();
        }
        IMRoomInfoModel room = host.getRoomInfo();
        // The room owner is the user whose uid equals the room's uid. With no room info this check
        // is skipped, and the login state alone decides.
        if (room != null && LoginPrefs.getUid().equals(room.getUid())) {
            return UserRoleEnum.TEACHER;
        }
        return LoginPrefs.isLogin() ? UserRoleEnum.NORMAL_USER : UserRoleEnum.VISITOR;
    }

    private CurrentQuestionView question() {
        return RoomComponentHost.getInstance().getCurrentQuestionComponent();
    }

    @Override
    public TextureView getVideoView() {
        // Returns null when no current-question component is registered. The video methods below
        // treat null as having no video.
        return question() == null ? null : question().getSurfaceView();
    }

    @Override
    public void resetVideo() {
        // Resetting only hides the current question view. It does nothing when there is no view.
        setVideoEnabled(false, getVideoView());
    }

    @Override
    public void setVideoScale(float width, float height) {
        TextureView view = getVideoView();
        if (view != null) {
            // The scale factors apply to how the view is drawn, not to its layout size. Passing
            // 1.0 for both restores the normal size.
            view.setScaleX(width);
            view.setScaleY(height);
        }
    }

    @Override
    public void showQuestion(RoomQuestionModel model) {
        question().updateQuestion(model);
    }

    @Override
    public RoomQuestionModel getQuestion() {
        return question() == null ? null : question().getQuestionModel();
    }

    @Override
    public boolean isVideoRoom() {
        return LiveRoomManager.getInstance().isVideoRoom();
    }

    @Override
    public Observable<Boolean> micStateChanges() {
        return LiveStreamManager.getInstance().getAvEngineService().observeMicState();
    }

    @Override
    public boolean isMicOpen() {
        return LiveStreamManager.getInstance().getAvEngineService().isMicOpen();
    }

    @Override
    public void setVideoEnabled(boolean enabled, TextureView videoView) {
        if (videoView != null) {
            // GONE rather than INVISIBLE, so a hidden video also gives up its layout space.
            videoView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /** 视频直播间里提问者的画面正在显示 */
    @Override
    public boolean isVideoPlaying() {
        TextureView view = getVideoView();
        // Visibility is not enough on its own. In a room that is not a video room this returns
        // false even when the view is visible.
        return isVideoRoom() && view != null && view.getVisibility() == View.VISIBLE;
    }

    /** 录音权限请求的结果处理，提示用的是它所属组件的 context */
    static class PermissionHandler {
        final LiveCoreComponent liveCoreComponent;

        PermissionHandler(LiveCoreComponent liveCoreComponent) {
            this.liveCoreComponent = liveCoreComponent;
        }
    }
}
