/*
 * Turns Tencent IM conversations and messages into the app's own session and message models.
 * toSessionInfo fills an IMSessionInfoModel from a TIMConversation. toMessageInfo walks every
 * element of a TIMMessage and fills an IMMessageInfoModel. Text, image and sound elements map to
 * fixed type strings. Custom elements carry a JSON envelope whose "type" picks the model class
 * that its "data" is parsed into. Deleted messages, unsupported elements, unknown custom types and
 * parse failures return null for the whole message, so callers must handle null.
 */
package com.lanvovo.dashi.livestream.engine.tim;

import com.lanvovo.dashi.livestream.model.IMAlertMsgModel;
import com.lanvovo.dashi.livestream.model.IMAttributeText;
import com.lanvovo.dashi.livestream.model.IMBaziAnimationModel;
import com.lanvovo.dashi.livestream.model.IMBaziCardModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMDynamicMsgModel;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.lanvovo.dashi.livestream.model.IMEnterWarningModel;
import com.lanvovo.dashi.livestream.model.IMExpnoticeModel;
import com.lanvovo.dashi.livestream.model.IMFollowCardModel;
import com.lanvovo.dashi.livestream.model.IMFollowUserModel;
import com.lanvovo.dashi.livestream.model.IMFreeConnectModel;
import com.lanvovo.dashi.livestream.model.IMGroupAdminModel;
import com.lanvovo.dashi.livestream.model.IMGroupForbidModel;
import com.lanvovo.dashi.livestream.model.IMGroupJoinSuccessModel;
import com.lanvovo.dashi.livestream.model.IMHostUnreadMsgModel;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMKickOutModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPaidConnectModel;
import com.lanvovo.dashi.livestream.model.IMPauseLiveModel;
import com.lanvovo.dashi.livestream.model.IMPbFrameUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMQuitTipModel;
import com.lanvovo.dashi.livestream.model.IMRecommendAsk;
import com.lanvovo.dashi.livestream.model.IMRestoreLiveModel;
import com.lanvovo.dashi.livestream.model.IMRewardCardModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMServiceReservationModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.lanvovo.dashi.livestream.model.IMShareModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.lanvovo.dashi.livestream.model.IMSpecifyCategory;
import com.lanvovo.dashi.livestream.model.IMStarRefreshModel;
import com.lanvovo.dashi.livestream.model.IMSystemBroadcastModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.lanvovo.dashi.livestream.model.IMToastMsgModel;
import com.lanvovo.dashi.livestream.model.IMUserBuyServerModel;
import com.lanvovo.dashi.livestream.model.IMUserCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserPbModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.lanvovo.dashi.livestream.model.IMUserUnreadMsgModel;
import com.lanvovo.dashi.livestream.model.IMVoiceModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallCreateInstuctModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;

/**
 * Stateless holder of static converters; there are no fields, so the methods can be called from
 * any thread without shared state between calls.
 */
public class IMMessageConverter {
    /**
     * Produces a session summary for a conversation; the result is never null, because a null
     * conversation yields an empty model instead.
     */
    public static IMSessionInfoModel toSessionInfo(TIMConversation conversation) {
        IMSessionInfoModel info = new IMSessionInfoModel();

        // A null conversation returns the freshly built model with no title, peer, type or unread
        // count set, rather than null, so callers can always dereference the result.
        if (conversation == null) {
            return info;
        }

        TIMConversationType type = conversation.getType();
        // Group conversations are titled by their group name; every other conversation type falls
        // back to the peer identifier, so a one-to-one chat shows the other user's id as its
        // title.
        if (type == TIMConversationType.Group) {
            info.setTitle(conversation.getGroupName());
        } else {
            info.setTitle(conversation.getPeer());
        }

        // The peer is stored for both kinds, so a group session keeps its group id here while its
        // title holds the display name.
        info.setPeer(conversation.getPeer());
        // The enum is stored as its numeric value rather than the enum itself, so the model
        // carries no dependency on the SDK type.
        info.setType(type.value());
        // The unread count is read once at conversion time; the model does not track later changes
        // in the conversation.
        info.setUnRead(conversation.getUnreadMessageNum());

        return info;
    }

    /**
     * Convenience overload that always attaches session info; use the two-argument form to skip
     * building the conversation summary.
     */
    public static IMMessageInfoModel toMessageInfo(TIMMessage message) {
        return toMessageInfo(message, true);
    }

    /**
     * Returns null for a null or deleted message, for any element that cannot be converted, and
     * for custom payloads that fail to parse; otherwise returns a populated model.
     */
    public static IMMessageInfoModel toMessageInfo(TIMMessage message, boolean isInitSessionInfo) {
        // A message the SDK marks as deleted is treated exactly like a missing one, so deleted
        // history entries drop out of any list built from these results.
        if (message == null || message.status() == TIMMessageStatus.HasDeleted) {
            return null;
        }

        IMMessageInfoModel msgInfo = new IMMessageInfoModel();

        // Passing false skips toSessionInfo, which saves the conversation lookup when the caller
        // already knows the session, for example when converting a batch from one conversation.
        if (isInitSessionInfo) {
            msgInfo.setSessionInfo(toSessionInfo(message.getConversation()));
        }

        // Identity and sender fields are copied before the elements are read, so they are set even
        // though a later element may still cause the method to return null.
        msgInfo.setMsgId(message.getMsgId());
        msgInfo.setFromUser(message.getSender());

        // The self flag comes from the SDK and lets the caller decide on which side to lay out the
        // message.
        msgInfo.setSelf(message.isSelf());

        // The SDK timestamp is in seconds and the model expects milliseconds, so a timestamp of
        // 1700 becomes 1700000; the multiplication is done in long arithmetic, so it does not
        // overflow for realistic times.
        msgInfo.setMsgTime(message.timestamp() * 1000);

        // The raw SDK message is kept on the model so later operations that need the original
        // object can reach it without another lookup.
        msgInfo.setTIMMessage(message);

        // 获取此消息的所有elem,遍历
        long elemCount = message.getElementCount();
        // Each element overwrites msgType and msgInfo, so for a message with several content
        // elements the last one wins. The only exceptions are send_user and to_user custom
        // elements, which fill separate fields and leave the content alone. A message with zero
        // elements falls through and is returned with no type or content.
        for (int j = 0; j < elemCount; j++) {
            TIMElem elem = message.getElement(j);
            // The element type decides which cast below is valid; every branch casts only after
            // matching its own type, so the casts cannot fail for SDK-built elements.
            TIMElemType type = elem.getType();
            // 消息中的某一个元素，进行解析
            if (type == TIMElemType.Text) {
                msgInfo.setMsgType("text");
                TIMTextElem textElem = (TIMTextElem) elem;
                msgInfo.setMsgInfo(new IMTextModel(textElem.getText()));
            } else if (type == TIMElemType.Image) {
                msgInfo.setMsgType("img");
                TIMImageElem imageElem = (TIMImageElem) elem;
                List<TIMImage> imageList = imageElem.getImageList();
                if (imageList == null || imageList.isEmpty()) {
                    return null;
                }
                // One model collects up to three variants of the same picture; any variant the
                // server did not send stays unset on the model.
                IMImageModel imageModel = new IMImageModel();

                // Every variant gets its own ImageInfo. Variants of any type other than Original,
                // Thumb or Large are built but then dropped. If two variants share a type, the
                // later one replaces the earlier.
                for (TIMImage image : imageList) {
                    IMImageModel.ImageInfo imageInfo = new IMImageModel.ImageInfo();
                    imageInfo.setUrl(image.getUrl());
                    imageInfo.setUuid(image.getUuid());
                    imageInfo.setSize(image.getSize());
                    imageInfo.setHeight(image.getHeight());
                    imageInfo.setWidth(image.getWidth());
                    if (image.getType() == TIMImageType.Original) { // 原图
                        imageModel.setOriginal(imageInfo);
                    } else if (image.getType() == TIMImageType.Thumb) { // 缩略图
                        imageModel.setThumb(imageInfo);
                    } else if (image.getType() == TIMImageType.Large) { // 大图
                        imageModel.setLarge(imageInfo);
                    }
                }
                msgInfo.setMsgInfo(imageModel);
            } else if (type == TIMElemType.Sound) {
                msgInfo.setMsgType("sound");
                TIMSoundElem soundElem = (TIMSoundElem) elem;
                IMVoiceModel voiceModel = new IMVoiceModel();
                voiceModel.setDuration((int) soundElem.getDuration());
                voiceModel.setUuid(soundElem.getUuid());
                // The SDK element itself is kept because downloading the sound file needs it.
                voiceModel.setSoundElem(soundElem);
                msgInfo.setMsgInfo(voiceModel);
            } else if (type == TIMElemType.Custom) {
                // Custom elements carry an app-defined JSON envelope of the form {"type": ...,
                // "data": ...}. For example, {"type":"kick_out","data":"{...}"} ends up with
                // msgType "kick_out" and an IMKickOutModel parsed from the data text.
                TIMCustomElem customElem = (TIMCustomElem) elem;
                // The raw bytes are decoded as UTF-8 explicitly, so the result does not depend on
                // the device's default charset.
                String data = new String(customElem.getData(), StandardCharsets.UTF_8);
                try {
                    // Invalid JSON, or a missing "type" or "data" key, makes org.json throw. The
                    // catch below turns that into a null result for the whole message.
                    JSONObject object = new JSONObject(data);
                    String msgType = object.getString("type");
                    // The data part is read as a string and handed to Gson separately, so each
                    // case can choose its own target class.
                    String jsonData = object.getString("data");
                    // Each recognised type string is stored unchanged as msgType, and the data is
                    // parsed into the matching model. Listeners can therefore switch on the same
                    // strings the server sends.
                    switch (msgType) {
                        case "enter_warning": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMEnterWarningModel.class));
                            break;
                        }
                        case "enter_tip": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMEnterTipModel.class));
                            break;
                        }
                        case "quit_tip": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMQuitTipModel.class));
                            break;
                        }
                        case "follow_user": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMFollowUserModel.class));
                            break;
                        }
                        case "user_reward": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMUserRewardModel.class));
                            break;
                        }
                        // user_reward_coin is a separate type from user_reward and maps to its own
                        // model class, so the two must stay distinct cases.
                        case "user_reward_coin": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMUserRewardCoinModel.class));
                            break;
                        }
                        case "user_buy_server": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMUserBuyServerModel.class));
                            break;
                        }
                        case "bazi_animation": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMBaziAnimationModel.class));
                            break;
                        }
                        case "reward_card": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMRewardCardModel.class));
                            break;
                        }
                        case "follow_card": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMFollowCardModel.class));
                            break;
                        }
                        case "server_card": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMServerCardModel.class));
                            break;
                        }
                        // room_info and group_room_info both parse into IMRoomInfoModel. The
                        // different msgType strings are what let listeners tell the live-room and
                        // group contexts apart.
                        case "room_info": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMRoomInfoModel.class));
                            break;
                        }
                        case "live_popularity": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMRoomPopularityModel.class));
                            break;
                        }
                        case "seat_list": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMSeatListModel.class));
                            break;
                        }
                        case "invite_sit": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMInviteSitModel.class));
                            break;
                        }
                        case "free_connect": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMFreeConnectModel.class));
                            break;
                        }
                        case "out_sit": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMOutSitModel.class));
                            break;
                        }
                        case "kick_out": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMKickOutModel.class));
                            break;
                        }
                        // The type string and the model name differ here: live_freeze maps to
                        // IMPauseLiveModel, and live_restore and live_over below follow their own
                        // classes.
                        case "live_freeze": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMPauseLiveModel.class));
                            break;
                        }
                        case "live_restore": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMRestoreLiveModel.class));
                            break;
                        }
                        case "live_over": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMOverLiveModel.class));
                            break;
                        }
                        case "control_mic": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMControlmicModel.class));
                            break;
                        }
                        case "alert_msg": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMAlertMsgModel.class));
                            break;
                        }
                        // The case label must match the server's type string exactly as sent,
                        // including its spelling; changing it would make these messages fall to
                        // the default branch and be dropped.
                        case "toats_msg": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMToastMsgModel.class));
                            break;
                        }
                        case "shoppingcart_popup": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMShopCartModel.class));
                            break;
                        }
                        // send_user only attaches sender details and deliberately leaves msgType
                        // and msgInfo untouched. It is meant to accompany another content element
                        // in the same message; on its own it produces a model with no type.
                        case "send_user": {
                            IMSendUserModel userModel = GsonUtils.fromJson(jsonData, IMSendUserModel.class);
                            msgInfo.setUserInfo(userModel);
                            break;

                        }
                        // Like send_user, to_user fills a separate recipient field and does not
                        // change the message's type or content.
                        case "to_user": {
                            IMToUserModel toUserModel = GsonUtils.fromJson(jsonData, IMToUserModel.class);
                            msgInfo.setToUserInfo(toUserModel);
                            break;
                        }
                        case "system_broadcast": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMSystemBroadcastModel.class));
                            break;
                        }
                        case "reward_list": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMRewardListModel.class));
                            break;
                        }
                        case "bazi_card": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMBaziCardModel.class));
                            break;
                        }
                        case "live_share": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMShareModel.class));
                            break;
                        }
                        case "paid_connect": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMPaidConnectModel.class));
                            break;
                        }
                        case "live_service_reservation": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMServiceReservationModel.class));
                            break;
                        }
                        case "recommend_ask": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMRecommendAsk.class));
                            break;
                        }
                        case "attribute_text": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMAttributeText.class));
                            break;
                        }
                        case "specify_category": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMSpecifyCategory.class));
                            break;
                        }
                        // The pb_* and coin_refresh cases below carry state refreshes rather than
                        // chat text; each still sets msgType, so they travel through the same
                        // listener path as visible messages.
                        case "coin_refresh": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMUserCoinModel.class));
                            break;
                        }
                        case "pb_refresh": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMUserPbModel.class));
                            break;
                        }
                        case "pb_state_update": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMPbStateUpdateModel.class));
                            break;
                        }
                        case "pb_time_update": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMPbTimeUpdateModel.class));
                            break;
                        }
                        case "pb_frame_update": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMPbFrameUpdateModel.class));
                            break;
                        }
                        case "askroom_unread_num": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMHostUnreadMsgModel.class));
                            break;
                        }
                        case "askroom_unread_num_user_side": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMUserUnreadMsgModel.class));
                            break;
                        }
                        case "exp_notice": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMExpnoticeModel.class));
                            break;
                        }
                        // The voice call instruction types parse into models from the callinstruct
                        // package; their type strings must match the server's exactly for calls to
                        // be signalled.
                        case "up_voc_instruct": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMUpVocInstruct.class));
                            break;
                        }
                        case "voc_connected_instruct": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMVocConnectedModel.class));
                            break;
                        }
                        case "user_voc_call_instruct": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMUserVocCallInstructModel.class));
                            break;
                        }
                        case "voc_create_connected_instruct": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMCallCreateInstuctModel.class));
                            break;
                        }
                        case "group_admin": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMGroupAdminModel.class));
                            break;
                        }
                        case "group_forbid": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMGroupForbidModel.class));
                            break;
                        }
                        case "group_room_info": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMRoomInfoModel.class));
                            break;
                        }
                        case "group_dynamic": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMDynamicMsgModel.class));
                            break;
                        }
                        case "star_refresh": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMStarRefreshModel.class));
                            break;
                        }
                        // group_join_success is the last recognised type; any new custom type
                        // needs its own case above the default, or it will be discarded.
                        case "group_join_success": {
                            msgInfo.setMsgType(msgType);
                            msgInfo.setMsgInfo(GsonUtils.fromJson(jsonData, IMGroupJoinSuccessModel.class));
                            break;
                        }
                        // An unrecognised custom type discards the whole message, even if earlier
                        // elements were converted, so older clients silently skip message kinds
                        // they do not know.
                        default: {
                            return null;
                        }
                    }
                } catch (Exception e) {
                    // Any exception from JSON access or Gson parsing is logged and the whole
                    // message is dropped instead of reaching the caller half-filled.
                    e.printStackTrace();
                    return null;
                }
            } else {
                // 不支持的元素类型
                return null;
            }
        }
        // Reached only when every element was handled; the model then holds the last content
        // element's type and payload, plus any sender or recipient info.
        return msgInfo;
    }
}
