// Stand-in for Fragmentation (me.yokeyword.fragmentation): no transition animation.
package me.yokeyword.fragmentation.anim;

public class DefaultNoAnimator extends FragmentAnimator {
}
