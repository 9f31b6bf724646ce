/*
 * Names the string keys under which remote configuration values are looked up. In the code shown,
 * only HUAWEI_APP_VERIFY is read, by ChannelUtils.isHuaweiAppVerified through
 * ConfigManager.getString. The interface has no methods, so every field is an implicitly public
 * static final constant.
 */
package com.talvavan.lingjidashi.base.lib.analytics;

public interface ConfigKeys {

    /**
     * The string value, not the field name, is what the config source must match, so renaming a
     * field is harmless but changing a value silently breaks every lookup that uses it.
     */
    String SERVER_MAIN_CALL = "server_main_call";

    String PAY_URL = "pay_url";
    String CREATE_FAN_GROUP_KNOW_URL = "create_fan_group_know_url";
    String FAN_GROUP_RULE_URL = "fan_group_rule_url";
    String HEART_WARM_REPORT_DETAIL_URL = "heart_warm_report_detail_url";

    String DOWNLOAD_PAGE_URL = "download_page_url";
    String HEART_WARM_REPORT_URL = "heart_warm_report_url";
    String HEART_WARM_URL = "heart_warm_url";
    String USER_SCORE_URL = "user_score_url";
    String SHOULD_SHOW_SCORE = "should_show_score";

    /**
     * For a HUAWEI build to count as verified, the configured value must contain the market id. An
     * empty value lets every HUAWEI build pass.
     */
    String HUAWEI_APP_VERIFY = "huawei_app_verify";
    String USER_VIP_URL = "user_vip_url";

    String ENABLE_LIVE_SERVICE = "enable_live_service";
    /**
     * 导师tab
     */
    String ENABLE_TEACHER_SERVICE_TAB = "enable_teacher_service_tab";

    /**
     * 是否跳转到tcenter的开关
     */
    String ENABLE_GO_TCENTER = "enable_go_tcenter";
    String DAILY_FORTUNE_URL = "daily_fortune_url";
    String SHOULD_SHOW_PRO = "should_show_pro";
    String SHOULD_SHOW_TEEN = "should_show_teen";
    String EMOTION_ASSESS_RESULT_URL = "emotion_assess_result_url";
    String EMOTION_ASSESS_DETAIL_URL = "emotion_assess_detail_url";
    String CAN_USE_DIRECT = "can_use_direct";
    String TAROT_SHARE_URL = "tarot_share_url";
    String BASE_COMMON_URL = "base_common_url";

    String YDK_URL = "ydk_url";
    String FEED_URL = "feed_url";
    /**
     * 帮助中心
     */
    String HELPER_CENTER_URL = "helper_center_url";
    String LOGIN_NEED_PERMISSION = "login_need_permission";
    String TEA_PROTOCOL_URL = "tea_protocol_url";
    /**
     * 是否开启推荐直播
     */
    String RECOMMEND_LIVE_TAB = "recommend_live_tab";
    /**
     * 是否开启推荐话题
     */
    String RECOMMEND_TOPIC_TAB = "recommend_topic_tab";
    String ENABLE = "enable";

}
