package com.lanvovo.dashi.comment.enums;

/**
 * What a reply answers: the comment itself or another reply; code is what the request sends.
 */
public enum CommentReplyTypeEnum {
    COMMENT(1),
    REPLY(2);

    private final int code;

    CommentReplyTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
