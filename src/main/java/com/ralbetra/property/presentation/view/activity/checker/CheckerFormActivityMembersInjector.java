/*
 * Dagger injector that sets CheckerFormActivity's presenter field from a provider, which is why
 * that field is not private. injectMembers refuses a null activity, and the static injectPresenter
 * makes the same assignment without that check.
 */
package com.ralbetra.property.presentation.view.activity.checker;

import com.ralbetra.property.presentation.inspection.presenter.TaskListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckerFormActivityMembersInjector implements MembersInjector<CheckerFormActivity> {
  private final Provider<TaskListPresenter> presenterProvider;

  public CheckerFormActivityMembersInjector(Provider<TaskListPresenter> presenterProvider) {  
    // Checked only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CheckerFormActivity> create(Provider<TaskListPresenter> presenterProvider) {  
    return new CheckerFormActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CheckerFormActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(CheckerFormActivity instance, Provider<TaskListPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
