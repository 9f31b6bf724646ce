/*
 * Renders each evaluation tag as a TextView inside a FlowLayout, styling it by the model's
 * selected flag.
 */
package com.lanvovo.dashi.call;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.call.model.EvaluateTagModel;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;

import java.util.List;

public class EvaluateTagAdapter extends TagAdapter<EvaluateTagModel> {

    /**
     * Created from the first parent's context on first use and reused for every later item.
     */
    private LayoutInflater inflater;

    public EvaluateTagAdapter(List<EvaluateTagModel> mTagDatas) {
        super(mTagDatas);
    }

    @Override
    public View getView(FlowLayout parent, int position, EvaluateTagModel o) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false, so the new item view is returned rather than the parent.
        View itemView = inflater.inflate(R.layout.call_evaluate_tag, parent, false);
        TextView tag = itemView.findViewById(R.id.tag);
        boolean select = o.isSelect();
        // Selected tags get dark #222222 text on the select background; unselected ones get white
        // text on the unselect background.
        tag.setTextColor(select ? Color.parseColor("#222222") : ContextCompat.getColor(parent.getContext(), R.color.oms_mmc_white));
        tag.setBackgroundResource(select ? R.drawable.call_evaluate_tag_select : R.drawable.call_evaluate_tag_unselect);
        tag.setText(o.getDesc());
        return itemView;
    }
}
