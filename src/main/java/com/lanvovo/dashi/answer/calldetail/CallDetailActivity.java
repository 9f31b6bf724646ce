/*
 * Parses the order JSON passed in the ext_data extra and fills two text views with its service
 * name and the user's nickname.
 */
package com.lanvovo.dashi.answer.calldetail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.order.model.ChatInfoModel;
import com.talvavan.lingjidashi.base.lib.utils.JsonUtils;

/**
 * 订单详情：展示列表传来的订单（ext_data 为订单 JSON）。
 */
public class CallDetailActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.answer_call_detail_activity);
        ChatInfoModel order = JsonUtils.fromJson(getIntent().getStringExtra("ext_data"), ChatInfoModel.class);
        // The activity closes at once when JsonUtils returns null for the extra. A null user shows
        // an empty nickname instead.
        if (order == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.service_name)).setText(order.getServiceName());
        ((TextView) findViewById(R.id.nickname)).setText(order.getUser() == null ? "" : order.getUser().getNickname());
    }
}
