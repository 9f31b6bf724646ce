/*
 * A RelativeLayout bar where left-aligned views and a row of right-side buttons share one line,
 * all centred vertically. bindView chains buttons leftward with RelativeLayout rules on each
 * previous button's id and records them in rightViews; reset empties that list together with the
 * children. addButton builds a plain, borderless image button for an icon, and addItem,
 * addSecondaryItem, appendButton and bindIcon all do the same. Each button may get a text label
 * laid over it from a string resource named like its id.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态按钮栏：输入框等视图靠左，按钮按添加顺序从右往左排开。
 * 按钮的图是纯色占位图，与按钮 id 同名的字符串作为按钮上的字显示在图上。
 */
public class DynamicBar extends RelativeLayout {

    /** 右侧的按钮，按添加顺序 */
    private final List<View> rightViews = new ArrayList<>();

    public DynamicBar(Context context) {
        super(context);
    }

    public DynamicBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Context getBarContext() {
        return getContext();
    }

    /** 右侧每个按钮的宽度 */
    public int getImageBtnWidth() {
        // Also the default width and height of a button whose view has no RelativeLayout
        // parameters yet.
        return DensityUtils.dp2px(getContext(), 40);
    }

    public int getRightViewCount() {
        return rightViews.size();
    }

    /** 清空栏上所有视图 */
    public void reset() {
        removeAllViews();
        // Clearing the list as well makes the next button align to the parent's right edge again.
        rightViews.clear();
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    public ImageButton addButton(int iconRes, int id) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(iconRes);
        button.setBackground(null);
        button.setPadding(0, 0, 0, 0);
        button.setScaleType(ImageButton.ScaleType.FIT_CENTER);
        bindView(button, id);
        return button;
    }

    public View addItem(int iconRes, int id) {
        return addButton(iconRes, id);
    }

    public View addSecondaryItem(int iconRes, int id) {
        return addButton(iconRes, id);
    }

    public View appendButton(int iconRes, int id) {
        return addButton(iconRes, id);
    }

    public View bindIcon(int iconRes, int id) {
        return addButton(iconRes, id);
    }

    /**
     * 把视图作为右侧按钮加到上一个按钮的左边；视图已有的 RelativeLayout 参数（宽高、边距）保留。
     */
    public void bindView(View view, int id) {
        LayoutParams lp = view.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) view.getLayoutParams() : new LayoutParams(getImageBtnWidth(), getImageBtnWidth());
        // Adding ids a, b and c puts a at the right edge, b to the left of a and c to the left of
        // b. The previous button's id was set in its own bindView, so the rule points at it.
        if (rightViews.isEmpty()) {
            lp.addRule(ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(LEFT_OF, rightViews.get(rightViews.size() - 1).getId());
        }
        lp.addRule(CENTER_VERTICAL);
        view.setId(id);
        rightViews.add(view);
        super.addView(view, lp);
        addWord(id);
    }

    /**
     * 靠左加入视图（如输入框）。
     */
    public void addView(View view, int id, RelativeLayout.LayoutParams lp) {
        view.setId(id);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        super.addView(view, lp);
    }

    /** 占位图上的字：取与按钮 id 同名的字符串，点击穿过它落在按钮上 */
    private void addWord(int id) {
        // getIdentifier returns 0 when no string resource has the id's entry name, and then no
        // label is added.
        int word = getResources().getIdentifier(getResources().getResourceEntryName(id), "string", getContext().getPackageName());
        if (word == 0) {
            return;
        }
        TextView label = new TextView(getContext());
        label.setText(word);
        label.setTextSize(10);
        label.setTextColor(0xFFFFFFFF);
        label.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(0, 0);
        lp.addRule(ALIGN_LEFT, id);
        lp.addRule(ALIGN_RIGHT, id);
        lp.addRule(ALIGN_TOP, id);
        lp.addRule(ALIGN_BOTTOM, id);
        super.addView(label, lp);
    }
}
