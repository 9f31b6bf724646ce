/*
 * Gson-mapped newcomer data: a list of NewComerInfoModel entries plus days, teacher_uid and
 * today_receive values and a url. Each entry carries display text (name, desc, button), icons,
 * received, used and auth flags, an int type and a nested ActionModel protocol. The fields without
 * @SerializedName, url and duration, are matched by their Java names.
 */
package com.lanvovo.dashi.home.dialog.model;

import com.google.gson.annotations.SerializedName;
import com.talvavan.lingjidashi.base.lib.view.banner.model.ActionModel;

import java.io.Serializable;
import java.util.List;

public class NewComerModel implements Serializable {
    private static final long serialVersionUID = -1319380263638678894L;

    /**
     * Read from the JSON key "list" but exposed through getDataList and setDataList, so code
     * searching for getList will not find it.
     */
    @SerializedName("list")
    private List<NewComerInfoModel> list;
    /**
     * Stays 0 when "days" is missing from the JSON.
     */
    @SerializedName("days")
    private int days;
    @SerializedName("teacher_uid")
    private String teacherUid;
    @SerializedName("today_receive")
    private boolean todayReceive;
    /**
     * With no annotation, Gson fills this from the key "url".
     */
    private String url;

    public List<NewComerInfoModel> getDataList() {
        return list;
    }

    public int getDays() {
        return days;
    }

    public String getTeacherUid() {
        return teacherUid;
    }

    public String getUrl() {
        return url;
    }

    public boolean isTodayReceive() {
        return todayReceive;
    }

    public void setDataList(List<NewComerInfoModel> list) {
        this.list = list;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setTeacherUid(String teacherUid) {
        this.teacherUid = teacherUid;
    }

    public void setTodayReceive(boolean todayReceive) {
        this.todayReceive = todayReceive;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class NewComerInfoModel implements Serializable {

        private static final long serialVersionUID = -1238626891961044368L;

        @SerializedName("name")
        private String name;
        /**
         * Filled from "desc" or, when that key is absent, from "description". For example,
         * {"description":"a"} sets desc to "a". If both keys appear, Gson keeps the one it reads
         * last.
         */
        @SerializedName(value = "desc", alternate = {"description"})
        private String desc;
        @SerializedName("icon")
        private String icon;
        @SerializedName("button")
        private String button;
        /**
         * Mapped from the key "duration" and stays 0 when the key is absent.
         */
        private long duration;
        /**
         * Its accessors are isIsReceive and setIsReceive, following the field name rather than a
         * plain isReceive.
         */
        @SerializedName("is_receive")
        private boolean isReceive;
        /**
         * Its accessors are isUse and setUse.
         */
        @SerializedName("is_use")
        private boolean isUse;
        @SerializedName("new_icon")
        private String newIcon;
        /**
         * Parsed as a nested ActionModel object from the "protocol" key.
         */
        @SerializedName("protocol")
        private ActionModel protocol;
        /**
         * An int type, separate from the string dispatcher_type used in DispatchModel. It stays 0
         * when the key is absent.
         */
        @SerializedName("type")
        private int type;
        @SerializedName("auth")
        private boolean auth;

        public String getButton() {
            return button;
        }

        public String getDesc() {
            return desc;
        }

        public long getDuration() {
            return duration;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getNewIcon() {
            return newIcon;
        }

        public ActionModel getProtocol() {
            return protocol;
        }

        public int getType() {
            return type;
        }

        public boolean isAuth() {
            return auth;
        }

        public boolean isIsReceive() {
            return isReceive;
        }

        public boolean isUse() {
            return isUse;
        }

        public void setAuth(boolean auth) {
            this.auth = auth;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIsReceive(boolean isReceive) {
            this.isReceive = isReceive;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNewIcon(String newIcon) {
            this.newIcon = newIcon;
        }

        public void setProtocol(ActionModel protocol) {
            this.protocol = protocol;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUse(boolean use) {
            isUse = use;
        }
    }
}
