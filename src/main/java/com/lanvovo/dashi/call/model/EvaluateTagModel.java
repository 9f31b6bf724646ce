package com.lanvovo.dashi.call.model;

import java.io.Serializable;

/**
 * One evaluation tag of a call, and whether the user picked it.
 */
public class EvaluateTagModel implements Serializable {
    private String desc;
    private boolean select;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
