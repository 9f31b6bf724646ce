package com.lanvovo.dashi.live.room.model;

import com.lanvovo.dashi.livestream.model.IMOutSitModel;

/**
 * 直播间当前问题
 */
public class RoomQuestionModel {

    /** 提问（上麦）的用户和他的问题 */
    private IMOutSitModel questionInfo;

    public IMOutSitModel getQuestionInfo() {
        return questionInfo;
    }

    public void setQuestionInfo(IMOutSitModel questionInfo) {
        this.questionInfo = questionInfo;
    }
}
