package com.lanvovo.dashi.comment.enums;

/**
 * Like or take back a like; code is what the like request sends.
 */
public enum CommentLikeStatusEnum {
    LIKE(1),
    UNLIKE(0);

    private final int code;

    CommentLikeStatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
