// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by Maven Central: the debug view that lists
// the fragment hierarchy, one line a fragment, children indented under their parent.
package me.yokeyword.fragmentation.debug;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public class DebugHierarchyViewContainer extends ScrollView {
    private final LinearLayout list;

    public DebugHierarchyViewContainer(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
    }

    public void bindFragmentRecords(List<DebugFragmentRecord> records) {
        list.removeAllViews();
        addRecords(records, 0);
    }

    private void addRecords(List<DebugFragmentRecord> records, int depth) {
        if (records == null) {
            return;
        }
        for (DebugFragmentRecord record : records) {
            TextView line = new TextView(getContext());
            line.setPadding(24 + depth * 32, 12, 24, 12);
            line.setText(record.fragmentName);
            list.addView(line);
            addRecords(record.childFragmentRecord, depth + 1);
        }
    }
}
