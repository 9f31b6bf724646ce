package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 邀请连麦
 * </pre>
 */
public class IMInviteSitModel extends IIMBaseModel implements Serializable {

    /**
     * 序列号
     */
    private static final long serialVersionUID = 3531351578354828216L;

    /**
     * 申请ID
     */
    @SerializedName(value = "apply_id")
    @Expose
    private String applyId;

    /**
     * 邀请类型
     */
    @SerializedName(value = "invite_type")
    @Expose
    private String inviteType;

    /**
     * 被申请人/邀请人ID
     */
    private String inviteUserId;

    /**
     * 提示消息
     */
    @SerializedName(value = "msg")
    @Expose
    private String msg;

    /**
     * 获取ID
     *
     * @return ID
     */
    public String getApplyId() {
        return applyId;
    }

    /**
     * 获取邀请类型
     *
     * @return 邀请类型
     */
    public String getInviteType() {
        // There is no setter, so this value comes only from the "invite_type" key.
        return inviteType;
    }

    /**
     * 获取申请人ID
     *
     * @return 申请人ID
     */
    public String getInviteUserId() {
        // This field has neither @SerializedName nor @Expose. If Gson only reads exposed fields,
        // it stays null unless setInviteUserId sets it.
        return inviteUserId;
    }

    /**
     * 提示消息
     *
     * @return 提示消息
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Compares against the literal "apply_call". A null inviteType gives false.
     */
    public boolean isApplyCall() {
        return "apply_call".equals(inviteType);
    }

    /**
     * 申请Id
     *
     * @param applyId 申请Id
     */
    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    /**
     * 申请人
     *
     * @param inviteUserId 申请人
     */
    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    /**
     * 提示消息
     *
     * @param message 提示消息
     */
    public void setMsg(String message) {
        this.msg = message;
    }
}
