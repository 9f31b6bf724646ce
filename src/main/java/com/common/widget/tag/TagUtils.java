/*
 * Binds a list of strings to a TagFlowLayout through an anonymous TagAdapter, whose getView builds
 * a styled TextView for each tag as it is asked for.
 */
package com.common.widget.tag;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.List;

/**
 * Fills a tag flow layout with small labels.
 */
public class TagUtils {

    /** One label per tag, on the given background, in the given text colour. */
    public static void setTags(Context context, TagFlowLayout layout, List<String> tags, int backgroundRes,
                               int textColor) {
        layout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView label = new TextView(context);
                label.setText(tag);
                label.setTextColor(textColor);
                // Sets the size in sp, so the label follows the user's font scale.
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                label.setBackgroundResource(backgroundRes);
                // Turns 4dp into pixels by screen density: at density 3 this gives 12px.
                int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
                // Horizontal padding is twice the base and vertical padding is half of it, so at
                // density 3 that is 24px and 6px. Integer division truncates: density 1.5 gives a
                // base of 6px and 3px top and bottom.
                label.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
                return label;
            }
        });
    }
}
