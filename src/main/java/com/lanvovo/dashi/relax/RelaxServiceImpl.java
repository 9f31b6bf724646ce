package com.lanvovo.dashi.relax;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.lanvovo.dashi.service.relax.GoRelaxSourceEnum;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

/**
 * The relax module's service: opens the relax home page or a tool's page, telling where from.
 * The callback hears whether a page answered the route.
 */
@Route(path = "/relaxs/main")
public class RelaxServiceImpl implements RelaxService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void goRelaxIndex(GoRelaxSourceEnum source, NavigationCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source == null ? null : source.getSource());
        RouterHelper.navigate("/relax/index", bundle, callback);
    }

    @Override
    public void goRelaxDetail(String category, GoRelaxSourceEnum source, NavigationCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("source", source == null ? null : source.getSource());
        RouterHelper.navigate("/relax/detail", bundle, callback);
    }
}
