/*
 * Holds the voice-call endpoints as constants. Each one is built once, at class load, by appending
 * a path under v1/call to the shared HOST from api.ApiUrls. Changing HOST therefore moves all of
 * them.
 */
package com.talvavan.lingjidashi.base.lib.analytics;

import static com.talvavan.lingjidashi.base.lib.api.ApiUrls.HOST;

/**
 * Backend addresses of the call (voice consultation) requests.
 */
public class AppContext {
    /**
     * HOST ends in a slash, so each path here starts without one; adding a leading slash would
     * give a double slash in every address.
     */
    public static final String CALL_STATE_URL = HOST + "v1/call/state";
    public static final String END_CALL_URL = HOST + "v1/call/end";
    public static final String ROOM_STATE_URL = HOST + "v1/call/room/state";
    public static final String ROOM_CALL_STATE_URL = HOST + "v1/call/room/call_state";
    public static final String SESSION_STATE_URL = HOST + "v1/call/session/state";
    public static final String CREATE_CONNECT_URL = HOST + "v1/call/connect";
    public static final String CALL_INSTRUCT_URL = HOST + "v1/call/instruct";
    public static final String CALL_RECORDS_URL = HOST + "v1/call/records";
    public static final String CALL_TEACHERS_URL = HOST + "v1/call/teachers";
    /**
     * The same path as CALL_TEACHERS_URL with /random added.
     */
    public static final String RANDOM_CALL_TEACHERS_URL = HOST + "v1/call/teachers/random";
    public static final String REMAIN_FREE_CALL_URL = HOST + "v1/call/free/remain";
    public static final String LEFT_TIME_TIP_URL = HOST + "v1/call/left_time";
    public static final String EVALUATE_TAGS_URL = HOST + "v1/call/evaluate/tags";
    public static final String COMMIT_EVALUATE_URL = HOST + "v1/call/evaluate";
}
