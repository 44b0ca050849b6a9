package com.ralbetra.property.presentation.internal.network.di;

import com.ralbetra.property.data.net.api.FormsApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for FormsApi, passing the Retrofit from retrofitProvider to
 * NetworkModule.provideFormsApi.
 */
public final class FormsApiFactory implements Factory<FormsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FormsApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FormsApi get() {
    // Each get calls provideFormsApi anew, so retrofit.create returns a new proxy per call; a null
    // result makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFormsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<FormsApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new FormsApiFactory(module, retrofitProvider);
  }
}
