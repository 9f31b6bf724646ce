/*
 * Lists consulting-room orders in a RecyclerView backed by the orders list, which RAdapter shares
 * and ChatRoomAdapter renders. Rows call back through OrderOperateCallback. Delete removes the
 * matching row once the backend reports success; priority and confirm-complete send an operation
 * and swap in the returned order. loadOrders runs from onBindView and again on every onRestart,
 * replacing the whole list, so replies to row operations find their row again instead of trusting
 * the position they were sent with. All requests ignore errors, and onDestroy cancels the row
 * adapter's timers before the activity is torn down.
 */
package com.lanvovo.dashi.answer.order;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.AnswerApi;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.order.chatroom.ChatRoomAdapter;
import com.lanvovo.dashi.answer.order.model.ChatInfoModel;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.HttpUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulerUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * My orders (extra "type": an OrderTypeEnum name): the user's consulting-room orders as
 * ChatRoomAdapter rows. A row's delete, priority and confirm-complete go to the backend, and the row
 * then shows the order as answered (or goes). The first commit holds the consulting-room row only, so
 * the other order types list nothing.
 */
@Route(path = "/answer/mine/order")
public class MineOrderActivity extends BaseLingJiActivity implements OrderOperateCallback {

    private final List<ChatInfoModel> orders = new ArrayList<>();
    private RAdapter adapter;
    private ChatRoomAdapter rows;

    @Override
    public int getLayoutId() {
        return R.layout.answer_mine_order_activity;
    }

    @Override
    public void onBindView(View view) {
        RecyclerView list = view.findViewById(R.id.answer_mine_order_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Kept in a field, not only registered, so onDestroy can reach its timers.
        rows = new ChatRoomAdapter(this, this, this);
        adapter = new RAdapter(orders);
        adapter.register(ChatInfoModel.class, rows);
        list.setAdapter(adapter);
        loadOrders();
    }

    private void loadOrders() {
        // A missing extra compares as not equal, so anything but the CONSULT name returns and
        // leaves the list empty.
        if (!OrderTypeEnum.CONSULT.name().equals(getIntent().getStringExtra("type"))) {
            return;
        }
        AnswerApi.getConsultOrders(this, getClass().getName())
                .compose(RxSchedulerUtil.ioToMain())
                .as(RxLifecycleUtil.bindLifecycle(this))
                .subscribe(model -> {
                    if (HttpUtil.isSuccess(model) && model.getData() != null) {
                        // The list is cleared only on a successful answer with data, so a failed
                        // reload keeps the orders already shown.
                        orders.clear();
                        orders.addAll(model.getData());
                        adapter.notifyDataSetChanged();
                    }
                }, RxUtil.ignoreError());
    }

    /** Back from a page a row opened (an order's evaluation, its chat): the orders show what changed there. */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadOrders();
    }

    @Override
    public void onDeleteOrder(int position, String roomId) {
        AnswerApi.operateConsultOrder(this, getClass().getName(), "delete", roomId)
                .compose(RxSchedulerUtil.ioToMain())
                .as(RxLifecycleUtil.bindLifecycle(this))
                .subscribe(model -> {
                    // The row is matched by room id when the reply arrives, since a reload may
                    // have moved or replaced rows. Success is tested inside the loop, so a failed
                    // answer removes nothing, and only the first matching row is removed.
                    for (int i = 0; i < orders.size(); i++) {
                        if (HttpUtil.isSuccess(model) && roomId.equals(orders.get(i).getRoomId())) {
                            orders.remove(i);
                            adapter.notifyItemRemoved(i);
                            return;
                        }
                    }
                }, RxUtil.ignoreError());
    }

    @Override
    public void onPriorityFirst(int position) {
        replaceWithAnswer(position, "priority");
    }

    @Override
    public void onConfirmComplete(int position) {
        replaceWithAnswer(position, "complete");
    }

    /** Sends the operation on the row's order; the row then shows the order the backend answers. */
    private void replaceWithAnswer(int position, String operation) {
        // A position outside the current list, such as -1, sends nothing.
        if (position < 0 || position >= orders.size()) {
            return;
        }
        ChatInfoModel order = orders.get(position);
        Observable<HttpModel<ChatInfoModel>> request = AnswerApi.operateConsultOrder(this, getClass().getName(),
                operation, order.getRoomId());
        request.compose(RxSchedulerUtil.ioToMain())
                .as(RxLifecycleUtil.bindLifecycle(this))
                .subscribe(model -> {
                    // indexOf runs on the captured object and ChatInfoModel has no equals. If an
                    // onRestart reload replaced the list in the meantime, the old object is gone,
                    // index is -1 and the reply is dropped.
                    int index = orders.indexOf(order);
                    if (HttpUtil.isSuccess(model) && model.getData() != null && index >= 0) {
                        // The returned order takes the same slot, so the row keeps its place and
                        // only that item rebinds.
                        orders.set(index, model.getData());
                        adapter.notifyItemChanged(index);
                    }
                }, RxUtil.ignoreError());
    }

    @Override
    protected void onDestroy() {
        // rows stays null if onBindView never ran.
        if (rows != null) {
            rows.cancelAllTimers();
        }
        super.onDestroy();
    }
}
