/*
 * Defines only string and int constants for the topic feature, with no behaviour. Top-level values
 * sit directly on the class. Action names, extra keys and file field names are grouped into nested
 * static classes, so callers reach them as, for example,
 * TopicConstants.ActionKeys.ACTION_TOPIC_EDIT_SUCCESS.
 */
package com.lanvovo.dashi.service.topic;

public class TopicConstants {
    /**
     * The value is the constant's name in lower case. Code that looks this key up must use the
     * same string, so rename the field freely but keep the value.
     */
    public static final String TOPIC_ANSWER_IS_EDIT_AGAIN = "topic_answer_is_edit_again";
    /**
     * The value 9 is shared by every user of this constant. Any code that compares a returned
     * request code against it only matches if both sides use this field.
     */
    public static final int EDIT_AGAIN_REQUEST_CODE = 9;

    /**
     * Each value is the lower-case form of its field name. Keep the values distinct, since two
     * actions sharing a string could not be told apart.
     */
    public static class ActionKeys{
        /*** 修改回答内容*/
        public static final String ACTION_TOPIC_ANSWER_EDIT_SUCCESS = "action_topic_answer_edit_success";
        /** 删除回答*/
        public static final String ACTION_TOPIC_ANSWER_DELETE_SUCCESS = "action_topic_answer_delete_success";
        /** 回答点赞*/
        public static final String ACTION_TOPIC_ANSWER_LIKE_SUCCESS = "action_topic_answer_like_success";
        /** 添加回答*/
        public static final String ACTION_TOPIC_ANSWER_ADD_SUCCESS = "action_topic_answer_add_success";
        /** 编辑话题*/
        public static final String ACTION_TOPIC_EDIT_SUCCESS = "action_topic_edit_success";
        /** 删除话题*/
        public static final String ACTION_TOPIC_DELETE_SUCCESS = "action_topic_delete_success";
        /** 话题关注*/
        public static final String ACTION_TOPIC_FOLLOW_SUCCESS = "action_topic_follow_success";
        /** 发布话题*/
        public static final String ACTION_TOPIC_PUBLISH_SUCCESS = "action_topic_publish_success";
        /** 修改关注状态*/
        public static final String ACTION_MODIFY_FOLLOW_USER_STATE = "action_modify_follow_user_state";
    }

    /**
     * Same naming pattern as ActionKeys: each value repeats its field name in lower case. A sender
     * and a receiver must both use these exact strings for a value to be found.
     */
    public static class ExtraKeys {
        /** 用户 ID*/
        public static final String EXTRA_USER_ID = "extra_user_id";
        /** 标题 */
        public static final String EXTRA_TITLE = "extra_title";
        /** 描述*/
        public static final String EXTRA_DESCRIPTION = "extra_description";
        /** 发布话题参数 */
        public static final String EXTRA_TOPIC_PUBLISH_PARAMS = "extra_topic_publish_params";
        /** 话题 id */
        public static final String EXTRA_TOPIC_ID = "extra_topic_id";
        /** 话题实体*/
        public static final String EXTRA_TOPIC_DETAIL = "extra_topic_detail";
        /** 话题回答 id*/
        public static final String EXTRA_TOPIC_ANSWER_ID = "extra_topic_answer_id";
        /** 话题回答点赞状态*/
        public static final String EXTRA_TOPIC_ANSWER_LIKE = "extra_topic_answer_like";
        /*** 话题回答内容 */
        public static final String EXTRA_TOPIC_ANSWER_CONTENT = "extra_topic_answer_content";
        /*** 话题回答内容(富文本)*/
        public static final String EXTRA_TOPIC_ANSWER_CONTENT_WITH_HTML = "extra_topic_answer_content_with_html";
        /*** 用户是否关注*/
        public static final String EXTRA_USER_IS_FOLLOW = "extra_user_is_follow";
        /*** 话题是否关注*/
        public static final String EXTRA_TOPIC_IS_FOLLOW = "extra_topic_is_follow";
        /*** 收藏类型*/
        public static final String EXTRA_COLLECT_TYPE = "extra_collect_type";

    }

    /**
     * Unlike the other groups, these values do not mirror their field names. Java strings are
     * case-sensitive, so the mixed-case "Filedata" must be kept exactly as written.
     */
    public static class FileKeys {

        public static final String FILENAME = "filename";
        public static final String FILE_DATA = "Filedata";

    }
}
