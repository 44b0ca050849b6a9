/*
 * ARouter injector for UserInfoInteractorImpl. inject looks up the SerializationService, then
 * casts the target and fills its wyService field by navigating to the "/public/service" route.
 */
package com.ralbetra.longyan.interactor.impl;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbetra.longyan.publicdata.service.IWyService;

public class UserInfoInteractorImpl$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoInteractorImpl substitute = (UserInfoInteractorImpl)target;
    substitute.wyService = (com.ralbetra.longyan.publicdata.service.IWyService) ARouter.getInstance().build("/public/service").navigation();
  }
}
