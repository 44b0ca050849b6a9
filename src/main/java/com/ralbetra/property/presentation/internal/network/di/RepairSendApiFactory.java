package com.ralbetra.property.presentation.internal.network.di;

import com.ralbetra.property.data.net.api.RepairSendApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for RepairSendApi, feeding the Retrofit from retrofitProvider into
 * NetworkModule.provideRepairSendApi.
 */
public final class RepairSendApiFactory implements Factory<RepairSendApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RepairSendApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RepairSendApi get() {
    // Nothing is cached here: each get fetches a Retrofit and runs provideRepairSendApi, so
    // retrofit.create yields a new proxy each time; a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideRepairSendApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method equivalent to the constructor.
   */
  public static Factory<RepairSendApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new RepairSendApiFactory(module, retrofitProvider);
  }
}
