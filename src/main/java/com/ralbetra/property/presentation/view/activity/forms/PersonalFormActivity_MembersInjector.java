/*
 * Supplies PersonalFormActivity with its PersonalFormsPresenter through Dagger's MembersInjector
 * interface. injectMembers and the static injectPresenter both take a value from the provider and
 * write the package-private presenter field.
 */
package com.ralbetra.property.presentation.view.activity.forms;

import com.ralbetra.property.presentation.inspection.presenter.PersonalFormsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalFormActivity_MembersInjector implements MembersInjector<PersonalFormActivity> {
  private final Provider<PersonalFormsPresenter> presenterProvider;

  public PersonalFormActivity_MembersInjector(Provider<PersonalFormsPresenter> presenterProvider) {
    // An assertion-only check: with assertions disabled, a null provider is stored and fails
    // later, in get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalFormActivity> create(
      Provider<PersonalFormsPresenter> presenterProvider) {
    return new PersonalFormActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalFormActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PersonalFormActivity instance, Provider<PersonalFormsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
