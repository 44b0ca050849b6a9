/*
 * Dagger factory that builds HomePresenter from six providers. create captures the providers in a
 * factory. Each get call pulls a value from every provider and passes them to the package-private
 * constructor, so this class caches no presenter. newInstance skips the providers and takes
 * dependencies directly, for callers that already hold them.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.domain.usecase.GetNotifyCount;
import com.ralbetra.property.domain.usecase.UpdateMainData;
import com.ralbetra.property.domain.usecase.UpdateRepairData;
import com.ralbetra.property.domain.usecase.UpdateResourceVersion;
import com.ralbetra.property.domain.usecase.UpdateTaskData;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<AppBiz> appBizProvider;
  private final Provider<UpdateMainData> updateMainDataProvider;
  private final Provider<UpdateRepairData> updateRepairDataProvider;
  private final Provider<UpdateTaskData> updateTaskDataProvider;
  private final Provider<UpdateResourceVersion> updateVersionDataProvider;
  private final Provider<GetNotifyCount> notifyCountProvider;

  public HomePresenter_Factory(
      Provider<AppBiz> appBizProvider,
      Provider<UpdateMainData> updateMainDataProvider,
      Provider<UpdateRepairData> updateRepairDataProvider,
      Provider<UpdateTaskData> updateTaskDataProvider,
      Provider<UpdateResourceVersion> updateVersionDataProvider,
      Provider<GetNotifyCount> notifyCountProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in get.
    assert appBizProvider != null;
    this.appBizProvider = appBizProvider;
    assert updateMainDataProvider != null;
    this.updateMainDataProvider = updateMainDataProvider;
    assert updateRepairDataProvider != null;
    this.updateRepairDataProvider = updateRepairDataProvider;
    assert updateTaskDataProvider != null;
    this.updateTaskDataProvider = updateTaskDataProvider;
    assert updateVersionDataProvider != null;
    this.updateVersionDataProvider = updateVersionDataProvider;
    assert notifyCountProvider != null;
    this.notifyCountProvider = notifyCountProvider;
  }

  @Override
  public HomePresenter get() {
    // Arguments follow the constructor's parameter order: AppBiz, then the main, repair, task,
    // version and notify-count use cases, which differs from the field order.
    return new HomePresenter(
        appBizProvider.get(),
        updateMainDataProvider.get(),
        updateRepairDataProvider.get(),
        updateTaskDataProvider.get(),
        updateVersionDataProvider.get(),
        notifyCountProvider.get());
  }

  /**
   * Static entry point for wiring; it only stores the providers and resolves nothing until get is
   * called.
   */
  public static Factory<HomePresenter> create(
      Provider<AppBiz> appBizProvider,
      Provider<UpdateMainData> updateMainDataProvider,
      Provider<UpdateRepairData> updateRepairDataProvider,
      Provider<UpdateTaskData> updateTaskDataProvider,
      Provider<UpdateResourceVersion> updateVersionDataProvider,
      Provider<GetNotifyCount> notifyCountProvider) {
    return new HomePresenter_Factory(
        appBizProvider,
        updateMainDataProvider,
        updateRepairDataProvider,
        updateTaskDataProvider,
        updateVersionDataProvider,
        notifyCountProvider);
  }

  /**
   * Builds a presenter directly from resolved dependencies, bypassing the providers.
   */
  public static HomePresenter newInstance(AppBiz appBiz, UpdateMainData updateMainData, UpdateRepairData updateRepairData, UpdateTaskData updateTaskData, UpdateResourceVersion updateVersionData, GetNotifyCount notifyCountUseCase) {
    return new HomePresenter(appBiz, updateMainData, updateRepairData, updateTaskData, updateVersionData, notifyCountUseCase);
  }
}
