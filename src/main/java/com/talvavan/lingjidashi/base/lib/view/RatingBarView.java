/*
 * Builds a horizontal row of five star images whose selected state shows the rating. Taps set the
 * rating and notify the listener unless setStar has turned taps off. The setRating overloads
 * change the display from code.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvavan.lingjidashi.base.R;

/**
 * 五星评分条：点第 n 颗星即评 n 分。
 */
public class RatingBarView extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private int rating;
    /**
     * Starts true and only setStar changes it. While it is false, the tap handlers do nothing at
     * all.
     */
    private boolean clickable = true;
    private OnRatingListener onRatingListener;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Captured per star, so a tap on child i reports i + 1; the third star gives 3.
            final int mark = i + 1;
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.base_rating_star);
            star.setOnClickListener(v -> {
                if (clickable) {
                    // The display updates before the listener runs, so getRating inside onRating
                    // already returns the tapped mark.
                    setRating(mark);
                    if (onRatingListener != null) {
                        onRatingListener.onRating(RatingBarView.this, mark);
                    }
                }
            });
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Shows the given number of stars; clickable says whether a tap may change it. */
    public void setStar(int rating, boolean clickable) {
        this.clickable = clickable;
        setRating(rating);
    }

    /** Shows the rating; notify says whether the rating listener hears of it (taps stay as they were). */
    public void setRating(int rating, boolean notify) {
        setRating(rating);
        if (notify && onRatingListener != null) {
            onRatingListener.onRating(this, rating);
        }
    }

    public void setRating(int rating) {
        // The value is stored unclamped: 7 selects all five stars but getRating still returns 7,
        // and 0 or below selects none.
        this.rating = rating;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i < rating);
        }
    }

    public int getRating() {
        return rating;
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }

    public interface OnRatingListener {
        void onRating(RatingBarView view, int rating);
    }
}
