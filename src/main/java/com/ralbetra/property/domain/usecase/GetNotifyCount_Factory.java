/*
 * Supplies GetNotifyCount instances: each get() constructs a fresh one and then runs the members
 * injector to fill its injected field.
 */
package com.ralbetra.property.domain.usecase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GetNotifyCount_Factory implements Factory<GetNotifyCount> {
  private final MembersInjector<GetNotifyCount> getNotifyCountMembersInjector;

  public GetNotifyCount_Factory(MembersInjector<GetNotifyCount> getNotifyCountMembersInjector) {
    // The assert only checks when the JVM runs with assertions enabled.
    assert getNotifyCountMembersInjector != null;
    this.getNotifyCountMembersInjector = getNotifyCountMembersInjector;
  }

  @Override
  public GetNotifyCount get() {
    // Injection runs after construction, so appBiz stays null until this call returns.
    return MembersInjectors.injectMembers(
      getNotifyCountMembersInjector, new GetNotifyCount());
  }

  public static Factory<GetNotifyCount> create(MembersInjector<GetNotifyCount> getNotifyCountMembersInjector) {
    return new GetNotifyCount_Factory(getNotifyCountMembersInjector);
  }
}
