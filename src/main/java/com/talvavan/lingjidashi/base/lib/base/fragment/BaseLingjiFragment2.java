/*
 * Base fragment that turns off the Fragmentation library's transition animations by returning a
 * no-animation animator.
 */
package com.talvavan.lingjidashi.base.lib.base.fragment;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 关闭 fragmentation 框架中的转场动画
 */
public abstract class BaseLingjiFragment2 extends BaseLingJiFragment {
    @Override public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

}
