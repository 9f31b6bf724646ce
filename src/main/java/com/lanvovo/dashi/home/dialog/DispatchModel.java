/*
 * Gson model for a dispatch entry, built on ActionModel. Each field maps to a JSON key and is
 * marked @Expose, so Gson setups that require @Expose still fill it. The "data" payload stays an
 * untyped JsonElement, so callers parse it themselves.
 */
package com.lanvovo.dashi.home.dialog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;
import com.talvavan.lingjidashi.base.lib.view.banner.model.ActionModel;

public class DispatchModel extends ActionModel {

    public static final String TYPE_TAGS = "tags";

    public static final String TYPE_CODE = "code_user";

    public static final String TYPE_TAROT = "tarot";

    public static final String TYPE_ACTIVITY = "activity";

    private static final long serialVersionUID = 890973405377361147L;

    @SerializedName("is_code_user")
    @Expose
    private boolean isCode;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("dispatcher_type")
    @Expose
    private String type;

    @SerializedName("is_guide")
    @Expose
    private boolean isGuide;

    /**
     * Kept as a raw JsonElement, so it may be an object, array, primitive or null depending on the
     * payload.
     */
    @SerializedName("data")
    @Expose
    private JsonElement data;

    public boolean isCode() {
        return isCode;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public boolean isGuide() {
        return isGuide;
    }

    public JsonElement getData() {
        return data;
    }

    /**
     * This overload takes a boolean and sets the is_code_user flag, not the code string.
     */
    public void setCode(boolean code) {
        isCode = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGuide(boolean guide) {
        isGuide = guide;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    /**
     * This overload takes a String and sets the code, unlike setCode(boolean), which sets the
     * flag.
     */
    public void setCode(String code) {
        this.code = code;
    }
}
