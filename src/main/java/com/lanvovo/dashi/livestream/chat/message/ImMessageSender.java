/*
 * Builds, sends and loads chat messages for one Tencent IM conversation at a time. On the way out
 * it turns the app's message models into TIMMessage elements, and on the way in it turns received
 * TIMMessage objects back into IMMessageInfoModel through IMMessageConverter. A subclass supplies
 * getConversation, which maps the stored conversation id to a TIMConversation, and getTag for
 * logging. setConversationId must run before loadMessages, loadMessagesBefore or sendMessage,
 * because each of them returns without doing anything while the id is empty. Pushed messages come
 * in through the SDK listener added in registerMessageListener and go to the callback set with
 * setListener. Loaded and sent messages go to the callback passed to each call.
 */
package com.lanvovo.dashi.livestream.chat.message;

import android.content.res.Resources;
import android.text.TextUtils;

import com.lanvovo.dashi.livestream.IMConstants;
import com.lanvovo.dashi.livestream.R;
import com.lanvovo.dashi.livestream.im.callback.IMMessageCallback;
import com.lanvovo.dashi.livestream.engine.tim.IMMessageConverter;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMAlertMsgModel;
import com.lanvovo.dashi.livestream.model.IMAttributeText;
import com.lanvovo.dashi.livestream.model.IMBaziAnimationModel;
import com.lanvovo.dashi.livestream.model.IMBaziCardModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMCustomInfoWrapper;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.lanvovo.dashi.livestream.model.IMEnterWarningModel;
import com.lanvovo.dashi.livestream.model.IMFollowCardModel;
import com.lanvovo.dashi.livestream.model.IMFollowUserModel;
import com.lanvovo.dashi.livestream.model.IMGroupAdminModel;
import com.lanvovo.dashi.livestream.model.IMGroupForbidModel;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMKickOutModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPauseLiveModel;
import com.lanvovo.dashi.livestream.model.IMQuitTipModel;
import com.lanvovo.dashi.livestream.model.IMRecommendAsk;
import com.lanvovo.dashi.livestream.model.IMRestoreLiveModel;
import com.lanvovo.dashi.livestream.model.IMRewardCardModel;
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
import com.lanvovo.dashi.livestream.model.IMSystemBroadcastModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.lanvovo.dashi.livestream.model.IMToastMsgModel;
import com.lanvovo.dashi.livestream.model.IMUserBuyServerModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.lanvovo.dashi.livestream.model.IMVoiceModel;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.AppConfig;

/**
 * 消息发送者
 */
public abstract class ImMessageSender {

    /**
     * Receiver for messages pushed by the SDK listener. It is read when each batch arrives, so
     * setListener, clearListener and release affect every later batch without registering again.
     */
    private IMMessageCallback listener;
    /**
     * Conversation that the load and send methods act on. While it is null or empty, those methods
     * return at once without calling their callback.
     */
    private String conversationId;
    /**
     * Derived from the conversation in setConversationId and cached. It is not recomputed until
     * the id is set again, and release sets it to null.
     */
    private IMSessionInfoModel sessionInfo;
    /**
     * Null until registerMessageListener runs. Subclasses can use it only after that call.
     */
    protected TIMManager timManager;


    /**
     * Each call adds another SDK listener, so calling this twice delivers every batch twice. The
     * listener does not filter by conversationId: it converts whatever batch the SDK hands over
     * and forwards it to the current value of the listener field.
     */
    protected void registerMessageListener() {
        // 获取单例
        timManager = TIMManager.getInstance();
        timManager.addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                // Messages the converter cannot map come back as null and are dropped, so the
                // forwarded list can be shorter than the batch. For example, a batch of 3 with one
                // unconvertible message forwards 2.
                List<IMMessageInfoModel> newMsgList = new ArrayList<>();
                for (TIMMessage msg : list) {
                    IMMessageInfoModel info = IMMessageConverter.toMessageInfo(msg);
                    if (info != null) {
                        newMsgList.add(info);
                    }
                }
                // If every message was dropped, or no listener is set, nothing is forwarded. The
                // batch is not kept for a listener set later.
                if (newMsgList.size() > 0 && listener != null) {
                    listener.onNewMessages(newMsgList);
                }
                // Returning false leaves the messages unclaimed, so other listeners registered
                // with the SDK still receive this batch.
                return false; //返回false
            }
        });
    }

    /**
     * Returns the value cached by setConversationId. It is null before that call and after
     * release.
     */
    public IMSessionInfoModel getSessionInfo() {
        return sessionInfo;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * Clears the callback and the conversation state, so later load and send calls return early.
     * The SDK listener stays registered but forwards nothing while listener is null, and
     * timManager is kept.
     */
    public void release() {
        listener = null;
        conversationId = null;
        sessionInfo = null;
    }

    /**
     * Cuts the text between the marker "beat word: " and "|requestid" out of an SDK error
     * description; sendMessage passes its desc here despite the parameter name. The 11 added to
     * the first index is the length of "beat word: ", so the slice starts just after the marker.
     * Example: for "send fail, beat word: foo|requestid=1" the marker starts at 11 and the slice
     * at 22; "|requestid" sits at 25, so the result is "foo".
     */
    private String extractBeatWord(String conversationId) {
        // A missing "|requestid" gives an end index of -1, and an end before the start also
        // throws. Both cases return an empty string for the toast instead of crashing.
        try {
            return conversationId.substring(conversationId.indexOf("beat word: ") + 11, conversationId.indexOf("|requestid"));
        } catch (StringIndexOutOfBoundsException ignored) {
            return "";
        }
    }

    /**
     * Replaces any earlier listener. Pass null, or call clearListener, to stop forwarding pushed
     * messages.
     */
    public void setListener(IMMessageCallback listener) {
        this.listener = listener;
    }

    /**
     * Must be called before any load or send. The id is stored first, and the session info is then
     * computed once from the conversation the subclass returns for it.
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
        this.sessionInfo = IMMessageConverter.toSessionInfo(getConversation(conversationId));
    }

    /**
     * Unlike release, this keeps the conversation id and session info, so loads and sends still
     * work after it.
     */
    public void clearListener() {
        listener = null;
    }

    /**
     * Fetches up to count messages with a null anchor message; loadMessagesBefore is the variant
     * that passes an anchor.
     */
    public void loadMessages(int count, final IMMessageCallback callback) {
        // With no conversation set, the method returns and callback is never called. Callers
        // cannot tell this apart from a request still in progress.
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        TIMConversation conversation = getConversation(conversationId);
        // count goes straight to the SDK; nothing here checks it for zero or negative values.
        conversation.getMessage(count, null, new TIMValueCallBack<List<TIMMessage>>() {
            // Errors are swallowed and the callback is not invoked, so a failed load looks the
            // same as one that never completes.
            @Override
            public void onError(int i, String s) {
                //错误码code和错误描述desc，可用于定位请求失败原因
            }

            // Unconvertible messages are dropped as in the push path, but here the callback runs
            // even when the resulting list is empty, for example when there is no history.
            @Override
            public void onSuccess(List<TIMMessage> msgList) {
                //获取消息成功
                List<IMMessageInfoModel> newMsgList = new ArrayList<>();
                for (TIMMessage msg : msgList) {
                    IMMessageInfoModel info = IMMessageConverter.toMessageInfo(msg);
                    if (info != null) {
                        newMsgList.add(info);
                    }
                }
                if (callback != null) {
                    callback.onNewMessages(newMsgList);
                }
            }
        });
    }

    /**
     * Pages back from infoModel: its underlying TIMMessage is the anchor passed to the SDK, so
     * infoModel should come from an earlier load or push. Result handling and the silent error
     * path match loadMessages.
     */
    public void loadMessagesBefore(int count, IMMessageInfoModel infoModel, final IMMessageCallback callback) {
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        TIMConversation conversation = getConversation(conversationId);
        // infoModel is dereferenced here, so a null infoModel throws before any request is made.
        // An empty conversation id returns earlier, before that point.
        conversation.getMessage(count, infoModel.getTIMMessage(), new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                //错误码code和错误描述desc，可用于定位请求失败原因
            }

            @Override
            public void onSuccess(List<TIMMessage> msgList) {
                //获取消息成功
                List<IMMessageInfoModel> newMsgList = new ArrayList<>();
                for (TIMMessage msg : msgList) {
                    IMMessageInfoModel info = IMMessageConverter.toMessageInfo(msg);
                    if (info != null) {
                        newMsgList.add(info);
                    }
                }
                if (callback != null) {
                    callback.onNewMessages(newMsgList);
                }
            }
        });
    }

    /**
     * Builds one TIMMessage from up to three elements, always in this order: a send_user custom
     * element, one body element chosen by the runtime type of baseModel, and an optional to_user
     * element. It then sends the message on the current conversation. Each custom element holds
     * the JSON of an IMCustomInfoWrapper carrying a type string and the model, encoded as UTF-8
     * bytes. A failed addElement at any step ends the method without sending and without calling
     * callback.
     */
    public void sendMessage(IMSendUserModel sendUserModel, IIMBaseModel baseModel, IMToUserModel toUserModel, final IMMessageCallback callback) {
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        // The conversation is looked up before the message is built, so getConversation runs even
        // if building the message is later abandoned.
        TIMConversation conversation = getConversation(conversationId);
        // Final because the send error callback below calls remove on this same message.
        final TIMMessage msg = new TIMMessage();

        // The sender element is added before anything else, so every message this method sends has
        // send_user as its first element.
        TIMCustomElem customElem = new TIMCustomElem();
        IMCustomInfoWrapper<IMSendUserModel> imCustomInfoWrapper = new IMCustomInfoWrapper<>();
        imCustomInfoWrapper.setType("send_user");
        imCustomInfoWrapper.setData(sendUserModel);
        customElem.setData(GsonUtils.toJson(imCustomInfoWrapper).getBytes(StandardCharsets.UTF_8));
        // addElement returns 0 on success; any other value abandons the send silently.
        if (msg.addElement(customElem) != 0) {
            return;
        }

        // The first matching instanceof branch wins, so if one model class extends another, the
        // subclass must be tested before its parent. Each custom branch writes a fixed type string
        // into the JSON, so changing a string changes what is sent.
        if (baseModel instanceof IMEnterWarningModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMEnterWarningModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("enter_warning");
            wrapper.setData((IMEnterWarningModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMEnterTipModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMEnterTipModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("enter_tip");
            wrapper.setData((IMEnterTipModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMQuitTipModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMQuitTipModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("quit_tip");
            wrapper.setData((IMQuitTipModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMFollowUserModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMFollowUserModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("follow_user");
            wrapper.setData((IMFollowUserModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMUserRewardModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMUserRewardModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("user_reward");
            wrapper.setData((IMUserRewardModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMUserRewardCoinModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMUserRewardCoinModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("user_reward_coin");
            wrapper.setData((IMUserRewardCoinModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMUserBuyServerModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMUserBuyServerModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("user_buy_server");
            wrapper.setData((IMUserBuyServerModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMBaziAnimationModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMBaziAnimationModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("bazi_animation");
            wrapper.setData((IMBaziAnimationModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMRewardCardModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMRewardCardModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("reward_card");
            wrapper.setData((IMRewardCardModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMFollowCardModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMFollowCardModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("follow_card");
            wrapper.setData((IMFollowCardModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMServerCardModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMServerCardModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("server_card");
            wrapper.setData((IMServerCardModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMRoomInfoModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMRoomInfoModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("room_info");
            wrapper.setData((IMRoomInfoModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMRoomPopularityModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMRoomPopularityModel> wrapper = new IMCustomInfoWrapper<>();
            // This type string does not follow the class name: popularity models go out as
            // live_popularity.
            wrapper.setType("live_popularity");
            wrapper.setData((IMRoomPopularityModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMSeatListModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMSeatListModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("seat_list");
            wrapper.setData((IMSeatListModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMInviteSitModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMInviteSitModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("invite_sit");
            wrapper.setData((IMInviteSitModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMOutSitModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMOutSitModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("out_sit");
            wrapper.setData((IMOutSitModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMKickOutModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMKickOutModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("kick_out");
            wrapper.setData((IMKickOutModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMPauseLiveModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMPauseLiveModel> wrapper = new IMCustomInfoWrapper<>();
            // Pause, restore and over models are sent as live_freeze, live_restore and live_over
            // rather than under their class names.
            wrapper.setType("live_freeze");
            wrapper.setData((IMPauseLiveModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMRestoreLiveModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMRestoreLiveModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("live_restore");
            wrapper.setData((IMRestoreLiveModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMOverLiveModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMOverLiveModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("live_over");
            wrapper.setData((IMOverLiveModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMControlmicModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMControlmicModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("control_mic");
            wrapper.setData((IMControlmicModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMAlertMsgModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMAlertMsgModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("alert_msg");
            wrapper.setData((IMAlertMsgModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMToastMsgModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMToastMsgModel> wrapper = new IMCustomInfoWrapper<>();
            // The type string is sent exactly as spelled here, toats_msg.
            wrapper.setType("toats_msg");
            wrapper.setData((IMToastMsgModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMShopCartModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMShopCartModel> wrapper = new IMCustomInfoWrapper<>();
            // Cart models go out as shoppingcart_popup, and share and reservation models below as
            // live_share and live_service_reservation.
            wrapper.setType("shoppingcart_popup");
            wrapper.setData((IMShopCartModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMBaziCardModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMBaziCardModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("bazi_card");
            wrapper.setData((IMBaziCardModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMShareModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMShareModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("live_share");
            wrapper.setData((IMShareModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMServiceReservationModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMServiceReservationModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("live_service_reservation");
            wrapper.setData((IMServiceReservationModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMTextModel) {
            TIMTextElem textElem = new TIMTextElem();
            // Only the text field of the model is sent; any other data on IMTextModel is not part
            // of the message.
            textElem.setText(((IMTextModel) baseModel).getText());
            if (msg.addElement(textElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMImageModel) {
            TIMImageElem imgElem = new TIMImageElem();
            // The image comes from its local path, and level 2 is handed to the SDK unchanged.
            imgElem.setPath(((IMImageModel) baseModel).getLocalPath());
            imgElem.setLevel(2);
            if (msg.addElement(imgElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMVoiceModel) {
            TIMSoundElem soundElem = new TIMSoundElem();
            IMVoiceModel voiceModel = (IMVoiceModel) baseModel;
            // Duration and local file path are both copied from the voice model, and the SDK reads
            // the audio from that path.
            soundElem.setDuration(voiceModel.getDuration());
            soundElem.setPath(voiceModel.getLocalPath());
            if (msg.addElement(soundElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMSystemBroadcastModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMSystemBroadcastModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("system_broadcast");
            wrapper.setData((IMSystemBroadcastModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMRecommendAsk) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMRecommendAsk> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("recommend_ask");
            wrapper.setData((IMRecommendAsk) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMAttributeText) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMAttributeText> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("attribute_text");
            wrapper.setData((IMAttributeText) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMSpecifyCategory) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMSpecifyCategory> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("specify_category");
            wrapper.setData((IMSpecifyCategory) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMGroupAdminModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMGroupAdminModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("group_admin");
            wrapper.setData((IMGroupAdminModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else if (baseModel instanceof IMGroupForbidModel) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMGroupForbidModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("group_forbid");
            wrapper.setData((IMGroupForbidModel) baseModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        } else {
            // A null baseModel matches no instanceof test and lands here, as does any unlisted
            // model type. Nothing is sent and callback is not called.
            return;
        }

        // The recipient element is optional and, when present, always comes after the body. A null
        // toUserModel simply sends the message without it.
        if (toUserModel != null) {
            customElem = new TIMCustomElem();
            IMCustomInfoWrapper<IMToUserModel> wrapper = new IMCustomInfoWrapper<>();
            wrapper.setType("to_user");
            wrapper.setData(toUserModel);
            customElem.setData(GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
            if (msg.addElement(customElem) != 0) {
                return;
            }
        }

        // Sends asynchronously. Only success reaches callback; errors are logged and, for one
        // code, also shown as a toast.
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                AppConfig.log(getTag(), "sendNormal fail code:" + code + "  desc:" + desc);
                // Only the invalid-session error gets handling beyond the log: the failed message
                // is removed, the beat word is cut from the error description, and a localized
                // toast shows it. Every other code is only logged.
                if (code == IMConstants.ERROR_CODE_INVALID_SESSION) {
                    msg.remove();
                    String beatword = extractBeatWord(desc);
                    // Resources and context come from the app-wide provider because this class
                    // holds no Context of its own.
                    Resources resources = AppContextProvider.getInstance().getResources();
                    ToastUtils.showToast(AppContextProvider.getInstance().getContext(),
                            resources.getString(R.string.livestream_error_80001, beatword));
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // The sent message is converted and delivered as a one-element list, so the same
                // callback type serves both sends and loads.
                if (callback != null) {
                    callback.onNewMessages(Collections.singletonList(IMMessageConverter.toMessageInfo(timMessage)));
                }
            }
        });
    }

    /**
     * Tag used for the send error log in sendMessage.
     */
    abstract String getTag();

    /**
     * Maps a conversation id to the SDK conversation. It is called by setConversationId and by
     * each load and send, each time with the stored id.
     */
    abstract TIMConversation getConversation(String conversation);

}
