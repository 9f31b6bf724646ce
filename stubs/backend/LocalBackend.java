/*
 * Stand-in for the app's backend (a server that can't be had): a small HTTP server on 127.0.0.1 (JDK
 * com.sun.net.httpserver). Every answer is computed from the data file stubs/backend/data.json and the request;
 * writes change the data in memory, so a later read shows them (reset() reloads the file).
 *
 * Start it with LocalBackend.start() (the start harness and the tests that need it do): it sets the system property
 * "backend.url" (http://127.0.0.1:PORT), which routes every OkGo request and the Retrofit base URL
 * (HttpConfig.route) to this server; the URLs in the code keep their own hosts. A test calls start() in its
 * @BeforeClass, before anything first uses the Retrofit client (whose base URL is fixed when it is built).
 *
 * Answers use the envelope the app reads: {"code":200,"msg":"ok","data":...} (a handler returning Raw sends its
 * object as it is, for services with their own format). A handler returns the data, or
 * throws Fail(code, msg) for an error envelope (a missing required field gives code 400). A list page is
 * page(rows, req): {"list":[...],"pager":{"current_page","page_size","total_page","total_count"}} from the params
 * "page" (from 1) and "size" (or "page_size", "limit").
 * A request that carries an "hmac ..." Authorization header must be signed with the secret that "apps" in the data
 * file gives its username (as RequestHeaderHelper signs it), or it gets HTTP 401.
 *
 * ADDING AN ENDPOINT (one line in ROUTES below, plus a method if it is more than a line):
 *   on("POST", "/v1/things/{id}/like", LocalBackend::likeThing);
 *   static Object likeThing(Req r) { JsonObject t = findOrFail(table("things"), "id", r.path("id")); ... return t; }
 * Reads: table("things") (an array in data.json, created empty if absent), r.param("page") / r.require("id")
 * (query, form and JSON body fields alike), r.path("id") for {id}; find(rows, key, value); page(rows, r).
 * Put the rows the endpoint starts from into data.json under a name of your area, with the fields (and JSON names)
 * that the app's model classes read.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class LocalBackend {

    public static final String PROPERTY = "backend.url";

    /** An endpoint: gets the request, returns the data of a success envelope or throws Fail. */
    public interface Handler {
        Object handle(Req r) throws Fail;
    }

    private static final List<Object[]> ROUTES = new ArrayList<>();

    static {
        // method, path (with {name} parts), handler. Keep to one line each; group by area.
        on("GET", "/files/{name}", null); // served raw by serveFile
        on("GET", "/v1/share/record", LocalBackend::shareRecord);
        on("POST", "/v1/user/device_token", LocalBackend::unbindDeviceToken);
        // pay: orders stay unpaid unless coins, a free order or nothing else pays them
        on("GET", "/v1/pay/ways", r -> page(table("pay_ways"), r));
        on("POST", "/v1/pay/submit", LocalBackend::paySubmit);
        on("GET", "/v1/pay/order/status", r -> findOrFail(table("pay_orders"), "order_id", r.require("order_id")));
        on("POST", "/v1/pay/coin", LocalBackend::payWithCoin);
        on("POST", "/v1/pay/free", LocalBackend::payFree);
        on("GET", "/v1/pay/ingot_rate", r -> table("ingot_rate").get(0));
        on("GET", "/v1/pay/user_coin", r -> findOrFail(table("pay_accounts"), "token", r.require("token")));
        on("POST", "/api/event", r -> null); // SDK behaviour events (com.jalravia.sdk): accepted, kept in received()
        on("GET", "/api/check", LocalBackend::deviceCheck); // SDK device whitelist: {"code":1} when registered
        on("PUT", "/upload/data", LocalBackend::perfUpload); // SDK performance logs: {"status":200}
        on("GET", "/app/version", LocalBackend::appVersion); // SDK version check, flat: isUpdate 0 when current
        on("POST", "/v1/pay/product", LocalBackend::payProduct); // SDK pay product lookup (form field data: JSON)
        on("GET", "/api/ad/popup", r -> findOrFail(where(table("popup_ads"), "appid", r.require("appid")), "platform", r.require("id"))); // SDK popup ad
        on("GET", "/v3/teen/getInfo", LocalBackend::teenInfo); // SDK youth mode: the user's state
        on("POST", "/v3/teen", LocalBackend::teenClose); // SDK youth mode: close with the PIN's MD5
        on("GET", "/app/parameter", r -> new Raw(onlineParams(r.require("appid")))); // SDK online parameters, flat
        // fm: album info, recommend tab (tools, ad slot, courses, recommended topics, click stats)
        on("GET", "/v1/fm/album/info", LocalBackend::fmAlbumInfo);
        on("GET", "/v1/common/tools", r -> page(table("fm_tools"), r));
        on("GET", "/v1/home/common/adv_resourse", r -> where(table("adv_resources"), "class", r.require("class")));
        on("GET", "/v1/community/course/recommend", r -> page(where(table("fm_courses"), "flag", r.require("flag")), r));
        on("GET", "/v1/content/tags/recommend/list", r -> page(table("fm_recommend"), r));
        on("POST", "/v1/content/tags/recommend/event_click", LocalBackend::fmEventClick);
        // fm home: banners, category tabs, recommended stations (albums), FM sets, unread messages; course lists
        on("GET", "/v1/content/tags/article/list", r -> page(where(table("fm_articles"), "tag_id", r.require("id")), r));
        on("GET", "/v1/fm/banners", r -> table("fm_banners"));
        on("GET", "/v1/fm/category/tabs", r -> page(table("fm_categories"), r));
        on("GET", "/v1/fm/album/recommend", r -> page(table("fm_albums"), r));
        on("GET", "/v1/fm/recommend/list", r -> r.param("id") == null || r.param("id").isEmpty() ? table("fm_sets") : where(table("fm_sets"), "id", r.param("id")));
        on("GET", "/v1/fm/message/unread", LocalBackend::fmUnread);
        on("POST", "/v1/fm/audio/unlock", LocalBackend::fmUnlock);
        on("GET", "/v1/fm/collect/list", LocalBackend::fmCollects);
        on("POST", "/v1/fm/audio/collect", LocalBackend::fmCollect);
        on("GET", "/v1/community/course/mine", r -> page(where(table("fm_my_courses"), "uid", r.require("uid")), r));
        // relax sessions and pages, reward backpack
        on("POST", "/v1/relax/session/{type}/start", LocalBackend::relaxStart);
        on("POST", "/v1/relax/session/{type}/{id}/{action}", LocalBackend::relaxAction);
        on("GET", "/v1/relax/session/{type}", r -> findOrFail(table("relax_details"), "type", r.path("type")));
        on("GET", "/v1/relax/list", r -> table("relax_reports"));
        on("GET", "/v1/relax/main", r -> { JsonObject m = table("relax_main").get(0).getAsJsonObject().deepCopy(); m.addProperty("hour", r.intParam("hour", 0)); return m; });
        on("POST", "/v1/relax/mdp/group", r -> findOrFail(table("relax_groups"), "id", r.require("id")));
        on("GET", "/v1/reward/backpack", r -> table("reward_backpack").get(0));
        on("POST", "/v1/reward/send", LocalBackend::rewardSend); // a backpack gift to the live's host; the room's IM group hears of it
        // teacher coupons: the list with the user's claimed state, and claiming one
        on("GET", "/v1/coupon/teacher/list", LocalBackend::teacherCoupons);
        on("POST", "/v1/coupon/receive", LocalBackend::receiveCoupon);
        // teacher's page: the teacher with the caller's follow state, seniority, phone service and cards; the teacher's posts; ordering a card
        on("GET", "/v1/ucenter/teacher/home", LocalBackend::teacherHome);
        on("GET", "/v1/dynamic/list", r -> { JsonArray posts = new JsonArray(); for (JsonElement e : table("dynamics")) if (e.getAsJsonObject().has("user") && r.require("uid").equals(str(e.getAsJsonObject().getAsJsonObject("user"), "id"))) posts.add(e); return page(posts, r); });
        on("POST", "/v1/ucenter/service/order", LocalBackend::orderService);
        // comments: list per app and category, add, like, replies, teacher evaluations
        on("GET", "/v1/comment/list", r -> { JsonObject o = new JsonObject(); o.add("list", where(where(table("comments"), "app_id", r.require("app_id")), "category_id", r.require("category_id"))); return o; });
        on("POST", "/v1/comment/add", LocalBackend::addComment);
        on("POST", "/v1/comment/like", r -> { JsonObject c = findOrFail(table("comments"), "id", r.require("comment_id")); boolean like = "1".equals(r.require("status")); if (like != c.get("is_like").getAsBoolean()) { c.addProperty("is_like", like); c.addProperty("like_num", c.get("like_num").getAsInt() + (like ? 1 : -1)); } return null; });
        on("GET", "/v1/comment/reply/list", r -> { findOrFail(table("comments"), "id", r.require("comment_id")); JsonObject o = new JsonObject(); o.add("list", where(table("comment_replies"), "comment_id", r.require("comment_id"))); return o; });
        on("POST", "/v1/comment/reply/add", LocalBackend::addReply);
        on("GET", "/v1/comment/teacher/evaluate", r -> page(where(table("teacher_evaluates"), "teacher_uid", r.require("teacher_uid")), r));
        on("POST", "/v1/comment/teacher/evaluate", LocalBackend::evaluateTeacher);
        // community room reports
        on("GET", "/v1/community/report/tags", r -> table("report_tags"));
        on("POST", "/v1/community/report", LocalBackend::communityReport);
        // community rooms: room info with the asking member, one property per post, members, courses, FM, dynamics
        on("POST", "/v1/community/room/info", LocalBackend::communityRoomInfo);
        on("POST", "/v1/community/room/property", r -> { JsonObject room = findOrFail(table("community_rooms"), "id", r.require("id")); r.params.forEach(room::addProperty); return status(true); });
        on("GET", "/v1/community/group/users", r -> { JsonArray m = where(table("community_members"), "group_id", r.require("id")); int size = r.intParam("size", 0); JsonObject o = new JsonObject(); o.add("list", size == 0 ? m : limit(m, size)); return o; });
        on("POST", "/v1/community/group/users/delete", r -> { List<String> ids = java.util.Arrays.asList(r.require("ids").split(",")); for (JsonElement e : where(table("community_members"), "group_id", r.require("group_id"))) if (ids.contains(e.getAsJsonObject().get("uid").getAsString())) table("community_members").remove(e); return null; });
        on("POST", "/v1/community/course/join", r -> { findOrFail(table("community_courses"), "id", r.require("id")).addProperty("is_join", true); return null; });
        on("GET", "/v1/community/course/coupons", r -> where(table("community_course_coupons"), "course_id", r.require("id")));
        on("POST", "/v1/community/course/coupon/receive", LocalBackend::communityReceiveCoupon);
        on("GET", "/v1/community/course/asks", r -> page(where(table("community_course_asks"), "course_id", r.require("course_id")), r));
        on("GET", "/v1/community/course/practices", r -> page(where(table("community_course_practices"), "course_id", r.require("course_id")), r));
        on("GET", "/v1/community/course/video/list", r -> page(where(table("community_videos"), "course_id", r.require("id")), r));
        on("GET", "/v1/community/course/videos", r -> page(where(table("community_videos"), "course_id", r.require("id")), r));
        on("POST", "/v1/community/course/videos/add", r -> communityAddVideos(r, "course_id"));
        on("POST", "/v1/community/group/videos/add", r -> communityAddVideos(r, "group_id"));
        on("POST", "/v1/community/message/reply", r -> { findOrFail(table("community_messages"), "id", r.require("id")).addProperty("reply_type", r.require("reply_type")); return null; });
        on("GET", "/v1/community/fm/list", r -> { JsonArray fms = new JsonArray(); String kw = r.param("key_word") == null ? "" : r.param("key_word"); for (JsonElement e : where(table("community_fms"), "teacher_uid", r.require("teacher_uid"))) if (e.getAsJsonObject().get("title").getAsString().contains(kw)) fms.add(e); return page(fms, r); });
        on("GET", "/v1/community/dynamic/{id}", r -> findOrFail(table("community_dynamics"), "id", r.path("id")));
        on("POST", "/v1/community/dynamic/{id}/like", r -> { JsonObject d = findOrFail(table("community_dynamics"), "id", r.path("id")); boolean like = "1".equals(r.require("like")); if (like != d.get("is_like").getAsBoolean()) { d.addProperty("is_like", like); d.addProperty("like_num", d.get("like_num").getAsInt() + (like ? 1 : -1)); } return null; });
        on("GET", "/v1/search/tags", r -> limit(table("search_tags"), r.intParam("size", 10)));
        on("GET", "/v1/annual/star_teacher", r -> find(table("annual_star_teachers"), "type", r.require("type")));
        on("GET", "/v1/live/types", r -> table("live_types"));
        on("GET", "/v1/live/recommend_teachers", LocalBackend::recommendTeachers);
        // live room state (live_rooms): seats (sit_user_list), the seat queue (list), managers, forbidden and kicked users
        on("GET", "/v1/live/room/seats", r -> liveRoom(r));
        on("POST", "/v1/live/room/seat_queue/kick", LocalBackend::liveKickQueue);
        on("POST", "/v1/live/room/seat_queue/top", LocalBackend::liveJumpTop);
        on("POST", "/v1/live/room/seat/up", LocalBackend::liveSeatUp);
        on("POST", "/v1/live/room/seat/leave", r -> { liveRemove(liveRoom(r).getAsJsonArray("sit_user_list"), r.require("uid"), "uid"); return null; });
        on("POST", "/v1/live/room/seat/invite", LocalBackend::liveInvite);
        on("POST", "/v1/live/room/forbid", r -> liveMark(r, "forbidden", "1".equals(r.require("forbid"))));
        on("POST", "/v1/live/room/manager", r -> liveMark(r, "managers", "1".equals(r.require("add"))));
        on("POST", "/v1/live/room/kick_out", LocalBackend::liveKickOut);
        on("GET", "/v1/live/room/user_status", LocalBackend::liveUserStatus); // a user's card: role, apply, forbid, manager, follow
        on("POST", "/v1/live/room/kick_out/cancel", r -> liveMark(r, "kicked", false));
        on("POST", "/v1/live/room/seat_queue/apply", LocalBackend::liveApplySeat);
        on("GET", "/v1/live/room/seat_up_profile", LocalBackend::liveSeatUpProfile);
        // answer: questions to a teacher
        on("POST", "/v1/answer/question", LocalBackend::askQuestion);
        on("GET", "/v1/answer/recommend_teachers", LocalBackend::platformRecommend);
        on("POST", "/v1/call/receive_coupon", LocalBackend::receiveNewcomerCoupon); // the chat room's newcomer coupon, once
        on("GET", "/v1/answer/chat/room_info", LocalBackend::chatRoomInfo);
        on("GET", "/v1/answer/chat/retain", r -> { JsonObject u = callUser(r), o = table("chat_retain").get(0).getAsJsonObject().deepCopy(); o.addProperty("is_new", !u.has("is_new") || u.get("is_new").getAsBoolean()); return o; }); // the leave popup, for new users
        on("GET", "/v1/answer/chat/msg_list", LocalBackend::chatMessages);
        on("GET", "/v1/answer/orders/consult", r -> { JsonArray out = new JsonArray(); for (JsonElement e : where(table("chat_orders"), "uid", callUser(r).get("id").getAsString())) out.add(consultOrder(e.getAsJsonObject())); return out; });
        on("POST", "/v1/answer/orders/consult/{operation}", LocalBackend::consultOrderOperate); // delete, priority, complete
        on("GET", "/v1/answer/chat/service_records", r -> where(where(table("chat_service_records"), "uid", callUser(r).get("id").getAsString()), "t_uid", r.require("uid")));
        on("POST", "/v1/answer/chat/service_record/delete", r -> { JsonObject rec = findOrFail(where(table("chat_service_records"), "uid", callUser(r).get("id").getAsString()), "room_id", r.require("room_id")); table("chat_service_records").remove(rec); return null; });
        on("GET", "/v1/call/remain_info", r -> { JsonObject u = callUser(r), o = new JsonObject(); o.addProperty("voc_free_call_time", u.has("free_call_minutes") ? u.get("free_call_minutes").getAsInt() * 60 : 0); return o; }); // seconds
        on("GET", "/v1/call/ad_list", r -> table("chat_ads"));
        on("GET", "/v1/call/rand_live", LocalBackend::randLive);
        // home: remote config, device OAID and push token, ads by place
        // calls with a teacher (call/CallApi): a call room moves created -> connected -> ended -> evaluated
        on("POST", "/v1/call/instruct", LocalBackend::callInstruct);
        on("POST", "/v1/call/state", r -> callState(findOrFail(table("calls"), "id", r.require("id"))));
        on("POST", "/v1/call/room/state", r -> callEnd(r, findOrFail(table("calls"), "id", r.require("id")), "created", 1, 5));
        on("POST", "/v1/call/connect", LocalBackend::callConnect);
        on("POST", "/v1/call/end", r -> { JsonObject room = findOrFail(table("calls"), "voc_roomid", r.require("voc_roomid")); callEnd(r, room, room.get("state").getAsString(), 2, 3); return callState(room); });
        on("POST", "/v1/call/session/state", r -> status(find(table("calls"), "voc_roomid", r.require("id")) != null));
        on("POST", "/v1/call/room/call_state", r -> status("connected".equals(findOrFail(table("calls"), "voc_roomid", r.require("voc_roomid")).get("state").getAsString())));
        on("GET", "/v1/call/left_time", r -> callState(findOrFail(table("calls"), "voc_roomid", r.require("voc_roomid"))).get("voc"));
        on("POST", "/v1/call/evaluate/tags", LocalBackend::callEvaluateTags);
        on("GET", "/v1/call/records", LocalBackend::callRecords);
        on("GET", "/v1/call/teachers", LocalBackend::callTeachers);
        on("GET", "/v1/call/teachers/random", LocalBackend::randomCallTeachers);
        on("GET", "/v1/call/free/remain", r -> { JsonObject u = callUser(r), o = new JsonObject(); o.addProperty("voc_free_call_time", u.has("free_call_minutes") ? u.get("free_call_minutes").getAsInt() * 60 : 0); return o; }); // seconds
        on("GET", "/v1/app/config", LocalBackend::appConfig);
        on("POST", "/v1/device/oaid", r -> { table("oaids").add(r.param("oaid")); return null; });
        on("POST", "/v1/user/push_token", r -> { table("device_tokens").add(r.require("device_token")); return null; });
        on("GET", "/v1/ads", r -> where(table("ads"), "source", r.require("source")));
        // home popups: each dispatch and recommend banner is shown once to each user; tags pick an action; welfare prizes
        on("GET", "/v1/home/dispatch", r -> firstNotShown(table("home_dispatches"), r));
        on("GET", "/v1/test", r -> null); // the debug menu's test request: the envelope's message only
        on("POST", "/v1/home/dispatch/tags", LocalBackend::dispatchTags);
        on("GET", "/v1/home/recommend_banner", r -> firstNotShown(table("recommend_banners"), r));
        // the welfare prizes and the New Year red packet are claimed once by each user (claimed_by)
        on("POST", "/v1/reward/receive", r -> { for (JsonElement p : table("reward_prizes")) if (!claimedBy(p.getAsJsonObject(), r)) return without(p.getAsJsonObject(), "claimed_by"); return null; });
        on("POST", "/v1/reward/prize", r -> { JsonObject p = findOrFail(table("reward_prizes"), "prize_id", r.require("prize_id")); if (!addOnce(p, "claimed_by", viewerOf(r))) throw new Fail(409, "已领取"); return without(p, "claimed_by"); });
        on("GET", "/v1/call/recent", LocalBackend::callRecent);
        // daily activities: today's list, clipboard commands, the New Year red packet
        on("GET", "/v1/daily/activity", r -> table("daily_activities"));
        on("POST", "/v1/daily/command", r -> findOrFail(table("daily_commands"), "command", r.require("command")));
        on("GET", "/v1/daily/new_year_prize", r -> { JsonObject p = table("new_year_prize").get(0).getAsJsonObject(); JsonObject out = without(p, "claimed_by"); out.addProperty("should_get", !claimedBy(p, r)); return out; });
        on("POST", "/v1/daily/password", r -> findOrFail(table("daily_passwords"), "password", r.require("password")));
        on("GET", "/v1/daily/tarot/verify", r -> findOrFail(table("tarot_keys"), "key", r.require("key")));
        on("POST", "/v1/home/newcomer/receive", LocalBackend::receiveNewcomer);
        on("POST", "/v1/daily/new_year_prize", r -> { if (!addOnce(table("new_year_prize").get(0).getAsJsonObject(), "claimed_by", viewerOf(r))) throw new Fail(409, "已领取"); return null; });
        // home feed: newcomer gift, live rooms, consult categories with one page of a category's cards, FM, courses, topics
        on("GET", "/v1/home/newcomer", r -> newcomerGift(table("home_newcomer").get(0).getAsJsonObject(), viewerOf(r)));
        on("GET", "/v1/home/live", r -> { JsonObject o = new JsonObject(); o.add("list", table("home_lives")); o.addProperty("live_count", table("home_lives").size()); return o; });
        on("GET", "/v1/home/category", r -> { JsonObject o = new JsonObject(); o.add("category", table("home_categories")); String id = r.require("category_id"); o.add("data", page("0".equals(id) ? table("home_consults") : where(table("home_consults"), "category_id", id), r)); return o; });
        on("GET", "/v1/home/fm", r -> table("home_fm").get(0));
        on("GET", "/v1/home/course", r -> page(table("home_courses"), r));
        on("GET", "/v1/home/topics", r -> page(table("home_topics"), r));
        // topic answers: an answer of a topic (its parts read the same row), a teacher's card, a topic item
        on("GET", "/v1/topic/answer/{part}", LocalBackend::topicAnswer);
        on("GET", "/v1/topic/teacher_card", r -> findOrFail(table("topic_teacher_cards"), "teacher_id", r.require("teacher_id")));
        on("GET", "/v1/topic/item", r -> findOrFail(table("topic_items"), "id", r.require("item_id")));
        // users' posts (dynamics): a post with its paged comments; like, comment, comment like, delete (own posts), report, share, publish, repost
        on("GET", "/v1/dynamic/detail", r -> findOrFail(table("dynamics"), "id", r.require("id")));
        on("GET", "/v1/dynamic/comments", r -> page(where(table("dynamic_comments"), "dynamic_id", r.require("id")), r));
        on("POST", "/v1/dynamic/like", r -> { callUser(r); JsonObject d = findOrFail(table("dynamics"), "id", r.require("id")); d.addProperty("like_num", d.get("like_num").getAsInt() + 1); return null; });
        on("POST", "/v1/dynamic/comment", LocalBackend::commentDynamic);
        on("POST", "/v1/dynamic/comment/like", r -> { callUser(r); JsonObject c = findOrFail(where(table("dynamic_comments"), "dynamic_id", r.require("id")), "id", r.require("cid")); c.addProperty("like_num", c.get("like_num").getAsInt() + 1); return null; });
        on("POST", "/v1/dynamic/delete", LocalBackend::deleteDynamic);
        on("POST", "/v1/dynamic/report", r -> { callUser(r); findOrFail(table("dynamics"), "id", r.require("id")); table("dynamic_reports").add(r.require("id")); return null; });
        on("POST", "/v1/dynamic/share", r -> { callUser(r); findOrFail(table("dynamics"), "id", r.require("id")); r.require("group_id"); return null; });
        on("POST", "/v1/dynamic/publish", LocalBackend::publishDynamic);
        on("POST", "/v1/dynamic/repost", LocalBackend::publishDynamic);
        // follow feed: the teachers the token's user follows ("home_follows"), their cards, rankings, may-like cards
        on("GET", "/v1/home/follow/list", r -> page(where(table("home_follows"), "follower", callUser(r).get("id").getAsString()), r));
        on("GET", "/v1/home/follow/recommend", LocalBackend::followFeed);
        on("POST", "/v1/user/follow", LocalBackend::follow); // mine service: follow, unfollow or toggle teachers
        on("POST", "/v1/home/follow", r -> { JsonObject f = new JsonObject(); f.addProperty("follower", callUser(r).get("id").getAsString()); f.addProperty("id", r.require("uid")); f.addProperty("nickname", r.require("uid")); table("home_follows").add(f); return null; });
        on("GET", "/v1/home/popular", LocalBackend::homePopular); // rankings of the period: all, or the one sort_type
        on("GET", "/v1/home/like", r -> page(table("home_consults"), r));
        // message page: the user's notices and service messages (of one type when asked), marked read when opened
        on("GET", "/v1/message/notice", r -> page(where(table("message_notices"), "uid", callUser(r).get("id").getAsString()), r));
        on("GET", "/v1/message/service", r -> { JsonArray m = where(table("message_services"), "uid", callUser(r).get("id").getAsString()); String type = r.param("type"); return page(type == null || type.isEmpty() ? m : where(m, "type", type), r); });
        on("POST", "/v1/message/read", LocalBackend::readMessage);
        // user session: profile and IM signature of the token's user
        // login: an SMS code per mobile (kept in "login_codes"), and login by that code
        on("POST", "/v1/user/login_code", LocalBackend::sendLoginCode);
        on("POST", "/v1/user/code_login", LocalBackend::loginByCode);
        // profile: fields the edit page saves, and avatar frames ("avatar_frames", the worn one in the user row)
        on("POST", "/v1/user/update", LocalBackend::updateUser);
        on("GET", "/v1/user/avatar_frames", LocalBackend::avatarFrames);
        on("POST", "/v1/user/avatar_frame/update", LocalBackend::wearFrame);
        // call: an ended call ("calls", state ended) takes one evaluation, which moves it to evaluated
        on("POST", "/v1/call/evaluate", LocalBackend::evaluateCall);
        on("POST", "/v1/user/info", r -> publicUser(userOf(r)));
        on("POST", "/v1/user/sign", LocalBackend::signUser);
    }

    private static LocalBackend running;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private JsonObject data;
    private final List<Req> received = new ArrayList<>();

    public static void on(String method, String path, Handler handler) {
        StringBuilder regex = new StringBuilder();
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        ROUTES.add(new Object[]{method, Pattern.compile(regex.toString()), names, handler});
    }

    /** Starts the server once per process (later calls return it) and points the app's requests at it. */
    public static synchronized LocalBackend start() {
        if (running == null) {
            try {
                running = new LocalBackend();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        System.setProperty(PROPERTY, running.url());
        return running;
    }

    private LocalBackend() throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "local-backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** The latest requests (at most 50), oldest first, as the app sent them. */
    public synchronized List<Req> received() {
        return new ArrayList<>(received);
    }

    /** The latest request whose path ends with the given end (a test's own, while earlier pages may still send theirs). */
    public synchronized Req last(String pathEnd) {
        for (int i = received.size() - 1; i >= 0; i--) if (received.get(i).path.endsWith(pathEnd)) return received.get(i);
        return null;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Reloads the data file, dropping what writes changed. */
    public synchronized void reset() throws IOException {
        File file = new File(System.getProperty("backend.data", "stubs/backend/data.json"));
        data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    // ---- data helpers for handlers (call only from a handler: the server holds the lock) ----

    /** The named array of the data, created empty if absent. */
    public static JsonArray table(String name) {
        JsonObject d = running.data;
        if (!d.has(name)) d.add(name, new JsonArray());
        return d.getAsJsonArray(name);
    }

    /** Four teachers from "live_teachers" for the user; each call for the same uid gives the next four. */
    static Object recommendTeachers(Req r) throws Fail {
        String uid = r.require("uid");
        JsonArray teachers = table("live_teachers");
        JsonArray cursors = table("live_recommend_cursors");
        JsonObject cursor = find(cursors, "uid", uid);
        if (cursor == null) {
            cursor = new JsonObject();
            cursor.addProperty("uid", uid);
            cursor.addProperty("offset", 0);
            cursors.add(cursor);
        }
        int offset = cursor.get("offset").getAsInt();
        JsonArray page = new JsonArray();
        for (int i = 0; i < Math.min(4, teachers.size()); i++) {
            page.add(teachers.get((offset + i) % teachers.size()));
        }
        cursor.addProperty("offset", teachers.size() == 0 ? 0 : (offset + 4) % teachers.size());
        return page;
    }

    /** The next two of "live_teachers" for a source; once every teacher was offered there, no data. */
    static Object platformRecommend(Req r) throws Fail {
        String source = r.require("source");
        JsonArray teachers = table("live_teachers");
        JsonArray cursors = table("answer_recommend_cursors");
        JsonObject cursor = find(cursors, "source", source);
        if (cursor == null) {
            cursor = new JsonObject();
            cursor.addProperty("source", source);
            cursor.addProperty("offset", 0);
            cursors.add(cursor);
        }
        int offset = cursor.get("offset").getAsInt();
        if (offset >= teachers.size()) return null;
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(offset + 2, teachers.size()); i++) list.add(teachers.get(i));
        cursor.addProperty("offset", offset + list.size());
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /**
     * Sends num of a backpack gift to the host of a live: refused when num is not above zero or the backpack holds
     * fewer; the live's IM group then gets a "user_reward" message (from the system account) naming the sender.
     */
    static Object rewardSend(Req r) throws Fail {
        JsonObject user = callUser(r);
        int num = r.intParam("num", 0);
        if (num <= 0) throw new Fail(400, "打赏数量须大于0");
        JsonObject gift = findOrFail(table("reward_backpack").get(0).getAsJsonObject().getAsJsonArray("list"), "id", r.require("gift_id"));
        if (gift.get("num").getAsInt() < num) throw new Fail(409, "礼物数量不足");
        JsonObject live = findOrFail(table("home_lives"), "live_id", r.require("live_id"));
        gift.addProperty("num", gift.get("num").getAsInt() - num);
        JsonObject sender = new JsonObject(), reward = new JsonObject();
        sender.addProperty("uid", user.get("id").getAsString());
        sender.addProperty("nickname", user.get("nickname").getAsString());
        reward.addProperty("reward", num);
        com.tencent.imsdk.TIMMessage msg = new com.tencent.imsdk.TIMMessage();
        for (String[] part : new String[][]{{"send_user", sender.toString()}, {"user_reward", reward.toString()}}) {
            JsonObject body = new JsonObject();
            body.addProperty("type", part[0]);
            body.addProperty("data", part[1]);
            com.tencent.imsdk.TIMCustomElem elem = new com.tencent.imsdk.TIMCustomElem();
            elem.setData(body.toString().getBytes(StandardCharsets.UTF_8));
            msg.addElement(elem);
        }
        String group = live.get("im_group_id").getAsString();
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                com.tencent.imsdk.TIMHub.post("admin", com.tencent.imsdk.TIMConversationType.Group, group, msg));
        return gift;
    }

    /** The room named by room_id, with its state arrays created empty where absent. */
    static JsonObject liveRoom(Req r) throws Fail {
        JsonObject room = findOrFail(table("live_rooms"), "id", r.require("room_id"));
        for (String key : new String[]{"sit_user_list", "list", "managers", "forbidden", "kicked", "invited"}) {
            if (!room.has(key)) room.add(key, new JsonArray());
        }
        return room;
    }

    /** Removes the entry whose key (or uid) is the value; 404 when there is none. */
    static JsonObject liveRemove(JsonArray rows, String value, String key) throws Fail {
        for (int i = 0; i < rows.size(); i++) {
            JsonObject o = rows.get(i).getAsJsonObject();
            if (value.equals(o.has(key) ? o.get(key).getAsString() : null) || value.equals(o.get("uid").getAsString())) {
                rows.remove(i);
                return o;
            }
        }
        throw new Fail(404, "不在列表中: " + value);
    }

    static boolean liveHas(JsonArray uids, String uid) {
        for (JsonElement e : uids) if (e.getAsString().equals(uid)) return true;
        return false;
    }

    /** Takes the queued user (by apply id or uid) off the seat queue. */
    static Object liveKickQueue(Req r) throws Fail {
        liveRemove(liveRoom(r).getAsJsonArray("list"), r.require("apply_id"), "apply_id");
        return null;
    }

    /** Moves the queued user to the head of the queue. */
    static Object liveJumpTop(Req r) throws Fail {
        JsonArray queue = liveRoom(r).getAsJsonArray("list");
        JsonObject entry = liveRemove(queue, r.require("uid"), "uid");
        JsonArray moved = new JsonArray();
        moved.add(entry);
        moved.addAll(queue);
        while (queue.size() > 0) queue.remove(0);
        queue.addAll(moved);
        return null;
    }

    /** Seats the user (taking them off the queue): refused for a kicked user, a seated one, or when the seats are full. */
    static Object liveSeatUp(Req r) throws Fail {
        JsonObject room = liveRoom(r);
        String uid = r.require("uid");
        JsonObject applied = find(room.getAsJsonArray("list"), "apply_id", uid);
        if (applied != null) uid = applied.get("uid").getAsString();
        JsonArray seats = room.getAsJsonArray("sit_user_list");
        if (liveHas(room.getAsJsonArray("kicked"), uid)) throw new Fail(403, "已被踢出房间");
        if (find(seats, "uid", uid) != null) throw new Fail(409, "已在麦上");
        int seatCount = room.has("seat_count") ? room.get("seat_count").getAsInt() : 1;
        if (seats.size() >= seatCount) throw new Fail(409, "麦位已满");
        JsonObject entry;
        try {
            entry = liveRemove(room.getAsJsonArray("list"), uid, "uid");
        } catch (Fail notQueued) {
            entry = new JsonObject();
            entry.addProperty("uid", uid);
        }
        entry.addProperty("sitting_at", System.currentTimeMillis() / 1000);
        seats.add(entry);
        liveMarkUid(room.getAsJsonArray("invited"), uid, false);
        return entry;
    }

    /** Puts the user (with the application's question, type, birth time and remark when sent, and the sex of the user's profile) at the end of the seat queue; refused for a kicked, seated or already queued user. */
    static Object liveApplySeat(Req r) throws Fail {
        JsonObject room = liveRoom(r);
        String uid = r.require("uid");
        if (liveHas(room.getAsJsonArray("kicked"), uid)) throw new Fail(403, "已被踢出房间");
        if (find(room.getAsJsonArray("sit_user_list"), "uid", uid) != null) throw new Fail(409, "已在麦上");
        if (find(room.getAsJsonArray("list"), "uid", uid) != null) throw new Fail(409, "已在麦序中");
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", uid);
        entry.addProperty("apply_id", r.require("apply_id"));
        entry.addProperty("nickname", r.param("nickname"));
        entry.addProperty("avatar", r.param("avatar"));
        for (String key : new String[]{"question", "live_type", "remark"}) if (r.param(key) != null) entry.addProperty(key, r.param(key));
        if (r.param("birth_time") != null) entry.addProperty("birthday_time", Long.parseLong(r.param("birth_time"))); // the name a seat entry is read by
        JsonObject user = find(table("users"), "id", uid);
        if (user != null && user.has("sex")) entry.add("sex", user.get("sex")); // the applicant's sex, as the profile holds it
        room.getAsJsonArray("list").add(entry);
        return entry;
    }

    /** The seat-up profile of a queued or seated user, found by uid or apply id in any room. */
    static Object liveSeatUpProfile(Req r) throws Fail {
        String uid = r.require("uid");
        for (JsonElement e : table("live_rooms")) {
            JsonObject room = e.getAsJsonObject();
            for (String key : new String[]{"sit_user_list", "list"}) {
                if (!room.has(key)) continue;
                JsonObject o = find(room.getAsJsonArray(key), "uid", uid);
                if (o == null) o = find(room.getAsJsonArray(key), "apply_id", uid);
                if (o == null) continue;
                JsonObject profile = new JsonObject();
                profile.add("id", o.get("apply_id"));
                profile.add("userId", o.get("uid"));
                profile.add("uid", o.get("uid"));
                profile.add("username", o.get("nickname"));
                profile.add("avatar", o.get("avatar"));
                profile.add("issue", o.get("question"));
                profile.add("sex", o.get("sex"));
                profile.add("birthTime", o.get("birthday_time"));
                return profile;
            }
        }
        throw new Fail(404, "没有上麦资料: " + uid);
    }

    /** Invites a user to the seat; a kicked or seated user cannot be invited. */
    static Object liveInvite(Req r) throws Fail {
        JsonObject room = liveRoom(r);
        String uid = r.require("uid");
        if (liveHas(room.getAsJsonArray("kicked"), uid)) throw new Fail(403, "已被踢出房间");
        if (find(room.getAsJsonArray("sit_user_list"), "uid", uid) != null) throw new Fail(409, "已在麦上");
        liveMarkUid(room.getAsJsonArray("invited"), uid, true);
        return null;
    }

    /** Puts the uid into (on) or takes it out of the named list of the room. */
    static Object liveMark(Req r, String list, boolean on) throws Fail {
        liveMarkUid(liveRoom(r).getAsJsonArray(list), r.require("uid"), on);
        return null;
    }

    static void liveMarkUid(JsonArray uids, String uid, boolean on) {
        for (int i = uids.size() - 1; i >= 0; i--) if (uids.get(i).getAsString().equals(uid)) uids.remove(i);
        if (on) uids.add(uid);
    }

    /** Kicks the user out of the room: off the seats, the queue and the managers, and barred from coming back on. */
    static Object liveKickOut(Req r) throws Fail {
        JsonObject room = liveRoom(r);
        String uid = r.require("uid");
        if (uid.equals(room.get("uid").getAsString())) throw new Fail(403, "不能踢出主播");
        for (String key : new String[]{"sit_user_list", "list"}) {
            try {
                liveRemove(room.getAsJsonArray(key), uid, "uid");
            } catch (Fail notThere) {
                // not in this list
            }
        }
        liveMarkUid(room.getAsJsonArray("managers"), uid, false);
        liveMarkUid(room.getAsJsonArray("kicked"), uid, true);
        liveRoomNotice(r.require("room_id"), "kick_out", uid);
        return null;
    }

    /** Sends the room event type to the live's IM group as the server ("admin"), addressed to the user uid. */
    static void liveRoomNotice(String roomId, String type, String toUid) {
        JsonObject live = find(table("home_lives"), "id", roomId);
        if (live == null || !live.has("im_group_id")) return;
        com.tencent.imsdk.TIMMessage msg = imMessage(type, new JsonObject(), "admin");
        JsonObject to = new JsonObject();
        to.addProperty("uid", toUid);
        JsonObject body = new JsonObject();
        body.addProperty("type", "to_user");
        body.addProperty("data", to.toString());
        com.tencent.imsdk.TIMCustomElem elem = new com.tencent.imsdk.TIMCustomElem();
        elem.setData(body.toString().getBytes(StandardCharsets.UTF_8));
        msg.addElement(elem);
        String group = live.get("im_group_id").getAsString();
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                com.tencent.imsdk.TIMHub.post("admin", com.tencent.imsdk.TIMConversationType.Group, group, msg));
    }

    /** One user's state in the room, read from the room's lists: role, seat application (with sex and birth time), forbidden, manager, followed by the caller, follow count and the profile's fan count (fans_count, as the teacher's page shows it). */
    static Object liveUserStatus(Req r) throws Fail {
        JsonObject room = liveRoom(r);
        String uid = r.require("uid");
        JsonObject user = find(table("users"), "id", uid);
        JsonArray queue = room.getAsJsonArray("list");
        JsonObject queued = find(queue, "uid", uid), seated = find(room.getAsJsonArray("sit_user_list"), "uid", uid);
        JsonObject entry = queued != null ? queued : seated;
        JsonObject base = user != null ? user.deepCopy() : new JsonObject();
        if (user == null) base.addProperty("nickname", entry != null && entry.has("nickname") ? entry.get("nickname").getAsString() : uid);
        base.addProperty("is_forbid", liveHas(room.getAsJsonArray("forbidden"), uid));
        base.addProperty("is_room_manager", liveHas(room.getAsJsonArray("managers"), uid));
        JsonObject me = tokenUser(r);
        boolean follow = false;
        if (me != null) follow = find(where(table("home_follows"), "follower", me.get("id").getAsString()), "id", uid) != null;
        base.addProperty("is_follow", follow);
        base.addProperty("care", String.valueOf(where(table("home_follows"), "follower", uid).size()));
        base.addProperty("fans", String.valueOf(base.has("fans_count") ? base.get("fans_count").getAsInt() : 0));
        if (!base.has("sex") && entry != null && entry.has("sex")) base.add("sex", entry.get("sex"));
        String role = uid.equals(room.get("uid").getAsString()) ? "TEACHER"
                : seated != null ? "SEAT_UP_USER"
                : queued == null ? "NORMAL_USER" : queue.get(0) == queued ? "SEAT_QUEUE_FIRST_USER" : "SEAT_QUEUE_USER";
        JsonObject status = new JsonObject();
        status.add("base_info", base);
        status.addProperty("role", role);
        if (queued != null) {
            JsonObject apply = new JsonObject();
            apply.addProperty("id", queued.get("apply_id").getAsString());
            apply.addProperty("userId", uid);
            apply.addProperty("issue", queued.has("question") ? queued.get("question").getAsString() : "");
            if (queued.has("sex")) apply.add("sex", queued.get("sex"));
            if (queued.has("birthday_time")) apply.add("birthTime", queued.get("birthday_time"));
            if (queued.has("tarot")) {
                apply.addProperty("isTarotIssue", true);
                apply.add("tarotIntro", queued.get("tarot"));
            }
            status.add("apply_info", apply);
        }
        return status;
    }

    /** A question to a teacher (uid) waits for the answer; empty content is refused. */
    /** A live room now on air picked at random, as the action that opens it; an error when none is on air. */
    static Object randLive(Req r) throws Fail {
        JsonArray live = where(table("home_lives"), "status", "1");
        if (live.size() == 0) throw new Fail(1001, "暂无直播");
        JsonObject room = live.get(java.util.concurrent.ThreadLocalRandom.current().nextInt(live.size())).getAsJsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("id", room.get("id").getAsString());
        data.addProperty("live_id", room.get("live_id").getAsString());
        data.addProperty("im_group_id", room.has("im_group_id") ? room.get("im_group_id").getAsString() : room.get("live_id").getAsString());
        JsonObject content = new JsonObject(), out = new JsonObject();
        content.addProperty("global_type", "live");
        content.addProperty("func_type", "open_live");
        content.add("data", data);
        out.addProperty("action", "110");
        out.add("action_content", content);
        return out;
    }

    /**
     * A page of the consult room's messages with teacher_uid, newest last: the "size" messages before prev_id (the
     * latest when prev_id is 0 or absent); the answer's prev_id is the id to ask before next, 0 when none is older.
     */
    static Object chatMessages(Req r) throws Fail {
        JsonArray all = where(table("chat_messages"), "teacher_uid", r.require("teacher_uid"));
        int before = r.intParam("prev_id", 0), size = r.intParam("size", 20);
        List<JsonElement> older = new ArrayList<>();
        for (JsonElement e : all) if (before <= 0 || e.getAsJsonObject().get("id").getAsInt() < before) older.add(e);
        List<JsonElement> pageRows = older.subList(Math.max(0, older.size() - size), older.size());
        JsonArray list = new JsonArray();
        pageRows.forEach(list::add);
        JsonObject out = new JsonObject();
        out.addProperty("prev_id", pageRows.size() < older.size() ? pageRows.get(0).getAsJsonObject().get("id").getAsInt() : 0);
        out.add("list", list);
        return out;
    }

    /**
     * A consulting-room order as the app reads it: with its user's VIP state ("chat_vips") and, when it completes by
     * itself, the time it does (complete_in seconds from now).
     */
    static JsonObject consultOrder(JsonObject row) {
        JsonObject o = row.deepCopy();
        JsonObject vip = find(table("chat_vips"), "uid", row.get("uid").getAsString());
        if (vip != null) o.add("vip", vip);
        if (row.has("complete_in")) o.addProperty("system_complete_time", System.currentTimeMillis() / 1000 + row.get("complete_in").getAsLong());
        return o;
    }

    /** Deletes an order, gives it priority (using up one of the user's priority services) or completes it. */
    static Object consultOrderOperate(Req r) throws Fail {
        String me = callUser(r).get("id").getAsString();
        JsonObject order = findOrFail(where(table("chat_orders"), "uid", me), "room_id", r.require("room_id"));
        switch (r.path("operation")) {
            case "delete":
                table("chat_orders").remove(order);
                return null;
            case "priority":
                JsonObject vip = find(table("chat_vips"), "uid", me);
                if (vip == null || vip.get("priority_remain_num").getAsInt() <= 0) throw new Fail(1001, "优先服务次数已用完");
                vip.addProperty("priority_remain_num", vip.get("priority_remain_num").getAsInt() - 1);
                order.addProperty("is_priority", true);
                return consultOrder(order);
            case "complete":
                order.addProperty("is_complete", true);
                order.addProperty("is_show_complete", false);
                order.remove("complete_in");
                return consultOrder(order);
            default:
                throw new Fail(404, "no such operation");
        }
    }

    static Object askQuestion(Req r) throws Fail {
        String content = r.require("content");
        if (content.trim().isEmpty()) throw new Fail(400, "问题不能为空");
        JsonArray questions = table("answer_questions");
        JsonObject q = new JsonObject();
        q.addProperty("id", "q" + (questions.size() + 1));
        q.addProperty("uid", r.require("uid"));
        q.addProperty("right_id", r.param("right_id") == null ? "" : r.param("right_id"));
        q.addProperty("content", content);
        q.addProperty("status", "waiting");
        questions.add(q);
        return q;
    }

    public static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    public static JsonObject findOrFail(JsonArray rows, String key, String value) throws Fail {
        JsonObject o = find(rows, key, value);
        if (o == null) throw new Fail(404, "不存在: " + value);
        return o;
    }

    public static JsonArray where(JsonArray rows, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) out.add(o);
        }
        return out;
    }

    public static JsonArray limit(JsonArray rows, int size) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size() && i < size; i++) out.add(rows.get(i));
        return out;
    }

    /** One page of rows: {"list":[...],"pager":{...}}. */
    public static JsonObject page(JsonArray rows, Req r) {
        int size = r.intParam("size", r.intParam("page_size", r.intParam("limit", 10)));
        int pageNo = Math.max(1, r.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * size; i < rows.size() && i < pageNo * size; i++) list.add(rows.get(i));
        JsonObject pager = new JsonObject();
        pager.addProperty("current_page", pageNo);
        pager.addProperty("page_size", size);
        pager.addProperty("total_page", size <= 0 ? 0 : (rows.size() + size - 1) / size);
        pager.addProperty("total_count", rows.size());
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.add("pager", pager);
        return out;
    }

    // ---- endpoints ----

    /** {"status": ok}. */
    static JsonObject status(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        return o;
    }

    /** The user whose token the YQW-Token header (or the token field) carries. */
    static JsonObject callUser(Req r) throws Fail {
        JsonObject user = tokenUser(r);
        if (user == null) throw new Fail(401, "请先登录");
        return user;
    }

    /** The signed-in user (YQW-Token header or token field), or null. */
    static JsonObject tokenUser(Req r) {
        String token = r.header("YQW-Token");
        return find(table("users"), "token", token != null ? token : r.param("token"));
    }

    /** Who asks: the signed-in user's id (YQW-Token header or token field), else the asking device (DeviceId header). */
    static String viewerOf(Req r) {
        JsonObject user = tokenUser(r);
        return user != null ? str(user, "id") : "device " + r.header("DeviceId");
    }

    /** Whether the asking user (or device) has claimed the row (its claimed_by list). */
    static boolean claimedBy(JsonObject row, Req r) {
        return row.has("claimed_by") && row.getAsJsonArray("claimed_by").contains(new JsonPrimitive(viewerOf(r)));
    }

    /** A copy of the row without its per-user list under key (claimed_by, shown_to), as one user is answered. */
    static JsonObject without(JsonObject row, String key) {
        JsonObject copy = row.deepCopy();
        copy.remove(key);
        return copy;
    }

    /** Adds the value to the row's list under key (made when absent); false when it was there already. */
    static boolean addOnce(JsonObject row, String key, String value) {
        if (!row.has(key)) row.add(key, new JsonArray());
        if (row.getAsJsonArray(key).contains(new JsonPrimitive(value))) return false;
        row.getAsJsonArray(key).add(value);
        return true;
    }

    /** The first row not shown yet to whoever asks (marked shown to them now, "shown_to"), or no data when all were. */
    static Object firstNotShown(JsonArray rows, Req r) {
        String viewer = viewerOf(r);
        for (JsonElement e : rows) {
            if (addOnce(e.getAsJsonObject(), "shown_to", viewer)) return without(e.getAsJsonObject(), "shown_to");
        }
        return null;
    }

    /** The newcomer gift as the viewer sees it: every gift received, today's too, once the viewer received it. */
    static JsonObject newcomerGift(JsonObject gift, String viewer) {
        JsonObject out = gift.deepCopy();
        boolean received = out.has("received_by") && out.remove("received_by").getAsJsonArray().contains(new JsonPrimitive(viewer));
        for (JsonElement item : out.getAsJsonArray("list")) item.getAsJsonObject().addProperty("is_receive", received);
        out.addProperty("today_receive", received);
        return out;
    }

    /** The token's user receives the newcomer gift of the welcoming teacher, once; the message names what was received. */
    static Object receiveNewcomer(Req r) throws Fail {
        String uid = str(callUser(r), "id");
        JsonObject gift = findOrFail(table("home_newcomer"), "teacher_uid", r.require("teacher_uid"));
        if (!addOnce(gift, "received_by", uid)) throw new Fail(409, "新人礼包已领取过了");
        List<String> items = new ArrayList<>();
        for (JsonElement item : gift.getAsJsonArray("list")) items.add(str(item.getAsJsonObject(), "name") + str(item.getAsJsonObject(), "desc"));
        return new Raw(envelope(200, "新人礼包领取成功：" + String.join("、", items), newcomerGift(gift, uid)));
    }

    /** The action of the first picked tag that has one (tag_ids: comma-separated), or an empty action. */
    static Object dispatchTags(Req r) throws Fail {
        for (String tag : r.require("tag_ids").split(",")) {
            JsonObject action = find(table("dispatch_tag_actions"), "tag", tag);
            if (action != null) return action;
        }
        return new JsonObject();
    }

    /** The user's latest call room with its teacher's uid and how it ended: never connected gives no_connect. */
    static Object callRecent(Req r) throws Fail {
        String uid = callUser(r).get("id").getAsString();
        JsonObject last = null;
        for (JsonElement e : table("calls")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(str(c, "uid")) || uid.equals(str(c, "from_uid"))) last = c;
        }
        if (last == null) return null;
        JsonObject out = new JsonObject();
        out.addProperty("uid", last.has("teacher_id") ? str(last, "teacher_id") : str(last, "to_uid"));
        boolean connected = last.has("duration") ? last.get("duration").getAsInt() > 0
                : last.has("called_at") && !last.get("called_at").equals(last.get("close_called_at"));
        out.addProperty("voc_status", "created".equals(str(last, "state")) ? "calling" : connected ? "end" : "no_connect");
        return out;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    /** Opens a call room to the teacher to_uid: the call instruction with the gates the caller's balance sets. */
    static Object callInstruct(Req r) throws Fail {
        JsonObject user = callUser(r);
        JsonObject teacher = findOrFail(table("call_teachers"), "uid", r.require("to_uid"));
        JsonArray rooms = table("calls");
        String id = String.valueOf(rooms.size() + 1);
        JsonObject room = new JsonObject();
        room.addProperty("id", id);
        room.addProperty("voc_roomid", "voc" + id);
        room.addProperty("uid", user.get("id").getAsString());
        room.addProperty("teacher_id", teacher.get("uid").getAsString());
        room.addProperty("state", "created");
        room.addProperty("voc_end_time", System.currentTimeMillis() / 1000 + 60); // the call rings for a minute
        rooms.add(room);
        JsonObject account = find(table("pay_accounts"), "uid", user.get("id").getAsString());
        double coins = account == null ? 0 : account.get("coin_num").getAsDouble();
        double price = teacher.get("voc_minute_price").getAsDouble();
        JsonObject out = room.deepCopy();
        out.remove("state");
        out.addProperty("from_teacher", "1".equals(r.param("from_teacher")) ? 1 : 0);
        out.addProperty("is_disable", teacher.get("voc_status").getAsInt() != 1);
        out.addProperty("open_time", teacher.get("open_time").getAsString());
        out.addProperty("is_free", user.has("free_call_minutes") && user.get("free_call_minutes").getAsInt() > 0);
        out.addProperty("voc_user_last_free_call_time", user.has("free_call_minutes") ? user.get("free_call_minutes").getAsInt() : 0);
        out.addProperty("is_insufficient", coins < price * 5);
        out.addProperty("voc_minute_price", teacher.get("voc_minute_price").getAsString());
        out.add("teacher", teacher);
        out.add("user", publicUser(user));
        boolean gated = out.get("is_disable").getAsBoolean() || out.get("is_insufficient").getAsBoolean()
                || out.get("is_free").getAsBoolean() && out.get("from_teacher").getAsInt() != 1;
        if (!gated) {
            // the call rings: both sides get the call instruction
            room.addProperty("ringing", true);
            callNotice(room, "user_voc_call_instruct", out);
        }
        return out;
    }

    /** The IM id of a side of a call: the user's cloud_id, or the teacher's. */
    static String imId(JsonObject room, boolean teacherSide) {
        JsonObject side = teacherSide ? find(table("call_teachers"), "uid", room.get("teacher_id").getAsString())
                : find(table("users"), "id", room.get("uid").getAsString());
        return side == null || !side.has("cloud_id") ? "" : side.get("cloud_id").getAsString();
    }

    /**
     * Sends the call instruction type (with data) to both sides of the call through the IM stand-in, each from
     * the other side, on the main thread as the IM delivers its messages.
     */
    static void callNotice(JsonObject room, String type, JsonObject data) {
        String user = imId(room, false);
        String teacher = imId(room, true);
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        main.post(() -> {
            com.tencent.imsdk.TIMHub.post(teacher, com.tencent.imsdk.TIMConversationType.C2C, user, imMessage(type, data, teacher));
            com.tencent.imsdk.TIMHub.post(user, com.tencent.imsdk.TIMConversationType.C2C, teacher, imMessage(type, data, user));
        });
    }

    static com.tencent.imsdk.TIMMessage imMessage(String type, JsonObject data, String from) {
        com.tencent.imsdk.TIMMessage msg = new com.tencent.imsdk.TIMMessage();
        JsonObject sender = new JsonObject();
        sender.addProperty("uid", from);
        for (String[] part : new String[][]{{"send_user", sender.toString()}, {type, data.toString()}}) {
            JsonObject body = new JsonObject();
            body.addProperty("type", part[0]);
            body.addProperty("data", part[1]);
            com.tencent.imsdk.TIMCustomElem elem = new com.tencent.imsdk.TIMCustomElem();
            elem.setData(body.toString().getBytes(StandardCharsets.UTF_8));
            msg.addElement(elem);
        }
        return msg;
    }

    /** The call's ids, as its instructions carry them. */
    static JsonObject callIds(JsonObject room) {
        JsonObject ids = new JsonObject();
        for (String key : new String[]{"id", "uid", "teacher_id", "voc_roomid"}) {
            ids.add(key, room.get(key));
        }
        return ids;
    }

    /** The callee answers the call (by its id, or by its voc_roomid): both sides hear it is connected. */
    static Object callConnect(Req r) throws Fail {
        JsonObject room = find(table("calls"), "id", r.require("id"));
        if (room == null) room = findOrFail(table("calls"), "voc_roomid", r.require("id"));
        Object out = callMove(room, "created", "connected");
        callNotice(room, "voc_connected_instruct", callIds(room));
        return out;
    }

    /**
     * Ends the call from the state it must be in; both sides hear how it ended (up_voc_instruct): callerStatus
     * when the caller ended it, calleeStatus when the other side did.
     */
    static Object callEnd(Req r, JsonObject room, String from, int callerStatus, int calleeStatus) throws Fail {
        Object out = callMove(room, from, "ended");
        boolean byCaller = room.get("uid").getAsString().equals(callUser(r).get("id").getAsString());
        JsonObject data = callIds(room);
        data.addProperty("voc_status", byCaller ? callerStatus : calleeStatus);
        data.addProperty("handle_cause", byCaller ? (callerStatus == 1 ? "已取消" : "通话已结束") : (calleeStatus == 5 ? "对方已拒绝" : "对方已挂断"));
        callNotice(room, "up_voc_instruct", data);
        return out;
    }

    /** {"voc": the room with the prompt its caller's balance gives}. */
    static JsonObject callState(JsonObject room) {
        JsonObject voc = room.deepCopy();
        JsonObject account = find(table("pay_accounts"), "uid", room.has("uid") ? room.get("uid").getAsString() : "");
        JsonObject teacher = find(table("call_teachers"), "uid", room.has("teacher_id") ? room.get("teacher_id").getAsString() : "");
        double coins = account == null ? 0 : account.get("coin_num").getAsDouble();
        double price = teacher == null ? 0 : teacher.get("voc_minute_price").getAsDouble();
        voc.addProperty("tip_type", coins < price ? "coin_not_enough" : "coin_enough");
        if (!voc.has("called_wait_close_at")) voc.addProperty("called_wait_close_at", 0);
        JsonObject out = new JsonObject();
        out.add("voc", voc);
        return out;
    }

    /** Moves a call room from one state to the next (times in epoch seconds), or refuses with 2409. */
    static Object callMove(JsonObject room, String from, String to) throws Fail {
        if (!from.equals(room.get("state").getAsString())) throw new Fail(2409, "通话不存在");
        long now = System.currentTimeMillis() / 1000;
        if ("connected".equals(to)) room.addProperty("called_at", now);
        if ("ended".equals(to)) {
            room.addProperty("close_called_at", now);
            if (!room.has("called_at")) room.addProperty("called_at", now);
            JsonObject teacher = find(table("call_teachers"), "uid", room.get("teacher_id").getAsString());
            long minutes = (now - room.get("called_at").getAsLong() + 59) / 60;
            room.addProperty("voc_total_price", String.valueOf(minutes * (teacher == null ? 0 : teacher.get("voc_minute_price").getAsLong())));
        }
        room.addProperty("state", to);
        return status(true);
    }

    /** The user's calls: those ended in call rooms (latest first, with the teacher and its length), then the past ones. */
    static Object callRecords(Req r) throws Fail {
        String uid = callUser(r).get("id").getAsString();
        JsonArray rows = new JsonArray();
        for (JsonElement e : table("calls")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(str(c, "uid")) && c.has("close_called_at")) {
                JsonObject teacher = find(table("call_teachers"), "uid", str(c, "teacher_id"));
                JsonObject rec = new JsonObject();
                rec.addProperty("uid", uid);
                rec.addProperty("nickname", teacher == null ? str(c, "teacher_id") : str(teacher, "nickname"));
                rec.addProperty("called_at", c.get("called_at").getAsLong());
                rec.addProperty("duration", c.get("close_called_at").getAsLong() - c.get("called_at").getAsLong());
                rows.add(rec);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) out.add(rows.get(i));
        out.addAll(where(table("call_records"), "uid", uid));
        return page(out, r);
    }

    /** The call teachers ordered by the field "order" names (sort desc: largest first), a page of them. */
    static Object callTeachers(Req r) {
        List<JsonElement> rows = new ArrayList<>();
        table("call_teachers").forEach(rows::add);
        String order = r.param("order");
        if (order != null && !order.isEmpty()) {
            java.util.Comparator<JsonElement> by = java.util.Comparator.comparing(e -> String.valueOf(str(e.getAsJsonObject(), order)));
            rows.sort("desc".equals(r.param("sort")) ? by.reversed() : by);
        }
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return page(out, r);
    }

    /** "size" call teachers: a random pick with is_rand 1, else the first ones. */
    static Object randomCallTeachers(Req r) {
        List<JsonElement> rows = new ArrayList<>();
        table("call_teachers").forEach(rows::add);
        if (r.intParam("is_rand", 0) == 1) java.util.Collections.shuffle(rows);
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return page(out, r);
    }

    /** The tag sets per star band and the ended call of voc_roomid. */
    static Object callEvaluateTags(Req r) throws Fail {
        JsonObject room = findOrFail(table("calls"), "voc_roomid", r.require("voc_roomid"));
        JsonObject out = new JsonObject();
        out.add("score_tags", table("call_evaluate_tags").get(0));
        out.add("voc", room);
        return out;
    }

    /** Counts a click on a recommended item: content_type 1 audio, 2 article, and the content_id. */
    static Object fmEventClick(Req r) throws Fail {
        JsonObject click = new JsonObject();
        click.addProperty("content_type", r.require("content_type"));
        click.addProperty("content_id", r.require("content_id"));
        table("fm_event_clicks").add(click);
        return null;
    }

    /** {"unread": the count of unread FM messages of the token's user}; 0 without a user. */
    static Object fmUnread(Req r) {
        JsonObject user = tokenUser(r);
        int unread = 0;
        if (user != null) {
            for (JsonElement e : where(table("fm_messages"), "uid", user.get("id").getAsString())) {
                if (!e.getAsJsonObject().get("read").getAsBoolean()) unread++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("unread", unread);
        return o;
    }

    /**
     * Unlocks a locked audio of the FM sets for the token's user (401 without one); {"message"}. A locked audio
     * unlocks only once the user has bought it (a row of fm_purchases, which nothing here writes): else 402.
     */
    static Object fmUnlock(Req r) throws Fail {
        JsonObject user = callUser(r);
        JsonObject audio = fmAudio(r.require("id"));
        boolean locked = audio.get("is_lock").getAsBoolean();
        if (locked && find(where(table("fm_purchases"), "uid", user.get("id").getAsString()), "audio_id", audio.get("id").getAsString()) == null) {
            throw new Fail(402, "购买后才能收听：" + audio.get("name").getAsString());
        }
        JsonObject o = new JsonObject();
        o.addProperty("message", locked ? "已解锁：" + audio.get("name").getAsString() : "");
        audio.addProperty("is_lock", false);
        return o;
    }

    /** The audio of the FM sets with the id (404 when none has it). */
    static JsonObject fmAudio(String id) throws Fail {
        for (JsonElement set : table("fm_sets")) {
            JsonObject audio = find(set.getAsJsonObject().getAsJsonObject("audio").getAsJsonArray("list"), "id", id);
            if (audio != null) return audio;
        }
        throw new Fail(404, "不存在: " + id);
    }

    /**
     * The album of the type and id; an FM set (a category's list) stands as its own album, and the favourites of the
     * token's user (type user_favorite, id: that user) as theirs: the user's name, the newest one's cover, the plays
     * of all.
     */
    static Object fmAlbumInfo(Req r) throws Fail {
        if ("user_favorite".equals(r.require("type"))) {
            JsonObject user = callUser(r);
            if (!user.get("id").getAsString().equals(r.require("id"))) throw new Fail(403, "只能查看自己的收藏");
            long plays = 0;
            String cover = "";
            for (JsonElement e : where(table("fm_collects"), "uid", user.get("id").getAsString())) {
                JsonObject audio = fmAudio(e.getAsJsonObject().get("audio_id").getAsString());
                plays += audio.get("play_total").getAsLong();
                cover = audio.get("cover").getAsString();
            }
            JsonObject album = new JsonObject();
            album.addProperty("id", user.get("id").getAsString());
            album.addProperty("name", user.get("nickname").getAsString() + "的收藏");
            album.addProperty("cover", cover);
            album.addProperty("play_total", plays);
            return album;
        }
        JsonObject album = find(where(table("fm_albums"), "type", r.require("type")), "id", r.require("id"));
        return album != null ? album : findOrFail(where(table("fm_sets"), "type", r.require("type")), "id", r.require("id"));
    }

    /** A page of the token's user's favourite audio, newest first. */
    static Object fmCollects(Req r) throws Fail {
        JsonObject user = callUser(r);
        JsonArray audios = new JsonArray();
        for (JsonElement e : where(table("fm_collects"), "uid", user.get("id").getAsString())) {
            audios.add(fmAudio(e.getAsJsonObject().get("audio_id").getAsString()));
        }
        JsonArray newest = new JsonArray();
        for (int i = audios.size() - 1; i >= 0; i--) newest.add(audios.get(i));
        return page(newest, r);
    }

    /** Adds the audio to the token's user's favourites (once). */
    static Object fmCollect(Req r) throws Fail {
        String uid = callUser(r).get("id").getAsString();
        String id = fmAudio(r.require("id")).get("id").getAsString();
        if (find(where(table("fm_collects"), "uid", uid), "audio_id", id) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("audio_id", id);
            table("fm_collects").add(row);
        }
        return null;
    }

    /** Starts a relax session of {type} for "time" minutes; later requests name it by its id. */
    static Object relaxStart(Req r) throws Fail {
        JsonArray sessions = table("relax_sessions");
        JsonObject s = new JsonObject();
        s.addProperty("id", String.valueOf(sessions.size() + 1));
        s.addProperty("type", r.path("type"));
        s.addProperty("minute", Integer.parseInt(r.require("time")));
        s.addProperty("status", "playing");
        if (r.param("source") != null) s.addProperty("source", r.param("source"));
        if (r.param("teacher_id") != null) s.addProperty("teacher_id", r.param("teacher_id"));
        sessions.add(s);
        return s;
    }

    /** continue, pause or end of a started session: playing, paused, ended (an ended one takes no more). */
    static Object relaxAction(Req r) throws Fail {
        JsonObject s = findOrFail(where(table("relax_sessions"), "type", r.path("type")), "id", r.path("id"));
        String status = s.get("status").getAsString();
        if ("ended".equals(status)) throw new Fail(400, "放松已结束");
        switch (r.path("action")) {
            case "continue": s.addProperty("status", "playing"); break;
            case "pause": s.addProperty("status", "paused"); break;
            case "end": s.addProperty("status", "ended"); relaxReport(s); break;
            default: throw new Fail(404, "没有这个操作: " + r.path("action"));
        }
        return s;
    }

    /** An ended relax session becomes a report of the relax list. */
    static void relaxReport(JsonObject session) {
        JsonObject report = new JsonObject();
        report.addProperty("id", "r" + (table("relax_reports").size() + 1));
        report.addProperty("type", session.get("type").getAsString());
        report.addProperty("minute", session.get("minute").getAsInt());
        report.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date()));
        table("relax_reports").add(report);
    }

    /** An answer of a topic: the one of "answer_id", or without it the topic's first answer. */
    static Object topicAnswer(Req r) throws Fail {
        JsonArray answers = where(table("topic_answers"), "topic_id", r.require("topic_id"));
        if (r.param("answer_id") != null) return findOrFail(answers, "id", r.param("answer_id"));
        if (answers.size() == 0) throw new Fail(404, "还没有回答");
        return answers.get(0);
    }

    /**
     * The caller's evaluation of the teacher of their finished consulting-room order (room_id): rank 1 to 5 and a
     * text; it joins the teacher's evaluations and the order becomes evaluated (status 3), once.
     */
    static Object evaluateTeacher(Req r) throws Fail {
        JsonObject me = callUser(r);
        JsonObject order = findOrFail(where(table("chat_orders"), "uid", me.get("id").getAsString()), "room_id", r.require("room_id"));
        if (order.get("status").getAsInt() != 2) throw new Fail(1001, "该订单不能评价");
        int rank = r.intParam("rank", 0);
        if (rank < 1 || rank > 5) throw new Fail(400, "请选择评分");
        JsonObject e = new JsonObject();
        e.addProperty("teacher_uid", order.getAsJsonObject("user").get("id").getAsString());
        e.addProperty("avatar", me.has("avatar") ? me.get("avatar").getAsString() : "");
        e.addProperty("nickname", me.get("nickname").getAsString());
        e.addProperty("level_image", "");
        e.addProperty("rank", rank);
        e.addProperty("create_at", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date()));
        e.addProperty("content", r.param("content") == null ? "" : r.param("content"));
        e.addProperty("reply_content", "");
        JsonArray evaluates = table("teacher_evaluates");
        evaluates.add(e);
        for (int i = evaluates.size() - 1; i > 0; i--) evaluates.set(i, evaluates.get(i - 1));
        evaluates.set(0, e); // newest first
        order.addProperty("status", 3);
        return null;
    }

    /**
     * The consult room of the teacher with the token's user: theirs, or on a first visit a new one like the teacher's
     * first room (for a teacher without rooms, one with the teacher's users row) with the user as its user. Without a
     * signed-in user, the teacher's first room.
     */
    static Object chatRoomInfo(Req r) throws Fail {
        JsonObject first = find(table("chat_rooms"), "teacher_uid", r.require("teacher_uid"));
        if (first == null) first = newChatRoom(findOrFail(where(table("users"), "is_teacher", "true"), "id", r.require("teacher_uid")));
        JsonObject user = tokenUser(r);
        if (user == null) return first;
        for (JsonElement e : where(table("chat_rooms"), "teacher_uid", r.require("teacher_uid"))) {
            if (user.get("id").getAsString().equals(e.getAsJsonObject().getAsJsonObject("from_user").get("id").getAsString())) return e;
        }
        JsonObject room = first.deepCopy();
        JsonObject from = new JsonObject();
        for (String key : new String[]{"id", "nickname", "avatar"}) from.add(key, user.get(key));
        from.addProperty("user_type", 1);
        room.add("from_user", from);
        table("chat_rooms").add(room);
        return room;
    }

    /** A consult room with the teacher (a users row, their service hours and evaluations) as its to_user, before any user has one. */
    static JsonObject newChatRoom(JsonObject teacher) {
        JsonObject room = new JsonObject(), to = new JsonObject();
        room.add("teacher_uid", teacher.get("id"));
        room.addProperty("free_consult_valid", true);
        for (String key : new String[]{"id", "nickname", "avatar", "job_title", "score"}) to.add(key, teacher.get(key));
        to.addProperty("user_type", 2);
        to.add("answers", teacher.get("answer_count"));
        int hours = 0;
        for (JsonElement e : where(table("chat_service_records"), "t_uid", str(teacher, "id"))) hours += e.getAsJsonObject().get("service_hour").getAsInt();
        to.addProperty("selling_hours", String.valueOf(hours));
        to.addProperty("evaluate_total", String.valueOf(where(table("teacher_evaluates"), "teacher_uid", str(teacher, "id")).size()));
        room.add("to_user", to);
        return room;
    }

    /** Claims the caller's newcomer coupon (the chat rooms' from_user of the token's user), once. */
    static Object receiveNewcomerCoupon(Req r) throws Fail {
        String me = callUser(r).get("id").getAsString();
        for (JsonElement room : table("chat_rooms")) {
            JsonObject user = room.getAsJsonObject().getAsJsonObject("from_user");
            if (user.get("id").getAsString().equals(me)) {
                if (user.has("newcomer_coupon_receive") && user.get("newcomer_coupon_receive").getAsBoolean()) {
                    throw new Fail(1001, "已领取过");
                }
                user.addProperty("newcomer_coupon_receive", true);
            }
        }
        return null;
    }

    /** A teacher's coupons as the viewer sees them: is_have and expired_at from the viewer's claim ("claims": uid to end). */
    static Object teacherCoupons(Req r) throws Fail {
        String viewer = viewerOf(r);
        JsonArray coupons = new JsonArray();
        for (JsonElement e : where(table("teacher_coupons"), "uid", r.require("teacher_uid"))) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonObject claims = c.has("claims") ? c.remove("claims").getAsJsonObject() : new JsonObject();
            c.addProperty("is_have", claims.has(viewer));
            c.addProperty("expired_at", claims.has(viewer) ? claims.get(viewer).getAsLong() : 0);
            coupons.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("coupons", coupons);
        return o;
    }

    /** The token's user claims a teacher's coupon once; it stays valid for its "valid_days" from now (seconds in the answer). */
    static Object receiveCoupon(Req r) throws Fail {
        String uid = str(callUser(r), "id");
        JsonObject c = findOrFail(where(table("teacher_coupons"), "uid", r.require("teacher_uid")), "id", r.require("coupon_id"));
        if (!c.has("claims")) c.add("claims", new JsonObject());
        if (c.getAsJsonObject("claims").has(uid)) throw new Fail(400, "已经领取过了");
        long end = System.currentTimeMillis() / 1000 + c.get("valid_days").getAsLong() * 86400;
        c.getAsJsonObject("claims").addProperty(uid, end);
        JsonObject o = new JsonObject();
        o.addProperty("coupon_end_time", end);
        o.addProperty("user_coupon_id", "uc" + c.get("id").getAsString() + "-" + uid);
        return o;
    }

    /**
     * A teacher's page, from the teacher's row of "users" (is_follow: whether the token's user, if any, follows the
     * teacher), the seniority and service cards of "ucenter_teachers" where it has a row (the seniority's answers
     * are the teacher's answer_count), and the phone service when "call_teachers" has the teacher.
     */
    static Object teacherHome(Req r) throws Fail {
        String id = r.require("teacher_uid");
        JsonObject teacher = publicUser(findOrFail(where(table("users"), "is_teacher", "true"), "id", id));
        JsonObject page = find(table("ucenter_teachers"), "id", id);
        JsonObject home = page == null ? new JsonObject() : page.deepCopy();
        JsonObject me = tokenUser(r);
        boolean follow = me != null && find(where(table("home_follows"), "follower", str(me, "id")), "id", id) != null;
        teacher.addProperty("is_follow", follow);
        home.add("user", teacher);
        int answers = teacher.has("answer_count") ? teacher.get("answer_count").getAsInt() : 0;
        if (home.has("seniority")) home.getAsJsonObject("seniority").addProperty("answers", String.valueOf(answers));
        JsonObject call = find(table("call_teachers"), "uid", id);
        if (call != null) {
            JsonObject phone = new JsonObject(), user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("answer_count", answers);
            user.add("voc_minute_price", call.get("voc_minute_price"));
            phone.add("user", user);
            home.add("phone_service", phone);
        }
        return home;
    }

    /** Orders one of a teacher's service cards: a new unpaid order in "pay_orders" at the card's final price. */
    static Object orderService(Req r) throws Fail {
        callUser(r);
        JsonObject teacher = findOrFail(table("ucenter_teachers"), "id", r.require("teacher_uid"));
        JsonObject card = findOrFail(teacher.getAsJsonArray("services"), "id", r.require("service_id"));
        if (card.has("sale_out") && card.get("sale_out").getAsBoolean()) throw new Fail(400, "已售罄");
        double price = card.get("final_price").getAsDouble();
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "ord-sv" + (table("pay_orders").size() + 1));
        order.addProperty("price", card.get("final_price").getAsString());
        order.addProperty("coin_price", String.valueOf(Math.round(price * table("ingot_rate").get(0).getAsJsonObject().get("coin_fxrate").getAsDouble())));
        order.addProperty("free", false);
        order.addProperty("status", 0);
        table("pay_orders").add(order);
        JsonObject out = new JsonObject();
        out.addProperty("order_id", order.get("order_id").getAsString());
        return out;
    }

    static Object addComment(Req r) throws Fail {
        JsonArray comments = table("comments");
        JsonObject c = new JsonObject();
        c.addProperty("id", "c" + (comments.size() + 1));
        c.addProperty("app_id", r.require("app_id"));
        c.addProperty("category_id", r.param("category_id") == null ? "1" : r.param("category_id"));
        c.addProperty("user_id", r.require("user_id"));
        c.addProperty("content", r.require("content"));
        c.addProperty("like_num", 0);
        c.addProperty("is_like", false);
        c.addProperty("reply_num", 0);
        c.addProperty("create_time", System.currentTimeMillis() / 1000);
        comments.add(c);
        return c;
    }

    /** A reply to a comment (content_id) counts on that comment. */
    static Object addReply(Req r) throws Fail {
        JsonObject c = findOrFail(table("comments"), "id", r.require("content_id"));
        JsonArray replies = table("comment_replies");
        JsonObject reply = new JsonObject();
        reply.addProperty("id", "r" + (replies.size() + 1));
        reply.addProperty("comment_id", c.get("id").getAsString());
        reply.addProperty("user_id", r.require("user_id"));
        reply.addProperty("content", r.require("content"));
        reply.addProperty("reply_type", Integer.parseInt(r.require("reply_type")));
        replies.add(reply);
        c.addProperty("reply_num", c.get("reply_num").getAsInt() + 1);
        return reply;
    }

    /** A community room (id) with, when uid is given, that member's profile in the room as user_info. */
    static Object communityRoomInfo(Req r) throws Fail {
        JsonObject room = findOrFail(table("community_rooms"), "id", r.require("id"));
        JsonObject o = status(true);
        if (r.param("uid") != null) {
            o.add("user_info", findOrFail(where(table("community_members"), "group_id", room.get("id").getAsString()), "uid", r.param("uid")));
        }
        return o;
    }

    /** Claims a course coupon once. */
    static Object communityReceiveCoupon(Req r) throws Fail {
        JsonObject coupon = findOrFail(where(table("community_course_coupons"), "course_id", r.require("course_id")), "id", r.require("coupon_id"));
        if (coupon.get("is_receive").getAsBoolean()) throw new Fail(400, "已领取");
        coupon.addProperty("is_receive", true);
        return null;
    }

    /** Adds the videos (video_ids, comma-separated) to a course or group (owner: course_id or group_id). */
    static Object communityAddVideos(Req r, String owner) throws Fail {
        String ownerId = r.require(owner);
        for (String id : r.require("video_ids").split(",")) {
            JsonObject v = new JsonObject();
            v.addProperty(owner, ownerId);
            v.addProperty("id", id);
            table("community_videos").add(v);
        }
        return null;
    }

    /** A report of a room (id) for one of the report tags, with optional text and attachments. */
    static Object communityReport(Req r) throws Fail {
        findOrFail(table("report_tags"), "name", r.require("tag_name"));
        JsonObject report = new JsonObject();
        report.addProperty("id", r.require("id"));
        report.addProperty("tag_name", r.param("tag_name"));
        if (r.param("feedback_info") != null) report.addProperty("feedback_info", r.param("feedback_info"));
        if (r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has("attachment")) {
            report.add("attachment", r.json.getAsJsonObject().get("attachment"));
        }
        table("community_reports").add(report);
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        return o;
    }

    static Object shareRecord(Req r) throws Fail {
        JsonObject row = new JsonObject();
        row.addProperty("source", r.param("source"));
        row.addProperty("ident", r.param("ident"));
        row.addProperty("id", r.param("id"));
        table("share_records").add(row);
        JsonObject out = new JsonObject();
        out.addProperty("count", table("share_records").size());
        return out;
    }

    static Object unbindDeviceToken(Req r) throws Fail {
        String token = r.require("device_token");
        JsonArray tokens = table("device_tokens");
        for (int i = tokens.size() - 1; i >= 0; i--) {
            if (tokens.get(i).getAsString().equals(token)) tokens.remove(i);
        }
        return null;
    }

    /** The user whose token the request carries; an unknown token is refused (401, "请先登录"). */
    static JsonObject userOf(Req r) throws Fail {
        JsonObject user = find(table("users"), "token", r.param("token"));
        if (user == null) throw new Fail(401, "请先登录");
        return user;
    }

    /** A comment of the token's user on a post. */
    static Object commentDynamic(Req r) throws Fail {
        JsonObject user = callUser(r);
        findOrFail(table("dynamics"), "id", r.require("id"));
        JsonObject c = new JsonObject();
        c.addProperty("id", "dc" + (table("dynamic_comments").size() + 1));
        c.addProperty("dynamic_id", r.require("id"));
        c.addProperty("user_id", user.get("id").getAsString());
        c.addProperty("nickname", user.get("nickname").getAsString());
        c.addProperty("content", r.require("content"));
        c.addProperty("like_num", 0);
        table("dynamic_comments").add(c);
        return c;
    }

    /** Deletes a post of the token's user: it stays, with status 0 and no content. */
    static Object deleteDynamic(Req r) throws Fail {
        JsonObject d = findOrFail(table("dynamics"), "id", r.require("id"));
        if (!d.getAsJsonObject("user").get("id").getAsString().equals(callUser(r).get("id").getAsString())) throw new Fail(403, "只能删除自己的动态");
        d.addProperty("status", 0);
        d.addProperty("content", "");
        return null;
    }

    /** A new post of the token's user (a repost names its source). */
    static Object publishDynamic(Req r) throws Fail {
        JsonObject user = callUser(r);
        JsonObject d = new JsonObject();
        d.addProperty("id", "dy" + (table("dynamics").size() + 1));
        d.addProperty("content", r.require("content"));
        d.addProperty("status", 1);
        d.addProperty("like_num", 0);
        JsonObject author = new JsonObject();
        author.addProperty("id", user.get("id").getAsString());
        author.addProperty("nickname", user.get("nickname").getAsString());
        d.add("user", author);
        if (r.param("source_id") != null) d.add("source", findOrFail(table("dynamics"), "id", r.param("source_id")).deepCopy());
        table("dynamics").add(d);
        return d;
    }

    /** Follows (follow=1), unfollows (follow=0) or, without follow, toggles each of teacher_ids for the token's user. */
    static Object follow(Req r) throws Fail {
        String me = callUser(r).get("id").getAsString();
        JsonArray follows = table("home_follows"), answer = new JsonArray();
        for (String id : r.require("teacher_ids").split(",")) {
            JsonObject row = null;
            for (JsonElement e : where(follows, "follower", me)) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) row = e.getAsJsonObject();
            }
            boolean on = r.param("follow") == null ? row == null : "1".equals(r.param("follow"));
            if (on && row == null) {
                row = new JsonObject();
                row.addProperty("follower", me);
                row.addProperty("id", id);
                row.addProperty("nickname", id);
                follows.add(row);
            } else if (!on && row != null) {
                follows.remove(row);
            }
            JsonObject state = new JsonObject();
            state.addProperty("teacher_id", id);
            state.addProperty("is_follow", on);
            answer.add(state);
        }
        return answer;
    }

    /** A page of the cards of the teachers the user follows. */
    static Object followFeed(Req r) throws Fail {
        JsonArray follows = where(table("home_follows"), "follower", callUser(r).get("id").getAsString());
        JsonArray cards = new JsonArray();
        for (JsonElement card : table("home_follow_feed")) {
            if (find(follows, "id", card.getAsJsonObject().get("teacher_uid").getAsString()) != null) cards.add(card);
        }
        return page(cards, r);
    }

    /** A copy of the user without its token. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("token");
        return out;
    }

    /** A new IM signature, valid for 7 days from now. */
    static Object signUser(Req r) throws Fail {
        JsonObject user = userOf(r);
        long now = System.currentTimeMillis() / 1000;
        user.addProperty("cloud_sign", "sig-" + user.get("id").getAsString() + "-" + now);
        user.addProperty("sign_expire", now + 7 * 24 * 3600);
        return publicUser(user);
    }

    /** The config entries (rows of key and value) as one object. */
    static Object appConfig(Req r) {
        JsonObject out = new JsonObject();
        for (JsonElement row : table("app_config")) {
            out.add(row.getAsJsonObject().get("key").getAsString(), row.getAsJsonObject().get("value"));
        }
        return out;
    }

    static JsonObject unpaidOrder(Req r) throws Fail {
        JsonObject order = findOrFail(table("pay_orders"), "order_id", r.require("order_id"));
        if (order.get("status").getAsInt() == 1) throw new Fail(400, "订单已支付");
        return order;
    }

    /** The pay data the chosen way opens; the order stays unpaid. */
    static Object paySubmit(Req r) throws Fail {
        JsonObject order = unpaidOrder(r);
        String mark = findOrFail(table("pay_ways"), "id", r.require("pay_way_id")).get("mark").getAsString();
        String id = order.get("order_id").getAsString();
        JsonObject out = new JsonObject();
        if ("wechat_app".equals(mark)) {
            JsonObject p = new JsonObject();
            for (String k : new String[]{"appid", "partnerid", "prepayid", "noncestr", "timestamp", "package", "sign"}) {
                p.addProperty(k, k + "-" + id);
            }
            out.addProperty("parameters", p.toString());
        } else if ("alipay_app".equals(mark)) {
            return "out_trade_no=" + id + "&total_amount=" + order.get("price").getAsString();
        } else {
            out.addProperty("charge_url", "https://pay.example/" + mark + "?order_id=" + id);
        }
        return out.toString();
    }

    /** Pays with the coins of the account whose token the request carries. */
    static Object payWithCoin(Req r) throws Fail {
        JsonObject order = unpaidOrder(r);
        JsonObject account = find(table("pay_accounts"), "token", String.valueOf(r.header("YQW-Token")));
        if (account == null) throw new Fail(401, "请先登录");
        double coins = account.get("coin_num").getAsDouble();
        double need = order.get("coin_price").getAsDouble();
        if (coins < need) throw new Fail(400, "钻石余额不足");
        account.addProperty("coin_num", String.valueOf((long) (coins - need)));
        order.addProperty("status", 1);
        return null;
    }

    static Object payFree(Req r) throws Fail {
        JsonObject order = unpaidOrder(r);
        if (!order.get("free").getAsBoolean()) throw new Fail(400, "该订单需要支付");
        order.addProperty("status", 1);
        return null;
    }

    /** Makes a new 6-digit code for the mobile under the calling code ("code"; the SMS is not sent anywhere). */
    static Object sendLoginCode(Req r) throws Fail {
        String mobile = r.require("mobile"), countryCode = r.require("code");
        JsonArray codes = table("login_codes");
        JsonObject row = find(codes, "mobile", mobile);
        String code = String.format(Locale.US, "%06d", new java.security.SecureRandom().nextInt(1000000));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("mobile", mobile);
            row.addProperty("code", code);
            row.addProperty("country_code", countryCode);
            codes.add(row); // whole once a reader can find it
        } else {
            row.addProperty("code", code);
            row.addProperty("country_code", countryCode);
        }
        return null;
    }

    /**
     * Logs in with the mobile's code (used once), sent under the same calling code; a mobile without an account gets
     * a new one.
     */
    static Object loginByCode(Req r) throws Fail {
        String mobile = r.require("mobile");
        JsonObject code = find(table("login_codes"), "mobile", mobile);
        if (code == null || !code.get("code").getAsString().equals(r.require("code"))
                || !code.get("country_code").getAsString().equals(r.require("country_code"))) throw new Fail(400, "验证码错误");
        table("login_codes").remove(code);
        JsonArray users = table("users");
        JsonObject user = find(users, "mobile", mobile);
        boolean created = user == null;
        if (created) {
            String id = String.valueOf(20000 + users.size());
            user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("token", "tok-" + id);
            user.addProperty("mobile", mobile);
            user.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
            user.addProperty("is_teacher", false);
            user.addProperty("level", 1);
            user.addProperty("point", "0");
            user.addProperty("exp", "0");
            user.addProperty("cloud_id", "u" + id);
            user.addProperty("cloud_sign", "sig-" + id + "-0");
            user.addProperty("sign_expire", 0);
            users.add(user);
        }
        JsonObject out = user.deepCopy();
        out.addProperty("is_new_user", created);
        return out;
    }

    /**
     * The teachers ranked in the period, per rank type (evaluation, popularity, speediness), each list at most
     * "size" long: every type when "all" is 1, else only "sort_type". Evaluation and popularity rank the highest
     * value first, speediness the shortest reply time.
     */
    static Object homePopular(Req r) throws Fail {
        JsonArray ofPeriod = where(table("home_popular"), "period", r.require("period"));
        String sortType = r.param("sort_type");
        boolean all = "1".equals(r.param("all"));
        if (!all && sortType == null) throw new Fail(400, "缺少 sort_type");
        JsonObject out = new JsonObject();
        for (String rank : new String[]{"evaluation", "popularity", "speediness"}) {
            if (!all && !rank.equals(sortType)) continue;
            List<JsonElement> rows = new ArrayList<>();
            where(ofPeriod, "rank", rank).forEach(rows::add);
            java.util.Comparator<JsonElement> byValue = java.util.Comparator.comparingDouble(e -> e.getAsJsonObject().get("teacher_targetval").getAsDouble());
            rows.sort("speediness".equals(rank) ? byValue : byValue.reversed());
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            out.add(rank, limit(list, r.intParam("size", 3)));
        }
        if (sortType != null) out.addProperty("sortType", sortType);
        return out;
    }

    /** Marks the user's notice or service message read. */
    static Object readMessage(Req r) throws Fail {
        String me = callUser(r).get("id").getAsString(), id = r.require("id");
        JsonObject message = find(where(table("message_notices"), "uid", me), "id", id);
        if (message == null) message = findOrFail(where(table("message_services"), "uid", me), "id", id);
        message.addProperty("is_read", true);
        return null;
    }

    static Object updateUser(Req r) throws Fail {
        JsonObject user = userOf(r);
        for (String key : new String[]{"nickname", "avatar", "birthday", "calendar_type", "location"}) {
            if (r.param(key) != null) user.addProperty(key, r.param(key));
        }
        for (String key : new String[]{"birthday_time", "sex", "marital_status", "working_status"}) {
            if (r.param(key) != null) user.addProperty(key, Long.parseLong(r.param(key)));
        }
        return null;
    }

    /** All frames, the one the user wears marked is_selected. */
    static Object avatarFrames(Req r) throws Fail {
        JsonObject user = userOf(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : table("avatar_frames")) {
            JsonObject frame = e.getAsJsonObject().deepCopy();
            frame.addProperty("is_selected", user.has("avatar_frame_id")
                    && frame.get("avatar_frame_id").getAsString().equals(user.get("avatar_frame_id").getAsString()));
            out.add(frame);
        }
        return out;
    }

    /** Wears a frame; an empty id takes it off. */
    static Object wearFrame(Req r) throws Fail {
        JsonObject user = userOf(r);
        String id = r.param("frame_id");
        if (id == null || id.isEmpty()) {
            user.remove("avatar_frame_id");
            user.remove("avatar_frame");
            return null;
        }
        JsonObject frame = findOrFail(table("avatar_frames"), "avatar_frame_id", id);
        user.addProperty("avatar_frame_id", id);
        user.add("avatar_frame", frame.get("frame_image"));
        return null;
    }

    static Object evaluateCall(Req r) throws Fail {
        JsonObject call = findOrFail(table("calls"), "voc_roomid", r.require("voc_roomid"));
        int score = r.intParam("score", 0);
        if (score < 1 || score > 5) throw new Fail(400, "请选择评分");
        JsonObject out = new JsonObject();
        out.addProperty("status", "ended".equals(call.get("state").getAsString()));
        if (out.get("status").getAsBoolean()) {
            call.addProperty("state", "evaluated");
            call.addProperty("score", score);
            call.addProperty("tags", r.param("tags"));
        }
        return out;
    }

    // ---- the server ----

    /** An error envelope: {"code":code,"msg":msg,"data":null}. */
    static Object perfUpload(Req r) throws Fail {
        if (r.json == null || !r.json.isJsonObject() || !r.json.getAsJsonObject().has("data")) throw new Fail(400, "缺少 data");
        table("perf_logs").addAll(r.json.getAsJsonObject().getAsJsonArray("data"));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        return new Raw(answer);
    }

    static Object appVersion(Req r) throws Fail {
        JsonObject row = findOrFail(table("app_versions"), "appid", r.require("appid")).deepCopy();
        row.addProperty("isUpdate", row.get("appVerion").getAsString().equals(r.param("version")) ? 0 : 1);
        return new Raw(row);
    }

    static Object payProduct(Req r) throws Fail {
        JsonObject order = JsonParser.parseString(r.require("data")).getAsJsonObject();
        JsonArray ids = order.has("server_ids") ? order.getAsJsonArray("server_ids") : order.getAsJsonArray("pay_point");
        if (ids == null || ids.size() == 0) throw new Fail(400, "缺少 server_ids");
        return findOrFail(table("pay_products"), "server_id", ids.get(0).getAsString());
    }

    static Object teenInfo(Req r) throws Fail {
        JsonObject row = find(table("teen_states"), "user_id", r.require("user_id"));
        JsonObject state = new JsonObject();
        state.addProperty("is_open", row != null && row.get("is_open").getAsBoolean());
        state.addProperty("password", row == null ? "" : row.get("password").getAsString());
        return state;
    }

    static Object teenClose(Req r) throws Fail {
        JsonObject row = find(table("teen_states"), "user_id", r.require("user_id"));
        if (row != null && !row.get("password").getAsString().equals(r.require("password"))) throw new Fail(403, "密码错误");
        if (row != null) row.addProperty("is_open", !"0".equals(r.param("status")));
        return null;
    }

    static Object deviceCheck(Req r) throws Fail {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", find(table("registered_devices"), "device", r.require("device")) != null ? 1 : 0);
        return new Raw(answer);
    }

    static JsonObject onlineParams(String appId) throws Fail {
        JsonObject row = find(table("online_params"), "appid", appId);
        if (row == null) throw new Fail(404, "没有这个应用: " + appId);
        return row.getAsJsonObject("params");
    }

    /** An answer sent as it is, without the envelope, for services with their own format. */
    public static final class Raw {
        final JsonObject body;

        public Raw(JsonObject body) {
            this.body = body;
        }
    }

    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: method, path, headers and the fields of the query, form or JSON body. */
    public static class Req {
        public final String method;
        public final String path;
        public final String host;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public final HttpExchange exchange;
        public JsonElement json;

        Req(HttpExchange ex, byte[] body) {
            exchange = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            host = ex.getRequestHeaders().getFirst("Host");
            parseForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String text = new String(body, StandardCharsets.UTF_8);
            if (type != null && type.contains("json") && !text.isEmpty()) {
                json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else if (type != null && type.contains("x-www-form-urlencoded")) {
                parseForm(text);
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.merge(k, v, (a, b) -> a + "," + b);
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The field, or an error envelope (code 400) naming it when it is missing or empty. */
        public String require(String name) throws Fail {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new Fail(400, "缺少参数 " + name);
            return v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        public String path(String name) {
            return pathParams.get(name);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        Req r = new Req(ex, body);
        synchronized (this) {
            if (received.size() == 50) received.remove(0);
            received.add(r);
        }
        try {
            if (!signatureValid(r)) {
                reply(ex, 401, envelope(401, "签名错误", null));
                return;
            }
            for (Object[] route : ROUTES) {
                Matcher m = ((Pattern) route[1]).matcher(r.path);
                if (!route[0].equals(r.method) || !m.matches()) continue;
                @SuppressWarnings("unchecked") List<String> names = (List<String>) route[2];
                for (int i = 0; i < names.size(); i++) r.pathParams.put(names.get(i), decode(m.group(i + 1)));
                if (route[3] == null) {
                    serveFile(ex, r.path("name"));
                    return;
                }
                JsonObject answer;
                synchronized (this) { // copied under the lock: a handler may return live rows that another request changes
                    Object out = ((Handler) route[3]).handle(r);
                    answer = (out instanceof Raw ? ((Raw) out).body : envelope(200, "ok", out)).deepCopy();
                }
                reply(ex, 200, answer);
                return;
            }
            reply(ex, 404, envelope(404, "没有这个接口: " + r.method + " " + r.path, null));
        } catch (Fail f) {
            reply(ex, 200, envelope(f.code, f.getMessage(), null));
        } catch (RuntimeException e) {
            reply(ex, 500, envelope(500, String.valueOf(e), null));
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        JsonObject files = data.has("files") ? data.getAsJsonObject("files") : new JsonObject();
        if (!files.has(name)) {
            reply(ex, 404, envelope(404, "没有这个文件", null));
            return;
        }
        byte[] bytes = files.get(name).getAsString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An hmac Authorization must match the signature of "date: DATE\nMETHOD PATH HTTP/1.1" with the app's secret. */
    private boolean signatureValid(Req r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("hmac ")) return true;
        Matcher user = Pattern.compile("username=\"([^\"]*)\"").matcher(auth);
        Matcher sig = Pattern.compile("signature=\"([^\"]*)\"").matcher(auth);
        JsonObject apps = data.getAsJsonObject("apps");
        if (!user.find() || !sig.find() || apps == null || !apps.has(user.group(1))) return false;
        String date = r.header("Date");
        if (date == null) return false;
        try {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            if (Math.abs(System.currentTimeMillis() - format.parse(date).getTime()) > 15 * 60 * 1000L) return false;
            String text = "date: " + date + "\n" + r.method + " " + r.path + " HTTP/1.1";
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(apps.get(user.group(1)).getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            return expected.equals(sig.group(1));
        } catch (Exception e) {
            return false;
        }
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private static void reply(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
