/*
 * Supplies the dependency of HomeRecommFragment: inject casts the target to that fragment and
 * fills its homeService field from the ARouter route "/homes/main".
 */
package com.lanvovo.dashi.home.recomm;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.home.HomeService;

public class HomeRecommFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every injection but is not read anywhere in this
    // method.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeRecommFragment substitute = (HomeRecommFragment)target;
    substitute.homeService = (HomeService) ARouter.getInstance().build("/homes/main").navigation();
  }
}
