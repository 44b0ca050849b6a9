package com.ralbetra.property.presentation.internal.network.di;

import com.ralbetra.property.data.net.api.HomeApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for HomeApi that passes the Retrofit from retrofitProvider to
 * NetworkModule.provideHomeApi.
 */
public final class HomeApiFactory implements Factory<HomeApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HomeApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeApi get() {
    // get caches nothing: each call fetches a Retrofit and calls provideHomeApi, whose
    // retrofit.create makes a new proxy; a null return makes checkNotNull throw
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideHomeApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<HomeApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new HomeApiFactory(module, retrofitProvider);
  }
}
