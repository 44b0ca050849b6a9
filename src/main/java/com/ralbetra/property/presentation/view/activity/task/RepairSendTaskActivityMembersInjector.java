/*
 * Dagger members injector that fills RepairSendTaskActivity.presenter with one get() from its
 * UserListPresenter provider per injection. create only wraps the constructor. injectMembers
 * throws on a null activity before touching the provider. The static injectPresenter takes the
 * provider on each call and has no null guard.
 */
package com.ralbetra.property.presentation.view.activity.task;

import com.ralbetra.property.presentation.inspection.presenter.UserListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairSendTaskActivityMembersInjector implements MembersInjector<RepairSendTaskActivity> {
  private final Provider<UserListPresenter> presenterProvider;

  public RepairSendTaskActivityMembersInjector(Provider<UserListPresenter> presenterProvider) {  
    // This check has an effect only with JVM assertions enabled. Otherwise a null provider
    // surfaces later as a NullPointerException at injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RepairSendTaskActivity> create(Provider<UserListPresenter> presenterProvider) {  
    return new RepairSendTaskActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RepairSendTaskActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so each call makes a fresh get() request.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(RepairSendTaskActivity instance, Provider<UserListPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
