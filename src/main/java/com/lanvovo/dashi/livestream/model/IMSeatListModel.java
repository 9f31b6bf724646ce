package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 麦位列表：sitUserList 为麦上用户，list 为排麦队列
 */
public class IMSeatListModel extends IIMBaseModel {
    @SerializedName("sit_user_list")
    private List<IMOutSitModel> sitUserList;
    @SerializedName("list")
    private List<IMOutSitModel> list;

    public List<IMOutSitModel> getSitUserList() {
        return sitUserList;
    }

    public void setSitUserList(List<IMOutSitModel> sitUserList) {
        this.sitUserList = sitUserList;
    }

    public List<IMOutSitModel> getList() {
        return list;
    }

    public void setList(List<IMOutSitModel> list) {
        this.list = list;
    }
}
