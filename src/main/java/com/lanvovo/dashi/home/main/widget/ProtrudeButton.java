package com.lanvovo.dashi.home.main.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import de.hdodenhof.circleimageview.CircleImageView;
import mmc.image.MMCImageLoader;

/**
 * The round button that stands out of the home tab bar: it shows the avatar of the live room the user is in, with
 * an optional border, or the placeholder when there is none.
 */
public class ProtrudeButton extends CircleImageView {

    public ProtrudeButton(Context context) {
        super(context);
    }

    public ProtrudeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Activity activity, WidgetConfig config) {
        if (config.isShowBorder()) {
            setBorderColor(ContextCompat.getColor(getContext(), config.getBorderColor()));
            setBorderWidth(config.getBorderWidth());
        } else {
            setBorderWidth(0);
        }
        if (config.getAvatar() == null || config.getAvatar().isEmpty()) {
            setImageResource(config.getPlaceholder());
        } else {
            MMCImageLoader.getInstance().loadCircleImage(activity, config.getAvatar(), this, config.getPlaceholder());
        }
    }
}
