/*
 * Holds one selectable live type read from JSON by Gson. The id and name come from the server; the
 * selected flag exists only in the UI.
 */
package com.lanvovo.dashi.live.applyfor.livetype;

import com.google.gson.annotations.SerializedName;

/**
 * 直播类型（申请开播时选择）
 */
public class LiveTypeModel {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * transient keeps Gson from reading or writing the selection state.
     */
    private transient boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
