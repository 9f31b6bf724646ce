package com.talvavan.lingjidashi.base.lib.analytics;

/**
 * Package-private holder of analytics property names. The fields are visible only inside this
 * package, whatever their modifiers say.
 */
class EventTracker {

    /**
     * The strings are the property names sent with events. Renaming one splits already reported
     * data from new data.
     */
    protected static final String SECOND = "second";
    protected static final String TYPE = "type";
    protected static final String ACTION = "action";
    protected static final String DAYS = "days";
    protected static final String GROUP_ID = "group_id";
    protected static final String WARM_HEART_TYPE = "warm_heart_type";
    protected static final String ROOM_TYPE = "room_type";
    protected static final String SCORE = "score";
    protected static final String EVENT = "event";
    protected static final String TYPE_ID = "type_id";
    protected static final String CATE_ID = "cate_id";
    protected static final String POINT_ID = "point_id";
    protected static final String VIEWPOINT_ID = "viewpoint_id";
    protected static final String MMC_MSG = "mmc_msg";
    protected static final String MMC_CODE = "mmc_code";
    protected static final String ONKEY_CODE = "onkey_code";
    protected static final String GIFT_NAME = "gift_name";
    protected static final String CONTENT = "content";
    protected static final String WAY = "way";
    protected static final String COIN = "coin";
    protected static final String QUES = "ques";
    protected static final String O_UID = "o_uid";
    protected static final String TOPIC_ID = "topic_id";
    protected static final String ACTIVITY_ID = "activity_id";
    protected static final String FM_ID = "fm_id";
    protected static final String REASON = "reason";
    protected static final String DURATION = "duration";
    protected static final String VOC_ID = "voc_id";
    protected static final String VOC_TITLE = "voc_title";
    protected static final String IMG_URL = "img_url";
    protected static final String VOC_ROOMID = "voc_roomid";
    protected static final String UID = "uid";
    protected static final String NAME = "name";
    protected static final String PLATFORMID = "platformid";
    protected static final String ADCODEID = "adcodeid";
    protected static final String LIVE_ID = "live_id";
    protected static final String SDK_METHOD = "sdk_method";
    /**
     * Some names carry a "$" prefix and some do not. The prefix is part of the name, so keep it
     * exactly.
     */
    protected static final String STAR_ID = "$star_id";
    protected static final String SERVICE_ID = "service_id";
    protected static final String SERVER_ID = "server_id";
    protected static final String L_ID = "l_id";
    protected static final String T_UID = "t_uid";
    protected static final String SOURCE = "source";
    protected static final String PACKAGE = "package";
    protected static final String UCODE = "ucode";
    protected static final String MAC = "mac";
    protected static final String ANDROID_ID = "android_id";
    protected static final String IMEI = "imei";
    protected static final String SCHANNEL = "schannel";
    protected static final String PAY_RESULT = "$pay_result";
    protected static final String PAY_PRICE = "$pay_price";
    protected static final String PAY_WAY = "$pay_way";
    protected static final String GOODS_AMOUNT = "$goods_amount";
    protected static final String GOODS_PRICE = "$goods_price";
    protected static final String GOODS_NAME = "$goods_name";
    protected static final String ORDER_PRICE = "$order_price";
    protected static final String ORDER_ID = "$order_id";
    protected static final String START_WAY = "$start_way";
    protected static final String MODULE = "$module";
    protected static final String SCAN_TIME = "$scan_time";
    protected static final String TITLE = "$title";
    protected static final String URL = "$url";
    /**
     * These four have no protected modifier but are still package-visible. They name share
     * targets, not property keys.
     */
    static final String QQ_QZONE = "qq_qzone";
    static final String QQ_FRIEND = "qq_friend";
    static final String WECHAT_TIMELINE = "wechat_timeline";
    static final String WECHAT_SESSION = "wechat_session";
    protected static final String TAGS = "tags";
    protected static final String ID = "id";
    protected static final String CONDITION = "condition";
    protected static final String PLATFORM = "platform";
    protected static final String MINUTE = "minute";
    protected static final String USER_TYPE = "user_type";
    protected static final String LOGIN_WAY = "$login_way";
    protected static final String REGIST_WAY = "$regist_way";
    protected static final String PHONE_OPERATOR_NAME = "$phone_operator_name";
    protected static final String PHONE_OPERATOR = "$phone_operator";
    protected static final String NETWORK = "$network";
    protected static final String BROWSER = "$browser";
    protected static final String SYS_VERSION = "$sys_version";
    protected static final String SYS = "$sys";
    protected static final String EQUIPMENT_CODE = "$equipment_code";
    protected static final String EQUIPMENT_BRAND_NAME = "$equipment_brand_name";
    protected static final String EQUIPMENT_BRAND = "$equipment_brand";
    protected static final String REFERRER = "$referrer";
    protected static final String USERAGENT = "$useragent";
    protected static final String COUNTRY = "$country";
    protected static final String PROVINCE = "$province";
    protected static final String CITY = "$city";
    protected static final String IP = "$ip";
    protected static final String CHANNEL_GROUP_NAME = "$channel_group_name";
    protected static final String CHANNEL_GROUP = "$channel_group";
    protected static final String CHANNEL_NAME = "$channel_name";
    protected static final String CHANNEL = "$channel";
    protected static final String EVENT_NAME = "event_name";
    protected static final String EVENT_ID = "event_id";
}
