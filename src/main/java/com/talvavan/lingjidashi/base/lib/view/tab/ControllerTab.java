/*
 * A MagicIndicator with only the two standard constructors and no behaviour of its own, so layouts
 * can name it directly as the home tab strip.
 */
package com.talvavan.lingjidashi.base.lib.view.tab;

import android.content.Context;
import android.util.AttributeSet;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The tab strip above a home pager.
 */
public class ControllerTab extends MagicIndicator {

    public ControllerTab(Context context) {
        super(context);
    }

    public ControllerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
