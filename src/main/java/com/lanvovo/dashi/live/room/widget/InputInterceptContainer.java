/*
 * FrameLayout that wraps the bottom bar's input box. It adds only the XML inflation constructor
 * and the InputInterceptCallback that is told when input is intercepted.
 */
package com.lanvovo.dashi.live.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 底部栏输入框的容器；不能发言时它的点击被拦截，交给 InputInterceptCallback。
 */
public class InputInterceptContainer extends FrameLayout {

    public InputInterceptContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 输入被拦截
     */
    public interface InputInterceptCallback {
        void onIntercept();
    }
}
