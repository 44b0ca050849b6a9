/*
 * Dagger factory that returns a fresh WyUserMapper from each get(), while the static create()
 * returns one shared, stateless factory.
 */
package com.ralbetra.property.data.mapper;

import dagger.internal.Factory;

public final class WyUserMapper_Factory implements Factory<WyUserMapper> {
  private static final WyUserMapper_Factory INSTANCE = new WyUserMapper_Factory();

  @Override
  public WyUserMapper get() {
    return newInstance();
  }

  public WyUserMapper newInstance() {
    return new WyUserMapper();
  }

  public static Factory<WyUserMapper> create() {
    return INSTANCE;
  }
}
