/*
 * Supplies UpdateResourceVersion instances: get() builds one with its no-argument constructor and
 * then applies the members injector, so every call returns a separate object.
 */
package com.ralbetra.property.domain.usecase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UpdateResourceVersion_Factory implements Factory<UpdateResourceVersion> {
  private final MembersInjector<UpdateResourceVersion> updateResourceVersionMembersInjector;

  public UpdateResourceVersion_Factory(MembersInjector<UpdateResourceVersion> updateResourceVersionMembersInjector) {
    // Effective only when the JVM has assertions enabled.
    assert updateResourceVersionMembersInjector != null;
    this.updateResourceVersionMembersInjector = updateResourceVersionMembersInjector;
  }

  @Override
  public UpdateResourceVersion get() {
    // Separate instances still share data, since the version lives in SharedPreferences rather
    // than in fields.
    return MembersInjectors.injectMembers(
      updateResourceVersionMembersInjector, new UpdateResourceVersion());
  }

  public static Factory<UpdateResourceVersion> create(MembersInjector<UpdateResourceVersion> updateResourceVersionMembersInjector) {
    return new UpdateResourceVersion_Factory(updateResourceVersionMembersInjector);
  }
}
