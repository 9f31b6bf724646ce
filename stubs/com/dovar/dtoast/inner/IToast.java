// Stand-in for DToast (com.dovar.dtoast, not served by Maven Central): one toast being built.
package com.dovar.dtoast.inner;

import android.view.View;

public interface IToast {
    IToast setView(View view);

    IToast setText(int id, String text);

    IToast setGravity(int gravity, int xOffset, int yOffset);

    void show();

    void showLong();
}
