/*
 * Carries six image values for the decorations around a chat bubble, each read by Gson from a
 * snake_case JSON key. A key missing from the reply leaves its getter returning null.
 */
package com.lanvovo.dashi.service.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The decoration images around a chat bubble: its four corners, top and bottom edges.
 */
public class BubblesDecorativedModel implements Serializable {

    /**
     * Pins the serialized form, so serialized instances stay readable while the fields keep their
     * shape.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("left_top")
    private String leftTop;

    @SerializedName("left_bottom")
    private String leftBottom;

    @SerializedName("right_top")
    private String rightTop;

    @SerializedName("right_bottom")
    private String rightBottom;

    @SerializedName("top")
    private String top;

    @SerializedName("bottom")
    private String bottom;

    public String getLeftTop() {
        return leftTop;
    }

    public String getLeftBottom() {
        return leftBottom;
    }

    public String getRightTop() {
        return rightTop;
    }

    public String getRightBottom() {
        return rightBottom;
    }

    public String getTop() {
        return top;
    }

    public String getBottom() {
        return bottom;
    }
}
