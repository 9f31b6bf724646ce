/*
 * Text view that shows a reward count as "x" plus the number. setAmount hides it for counts of
 * zero or less and ignores the animate flag.
 */
package com.lanvovo.dashi.live.room.widget.danmu.reward;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 打赏数量（"x数量"）
 */
public class RewardAmountView extends AppCompatTextView {

    public RewardAmountView(Context context) {
        super(context);
    }

    public RewardAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param amount  数量，不大于 0 时隐藏
     * @param animate 是否动画（此处直接显示）
     */
    public void setAmount(int amount, boolean animate) {
        setVisibility(amount > 0 ? VISIBLE : GONE);
        // The text is set even when the view is hidden, so 0 leaves "x0" in a gone view.
        setText("x" + amount);
    }
}
