/*
 * Holds the string constants for the FM module: four top-level event names, then KeyConstants for
 * key names and ActionConstants for action names. Each value is its constant's name in lower case.
 * Only compile-time constants live here, so nothing has to be created or called before use.
 */
package com.lanvovo.dashi.fm;

public class FmConstants {
    public static final String RESET_UNLOCK = "reset_unlock";

    public static final String RESET_USER_UNLOCK_ALL = "reset_user_unlock_all";

    public static final String AUDIO_NEXT = "audio_next";

    public static final String AUDIO_PAUSE = "audio_pause";

    /**
     * Key names for the FM screens and models. No two values in this class are equal, and a new
     * key needs a value not already used here or among the actions so lookups stay unambiguous.
     */
    public static class KeyConstants {
        public static final String KEY_TEACHER_ID = "key_teacher_id";
        public static final String KEY_UID = "key_uid";
        public static final String KEY_POPUPTIME = "key_popuptime";
        public static final String KEY_REFRESH_ZANTOTAL = "key_refresh_zantotal";
        public static final String KEY_REFRESH_COMMEND = "key_refresh_commend";
        /**
         * 继续播放
         */
        public static final String KEY_CONTINUE_PLAY = "key_continue_play";

        /**
         * 分类ID
         */
        public static final String KEY_CLASSIFIED_ID = "key_classified_id";

        /**
         * 分类额外参数
         */
        public static final String KEY_CLASSIFIED_EXTRA = "key_classified_extra";

        /**
         * 音频类型
         */
        public static final String KEY_TYPE = "key_type";

        /**
         * 音频类型ID
         */
        public static final String KEY_TYPE_ID = "key_type_id";

        public static final String KEY_TO = "key_to";
        public static final String KEY_AUDIO_LIST_MODEL = "key_audio_list_model";
        public static final String KEY_AUDIO = "key_audio";
        public static final String KEY_ALBUM = "key_album";
        public static final String KEY_ALBUM_ID = "key_album_id";
        public static final String KEY_AUDIO_PROGRESS = "key_audio_progress";

        public static final String KEY_AUDIO_ID = "key_audio_id";

    }

    /**
     * Action names follow the key naming pattern with an action_ prefix. ACTION_CONTINUE_PLAY and
     * KEY_CONTINUE_PLAY differ only in that prefix, so the two are easy to mix up.
     */
    public static class ActionConstants {
        /**
         * 刷新播放次数
         */
        public static final String ACTION_REFRESH_FM_PLAY_COUNT = "action_refresh_fm_play_count";
        /**
         * 刷新未读消息
         */
        public static final String ACTION_REFRESH_UNREAD_MESSAGE = "action_refresh_unread_message";
        /**
         * 继续播放
         */
        public static final String ACTION_CONTINUE_PLAY = "action_continue_play";

        /**
         * 刷新收藏列表
         */
        public static final String ACTION_REFRESH_COLLECT_FM_LIST = "action_refresh_collect_fm_list";
    }
}
