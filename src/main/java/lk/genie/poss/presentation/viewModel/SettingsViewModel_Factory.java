/*
 * Produces SettingsViewModel objects for Dagger, taking a Repository and the Application from two
 * stored providers at the time get is called. create only stores the providers, and newInstance
 * holds the single constructor call used by get and by any caller that already has both values.
 */
package lk.genie.poss.presentation.viewModel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import lk.genie.poss.repository.Repository;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public SettingsViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Providers are read afresh on every call, so each get returns its own SettingsViewModel.
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new SettingsViewModel_Factory(repositoryProvider, applicationProvider);
  }

  public static SettingsViewModel newInstance(Repository repository, Application application) {
    return new SettingsViewModel(repository, application);
  }
}
