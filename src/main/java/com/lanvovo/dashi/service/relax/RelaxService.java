package com.lanvovo.dashi.service.relax;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The relax module's service (ARouter provider at "/relaxs/main").
 */
public interface RelaxService extends IProvider {

    /** Opens the relax home page; source tells who opened it (null for none). */
    void goRelaxIndex(GoRelaxSourceEnum source, NavigationCallback callback);

    /** Opens the relax tool of the given category (sleep_help, concentration, decompression). */
    void goRelaxDetail(String category, GoRelaxSourceEnum source, NavigationCallback callback);
}
