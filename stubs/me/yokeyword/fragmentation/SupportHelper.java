// Stand-in for Fragmentation (me.yokeyword.fragmentation): the fragment transactions behind start/pop/loadRootFragment.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

final class SupportHelper {

    private SupportHelper() {
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment fragment = (Fragment) to;
        fm.beginTransaction().add(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
    }

    /** Adds {@code to} over {@code from} in the same container, hides {@code from}, and puts both on the back stack. */
    static void start(FragmentManager fm, Fragment from, ISupportFragment to) {
        Fragment fragment = (Fragment) to;
        String tag = fragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        FragmentAnimator animator = to.onCreateFragmentAnimator();
        if (animator != null && animator.getEnter() != 0) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        }
        ft.add(from.getId(), fragment, tag).hide(from).addToBackStack(tag).commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> cls) {
        return (T) fm.findFragmentByTag(cls.getName());
    }

    /** The last added fragment that is shown, or null. */
    static ISupportFragment top(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    /** Lets the top fragment (and then its own children) take a back press. */
    static boolean dispatchBack(FragmentManager fm) {
        ISupportFragment top = top(fm);
        if (top == null) {
            return false;
        }
        if (dispatchBack(((Fragment) top).getChildFragmentManager()) || top.onBackPressedSupport()) {
            return true;
        }
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return true;
        }
        return false;
    }
}
