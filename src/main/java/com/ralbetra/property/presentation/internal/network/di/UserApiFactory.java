package com.ralbetra.property.presentation.internal.network.di;

import com.ralbetra.property.data.net.api.UserApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for UserApi, passing the Retrofit from retrofitProvider to
 * NetworkModule.provideUserApi.
 */
public final class UserApiFactory implements Factory<UserApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    // No caching: every get fetches a Retrofit and runs provideUserApi, getting a fresh proxy; a
    // null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideUserApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<UserApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new UserApiFactory(module, retrofitProvider);
  }
}
