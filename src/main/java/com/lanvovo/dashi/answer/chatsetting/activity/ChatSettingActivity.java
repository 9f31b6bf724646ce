/*
 * Loads the service records for the user passed in the intent and shows them in a RecyclerView.
 * The records list is handed to RAdapter, so every change is made to that list and then announced
 * with a notify call on the adapter. RecordAdapter reports row taps back through onItemClick,
 * which asks the backend to delete the record. Both calls go through AnswerApi with ioToMain and
 * the activity's lifecycle binding. Errors go to RxUtil.ignoreError, so a failed load leaves the
 * list empty and a failed delete keeps the row.
 */
package com.lanvovo.dashi.answer.chatsetting.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerApi;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chatsetting.model.RecordModel;
import com.lanvovo.dashi.answer.record.adapter.RecordAdapter;
import com.lanvovo.dashi.websocket.model.response.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.HttpUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulerUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat room's settings screen, opened from the chat page's "more" button with the other side of
 * the chat (extra ext_data): the services bought in the chats with them, as service record rows. A
 * row's delete removes the record; without the other side the screen closes.
 */
public class ChatSettingActivity extends AppCompatActivity implements RecordAdapter.OnItemClickListener {

    private final List<RecordModel> records = new ArrayList<>();
    private RAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView, so a missing extra finishes the screen without inflating the
        // layout.
        RoomUserModel user = (RoomUserModel) getIntent().getSerializableExtra("ext_data");
        if (user == null) {
            finish();
            return;
        }
        setContentView(R.layout.answer_chatsetting_activity);
        RecyclerView list = findViewById(R.id.answer_chatsetting_records);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RAdapter(records);
        // RecordAdapter gets this activity as its OnItemClickListener, which is how a row's tap
        // reaches onItemClick.
        adapter.register(RecordModel.class, new RecordAdapter(this, this));
        list.setAdapter(adapter);
        AnswerApi.getServiceRecords(this, getClass().getName(), user.getId())
                .compose(RxSchedulerUtil.ioToMain())
                .as(RxLifecycleUtil.bindLifecycle(this))
                .subscribe(model -> {
                    // An unsuccessful answer or a null data list adds nothing, so the list stays
                    // as it was.
                    if (HttpUtil.isSuccess(model) && model.getData() != null) {
                        records.addAll(model.getData());
                        adapter.notifyDataSetChanged();
                    }
                }, RxUtil.ignoreError());
    }

    @Override
    public void onItemClick(int position, RecordModel item) {
        AnswerApi.deleteServiceRecord(this, getClass().getName(), item.getRoomId())
                .compose(RxSchedulerUtil.ioToMain())
                .as(RxLifecycleUtil.bindLifecycle(this))
                .subscribe(model -> {
                    // The index is looked up when the reply arrives, not taken from position.
                    // RecordModel has no equals, so indexOf matches this exact object and gives -1
                    // once it has left the list, in which case nothing is removed.
                    int index = records.indexOf(item);
                    if (HttpUtil.isSuccess(model) && index >= 0) {
                        records.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                }, RxUtil.ignoreError());
    }
}
