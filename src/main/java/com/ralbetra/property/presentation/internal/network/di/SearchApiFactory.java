package com.ralbetra.property.presentation.internal.network.di;

import com.ralbetra.property.data.net.api.SearchApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for SearchApi, passing the Retrofit from retrofitProvider to
 * NetworkModule.provideSearchApi.
 */
public final class SearchApiFactory implements Factory<SearchApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SearchApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApi get() {
    // Each get re-runs provideSearchApi, which creates a new proxy through retrofit.create;
    // checkNotNull throws NullPointerException with this message if null comes back.
    return Preconditions.checkNotNull(module.provideSearchApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<SearchApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new SearchApiFactory(module, retrofitProvider);
  }
}
