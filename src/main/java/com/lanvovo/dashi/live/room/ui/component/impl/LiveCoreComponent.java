package com.lanvovo.dashi.live.room.ui.component.impl;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.live.room.contract.RoomVideoView;
import com.lanvovo.dashi.live.room.contract.view.CurrentQuestionView;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.live.room.view.RoomLiveView;
import com.lanvovo.dashi.livestream.LiveStreamManager;

import io.reactivex.Observable;

/**
 * 直播间音视频组件：自己的麦克风、提问者的视频画面，以及录音权限的处理
 */
public class LiveCoreComponent implements RoomLiveView, RoomVideoView {

    public Context getContext() {
        return RoomComponentHost.getInstance().getContext();
    }

    private CurrentQuestionView question() {
        return RoomComponentHost.getInstance().getCurrentQuestionComponent();
    }

    @Override
    public TextureView getVideoView() {
        return question() == null ? null : question().getSurfaceView();
    }

    @Override
    public void resetVideo() {
        setVideoEnabled(false, getVideoView());
    }

    @Override
    public void setVideoScale(float width, float height) {
        TextureView view = getVideoView();
        if (view != null) {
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
            videoView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /** 视频直播间里提问者的画面正在显示 */
    @Override
    public boolean isVideoPlaying() {
        TextureView view = getVideoView();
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
