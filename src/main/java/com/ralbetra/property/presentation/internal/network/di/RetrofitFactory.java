package com.ralbetra.property.presentation.internal.network.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for Retrofit; it takes an OkHttpClient from clientProvider and hands it to
 * NetworkModule.provideRetrofit.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched before provideRetrofit runs, so whatever clientProvider returns,
    // shared or new, becomes this Retrofit's client; each get builds a new Retrofit, and a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideRetrofit(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    return new RetrofitFactory(module, clientProvider);
  }
}
