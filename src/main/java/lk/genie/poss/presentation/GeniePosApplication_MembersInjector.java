/*
 * Injects the application's worker-factory field: create wraps a provider, and injectMembers pulls
 * one HiltWorkerFactory from it and stores it on the given instance.
 */
package lk.genie.poss.presentation;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeniePosApplication_MembersInjector implements MembersInjector<GeniePosApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public GeniePosApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<GeniePosApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new GeniePosApplication_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(GeniePosApplication instance) {
    // Calls the provider on every injection, so whether the same factory is reused depends on that
    // provider's scope.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(GeniePosApplication instance,
      HiltWorkerFactory workerFactory) {
    // Writes the field directly, which requires workerFactory to be non-private in
    // GeniePosApplication.
    instance.workerFactory = workerFactory;
  }
}
