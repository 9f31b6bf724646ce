// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by Maven Central: one fragment of the debug
// hierarchy, with its child fragments.
package me.yokeyword.fragmentation.debug;

import java.util.List;

public class DebugFragmentRecord {
    public CharSequence fragmentName;
    public List<DebugFragmentRecord> childFragmentRecord;

    public DebugFragmentRecord(CharSequence fragmentName, List<DebugFragmentRecord> childFragmentRecord) {
        this.fragmentName = fragmentName;
        this.childFragmentRecord = childFragmentRecord;
    }
}
