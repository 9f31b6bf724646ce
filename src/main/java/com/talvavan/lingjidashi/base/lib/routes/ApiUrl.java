/*
 * Holds the backend addresses for the community course, group, message, room, report and dynamic
 * requests and for the relax lists. Each is the shared HOST followed directly by a versioned path
 * with no slash added, so HOST must end with a slash. Callers pick one and send it with their own
 * HTTP method and parameters. The two dynamic addresses carry a literal {id} that must be replaced
 * before sending: DYNAMIC_DETAIL with id 42 becomes HOST + v1/community/dynamic/42.
 */
package com.talvavan.lingjidashi.base.lib.routes;

import static com.talvavan.lingjidashi.base.lib.api.ApiUrls.HOST;

/**
 * Backend addresses of the community room and relax requests. "{id}" is replaced by the caller.
 */
public class ApiUrl {
    public static final String JOIN_COURSE = HOST + "v1/community/course/join";
    public static final String RECEIVE_COURSE_COUPON = HOST + "v1/community/course/coupon/receive";
    public static final String COURSE_COUPONS = HOST + "v1/community/course/coupons";
    public static final String COURSE_ASKS = HOST + "v1/community/course/asks";
    public static final String COURSE_PRACTICES = HOST + "v1/community/course/practices";
    public static final String COURSE_VIDEO_LIST = HOST + "v1/community/course/video/list";
    public static final String COURSE_VIDEOS = HOST + "v1/community/course/videos";
    public static final String ADD_GROUP_VIDEOS = HOST + "v1/community/group/videos/add";
    public static final String ADD_COURSE_VIDEOS = HOST + "v1/community/course/videos/add";
    public static final String REPLY_MESSAGE = HOST + "v1/community/message/reply";
    public static final String DELETE_GROUP_USERS = HOST + "v1/community/group/users/delete";
    public static final String GROUP_USERS = HOST + "v1/community/group/users";
    public static final String FM_LIST = HOST + "v1/community/fm/list";
    public static final String DYNAMIC_DETAIL = HOST + "v1/community/dynamic/{id}";
    /**
     * Same {id} rule: ASSOCIATION_LIKE_DYNAMIC with id 42 becomes HOST +
     * v1/community/dynamic/42/like.
     */
    public static final String ASSOCIATION_LIKE_DYNAMIC = HOST + "v1/community/dynamic/{id}/like";
    public static final String ROOM_INFO = HOST + "v1/community/room/info";
    public static final String UPDATE_ROOM_PROPERTY = HOST + "v1/community/room/property";
    public static final String REPORT_TAGS = HOST + "v1/community/report/tags";
    public static final String ASSOCIATION_REPORT = HOST + "v1/community/report";
    public static final String RELAX_LIST_URL = HOST + "v1/relax/list";
    public static final String RELAX_MAIN_URL = HOST + "v1/relax/main";
    public static final String MDP_GROUP_URL = HOST + "v1/relax/mdp/group";
}
