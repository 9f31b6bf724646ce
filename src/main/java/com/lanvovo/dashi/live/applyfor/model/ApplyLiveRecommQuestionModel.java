/*
 * Gson model for one suggested booking question: the question text, a length hint and a flag that
 * locks the question from editing. All three fields carry @Expose, so they stay in when Gson is
 * set to skip unannotated fields, and the hint is read from the JSON key question_tip.
 */
package com.lanvovo.dashi.live.applyfor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description : 预约推荐问题
 */
public class ApplyLiveRecommQuestionModel implements Serializable {
    private static final long serialVersionUID = -972217016175409722L;

    /**
     * 预约问题
     */
    @Expose
    private String question;

    /**
     * 问题长度提示
     */
    @Expose
    @SerializedName("question_tip")
    private String questionTip = "12字内";

    /**
     * 不可编辑
     */
    @Expose
    private boolean noEdit;

    public String getQuestion() {
        return question;
    }

    /**
     * Returns the built-in default hint unless JSON or setQuestionTip has replaced it.
     */
    public String getQuestionTip() {
        return questionTip;
    }

    public boolean isNoEdit() {
        return noEdit;
    }

    public void setNoEdit(boolean noEdit) {
        this.noEdit = noEdit;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionTip(String questionTip) {
        this.questionTip = questionTip;
    }
}
