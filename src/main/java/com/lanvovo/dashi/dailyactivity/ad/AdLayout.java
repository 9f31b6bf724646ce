/*
 * ConstraintLayout that sets its own visibility from an ad answer in setData. It shows only when
 * the answer succeeded and its list is non-null and non-empty. Otherwise it becomes GONE, which
 * also frees its space.
 */
package com.lanvovo.dashi.dailyactivity.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.dailyactivity.ad.model.AdModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpUtil;

/** An ad strip: shown while a successful answer holds ads, hidden otherwise. */
public class AdLayout extends ConstraintLayout {

    public static final int TYPE_CHAT = 1;

    private int type;

    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(HttpModel<AdModel> model) {
        // For example, a success with an empty list gives GONE, and a success with two items gives
        // VISIBLE.
        boolean has = HttpUtil.isSuccess(model) && model.getData().getList() != null
                && !model.getData().getList().isEmpty();
        setVisibility(has ? View.VISIBLE : View.GONE);
    }
}
