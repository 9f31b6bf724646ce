package com.talvavan.lingjidashi.base.lib.base.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of fragments, each with its name, arguments and title. A missing fragment shows an
 * empty page.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();

    public BaseFragmentAdapter(FragmentManager manager, Context context) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** The name the pager gives a page's fragment. */
    public static String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    public void addFragment(String name, Fragment fragment, Bundle args, CharSequence title) {
        Fragment page = fragment == null ? new Fragment() : fragment;
        if (args != null) {
            Bundle arguments = page.getArguments() == null ? new Bundle() : page.getArguments();
            arguments.putAll(args);
            page.setArguments(arguments);
        }
        fragments.add(page);
        titles.add(title);
        notifyDataSetChanged();
    }

    /** Adds a page whose fragment is made from its class name (an empty page when the name is null). */
    public void addPage(String name, String fragmentClassName, Bundle args, CharSequence title) {
        Fragment fragment = null;
        if (fragmentClassName != null) {
            try {
                fragment = (Fragment) Class.forName(fragmentClassName).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no page class " + fragmentClassName, e);
            }
        }
        addFragment(name, fragment, args, title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
