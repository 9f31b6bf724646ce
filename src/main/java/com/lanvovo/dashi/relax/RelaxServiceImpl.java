package com.lanvovo.dashi.relax;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.relax.GoRelaxSourceEnum;
import com.lanvovo.dashi.service.relax.RelaxService;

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
        ARouter.getInstance().build("/relax/index")
                .withString("source", source == null ? null : source.getSource())
                .navigation(null, callback);
    }

    @Override
    public void goRelaxDetail(String category, GoRelaxSourceEnum source, NavigationCallback callback) {
        ARouter.getInstance().build("/relax/detail")
                .withString("category", category)
                .withString("source", source == null ? null : source.getSource())
                .navigation(null, callback);
    }
}
