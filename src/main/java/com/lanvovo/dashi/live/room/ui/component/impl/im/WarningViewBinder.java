/*
 * Binds a warning chat message: the model's text is shown in a TextView next to a notice icon. In
 * video rooms the row is restyled in place: the text background is dropped, the icon is hidden,
 * and the whole item gets a rounded background, the base_alpha66_white_color text color and a 10dp
 * top margin. Outside video rooms the inflated layout's own styling is left as it is.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.livestream.model.IMEnterWarningModel;
import com.talvavan.lingjidashi.base.lib.list.ItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtil;

/**
 * 直播间——警告提示消息视图
 */
public class WarningViewBinder extends ItemViewBinder<IMEnterWarningModel, WarningViewBinder.WarningViewHolder> {

    @NonNull
    @Override
    protected WarningViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.live_room_im_item_warning, parent, false);
        return new WarningViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull WarningViewHolder holder, @NonNull IMEnterWarningModel warningContent) {
        holder.messageView.setText(warningContent.getMsg());
        if(LiveRoomManager.getInstance().isVideoRoom()){
            holder.messageView.setBackground(null);
            holder.noticeView.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.drawable.live_room_common_cornes_8_bg);
            holder.messageView.setTextColor(holder.getColor(R.color.base_alpha66_white_color));
            // The item view's params are treated as RecyclerView.LayoutParams, and the 10dp top
            // margin is converted to pixels by DensityUtil.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dip2px(holder.getContext(), 10.0F);
        }
    }
    static class WarningViewHolder extends RViewHolder {

        private TextView messageView;

        private ImageView noticeView;

        WarningViewHolder(View itemView){
            super(itemView.getContext(), itemView);
            this.messageView = (TextView) findView(R.id.user_content);
            // Both views are looked up once per holder through findView and reused on every bind.
            this.noticeView = (ImageView) findView(R.id.notice);
        }

    }
}
