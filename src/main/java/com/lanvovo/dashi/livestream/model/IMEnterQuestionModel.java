/*
 * Suggested questions for a room entry, reusing IMShopCartModel's question type; without a setter
 * it only holds what Gson parsed.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 进房推荐问题
 */
public class IMEnterQuestionModel extends IIMBaseModel {

    @SerializedName("questions")
    private List<IMShopCartModel.QuestionModel> questions;

    public List<IMShopCartModel.QuestionModel> getQuestions() {
        return questions;
    }
}
