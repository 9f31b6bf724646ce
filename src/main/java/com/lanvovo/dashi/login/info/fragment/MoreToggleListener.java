/*
 * Expands or collapses the avatar-wear list when its more button is clicked, reaching the fragment
 * and adapter through the WearListConsumer that created it. Expanded shows all of frameList with
 * an up arrow and the close label; collapsed shows the first five with a down arrow and the more
 * label.
 */
package com.lanvovo.dashi.login.info.fragment;

import android.view.View;

import com.lanvovo.dashi.login.R;
import com.talvavan.lingjidashi.base.lib.utils.TextViewUtil;

import oms.mmc.util.OnViewClickListener;

class MoreToggleListener extends OnViewClickListener {
    final WearListConsumer consumer;

    MoreToggleListener(WearListConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    protected void onViewClick(View v) {
        consumer.fragment.expanded = !consumer.fragment.expanded;
        if (consumer.fragment.expanded) {
            TextViewUtil.setDrawable(consumer.fragment.moreButton, R.drawable.base_btn_up_arrow_small_black);
            consumer.fragment.moreButton.setText(R.string.login_close);
            consumer.adapter.setItems(consumer.fragment.frameList);
        } else {
            TextViewUtil.setDrawable(consumer.fragment.moreButton, R.drawable.base_btn_bottom_arrow_small_black);
            consumer.fragment.moreButton.setText(R.string.base_more);
            // Fixed at five: WearListConsumer shows the button only when frameList has more than
            // five items, so this bound stays in range. For example, 8 items collapse back to
            // items 0 to 4.
            consumer.adapter.setItems(consumer.fragment.frameList.subList(0, 5));
        }
        consumer.adapter.notifyDataSetChanged();
    }
}
