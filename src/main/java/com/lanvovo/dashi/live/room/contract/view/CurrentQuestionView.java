/*
 * Declares the component that shows the room's current question: its model is read through
 * getQuestionModel and replaced through updateQuestion, while mic events and scroll offsets arrive
 * as separate calls.
 */
package com.lanvovo.dashi.live.room.contract.view;

import android.view.TextureView;

import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;

/**
 * 直播间当前问题（首位上麦用户的问题）组件
 */
public interface CurrentQuestionView extends Component {

    /** 视频直播间里提问者的画面 */
    TextureView getSurfaceView();

    RoomQuestionModel getQuestionModel();

    void updateQuestion(RoomQuestionModel model);

    void resetQuestionLayout();

    /** 左右声道的音量 */
    void onLayoutScroll(float sxOffset, float syOffset);

    /** 上麦用户的麦克风事件（on / off_line / reconntect） */
    void onShareMicState(IMControlmicModel model);
}
