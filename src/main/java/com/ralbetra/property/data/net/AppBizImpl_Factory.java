/*
 * Dagger factory that creates an AppBizImpl with its no-argument constructor and runs the members
 * injector to fill its Provider fields before returning it. Each create() call builds a new
 * factory.
 */
package com.ralbetra.property.data.net;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppBizImpl_Factory implements Factory<AppBizImpl> {
  private final MembersInjector<AppBizImpl> appBizImplMembersInjector;

  public AppBizImpl_Factory(MembersInjector<AppBizImpl> appBizImplMembersInjector) {  
    // The assert only checks for null when JVM assertions are enabled.
    assert appBizImplMembersInjector != null;
    this.appBizImplMembersInjector = appBizImplMembersInjector;
  }

  @Override
  public AppBizImpl get() {  
    return MembersInjectors.injectMembers(appBizImplMembersInjector, new AppBizImpl());
  }

  public static Factory<AppBizImpl> create(MembersInjector<AppBizImpl> appBizImplMembersInjector) {  
    return new AppBizImpl_Factory(appBizImplMembersInjector);
  }
}
