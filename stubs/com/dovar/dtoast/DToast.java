// Stand-in for DToast (com.dovar.dtoast, not served by Maven Central): toasts with a custom view, shown
// through android.widget.Toast.
package com.dovar.dtoast;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dovar.dtoast.inner.IToast;

public class DToast implements IToast {
    private final Context context;
    private View view;
    private int gravity = -1;
    private int xOffset;
    private int yOffset;

    private DToast(Context context) {
        this.context = context;
    }

    public static IToast make(Context context) {
        return new DToast(context);
    }

    @Override
    public IToast setView(View view) {
        this.view = view;
        return this;
    }

    @Override
    public IToast setText(int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
        return this;
    }

    @Override
    public IToast setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    @Override
    public void show() {
        show(Toast.LENGTH_SHORT);
    }

    @Override
    public void showLong() {
        show(Toast.LENGTH_LONG);
    }

    @SuppressWarnings("deprecation")
    private void show(int duration) {
        // A system Toast with a custom view, which Android suppresses in the background for apps
        // targeting Android 11 or later; DToast shows its own window instead.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(duration);
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }
}
