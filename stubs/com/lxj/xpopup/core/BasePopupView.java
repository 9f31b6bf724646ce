// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served by Maven Central): a popup laid over the host
// activity's content; isShow() tells whether it is on screen, dismiss() takes it away.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    /** Set by XPopup.Builder.dismissOnTouchOutside: a tap beside the content closes the popup. */
    boolean dismissOnTouchOutside = true;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Lays the popup over the host activity's content (once). */
    public BasePopupView show() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (getParent() == null && context instanceof Activity) {
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
