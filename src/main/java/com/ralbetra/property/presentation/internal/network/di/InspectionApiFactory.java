package com.ralbetra.property.presentation.internal.network.di;

import com.ralbetra.property.data.net.api.InspectionApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for InspectionApi, handing the Retrofit from retrofitProvider to
 * NetworkModule.provideInspectionApi.
 */
public final class InspectionApiFactory implements Factory<InspectionApi> {
  private final NetworkModule module;

  /**
   * Queried again on every get, so this factory uses whatever Retrofit the provider returns at
   * that moment.
   */
  private final Provider<Retrofit> retrofitProvider;

  public InspectionApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InspectionApi get() {
    // Each get runs provideInspectionApi again and receives a fresh proxy from retrofit.create;
    // checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideInspectionApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InspectionApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new InspectionApiFactory(module, retrofitProvider);
  }
}
