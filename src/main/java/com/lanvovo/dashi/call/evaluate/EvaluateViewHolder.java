/*
 * Drives the evaluation panel. It lets the user pick at most three tags from a flow layout and
 * hands the picked tags to a callback when commit is pressed. setTags refills the list the adapter
 * reads and drops the current selection. showTagPage swaps the first panel for the tag panel in
 * one 500 ms animation set and records that the tag page was shown.
 */
package com.lanvovo.dashi.call.evaluate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.EvaluateTagAdapter;
import com.lanvovo.dashi.call.EvaluateHelper;
import com.lanvovo.dashi.call.model.EvaluateTagModel;
import com.talvavan.lingjidashi.base.lib.common.callback.DataCallback;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtil;
import com.talvavan.lingjidashi.base.lib.utils.ListUtil;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtil;
import com.talvavan.lingjidashi.base.lib.view.RatingBarView;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.listener.ViewClickListener;

/**
 * desc: 评价
 */

public class EvaluateViewHolder {
    /**
     * 是否显示评价标签
     */
    private boolean shown;
    private View connectTip;
    private RatingBarView ratingBar;
    private ConstraintLayout firstShowGroup;
    private ConstraintLayout tagGroup;
    private TextView commitButton;
    private TagFlowLayout tagLayout;

    /**
     * Upper bound on selectedTags; once it is reached, a click can only deselect a tag.
     */
    private final int maxTags = 3;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled, never
     * replaced.
     */
    private List<EvaluateTagModel> tags = new ArrayList<>();
    private EvaluateTagAdapter adapter;
    /**
     * Holds the same model objects as tags and is kept in step with each item's select flag.
     */
    private List<EvaluateTagModel> selectedTags = new ArrayList<>();

    public EvaluateViewHolder(String tip, View view,
            DataCallback<List<EvaluateTagModel>> callback) {
        connectTip = view.findViewById(R.id.call_connect_tip);

        ratingBar = view.findViewById(R.id.call_ratingbarview);

        firstShowGroup = view.findViewById(R.id.group_first_show);
        tagGroup = view.findViewById(R.id.group_tag);

        commitButton = view.findViewById(R.id.btn_commit);
        tagLayout = view.findViewById(R.id.tag_layout);

        commitButton.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                // Committing with nothing picked shows a toast and skips the callback. Otherwise
                // the callback receives the selectedTags list itself, so a later setTags also
                // empties what it holds.
                if (ListUtil.isEmpty(selectedTags)) {
                    ToastUtil.show(view.getContext(), R.string.call_evaluate_no_null);
                    return;
                }

                if (null != callback) {
                    callback.onData(selectedTags);
                }
            }
        });

        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                EvaluateTagModel item = tags.get(position);
                // Below the limit, a click toggles the tag; at the limit, only an already-selected
                // tag reacts. With three tags picked, tapping a fourth changes nothing.
                if (selectedTags.size() < maxTags) {
                    if (!item.isSelect()) {
                        item.setSelect(true);
                        selectedTags.add(item);
                    } else {
                        item.setSelect(false);
                        selectedTags.remove(item);
                    }
                } else {
                    if (item.isSelect()) {
                        item.setSelect(false);
                        selectedTags.remove(item);
                    }
                }

                // This is reported on every click, even one that changed nothing. The adapter is
                // then refreshed so the views show the new select flags.
                EvaluateHelper.onTagClick(tip);
                tagLayout.getAdapter().notifyDataChanged();
                return false;
            }
        });

        adapter = new EvaluateTagAdapter(tags);
        tagLayout.setAdapter(adapter);
    }

    public void release() {

    }

    public void showTagPage() {
        // This is set here and never cleared, so isShown stays true after the first call.
        shown = true;
        tagGroup.clearAnimation();
        tagGroup.setVisibility(View.VISIBLE);

        // ratingbar 缩小
        ObjectAnimator scaleYRating = ObjectAnimator.ofFloat(ratingBar, "scaleY", .8f);
        ObjectAnimator scaleXRating = ObjectAnimator.ofFloat(ratingBar, "scaleX", .8f);

        ObjectAnimator tagAlpha = ObjectAnimator.ofFloat(tagGroup, "alpha", 0, 1);

        // first show group 向上收起
        final int height = firstShowGroup.getHeight();
        ViewGroup.LayoutParams params = firstShowGroup.getLayoutParams();

        ValueAnimator firstShowGroupHeight = ValueAnimator.ofInt(height);
        firstShowGroupHeight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                String heightLog = "vGroupFirstShow.height-->" + params.height;

                int value = (Integer) animation.getAnimatedValue();
                // The animated value climbs from 0 to height, so the layout height shrinks to 0;
                // for example, with a height of 120 px, a value of 30 gives 90.
                params.height = height - value;

                firstShowGroup.setLayoutParams(params);
            }
        });

        ConstraintLayout.LayoutParams lay = (ConstraintLayout.LayoutParams) connectTip.getLayoutParams();
        ValueAnimator marginTop = ValueAnimator.ofInt(32);
        marginTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();

                // The animated value runs from 0 to 32, which moves the tip's top margin from 67
                // dp up to 35 dp.
                lay.topMargin = DensityUtil.dp2px(connectTip.getContext(), 67 - value);

                connectTip.setLayoutParams(lay);
            }
        });

        ObjectAnimator firstShowAlpha = ObjectAnimator.ofFloat(firstShowGroup, "alpha", 1.f, 0.f);
        firstShowAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                firstShowGroup.clearAnimation();
                // Once it has faded out, the first panel is removed from layout so that it takes
                // up no space.
                firstShowGroup.setVisibility(View.GONE);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // All six animators share the 500 ms duration and run together.
        animatorSet.playTogether(scaleXRating, scaleYRating, tagAlpha, firstShowAlpha,
                firstShowGroupHeight,
                marginTop);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    public boolean isShown() {
        return shown;
    }

    public void setTags(List<EvaluateTagModel> list) {
        tags.clear();
        selectedTags.clear();
        // Select flags on the incoming items are kept as they arrive; only the selection list is
        // reset.
        tags.addAll(list);

        if (null != adapter) {
            adapter.notifyDataChanged();
        }
    }
}
