/*
 * Interaction kinds, each paired with the lowercase text that getType returns, e.g. LIKE gives
 * like.
 */
package com.lanvovo.dashi.service.message;

/**
 * The kinds of interaction messages.
 */
public enum InteractType {
    LIKE("like"), COMMENT("comment"), INVITE("invite");

    private final String type;

    InteractType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
