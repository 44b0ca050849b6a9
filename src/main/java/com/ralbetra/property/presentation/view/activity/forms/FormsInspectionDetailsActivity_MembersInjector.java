/*
 * Fills the two injected fields of FormsInspectionDetailsActivity, appBiz and presenter, through
 * Dagger's MembersInjector interface. injectMembers takes one value from each provider, appBiz
 * first and then presenter. The static injectAppBiz and injectPresenter each set a single field
 * from a provider given by the caller.
 */
package com.ralbetra.property.presentation.view.activity.forms;

import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.presentation.inspection.presenter.InspectionDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormsInspectionDetailsActivity_MembersInjector
    implements MembersInjector<FormsInspectionDetailsActivity> {
  private final Provider<AppBiz> appBizProvider;

  private final Provider<InspectionDetailPresenter> presenterProvider;

  public FormsInspectionDetailsActivity_MembersInjector(
      Provider<AppBiz> appBizProvider, Provider<InspectionDetailPresenter> presenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, in get().
    assert appBizProvider != null;
    this.appBizProvider = appBizProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FormsInspectionDetailsActivity> create(
      Provider<AppBiz> appBizProvider, Provider<InspectionDetailPresenter> presenterProvider) {
    return new FormsInspectionDetailsActivity_MembersInjector(appBizProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FormsInspectionDetailsActivity instance) {
    // Rejects a null activity before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appBiz = appBizProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only appBiz and leaves presenter as it was.
   */
  public static void injectAppBiz(
      FormsInspectionDetailsActivity instance, Provider<AppBiz> appBizProvider) {
    instance.appBiz = appBizProvider.get();
  }

  public static void injectPresenter(
      FormsInspectionDetailsActivity instance,
      Provider<InspectionDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
