package com.lanvovo.dashi.answer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvovo.dashi.answer.chatsetting.model.RecordModel;
import com.lanvovo.dashi.answer.record.adapter.RecordAdapter;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A chat's service record rows show serving or finished, the duration and price; delete reports
 * the row.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordAdapterTest {

    @Test
    public void rowsShowStatusAndDeleteReportsTheRow() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Gson gson = new Gson();
        RecordModel serving = gson.fromJson("{\"service_name\":\"塔罗详批\",\"service_hour\":30,\"amount\":\"68\",\"is_working\":true}", RecordModel.class);
        RecordModel done = gson.fromJson("{\"service_name\":\"八字\",\"service_hour\":48,\"amount\":\"99\",\"is_working\":false}", RecordModel.class);
        List<RecordModel> deleted = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RAdapter adapter = new RAdapter(Arrays.asList(serving, done));
        adapter.register(RecordModel.class, new RecordAdapter(activity, (position, item) -> deleted.add(item)));
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        ShadowLooper.idleMainLooper();

        View first = list.getChildAt(0);
        assertEquals("服务中", ((TextView) first.findViewById(R.id.tv_states)).getText().toString());
        assertEquals("服务时长：1天6小时", ((TextView) first.findViewById(R.id.tv_server_time)).getText().toString());
        assertEquals("¥68", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        View second = list.getChildAt(1);
        assertEquals("已完成", ((TextView) second.findViewById(R.id.tv_states)).getText().toString());
        assertEquals("服务时长：2天", ((TextView) second.findViewById(R.id.tv_server_time)).getText().toString());
        second.findViewById(R.id.delete).performClick();
        assertEquals(Arrays.asList(done), deleted);
    }
}
