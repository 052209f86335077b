/*
 * Creates LoginViewModel objects for Dagger from a Repository provider and an Application provider
 * held by the factory. Neither provider is resolved until get runs, and both get and any caller
 * that already holds the two values go through newInstance, which is the direct constructor call.
 */
package lk.genie.poss.presentation.viewModel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import lk.genie.poss.repository.Repository;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public LoginViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginViewModel get() {
    // Both providers are asked again on each call, so every get yields a separate LoginViewModel.
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new LoginViewModel_Factory(repositoryProvider, applicationProvider);
  }

  public static LoginViewModel newInstance(Repository repository, Application application) {
    return new LoginViewModel(repository, application);
  }
}
