/*
 * Static helpers record UI events, such as page views, notice switches, share choices and push
 * taps, in two analytics back ends. Each event method ends in the five-argument trackEvent. That
 * method sends the event id to UmengHelper and, when report is true, sends the event name with the
 * same parameter map to EventReporter. Overloads without a Context take one from the
 * ContextProvider singleton, so it must already hold a context. Page start/end calls go to
 * UmengHelper, and resume/pause go straight to MobclickAgent.
 */
package com.talvavan.lingjidashi.base.lib.analytics;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import app.registration.UmengHelper;
import tracking.sdk.core.event.EventReporter;

/**
 * @Description: 统计
 */
public class AnalyticsTracker extends EventTracker implements AnalyticsContract {

    /**
     * 页面统计 开始
     */
    public static void trackPageStart(String pageName) {
        // Pairs with trackPageEnd, which passes the same pageName string.
        UmengHelper.pageStart(pageName);
    }

    /**
     * 页面统计 结束
     */
    public static void trackPageEnd(String pageName) {
        UmengHelper.pageEnd(pageName);
    }

    /**
     * 开启特殊场景通知点击
     */
    /** The phone vendor whose push channel delivered a tapped push message. */
    public static void trackPushPlatform(String platform) {
        // A capacity of 1 fits the single platform entry.
        HashMap<String, String> map = createMap(1);
        map.put("platform", platform);
        trackEvent("push_platform_click", "推送通道点击", map);
    }

    public static void trackSpecialNoticeOpen() {
        trackEvent("V162_special_notice_click", "开启特殊场景通知");
    }

    /**
     * 特殊场景点击量
     */
    public static void trackSpecialNoticeClick(String typeFixable) {
        HashMap<String, String> map = createMap(1);
        // The given type string is the only parameter, under the key "$sys". The id and name sent
        // are the same string.
        map.put("$sys", typeFixable);
        trackEvent("special_notify_click", "special_notify_click", map);
    }

    /**
     * 关闭特殊场景通知点击
     */
    public static void trackSpecialNoticeClose() {
        trackEvent("V162_special_notice_close_click", "关闭特殊场景通知");
    }

    /**
     * 开启通用通知点击
     */
    public static void trackCommonNoticeOpen() {
        trackEvent("V162_common_notice_click", "开启通用通知");
    }

    /**
     * 关闭通用通知点击
     */
    public static void trackCommonNoticeClose() {
        trackEvent("V162_common_notice_close_click", "关闭通用通知");
    }

    /**
     * 用户分享操作分享点击
     */
    public static void trackShareClick(Platform platform) {
        HashMap<String, String> map = createMap(1);
        // Maps the share target to a label; for example, Platform.QZONE gives "qq_qzone". Any
        // other value, including null, gives "". The map still has one entry, so the parameter
        // branch below is taken.
        map.put("platform", Platform.QQ.equals(platform)
                ? "qq_friend"
                : Platform.QZONE.equals(platform)
                ? "qq_qzone"
                : Platform.WE_CHAT.equals(platform)
                ? "wechat_session"
                : Platform.WE_CHAT_CIRCLE.equals(platform) ? "wechat_timeline" : "");
        trackEvent("V180_share_action_click", "分享弹窗-分享", map);
    }

    /**
     * 引导关注点击
     */
    public static void trackGuideAttentionClick(Context context) {
        // Uses the caller's context rather than the one from ContextProvider.
        trackEvent(context, "V162_evaluate_guidetoattention_click","引导关注");
    }

    /**
     * 引导使用优惠券点击
     */
    public static void trackEvent(Context context) {
        // Despite the general name, this overload always records the fixed coupon-guide event.
        trackEvent(context, "V162_evaluate_coupons_click","引导使用优惠券");
    }

    /**
     * 恢复统计
     */
    public static void resumeAnalytics(Context context) {
        // Goes to MobclickAgent directly, not through UmengHelper.
        MobclickAgent.onResume(context);
    }

    /**
     * 暂停统计
     */
    public static void pauseAnalytics(Context context) {
        MobclickAgent.onPause(context);
    }

    /** A new, empty parameter map for an event. */
    public static HashMap<String, String> createEmptyMap() {
        return new HashMap<>();
    }

    /** Records an event with its parameters. */
    public static void trackEventWithParams(@NonNull Context context, @NonNull String eventId,
            @NonNull String eventName, @Nullable HashMap<String, String> map) {
        // Public entry to the protected four-argument overload, so report is true.
        trackEvent(context, eventId, eventName, map);
    }

    protected static Context getContext() {
        // Shared by all overloads that take no Context.
        return ContextProvider.getInstance().getContext();
    }

    protected static void trackEvent(@NonNull String eventId, @NonNull String eventName) {
        // A null map sends the call down the branch without parameters.
        trackEvent(getContext(), eventId, eventName, null);
    }

    protected static void trackEvent(@NonNull String eventId, @NonNull String eventName,
            @Nullable HashMap<String, String> map) {
        trackEvent(getContext(), eventId, eventName, map);
    }

    /**
     * An empty parameter map for an event, sized for the given number of entries.
     */
    protected static HashMap<String, String> createParams(int size) {
        // Behaves the same as createMap(int).
        return new HashMap<>(size);
    }

    protected static void trackEvent(@NonNull Context context, @NonNull String eventId,
            @NonNull String eventName) {
        trackEvent(context, eventId, eventName, null);
    }

    protected static void trackEvent(@NonNull Context context, @NonNull String eventId,
            @NonNull String eventName, @Nullable HashMap<String, String> map) {
        // Always reports to EventReporter as well.
        trackEvent(context, eventId, eventName, map, true);
    }

    /**
     * 记录事件，report 为 true 时同时上报事件
     */
    protected static void trackEvent(@NonNull Context context, @NonNull String eventId,
            @NonNull String eventName, @Nullable HashMap<String, String> map, boolean report) {
        // A null map and an empty map are handled alike: only the id or name is sent, and no
        // properties.
        if (map != null && map.size() != 0) {
            UmengHelper.onEvent(context, eventId, map);
            if (report) {
                // EventReporter gets eventName while Umeng gets eventId. For example,
                // trackCommonNoticeOpen sends "V162_common_notice_click" to Umeng and "开启通用通知"
                // here.
                EventReporter.getInstance()
                        .newEvent().setEventName(eventName)
                        .setProperties(map).build()
                        .report();
            }
        } else {
            UmengHelper.onEvent(context, eventId);
            if (report) {
                EventReporter.getInstance()
                        .newEvent().setEventName(eventName)
                        .build().report();
            }
        }
    }

    /**
     * The capacity is only a starting size, so the map still grows past it.
     */
    protected static HashMap<String, String> createMap(int initialCapacity) {
        return new HashMap<>(initialCapacity);
    }

    protected static HashMap<String, String> createMap() {
        return new HashMap<>();
    }
}
