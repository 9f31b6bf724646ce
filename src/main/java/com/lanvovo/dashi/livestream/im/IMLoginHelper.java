package com.lanvovo.dashi.livestream.im;

import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.sdk.params.IMSDKParams;
import com.talvavan.lingjidashi.base.BuildConfig;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;

import io.reactivex.Observable;

/**
 * Logs the app user in to the IM with the IM id and signature the backend gave (User.cloudId/cloudSign),
 * registering the IM first when nothing did.
 */
public class IMLoginHelper {
    /** The IM service's app id of this build (the IM stand-in takes any). */
    public static final int IM_APP_ID = 0;

    public static Observable<IMResultModel> login(String cloudId, String cloudSign) {
        if (IMManagerImpl.getContext() == null) {
            IMManagerImpl.register(AppContextProvider.getInstance().getContext(), new IMSDKParams(IM_APP_ID, BuildConfig.DEBUG));
        }
        IMManagerImpl.setUserId(cloudId);
        IMManagerImpl.setUserSig(cloudSign);
        return IMManagerImpl.getLoginResult();
    }
}
