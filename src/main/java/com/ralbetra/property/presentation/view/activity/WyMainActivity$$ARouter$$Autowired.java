/*
 * Generated ARouter injector for WyMainActivity: inject() fetches the SerializationService, then
 * resolves the provider at route "/longyan/service/loginUser", casts it to ILoginUser and stores
 * it in the activity's loginUser field.
 */
package com.ralbetra.property.presentation.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbetra.longyan.publicdata.service.ILoginUser;

public class WyMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WyMainActivity substitute = (WyMainActivity)target;
    // The route string must match the @Autowired name on the field, or no provider is found for
    // it.
    substitute.loginUser = (ILoginUser)ARouter.getInstance().build("/longyan/service/loginUser").navigation();
  }
}
