package com.lanvovo.dashi.service.call;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The call module's service (ARouter provider at "/calls/main").
 */
public interface CallService extends IProvider {

    /** The list of teachers to call, shown as the home screen's connect tab. */
    Fragment callListFragment();
}
