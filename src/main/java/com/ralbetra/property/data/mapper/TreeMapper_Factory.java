/*
 * Dagger factory that builds a new TreeMapper on each get() call, while create() hands out one
 * shared, stateless factory instance.
 */
package com.ralbetra.property.data.mapper;

import dagger.internal.Factory;

public final class TreeMapper_Factory implements Factory<TreeMapper> {
  private static final TreeMapper_Factory INSTANCE = new TreeMapper_Factory();

  @Override
  public TreeMapper get() {
    return newInstance();
  }

  public TreeMapper newInstance() {
    return new TreeMapper();
  }

  public static Factory<TreeMapper> create() {
    return INSTANCE;
  }

  /**
   * Proxies {@link TreeMapper#TreeMapper()}.
   */
  public static TreeMapper provideInstance() {
    return new TreeMapper();
  }
}
