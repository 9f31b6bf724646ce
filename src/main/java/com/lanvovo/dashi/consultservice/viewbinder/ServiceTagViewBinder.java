/*
 * Binds the tag row at the top of the service list: a holder looks up its three text views once,
 * and each bind copies the model's text and background into the tag and then shows or hides the
 * two side labels together.
 */
package com.lanvovo.dashi.consultservice.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.consultservice.R;
import com.lanvovo.dashi.consultservice.model.ServiceTagModel;
import com.talvavan.lingjidashi.base.lib.list.BaseItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * @Description 服务列表顶部标签
 */
public class ServiceTagViewBinder extends BaseItemViewBinder<ServiceTagModel, ServiceTagViewBinder.TagViewHolder> {

    @Override
    protected void onBind(@NonNull TagViewHolder holder, @NonNull ServiceTagModel item) {
        holder.tagText.setText(item.getTagStringRes());
        holder.tagText.setBackgroundResource(item.getBackgroundResource());
        // Both side labels follow the single isShowRightContent flag, so one cannot appear without
        // the other.
        if (item.isShowRightContent()) {
            holder.showViews(holder.oneToOneText, holder.consult48Text);
        } else {
            holder.hideViews(holder.oneToOneText, holder.consult48Text);
        }
    }

    @NonNull
    @Override
    protected TagViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.consultservice_tag_item, parent, false);
        return new TagViewHolder(view);
    }

    /**
     * Holds the looked-up views so that each bind reuses the references instead of searching the
     * layout again.
     */
    static class TagViewHolder extends RViewHolder {

        private TextView tagText;
        private TextView oneToOneText;
        private TextView consult48Text;

        TagViewHolder(View view) {
            super(view.getContext(), view);
            // The casts assume these ids are TextViews in the tag layout, and a different view
            // type there fails with ClassCastException when the holder is created.
            tagText = (TextView) findViewById(R.id.item_tag);
            oneToOneText = (TextView) findViewById(R.id.consult_one2one);
            consult48Text = (TextView) findViewById(R.id.consult_48);
        }

    }

}
