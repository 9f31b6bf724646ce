/*
 * Holds one seat-list IM message, which Gson fills from its snake_case keys: the users on the
 * seats, the waiting queue, the seat count, the lock flag, and the string lists of managers and
 * invited users. The seated list and the queue can be replaced through setters after parsing.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 麦位列表：sitUserList 为麦上用户，list 为排麦队列；还有麦位数、是否锁麦、房管和被邀请上麦的用户
 */
public class IMSeatListModel extends IIMBaseModel {
    /**
     * If a key is missing from the JSON, its list stays null and seatCount stays 0, so callers
     * check for null before iterating.
     */
    @SerializedName("sit_user_list")
    private List<IMOutSitModel> sitUserList;
    @SerializedName("list")
    private List<IMOutSitModel> list;
    @SerializedName("seat_count")
    private int seatCount;
    @SerializedName("is_lock")
    private boolean lock;
    @SerializedName("managers")
    private List<String> managers;
    @SerializedName("invited")
    private List<String> invited;

    public int getSeatCount() {
        return seatCount;
    }

    public boolean isLock() {
        return lock;
    }

    public List<String> getManagers() {
        return managers;
    }

    public List<String> getInvited() {
        return invited;
    }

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
