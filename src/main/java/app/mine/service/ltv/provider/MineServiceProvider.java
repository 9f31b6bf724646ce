package app.mine.service.ltv.provider;

import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.navigation.ServiceRouter;

/**
 * The mine module's service, for the LTV id.
 */
public class MineServiceProvider {

    public static MineService getMineService() {
        return ServiceRouter.getMineService();
    }
}
