// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, not served by Maven Central): a centred popup
// whose content is getImplLayoutId(); show() inflates it once, calls onCreate() and puts it over the
// host activity's content (a tap beside the content closes it when the Builder allows); dismiss() takes it away.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

public class CenterPopupView extends BasePopupView {
    private boolean created;

    public CenterPopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The widest the content may be, in px; 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    protected void onCreate() {
    }

    public CenterPopupView show() {
        if (!created) {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            int maxWidth = getMaxWidth();
            if (maxWidth > 0 && getChildCount() > 0) {
                LayoutParams params = new LayoutParams(maxWidth, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                getChildAt(0).setLayoutParams(params);
            }
            if (getChildCount() > 0) {
                getChildAt(0).setClickable(true);
            }
            setOnClickListener(v -> {
                if (dismissOnTouchOutside) {
                    dismiss();
                }
            });
            onCreate();
        }
        super.show();
        return this;
    }
}
