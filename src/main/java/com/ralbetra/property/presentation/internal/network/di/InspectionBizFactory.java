package com.ralbetra.property.presentation.internal.network.di;

import com.ralbetra.property.data.net.InspectionBiz;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for InspectionBiz that passes the Retrofit from retrofitProvider into
 * NetworkModule.provideInspectionBiz.
 */
public final class InspectionBizFactory implements Factory<InspectionBiz> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InspectionBizFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InspectionBiz get() {
    // Every get builds a new InspectionBizImpl with its own InspectionApi proxy, since neither
    // this factory nor the module method caches; a null return throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideInspectionBiz(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InspectionBiz> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // Static equivalent of the constructor.
    return new InspectionBizFactory(module, retrofitProvider);
  }
}
