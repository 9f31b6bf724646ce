/*
 * Binds system broadcast messages into rows of a MultiType list. For "apply_seat" messages the
 * text is rebuilt so its second word is highlighted, and all other types show their message
 * unchanged. In video rooms each bind also restyles the row, changing its margin, icon,
 * backgrounds and paddings. Whether the room is a video room is read from the LiveRoomManager
 * singleton on every bind.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.livestream.model.IMSystemBroadcastModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TextBuilder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtil;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 系统广播消息
 */
public class SystemBroadcastBinder extends ItemViewBinder<IMSystemBroadcastModel, SystemBroadcastBinder.SystemBroadcastViewHolder> {
    /**
     * Only this broadcast type gets the three-part split with a coloured middle word.
     */
    private static final String APPLY_SEAT_TYPE = "apply_seat";
    static final class SystemBroadcastViewHolder extends RViewHolder {
        private ImageView noticeIcon;
        private final TextView contentText;

        public SystemBroadcastViewHolder(Context context, View itemView) {
            super(context, itemView);
            contentText = (TextView) findViewById(R.id.user_content);
            noticeIcon = (ImageView) findViewById(R.id.notice);
        }
    }

    @Override
    @NonNull
    protected SystemBroadcastViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        final View root = inflater.inflate(R.layout.live_room_im_item_system_broadcase, parent, false);
        return new SystemBroadcastViewHolder(inflater.getContext(), root);
    }

    @Override
    protected void onBindViewHolder(
            @NonNull SystemBroadcastViewHolder viewHolder,
            @NonNull IMSystemBroadcastModel item
    ) {
        TextBuilder data = new TextBuilder();
        // The type must be non-null. The message is split at its first two spaces: "A B C" shows
        // "A" plain, then "B" in the primary text colour, then "C" plain. An empty message still
        // gives one token, so msgs[0] exists.
        if (item.getType().equals(APPLY_SEAT_TYPE)) {
            // The limit of 3 keeps any further spaces inside the last part: "A B C D" gives "A",
            // "B" and "C D".
            String[] msgs = item.getMsg().split(" ", 3);
            data.append(msgs[0]);
            if (msgs.length > 1) {
                // The colour is resolved through the holder's context, so it follows the current
                // theme resources.
                data.appendWithSpan(msgs[1], new ForegroundColorSpan(viewHolder.getColor(R.color.base_text_color_primary)));
            }
            if (msgs.length > 2) {
                data.append(msgs[2]);
            }
        } else {
            data.append(item.getMsg());
        }
        viewHolder.contentText.setText(data);
        // Read on each bind rather than stored in the binder, so every row reflects the manager's
        // state at the moment it is bound.
        if (LiveRoomManager.getInstance().isVideoRoom()) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            // The 5 dp top margin is converted to pixels for the screen density before being
            // written into the row's existing layout params.
            layoutParams.topMargin = DensityUtil.dp2px(viewHolder.getContext(), 5);
            viewHolder.noticeIcon.setImageResource(R.drawable.live_room_info_anouce_video_icon);
            // The text's own background is cleared because the whole row takes the rounded
            // background instead.
            viewHolder.contentText.setBackground(null);
            viewHolder.itemView.setBackgroundResource(R.drawable.live_room_common_cornes_8_bg);
            viewHolder.noticeIcon.setPadding(DensityUtil.dp2px(viewHolder.getContext(), 10), 0, 0, 0);
            // Only the vertical padding changes, to 4 dp each; the left and right padding from the
            // layout are kept.
            viewHolder.contentText.setPadding(viewHolder.contentText.getPaddingLeft(), DensityUtil.dp2px(viewHolder.getContext(), 4), viewHolder.contentText.getPaddingRight(), DensityUtil.dp2px(viewHolder.getContext(), 4));
        }
    }
}
