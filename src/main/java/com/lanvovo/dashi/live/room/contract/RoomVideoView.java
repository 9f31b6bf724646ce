package com.lanvovo.dashi.live.room.contract;

import android.view.TextureView;

import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;

import io.reactivex.Observable;

/**
 * Video component contract. getVideoView hands out an Android TextureView for the caller to place.
 * setVideoScale takes separate float width and height factors.
 */
public interface RoomVideoView extends RoomBaseComponent {
    /**
     * 添加视频View
     *
     * @return 添加的视频view
     */
    TextureView getVideoView();

    /**
     * 重置視頻View
     */
    void resetVideo();

    /**
     * 设置缩放
     *
     * @param width  缩放宽
     * @param height 缩放高
     */
    void setVideoScale(float width, float height);

    /**
     * 显示题目
     *
     * @param model 题目model
     */
    void showQuestion(RoomQuestionModel model);

    /**
     * 获取题目
     *
     * @return roomQuestionModel
     */
    RoomQuestionModel getQuestion();

    /** 是否视频直播间 */
    boolean isVideoRoom();

    /** 自己麦克风的开关变化 */
    Observable<Boolean> micStateChanges();

    boolean isMicOpen();

    void setVideoEnabled(boolean enabled, TextureView videoView);

    boolean isVideoPlaying();
}
