/*
 * Collects constants shared across the live module in three nested holder classes: string keys for
 * values passed between screens, numeric limits, and integer request codes. Nothing here holds
 * state or runs code. Every member is a compile-time constant, so Java copies its value into each
 * class that reads it, and a changed value needs those classes rebuilt.
 */
package com.lanvovo.dashi.live;

/**
 * Desc: 比如界面之间传递的参数名字
 */
public class LiveConstants {

    /**
     * Each key's value is its constant's name in lower case, for example EXTRA_ROOM_ID maps to
     * "extra_room_id". Sender and receiver must use the same constant, and two keys sharing one
     * string would overwrite each other in the same set of extras.
     */
    public static class Extras {
        public static final String EXTRA_ROOM_ID = "extra_room_id";
        public static final String EXTRA_ROOM_INFO = "extra_room_info";
        public static final String EXTRA_LIVE_INFO = "extra_live_info";
        public static final String EXTRA_LIVE_STATUS_MSG = "extra_live_status_msg";
        public static final String EXTRA_APPLY_SEAT_INFO = "extra_apply_seat_info";
        public static final String EXTRA_SERVER_CARD_INFO = "extra_server_card_info";
        public static final String EXTRA_SERVER_CARD_INFO_LIST = "extra_server_card_info_list";
        public static final String EXTRA_SERVER_QUESTION = "extra_server_question";
        public static final String EXTRA_SERVER_QUESTION_LIST = "extra_server_question_list";
        public static final String EXTRA_SERVER_ID = "extra_server_id";
        public static final String EXTRA_USER_MANAGER_TYPE = "extra_user_manager_type";
        public static final String EXTRA_L_ID = "extra_l_id";
        public static final String EXTRA_U_ID = "extra_u_id";
        public static final String EXTRA_T_UID = "extra_t_uid";
        public static final String EXTRA_LIVE_ID = "extra_live_id";
        public static final String EXTRA_LIVE_QUESTION = "extra_live_question";
        public static final String EXTRA_LIVE_IS_TAROT = "extra_live_is_tarot";
        public static final String EXTRA_HOST_INFO = "extra_host_info";
        public static final String EXTRA_INVITE_SIT_INFO = "extra_invite_sit_info";
        public static final String EXTRA_ANALYZE_TYPE = "extra_analyze_type";
        public static final String EXTRA_HAS_SEND = "extra_has_send";
        public static final String EXTRA_BA_ZI_ANALYZE_RESULT_PATH = "extra_ba_zi_analyze_result_path";
        public static final String EXTRA_TAROT_PATH = "extra_tarot_path";
        public static final String EXTRA_OVER_LIVE_INFO = "extra_over_live_info";
        public static final String EXTRA_FOLLOW_HOST = "extra_follow_host";
        public static final String EXTRA_IS_HOST = "extra_is_host";
        public static final String EXTRA_LIVE_THEME = "extra_live_theme";
        public static final String EXTRA_LIVE_APPLY_ID = "extra_live_apply_id";
    }

    /**
     * Durations are int milliseconds: the delay is 6000 ms, six seconds, and the timeout 5 * 60 *
     * 1000 evaluates to 300000 ms, five minutes, well inside int range.
     */
    public static class Limits {
        /**
         * 毫秒
         */
        public static final int LIMIT_DELAY_MS = 6000;

        public static final int LIMIT_RETRY_COUNT = 7;

        /**
         * 毫秒
         */
        public static final int LIMIT_TIMEOUT_MS = 5 * 60 * 1000;

        public static final int LIMIT_MAX_COUNT = 150;

    }

    /**
     * requestCode 请求码, 值确保在0到65535之间
     */
    public static class Codes {
        /**
         * The four codes are distinct and each equals the number in its own name; a new or changed
         * code should keep both properties so results stay distinguishable.
         */
        public static final int REQUEST_CODE_678 = 678;
        public static final int REQUEST_CODE_345 = 345;
        public static final int REQUEST_CODE_891 = 891;
        public static final int REQUEST_CODE_567 = 567;
    }

}
