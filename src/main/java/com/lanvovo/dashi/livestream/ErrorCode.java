package com.lanvovo.dashi.livestream;

/**
 * IM SDK error codes the engine handles.
 */
public class ErrorCode {
    /** The text holds a sensitive word; the description names it after "beat word: ". */
    public static final int CODE_80001 = 80001;
}
