package com.ralbetra.property.presentation.internal.network.di;

import com.ralbetra.property.data.net.AppBiz;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that supplies AppBiz by feeding the Retrofit from retrofitProvider into
 * NetworkModule.provideAppBiz.
 */
public final class AppBizFactory implements Factory<AppBiz> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppBizFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppBiz get() {
    // No caching here: each get asks the provider for a Retrofit and runs provideAppBiz again,
    // which builds a fresh AppBizImpl; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideAppBiz(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<AppBiz> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new AppBizFactory(module, retrofitProvider);
  }
}
