/*
 * Static helpers that hand a fragment to the given BaseLingJiActivity, either as a plain start or
 * as a start that expects a result under a request code.
 */
package com.lanvovo.dashi.service.base;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import me.yokeyword.fragmentation.ISupportFragment;

public class FragmentStarter {


    public static void startFragment(BaseLingJiActivity activity, ISupportFragment fragment) {
        // A fixed 0 is passed as the second argument.
        activity.startFragment(fragment, 0);
    }

    public static void startFragmentForResult(BaseLingJiActivity activity, ISupportFragment fragment, int requestCode) {
        activity.startFragmentForResult(fragment, requestCode);
    }
}
