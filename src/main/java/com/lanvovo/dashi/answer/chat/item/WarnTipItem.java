/*
 * Renders a tip card whose text may mark clickable segments with '#' pairs. Binding strips each
 * pair's delimiters, turns the enclosed text into an orange, non-underlined clickable span, and
 * gives the nth span the nth entry of the tip's link list. Tapping a span goes through the home
 * service found by the router: page-jump tips handle the tip's first action, and other tips route
 * the span's URL. A stat event from that first action is then logged when one is present.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.Tip;
import com.lanvovo.dashi.websocket.type.MsgType;
import com.talvavan.lingjidashi.base.lib.routes.Router;
import com.talvavan.lingjidashi.base.lib.stat.StatHelper;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import java.util.Collections;

/**
 * 提醒卡片
 */
public class WarnTipItem extends BaseChatItemAdapter<MsgListModel.MsgItem, WarnTipItem.TipViewHolder> {

    /**
     * Marks both ends of a clickable segment; a lone or trailing '#' stays in the text.
     */
    static final String SPAN_DELIMITER = "#";

    public WarnTipItem(Callback callback) {
        super(callback);
    }

    private Object createClickSpan(String url, @ColorInt int textColor, int msgType, MsgListModel.MsgItem item) {
        return new JumpClickableSpan(url, textColor, msgType, item);
    }

    @NonNull
    @Override
    protected TipViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TipViewHolder(inflater.inflate(R.layout.answer_chat_warn_tip_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TipViewHolder holder, @NonNull MsgListModel.MsgItem item) {
        final Tip tip = item.getTip();
        String text = tip.getContent();

        // Page-jump tips navigate through their action rather than a URL, so a single placeholder
        // link is set to give the span lookup an entry at index 0.
        if (item.getMsgType() == MsgType.PAGE_JUMP_TIP.getCode()) {
            tip.setLink(Collections.singletonList("http"));
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        // "#"定义规则:
        // text: xxx#yyyyyy#zzz
        // 会产生如下效果: xxxyyyyyyzzz, 同时yyyyyy被点击
        int startIndex = 0;
        int linkIndex = 0;
        // Example: text "ab#cd#ef" finds '#' at 2 and 5, replaces "#cd#" with "cd" to get
        // "abcdef", spans 2 to 4, then resumes at 4 and finds no more.
        while (startIndex < text.length() && (startIndex = text.indexOf(SPAN_DELIMITER, startIndex)) != -1) {

            // A '#' as the last character cannot open a pair.
            if (text.length() <= startIndex + 1) {
                break;
            }

            final int endIndex = text.indexOf(SPAN_DELIMITER, startIndex + 1);
            // An unmatched '#' is left in the text as it is.
            if (endIndex == -1) {
                break;
            }

            final String clickText = text.substring(startIndex + 1, endIndex);

            ssb.replace(startIndex, endIndex + 1, clickText);
            ssb.setSpan(
                    createClickSpan(
                            tip.getLink().get(
                                    linkIndex),
                            holder.getColor(R.color.base_orange2),
                            item.getMsgType(),
                            item),
                    startIndex,
                    startIndex + clickText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // startIndex moves to the end of the span in the shortened text, so the next search
            // skips the segment just linked.
            linkIndex++;
            startIndex += clickText.length();
            // Refreshed because removing two delimiters shifted every later index.
            text = ssb.toString();
        }

        holder.tipView.setText(ssb);
        // Without LinkMovementMethod the TextView does not deliver taps to a ClickableSpan.
        holder.tipView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    static class TipViewHolder extends RViewHolder {

        private final TextView tipView;

        public TipViewHolder(View itemView) {
            super(itemView);
            tipView = (TextView) findView(R.id.tip);
        }
    }

    /**
     * Holds the whole item so that a tap can read the tip's actions at click time.
     */
    private static class JumpClickableSpan extends ClickableSpan {

        private String url;

        private int color;

        private int msgType;

        private MsgListModel.MsgItem item;

        public JumpClickableSpan(String url, @ColorInt int color, int msgType, MsgListModel.MsgItem item) {
            this.url = url;
            this.color = color;
            this.msgType = msgType;
            this.item = item;
        }

        @Override
        public void onClick(@NonNull View widget) {
            HomeService service = (HomeService) Router.getService("/homes/main");

            if (msgType == MsgType.PAGE_JUMP_TIP.getCode()) {
                if (service != null && item.getTip().getActions() != null && !item.getTip().getActions().isEmpty()) {
                    Tip.ActionModel actionModel = item.getTip().getActions().get(0);
                    service.msgHandle(actionModel.getAction(), actionModel.getActionContent().toString());
                }
            } else {
                if (service != null) {
                    service.routerUrl(url);
                }
            }

            // Runs after navigation, and a missing or empty action list throws here and is
            // ignored, so logging never blocks the jump; an event is sent only when both the name
            // and the label are non-empty.
            try {
                final Tip.ActionModel actionModel = item.getTip().getActions().get(0);
                final String digPointEvent = actionModel.getDigPointEvent();
                final String digPointLabel = actionModel.getDigPointLabel();
                if (!TextUtils.isEmpty(digPointEvent) && !TextUtils.isEmpty(digPointLabel)) {
                    StatHelper.onEvent(digPointEvent, digPointLabel);
                }

            } catch (Exception ignored) {

            }

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Draws every span in the bound color without the default link underline.
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
