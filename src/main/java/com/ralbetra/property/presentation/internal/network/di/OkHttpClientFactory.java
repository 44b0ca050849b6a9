package com.ralbetra.property.presentation.internal.network.di;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for OkHttpClient that delegates to NetworkModule.provideOkHttpClient and needs no
 * other dependency.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public OkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Each get builds a whole new client with its own cookie jar wrapper and interceptor; a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideOkHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module) {
    return new OkHttpClientFactory(module);
  }
}
