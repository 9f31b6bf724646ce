/*
 * A CommonTipDialog that hides the header image view, so the tip is shown with no head picture.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public class HiddenAvatarDialog extends CommonTipDialog {
    public HiddenAvatarDialog(@NonNull Activity activity, LifecycleOwner lifecycleOwner) {
        super(activity, lifecycleOwner);
    }

    @Override
    protected void onSetupHeadView(ImageView imgView) {
        // GONE rather than INVISIBLE, so the image takes up no space in the layout.
        imgView.setVisibility(View.GONE);
    }
}
