// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by Maven Central: a fragment the stack drives.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    void onSupportVisible();

    void onSupportInvisible();

    boolean onBackPressedSupport();

    /** Whether the fragment is on screen now (resumed and not hidden). */
    boolean isSupportVisible();

    FragmentAnimator onCreateFragmentAnimator();
}
