package com.lanvovo.dashi.answer.order;

/**
 * What an order row asks its list to do; position is the row's adapter position.
 */
public interface OrderOperateCallback {

    void onDeleteOrder(int position, String roomId);

    void onPriorityFirst(int position);

    void onConfirmComplete(int position);
}
