package com.ralbetra.property.presentation.internal.network.di;

import com.ralbetra.property.data.net.api.TaskApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for TaskApi that hands the Retrofit from retrofitProvider to
 * NetworkModule.provideTaskApi.
 */
public final class TaskApiFactory implements Factory<TaskApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TaskApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TaskApi get() {
    // Each get calls provideTaskApi again, so retrofit.create returns a new proxy per call; a null
    // return makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(module.provideTaskApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<TaskApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new TaskApiFactory(module, retrofitProvider);
  }
}
