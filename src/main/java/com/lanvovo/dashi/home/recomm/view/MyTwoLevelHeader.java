/*
 * A TwoLevelHeader with no added behaviour. The AttributeSet constructor is the one Android calls
 * when the header is inflated from XML.
 */
package com.lanvovo.dashi.home.recomm.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

/**
 * The recommend page's "second floor" header.
 */
public class MyTwoLevelHeader extends TwoLevelHeader {

    public MyTwoLevelHeader(Context context) {
        super(context);
    }

    public MyTwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
