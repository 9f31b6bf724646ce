// Stand-in for Fragmentation's FragmentationMagician (not served by Maven Central): reads a fragment manager's
// fragments.
package androidx.fragment.app;

import java.util.List;

public class FragmentationMagician {

    /** The fragments added to the manager, in the order they were added. */
    public static List<Fragment> getActiveFragments(FragmentManager fragmentManager) {
        return fragmentManager.getFragments();
    }
}
