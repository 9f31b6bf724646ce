/*
 * Records FM analytics events in two ways. A shared singleton tracks one listening session at a
 * time: the source set by setSource, the audio passed to saveLastAudio and the start time. stop
 * turns that session into one duration event. Calling setSource before saveLastAudio makes the
 * source appear in that event, and saveLastAudio closes any earlier session before it opens a new
 * one. Each of the many static methods is stateless: it builds a small parameter map from its
 * arguments and sends one event with a fixed id and label through the inherited trackEvent.
 */
package com.lanvovo.dashi.fm;

import com.lanvovo.dashi.fm.live.model.AudioListItemModel;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.analytics.AnalyticsTracker;

import java.util.HashMap;

/**
 * The session methods and the static event methods both send through trackEvent and createMap from
 * AnalyticsTracker. Only setSource, saveLastAudio, getLastAudio and stop read or change the
 * instance fields.
 */
public class FmEventTracker extends AnalyticsTracker {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares one session state.
     */
    private static final FmEventTracker INSTANCE = new FmEventTracker();
    /**
     * Stays set across audios: stop clears lastAudio but leaves sourceId and sourceType alone, so
     * every later duration event reports the same source until setSource is called again.
     */
    private String sourceId;
    private String sourceType;
    /**
     * Non-null only between saveLastAudio and the next stop. stop treats null as meaning no
     * session is open and then sends nothing.
     */
    private AudioListItemModel lastAudio;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis, set when an audio is saved. It is
     * only read while lastAudio is non-null.
     */
    private long listenStart;

    /** The tracker of the FM room's listening (where it was opened from, the audio listened to). */
    public static FmEventTracker getInstance() {
        // Returns the field set at class load, so no lazy creation or locking takes place here.
        return INSTANCE;
    }

    /** Where the FM room was opened from. */
    public void setSource(String sourceId, String sourceType) {
        // Both values are stored as given, nulls included. stop later turns a null into the text
        // "null" through String.valueOf.
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }

    /** The audio now listened to; its listening time counts from now. */
    public void saveLastAudio(Context context, AudioListItemModel audio) {
        // Closes the previous audio's session first, so switching audios sends one duration event
        // for the old audio before the timer restarts. On the first call there is no saved audio,
        // and stop sends nothing.
        stop(context);
        lastAudio = audio;
        // Set after stop, so the old audio's time is measured up to this call and the new audio's
        // time from this moment.
        listenStart = System.currentTimeMillis();
    }

    public AudioListItemModel getLastAudio() {
        // Returns the audio of the open session, or null before any audio is saved and after stop
        // has run.
        return lastAudio;
    }

    /** Ends the listening of the last audio: its duration in seconds is counted with the source. */
    public void stop(Context context) {
        // This guard makes stop repeatable. A second call, or a call before any saveLastAudio,
        // sends no event, so callers may call stop on every exit path.
        if (lastAudio == null) {
            return;
        }
        // A fresh map for each event, so no value from one duration event carries into the next.
        HashMap<String, String> map = new HashMap<>();
        map.put("voc_id", lastAudio.getId());
        // A null String argument resolves to the String.valueOf(Object) overload and yields the
        // text "null", so an unset source is sent as that text instead of throwing.
        map.put("source_id", String.valueOf(sourceId));
        map.put("source_type", String.valueOf(sourceType));
        // Integer division truncates to whole seconds. For example, a 2999 ms listen is sent as
        // "2" and anything under one second as "0".
        map.put("duration", String.valueOf((System.currentTimeMillis() - listenStart) / 1000));
        trackEvent(context, "fm_listen_duration", "电台收听时长", map);
        // Cleared after sending, so a repeated stop, or the stop inside the next saveLastAudio,
        // does not count the same audio twice.
        lastAudio = null;
    }

//    播放按钮-点击
    public static void playSubtitleClick(Context context, String vocName, String masterId, String masterName) {
        // Each subtitle-page handler from here on builds the same three keys: voc_title from
        // vocName, t_uid from masterId and $title from masterName. The handlers differ only in
        // event id and label, so a new handler of this kind can copy this shape with its own id.
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        // Arguments go into the map unchanged. HashMap accepts null values, so a null vocName or
        // masterName reaches trackEvent as a null value rather than failing here.
        trackEvent(context, "V160_fm_subtitle_play_click", "fm-\u5b57\u5e55\u9875-\u64ad\u653e-\u70b9\u51fb", params);
    }
//    暂停按钮-点击
    public static void pauseSubtitleClick(Context context, String vocName, String masterId, String masterName) {
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        // Same three keys as playSubtitleClick; only the event id and label change.
        trackEvent(context, "V160_fm_subtitle_pause_click", "fm-\u5b57\u5e55\u9875-\u6682\u505c-\u70b9\u51fb", params);
    }
//    下一首按钮-点击
    public static void nextSubtitleClick(Context context, String vocName, String masterId, String masterName) {
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_subtitle_next_click", "fm-\u5b57\u5e55\u9875-\u4e0b\u4e00\u9996-\u70b9\u51fb", params);
    }
//    上一首按钮-点击
    public static void preSubtitleClick(Context context, String vocName, String masterId, String masterName) {
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        // Same three-key map; the previous-track id mirrors the next-track id used in
        // nextSubtitleClick.
        trackEvent(context, "V160_fm_subtitle_pre_click", "fm-\u5b57\u5e55\u9875-\u4e0a\u4e00\u9996-\u70b9\u51fb", params);
    }
//    倍数调整-点击
    public static void multipleSubtitleClick(Context context, String vocName, String masterId, String masterName) {
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_subtitle_multiple_click", "fm-\u5b57\u5e55\u9875-\u500d\u6570\u8c03\u6574-\u70b9\u51fb", params);
    }
//    弹幕开关-点击
    public static void bulletSwitchSubtitleClick(Context context, String vocName, String masterId, String masterName) {
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        // Same three keys. The toggle's new state is not recorded, so on and off are
        // indistinguishable in this event.
        trackEvent(context, "V160_fm_subtitle_bullet_switch_click", "fm-\u5b57\u5e55\u9875-\u5f39\u5e55\u5f00\u5173-\u70b9\u51fb", params);
    }
//    分享-点击
    public static void shareSubtitleClick(Context context, String vocName, String masterId, String masterName) {
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_subtitle_share_click", "fm-\u5b57\u5e55\u9875-\u5206\u4eab-\u70b9\u51fb", params);
    }
//    列表-点击
    public static void listSubtitleClick(Context context, String vocName, String masterId, String masterName) {
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_subtitle_list_click", "fm-\u5b57\u5e55\u9875-\u5217\u8868-\u70b9\u51fb", params);
    }
    //     字幕页-私聊-点击
    public static void chatSubtitleClick(Context context, String vocName, String masterId, String masterName) {
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        // Same three-key layout; masterId doubles as the target of the chat in the caller's
        // context only through t_uid.
        trackEvent(context, "V160_fm_subtitle_chat_click", "fm-\u5b57\u5e55\u9875-\u79c1\u804a\u70b9\u51fb", params);
    }
    //     字幕页-老师头像-点击
    public static void avatarSubtitleClick(Context context, String vocName, String masterId, String masterName) {
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_subtitle_avatar_click", "fm-\u5b57\u5e55\u9875-\u8001\u5e08\u5934\u50cf-\u70b9\u51fb", params);
    }
    //     字幕页-取消收藏-点击
    public static void cancelCollectSubtitleClick(Context context, String vocName, String masterId, String masterName) {
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        // Carries only the audio title, while subtitleCollectClick also sends voc_id, so collect
        // and cancel-collect events on this page do not share the same keys.
        trackEvent(context, "V160_fm_subtitle_cancel_collect_click", "fm-\u5b57\u5e55\u9875-\u53d6\u6d88\u6536\u85cf-\u70b9\u51fb", params);
    }
/**
* 弹幕页
* */
//    老师头像
    public static void bulletAvatarClick(Context context, String vocName, String masterId, String masterName) {
        // Bullet-page handlers reuse the three-key map of the subtitle handlers; their event ids
        // swap the subtitle segment for bullet.
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_bullet_avatar_click", "fm-\u5f39\u5e55\u9875-\u8001\u5e08\u5934\u50cf-\u70b9\u51fb", params);
    }
//    取消收藏
    public static void bulletCancelCollectClick(Context context, String vocName, String masterId, String masterName) {
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_bullet_cancel_collect_click", "fm-\u5f39\u5e55\u9875-\u53d6\u6d88\u6536\u85cf-\u70b9\u51fb", params);
    }
//    收藏
    public static void bulletCollectClick(Context context, String vocName, String masterId, String masterName) {
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        // Same keys as bulletCancelCollectClick, so the two can be paired by voc_title and t_uid.
        trackEvent(context, "V160_fm_bullet_collect_click", "fm-\u5f39\u5e55\u9875-\u6536\u85cf-\u70b9\u51fb", params);
    }
//    列表
    public static void bulletListClick(Context context, String vocName, String masterId, String masterName) {
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_bullet_list_click", "fm-\u5f39\u5e55\u9875-\u5217\u8868-\u70b9\u51fb", params);
    }
//    分享事件
    public static void shareEvent(Context context, String albumId, String albumName, String masterId, String masterName) {
        // Four-key variant that adds voc_id from albumId and takes voc_title from albumName, so
        // callers pass an album's id and name here rather than an audio name.
        HashMap<String, String> params = createMap(4);
        params.put("voc_id", albumId);
        params.put("voc_title", albumName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V169_fm_share", "FM-\u5206\u4eab-\u4e8b\u4ef6", params);
    }
//    弹幕框-点击
    public static void bulletFrameClick(Context context, String albumId, String albumName, String masterId, String masterName) {
        // Same four-key layout as shareEvent, sent when the bullet input frame is tapped.
        HashMap<String, String> params = createMap(4);
        params.put("voc_id", albumId);
        params.put("voc_title", albumName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_bullet_frame_click", "fm-\u5f39\u5e55\u9875-\u5f39\u5e55\u6846-\u70b9\u51fb", params);
    }
//        弹幕框-发送-点击
    public static void bulletFrameSendClick(Context context, String albumId, String albumName, String masterId, String masterName) {
        // Same four keys as bulletFrameClick, under the send event id, so taps and sends can be
        // compared per album.
        HashMap<String, String> params = createMap(4);
        params.put("voc_id", albumId);
        params.put("voc_title", albumName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_bullet_frame_send_click", "fm-\u5f39\u5e55\u9875-\u5f39\u5e55\u6846-\u53d1\u9001", params);
    }
//        私聊-点击
    public static void bulletChatClick(Context context, String vocName, String masterId, String masterName) {
        // Back to the three-key layout, with no voc_id, unlike the frame events just above.
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_bullet_chat_click", "fm-\u5f39\u5e55\u9875-\u79c1\u804a-\u70b9\u51fb", params);
    }
    //        字幕页-收藏-点击
    public static void subtitleCollectClick(Context context, String albumId, String albumName, String masterId, String masterName) {
        // Unlike most subtitle handlers, this one carries voc_id as well as voc_title.
        HashMap<String, String> params = createMap(4);
        params.put("voc_id", albumId);
        params.put("voc_title", albumName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_subtitle_collect_click", "fm-\u5b57\u5e55\u9875-\u6536\u85cf-\u70b9\u51fb", params);
    }
//         字幕页-用户数
    public static void subtitleUserEvent(Context context, String albumId, String albumName, String masterId, String masterName) {
        // Uses the four-key layout, while the bullet-page user event in bulletUserClick uses three
        // keys.
        HashMap<String, String> params = createMap(4);
        params.put("voc_id", albumId);
        params.put("voc_title", albumName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_subtitle_user", "fm-\u5b57\u5e55\u9875-\u7528\u6237\u6570", params);
    }
//    倍数调整-点击
    public static void bulletMultipleClick(Context context, String vocName, String masterId, String masterName) {
        // Same three keys as multipleSubtitleClick; the speed value chosen is not part of the
        // event.
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_bullet_multiple_click", "fm-\u5f39\u5e55\u9875-\u500d\u6570\u8c03\u6574-\u70b9\u51fb", params);
    }
//    下一首-点击
    public static void bulletNextClick(Context context, String vocName, String masterId, String masterName) {
        // Bullet-page counterpart of nextSubtitleClick with identical keys.
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_bullet_next_click", "fm-\u5f39\u5e55\u9875-\u4e0b\u4e00\u9996-\u70b9\u51fb", params);
    }
//    暂停-点击
    public static void bulletPauseClick(Context context, String vocName, String masterId, String masterName) {
        // Bullet-page counterpart of pauseSubtitleClick with identical keys.
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_bullet_pause_click", "fm-\u5f39\u5e55\u9875-\u6682\u505c-\u70b9\u51fb", params);
    }
//    播放-点击
    public static void bulletPlayClick(Context context, String vocName, String masterId, String masterName) {
        // Bullet-page counterpart of playSubtitleClick with identical keys.
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_bullet_play_click", "fm-\u5f39\u5e55\u9875-\u64ad\u653e-\u70b9\u51fb", params);
    }
//    上一首-点击
    public static void bulletPreClick(Context context, String vocName, String masterId, String masterName) {
        // Bullet-page counterpart of preSubtitleClick with identical keys.
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_bullet_pre_click", "fm-\u5f39\u5e55\u9875-\u4e0a\u4e00\u9996-\u70b9\u51fb", params);
    }
//    分享-点击
    public static void bulletShareClick(Context context, String vocName, String masterId, String masterName) {
        // Three keys only, unlike shareEvent, which also sends voc_id.
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_bullet_share_click", "fm-\u5f39\u5e55\u9875-\u5206\u4eab-\u70b9\u51fb", params);
    }
//    弹幕开关-点击
    public static void bulletSwitchClick(Context context, String vocName, String masterId, String masterName) {
        // Bullet-page counterpart of bulletSwitchSubtitleClick; as there, the switch state is not
        // sent.
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_bullet_switch_click", "fm-\u5f39\u5e55\u9875-\u5f39\u5e55\u5f00\u5173-\u70b9\u51fb", params);
    }
//    用户数
    public static void bulletUserClick(Context context, String vocName, String masterId, String masterName) {
        // Three keys, like the other bullet-page handlers.
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_bullet_user_click", "fm-\u5f39\u5e55\u9875-\u7528\u6237\u6570", params);
    }
/**
* 拉拽屏幕
* */
//    拉拽字幕-播放-点击
    public static void pullSubtitlePlayClick(Context context, String vocName, String masterId, String masterName) {
        // Handlers for the pull screen use the same three-key map under event ids with the
        // pull_subtitle segment.
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_pull_subtitle_play_click", "fm-\u62c9\u62fd\u5b57\u5e55-\u64ad\u653e-\u70b9\u51fb", params);
    }
//    拉拽字幕-用户数
    public static void pullSubtitleUser(Context context, String vocName, String masterId, String masterName) {
        // Same three keys as pullSubtitlePlayClick.
        HashMap<String, String> params = createMap(3);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V160_fm_pull_subtitle_user", "fm-\u62c9\u62fd\u5c4f\u5e55-\u7528\u6237\u6570", params);
    }

    /**
     * Sends only l_id and t_uid. The album id goes under l_id here, whereas shareEvent puts its
     * album id under voc_id.
     */
    public static void albumSubscribe(Context context, String albumId, String masterId) {
        HashMap<String, String> params = createMap(4);
        params.put("l_id", albumId);
        params.put("t_uid", masterId);
        trackEvent(context, "V182_fm_album_subscribe", "FM-FM\u8ba2\u9605", params);
    }
    /**
     * Shares its event id with listenDuration but sends album, audio and master keys as well.
     * duration arrives as a caller-formatted string, unlike stop, which computes whole seconds
     * itself.
     */
    public static void audioListenDuration(Context context, String albumId, String vocId, String vocName, String masterId, String masterName, String duration) {
        HashMap<String, String> params = createMap(4);
        params.put("l_id", albumId);
        params.put("voc_id", vocId);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        params.put("duration", duration);
        trackEvent(context, "V163_fm_audio_listen_duration", "fm-\u7528\u6237\u6536\u542c\u65f6\u957f", params);
    }
    /**
     * Sends five keys with l_id from albumId. Each call sends one event, so deciding when an audio
     * counts as complete is left to the caller.
     */
    public static void audioComplete(Context context, String albumId, String albumName, String vocName, String masterId, String masterName) {
        HashMap<String, String> params = createMap(4);
        params.put("l_id", albumId);
        params.put("voc_id", albumName);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V163_fm_audio_complete", "fm-\u5b8c\u64ad\u7387", params);
    }
    /**
     * Same key layout as audioComplete under a play event id, so the two events carry the same
     * keys.
     */
    public static void audioPlay(Context context, String albumId, String albumName, String vocName, String masterId, String masterName) {
        HashMap<String, String> params = createMap(4);
        params.put("l_id", albumId);
        params.put("voc_id", albumName);
        params.put("voc_title", vocName);
        params.put("t_uid", masterId);
        params.put("$title", masterName);
        trackEvent(context, "V163_fm_audio_play", "fm-\u64ad\u653e\u91cf-\u4eba\u6570", params);
    }

    /**
     * Same two keys as albumSubscribe, under the enter-album event id.
     */
    public static void enterAlbum(Context context, String albumId, String masterId) {
        HashMap<String, String> params = createMap(4);
        params.put("l_id", albumId);
        params.put("t_uid", masterId);
        trackEvent(context, "V182_fm_enter_album", "FM-\u8fdb\u5165\u4e13\u8f91", params);
    }

    /**
     * Sends three keys and no $title, unlike the click handlers, which always include masterName.
     */
    public static void playerPageView(Context context, String albumId, String albumName, String masterId) {
        HashMap<String, String> params = createMap(4);
        params.put("voc_id", albumId);
        params.put("l_id", albumName);
        params.put("t_uid", masterId);
        trackEvent(context, "V182_fm_player_page", "FM-FM\u64ad\u653e\u9875", params);
    }

    /**
     * Same key layout as playerPageView, sent for a comment send.
     */
    public static void commentSendClick(Context context, String albumId, String albumName, String masterId) {
        HashMap<String, String> params = createMap(4);
        params.put("voc_id", albumId);
        params.put("l_id", albumName);
        params.put("t_uid", masterId);
        trackEvent(context, "V163_fm_comment_send", "FM-\u53d1\u9001\u8bc4\u8bba", params);
    }

/**
 * 收听时长
 */
    public static void listenDuration(Context context, String duration) {
        // Uses the same event id as audioListenDuration but sends duration alone, so events from
        // this path carry no album, audio or master keys.
        HashMap<String, String> params = createMap(1);
        params.put("duration", duration);
        trackEvent(context, "V163_fm_audio_listen_duration", "fm-\u7528\u6237\u6536\u542c\u65f6\u957f", params);
    }


}
