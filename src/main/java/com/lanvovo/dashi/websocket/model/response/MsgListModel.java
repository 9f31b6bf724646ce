/*
 * Models a page of chat messages decoded by Gson: prev_id becomes prevId and list becomes a list
 * of MsgItem entries. Each MsgItem adds to SendMsgModel one nullable field per typed payload key,
 * so a decoded entry has objects only for the keys present in its JSON, plus raw image and media
 * strings and several flags. The body under text is kept as a raw JsonElement because it may
 * arrive as an object or as a bare value. getTextResult turns it into a TextMsg on each call
 * unless a TextMsg was stored with setTextResult; everything else is plain get and set access.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.websocket.model.response.msg.AdvisorMessageMsg;
import com.lanvovo.dashi.websocket.model.response.msg.AssessResultMsg;
import com.lanvovo.dashi.websocket.model.response.msg.AssessToolsMsg;
import com.lanvovo.dashi.websocket.model.response.msg.AutomaticResponseMsg;
import com.lanvovo.dashi.websocket.model.response.msg.BaZiCardMsg;
import com.lanvovo.dashi.websocket.model.response.msg.CouponMsg;
import com.lanvovo.dashi.websocket.model.response.msg.FreeConsultTip;
import com.lanvovo.dashi.websocket.model.response.msg.ImageMsg;
import com.lanvovo.dashi.websocket.model.response.msg.PayServerOrderMsg;
import com.lanvovo.dashi.websocket.model.response.msg.RecommendGoodsMsg;
import com.lanvovo.dashi.websocket.model.response.msg.RecommendServerMsg;
import com.lanvovo.dashi.websocket.model.response.msg.ReportCard;
import com.lanvovo.dashi.websocket.model.response.msg.RewardMsg;
import com.lanvovo.dashi.websocket.model.response.msg.ServiceEnd;
import com.lanvovo.dashi.websocket.model.response.msg.ServiceReportMsg;
import com.lanvovo.dashi.websocket.model.response.msg.ServiceReportTipsMsg;
import com.lanvovo.dashi.websocket.model.response.msg.SystemServiceMsg;
import com.lanvovo.dashi.websocket.model.response.msg.TarotCardMsg;
import com.lanvovo.dashi.websocket.model.response.msg.TeacherCalling;
import com.lanvovo.dashi.websocket.model.response.msg.TextMsg;
import com.lanvovo.dashi.websocket.model.response.msg.Tip;
import com.lanvovo.dashi.websocket.model.response.msg.ToolCardMsg;
import com.lanvovo.dashi.websocket.model.response.msg.VocPkgEnd;
import com.lanvovo.dashi.websocket.model.response.msg.VoiceMsg;
import com.lanvovo.dashi.websocket.model.response.msg.WarmReportMsg;
import com.lanvovo.dashi.websocket.model.response.msg.WarmToolsMsg;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class MsgListModel implements Serializable {
    /**
     * Java serialization accepts stored instances only while this value stays the same; changing
     * it makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = -8529965777086106772L;

    /**
     * Read from prev_id; it stays 0 when the key is absent, since it is a primitive int.
     */
    @SerializedName("prev_id")
    private int prevId;
    private List<MsgItem> list;

    public List<MsgItem> getList() {
        return list;
    }

    public int getPrevId() {
        return prevId;
    }

    public void setList(List<MsgItem> list) {
        this.list = list;
    }

    public void setPrevId(int prevId) {
        this.prevId = prevId;
    }

    /**
     * One message in list. Each payload key below maps to its own field, and an absent key leaves
     * an object field null and a primitive field 0 or false. A caller finds the payload an item
     * carries by which getter returns non-null.
     */
    public static class MsgItem extends SendMsgModel {

        private static final long serialVersionUID = -870572869313821704L;
        private String imageTag;

        /**
         * Four flags declared together; the trailing comment describes only the first. None has a
         * key annotation, so Gson reads and writes them under their own field names, and they are
         * changed through setLoading, setUpload, setPlayingVoice and setShow.
         */
        private boolean isLoading, isUpload, isPlayingVoice, isShow;// 是否正在加载

        /**
         * Kept as an int rather than a boolean, so it holds whatever number is_read carries; 0
         * when absent.
         */
        @SerializedName("is_read")
        private int isRead;// 是否阅读
        /**
         * Unlike imgUrl it has no key mapping and is filled through setLocalImageUrl or by a JSON
         * key named localImageUrl.
         */
        private String localImageUrl;// 图片
        @SerializedName("img_url")
        private String imgUrl;// 图片
        /**
         * Parsed as an int, so a non-integer JSON value here makes Gson's parse of the item fail;
         * 0 when absent.
         */
        @SerializedName("media_time")
        private int mediaTime;
        @SerializedName("media_src")
        private String mediaSrc;// 语音地址
        /**
         * The JSON key red_dot lands here and is read by isShowRedDot() and written by
         * setShowRedDot; it is false when absent.
         */
        @SerializedName("red_dot")
        private boolean isShowRedDot; // 发消息时是否有标签没看
        @SerializedName("img")
        private ImageMsg img;
        @SerializedName("media")
        private VoiceMsg media;// 语音
        @SerializedName("service")
        private RecommendServerMsg service;// 推荐服务
        @SerializedName("goods")
        private RecommendGoodsMsg goods;// 推荐商品
        @SerializedName("report_card")
        private ReportCard reportCard;// 测试报告
        @SerializedName("reward")
        private RewardMsg reward;// 打赏
        @SerializedName("gift_tip")
        private FreeConsultTip giftTip; // 推荐免费咨询人员的提示,与其他服务不一样
        @SerializedName("in_calling")
        private TeacherCalling teacherCalling;// 老师来电
        @SerializedName("coupon")
        private CouponMsg coupon;// 现金券
        private PayServerOrderMsg order;
        @SerializedName("setmeal_call_end")
        private VocPkgEnd vocpkgEnd;// 语音套餐结束消息
        @SerializedName("automatic_response")
        private AutomaticResponseMsg automaticResponseMsg;// 自动回复
        @SerializedName("assess_result")
        private AssessResultMsg assessResult;// 评测结果
        @SerializedName("sales_leave_msg")
        private AdvisorMessageMsg advisorMessageMsg;// 顾问留言消息
        @SerializedName("tip")
        private Tip tip;// 被踢提示
        @SerializedName("tool_card")
        private ToolCardMsg toolCardMsg;// 赠送的工具
        @SerializedName("consultant_end")
        private ServiceEnd serviceEnd;// 服务结束消息
        @SerializedName("service_report_tips")
        private ServiceReportTipsMsg serviceReportTipsMsg;
        @SerializedName("bazi_card")
        private BaZiCardMsg baZiCardMsg;
        @SerializedName("tarot_card")
        private TarotCardMsg tarotCardMsg;
        @SerializedName("service_report")
        private ServiceReportMsg serviceReportMsg;
        /**
         * Kept as a String, so Gson also accepts a numeric JSON value and stores its text
         * unchanged, with no rounding or formatting here.
         */
        @SerializedName("reward_amount")
        private String rewardAmount;
        @SerializedName("warm_heart")
        private WarmToolsMsg warmTools;
        @SerializedName("warm_heart_report")
        private WarmReportMsg warmReport;
        @SerializedName("system_service_recommend")
        private SystemServiceMsg systemServiceMsg;
        @SerializedName("assess_tool")
        private AssessToolsMsg assessTools;

        /**
         * Held raw because the key text may hold an object with content, type, from_teacher and
         * voc_id, or a bare value; getTextResult does the decoding.
         */
        private JsonElement text;// 正文内容
        /**
         * When non-null it takes precedence over text in getTextResult. getTextResult never
         * assigns it, so without setTextResult each call parses text again and returns a new
         * TextMsg.
         */
        private TextMsg textResult;

        public AdvisorMessageMsg getAdvisorMessageMsg() {
            return advisorMessageMsg;
        }

        public AssessResultMsg getAssessResult() {
            return assessResult;
        }

        public AssessToolsMsg getAssessTools() {
            return assessTools;
        }

        public AutomaticResponseMsg getAutomaticResponseMsg() {
            return automaticResponseMsg;
        }

        public BaZiCardMsg getBaZiCardMsg() {
            return baZiCardMsg;
        }


        public CouponMsg getCoupon() {
            return coupon;
        }

        public FreeConsultTip getGiftTip() {
            return giftTip;
        }

        public RecommendGoodsMsg getGoods() {
            return goods;
        }

        public String getImageTag() {
            return imageTag;
        }

        public ImageMsg getImg() {
            return img;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getLocalImageUrl() {
            return localImageUrl;
        }

        public VoiceMsg getMedia() {
            return media;
        }

        public String getMediaSrc() {
            return mediaSrc;
        }

        public int getMediaTime() {
            return mediaTime;
        }

        public PayServerOrderMsg getOrder() {
            return order;
        }

        public ReportCard getReportCard() {
            return reportCard;
        }

        public RewardMsg getReward() {
            return reward;
        }

        public String getRewardAmount() {
            return rewardAmount;
        }

        public RecommendServerMsg getService() {
            return service;
        }

        public ServiceEnd getServiceEnd() {
            return serviceEnd;
        }

        public ServiceReportMsg getServiceReportMsg() {
            return serviceReportMsg;
        }

        public ServiceReportTipsMsg getServiceReportTipsMsg() {
            return serviceReportTipsMsg;
        }

        public SystemServiceMsg getSystemServiceMsg() {
            return systemServiceMsg;
        }

        public TarotCardMsg getTarotCardMsg() {
            return tarotCardMsg;
        }

        public TeacherCalling getTeacherCalling() {
            return teacherCalling;
        }

        public JsonElement getText() {
            return text;
        }

        /**
         * Resolves the message body by checking a stored textResult first and then the JSON shape
         * of text. An object is read key by key, a primitive becomes the content of a new TextMsg,
         * and null, JsonNull or an array give null. Example:
         * {"content":"hi","type":"2","from_teacher":1,"voc_id":7} yields content hi, type 2,
         * isFromTeacher 1 and vocId 7, because getAsInt parses the quoted number and getAsString
         * turns the number into text.
         */
        public TextMsg getTextResult() {
            if (textResult != null) {
                return textResult;
            }
            if (getText() == null) {
                return null;
            }
            if (getText().isJsonObject()) {
                TextMsg textMsg = new TextMsg();
                JsonObject jsonObject = getText().getAsJsonObject();
                // Each key below is optional. A missing key is skipped, and a value of the wrong
                // shape throws inside its own try and is dropped. That TextMsg field keeps
                // whatever new TextMsg() set, and the remaining keys are still read.
                JsonElement content = jsonObject.get("content");
                // A key present with JSON null comes back as JsonNull, not Java null, so it passes
                // this check and its getAsString throws into the empty catch.
                if (content != null) {
                    try {
                        textMsg.setContent(content.getAsString());
                    } catch (Exception e) {
                    }
                }
                JsonElement type = jsonObject.get("type");
                if (type != null) {
                    try {
                        // getAsInt accepts 2 or the string "2". Text such as x throws
                        // NumberFormatException, which is caught, and type is left unset.
                        textMsg.setType(type.getAsInt());
                    } catch (Exception e) {
                    }
                }
                // Read as an int like type, so a true or false value here throws and is dropped.
                JsonElement isFromTeacher = jsonObject.get("from_teacher");
                if (isFromTeacher != null) {
                    try {
                        textMsg.setIsFromTeacher(isFromTeacher.getAsInt());
                    } catch (Exception e) {
                    }
                }
                // Read with getAsString, so a numeric value such as 7 is kept as the text 7.
                JsonElement smsId = jsonObject.get("voc_id");
                if (smsId != null) {
                    try {
                        textMsg.setVocId(smsId.getAsString());
                    } catch (Exception e) {
                    }
                }
                // Returned even when no key could be read, so an object text never gives null,
                // only a TextMsg with its default fields.
                return textMsg;
            } else if (getText().isJsonPrimitive()) {
                String content = getText().getAsString();
                TextMsg textMsg = new TextMsg(content);
                return textMsg;
            } else {
                return null;
            }
        }

        public Tip getTip() {
            return tip;
        }

        public ToolCardMsg getToolCardMsg() {
            return toolCardMsg;
        }

        public VocPkgEnd getVocpkgEnd() {
            return vocpkgEnd;
        }

        public WarmReportMsg getWarmReport() {
            return warmReport;
        }

        public WarmToolsMsg getWarmTools() {
            return warmTools;
        }

        public boolean isLoading() {
            return isLoading;
        }

        public boolean isPlayingVoice() {
            return isPlayingVoice;
        }

        public boolean isShow() {
            return isShow;
        }

        public boolean isShowRedDot() {
            return isShowRedDot;
        }

        public boolean isUpload() {
            return isUpload;
        }

        public void setAdvisorMessageMsg(AdvisorMessageMsg advisorMessage) {
            this.advisorMessageMsg = advisorMessage;
        }

        public void setAssessResult(AssessResultMsg assessResult) {
            this.assessResult = assessResult;
        }

        public void setAssessTools(AssessToolsMsg assessTools) {
            this.assessTools = assessTools;
        }

        public void setAutomaticResponseMsg(AutomaticResponseMsg automatic_response) {
            this.automaticResponseMsg = automatic_response;
        }

        public void setBaZiCardMsg(BaZiCardMsg baZiCardMsg) {
            this.baZiCardMsg = baZiCardMsg;
        }

        public void setCoupon(CouponMsg coupon) {
            this.coupon = coupon;
        }

        public void setGiftTip(FreeConsultTip gift_tip) {
            this.giftTip = gift_tip;
        }

        public void setGoods(RecommendGoodsMsg goods) {
            this.goods = goods;
        }

        public void setImageTag(String imageTag) {
            this.imageTag = imageTag;
        }

        public void setImg(ImageMsg img) {
            this.img = img;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setLoading(boolean loading) {
            isLoading = loading;
        }

        public void setLocalImageUrl(String localImageUrl) {
            this.localImageUrl = localImageUrl;
        }

        public void setMedia(VoiceMsg media) {
            this.media = media;
        }

        public void setMediaSrc(String mediaSrc) {
            this.mediaSrc = mediaSrc;
        }

        public void setMediaTime(int mediaTime) {
            this.mediaTime = mediaTime;
        }

        public void setOrder(PayServerOrderMsg payServerOrderMsg) {
            this.order = payServerOrderMsg;
        }

        public void setPlayingVoice(boolean playingVoice) {
            isPlayingVoice = playingVoice;
        }

        public void setReportCard(ReportCard report_card) {
            this.reportCard = report_card;
        }

        public void setReward(RewardMsg reward) {
            this.reward = reward;
        }

        public void setRewardAmount(String rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public void setService(RecommendServerMsg service) {
            this.service = service;
        }

        public void setServiceEnd(ServiceEnd serviceEnd) {
            this.serviceEnd = serviceEnd;
        }

        public void setServiceReportMsg(ServiceReportMsg serviceReportMsg) {
            this.serviceReportMsg = serviceReportMsg;
        }

        public void setServiceReportTipsMsg(ServiceReportTipsMsg serviceReportTipsMsg) {
            this.serviceReportTipsMsg = serviceReportTipsMsg;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public void setShowRedDot(boolean showRedDot) {
            isShowRedDot = showRedDot;
        }

        public void setSystemServiceMsg(SystemServiceMsg systemServiceMsg) {
            this.systemServiceMsg = systemServiceMsg;
        }

        public void setTarotCardMsg(TarotCardMsg tarotCardMsg) {
            this.tarotCardMsg = tarotCardMsg;
        }

        public void setTeacherCalling(TeacherCalling in_calling) {
            this.teacherCalling = in_calling;
        }

        /**
         * Replacing text does not clear a stored textResult, which getTextResult still returns
         * first.
         */
        public void setText(JsonElement text) {
            this.text = text;
        }

        /**
         * Passing null makes getTextResult parse text again on each call.
         */
        public void setTextResult(TextMsg textResult) {
            this.textResult = textResult;
        }

        public void setTip(Tip tip) {
            this.tip = tip;
        }

        public void setToolCardMsg(ToolCardMsg tool_card) {
            this.toolCardMsg = tool_card;
        }

        public void setUpload(boolean upload) {
            isUpload = upload;
        }

        public void setVocpkgEnd(VocPkgEnd vocpkgEnd) {
            this.vocpkgEnd = vocpkgEnd;
        }

        public void setWarmReport(WarmReportMsg warmReport) {
            this.warmReport = warmReport;
        }

        public void setWarmTools(WarmToolsMsg warmTools) {
            this.warmTools = warmTools;
        }
    }
}
