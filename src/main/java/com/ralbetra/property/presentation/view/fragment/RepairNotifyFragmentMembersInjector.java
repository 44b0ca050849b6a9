/*
 * Sets the presenter field of a RepairNotifyFragment from a Provider of UserListPresenter,
 * implementing Dagger's MembersInjector. injectMembers throws a NullPointerException for a null
 * fragment; the static injectPresenter does the same assignment without that check.
 */
package com.ralbetra.property.presentation.view.fragment;

import com.ralbetra.property.presentation.inspection.presenter.UserListPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RepairNotifyFragmentMembersInjector implements
    MembersInjector<RepairNotifyFragment> {
  private final Provider<UserListPresenter> presenterProvider;

  public RepairNotifyFragmentMembersInjector(Provider<UserListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RepairNotifyFragment> create(
      Provider<UserListPresenter> presenterProvider) {
    return new RepairNotifyFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RepairNotifyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so the fragment receives whatever instance the provider
    // returns at that time.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(RepairNotifyFragment instance,
      Provider<UserListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
