/*
 * Binds consulting-record items to list rows and routes each row's clicks. Binding fills a status
 * badge, title, pay time, formatted service hours and price from the item. The delete control
 * reports the row and item to a callback supplied by the caller. Tapping the row itself asks the
 * router for a provider and, if one is found, opens that record's consulting room.
 */
package com.lanvovo.dashi.answer.record.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chatsetting.model.RecordModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.talvavan.lingjidashi.base.lib.list.RViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.listener.OnViewClickListener;
import com.talvavan.lingjidashi.base.lib.router.RouterUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeUtils;

public class RecordAdapter extends RViewBinder<RecordModel, RViewHolder> {

    private Activity activity;
    /**
     * May be null, in which case delete taps do nothing.
     */
    private OnItemClickListener listener;

    public RecordAdapter(Activity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(inflater.inflate(R.layout.answer_chatsetting_record_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull final RecordModel item) {
        // The working flag picks both the status text and its badge drawable, so the two always
        // agree.
        if(item.isWroking()){
            holder.setText(R.id.tv_states,holder.getString(R.string.answer_chatsetting_status_working));
            holder.setBackgroundRes(R.id.tv_states,R.drawable.answer_chat_setting_item_status_1);
        }else{
            holder.setText(R.id.tv_states,holder.getString(R.string.answer_chatsetting_status_finish));
            holder.setBackgroundRes(R.id.tv_states,R.drawable.answer_chat_setting_item_status_2);
        }
        holder.setText(R.id.tv_title,item.getServiceName());
        holder.setText(R.id.tv_date,item.getPayTime());
        // The raw service hours go through TimeUtils.formatHour first, and the result fills the
        // time template string.
        holder.setText(R.id.tv_server_time,holder.getFormattedString(R.string.answer_chatsetting_server_time, TimeUtils.formatHour(item.getServiceHour())));
        holder.setText(R.id.tv_price,holder.getFormattedString(R.string.answer_chatsetting_price,item.getAmount()));
        holder.setOnClickListener(R.id.delete, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The position is read when the tap happens, not when the row is bound, so it
                    // follows the row's current place.
                    listener.onItemClick(holder.getAdapterPosition(),item);
                }
            }
        });
        holder.setOnClickListener(R.id.record_layout, new OnViewClickListener() {
            @Override
            public void onClick(View v) {

                // The provider is looked up on every tap, and a null result silently skips
                // navigation.
                AnswerService service = (AnswerService) RouterUtils.getProvider("/answers/main");
                if (null != service) {
                    service.routerPayConsultingRoom(
                            item.getFromUid(),
                            item.getRoomId(),
                            false
                    );
                }
            }
        });
    }

    /**
     * Lets the owner act on a delete tap, for example by removing the record at the given
     * position.
     */
    public interface OnItemClickListener{

        void onItemClick(int position,RecordModel item);
    }
}
