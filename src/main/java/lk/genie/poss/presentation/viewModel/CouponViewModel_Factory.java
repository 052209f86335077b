/*
 * Builds CouponViewModel objects for Dagger by pulling a Repository and the Application from the
 * two stored providers only when get is called. create just wraps the providers without resolving
 * them, and newInstance is the plain constructor call shared by get and by callers that already
 * hold both dependencies.
 */
package lk.genie.poss.presentation.viewModel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import lk.genie.poss.repository.Repository;

public final class CouponViewModel_Factory implements Factory<CouponViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public CouponViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CouponViewModel get() {
    // Each call resolves both providers again and returns a new view model, so repeated calls
    // never hand back the same CouponViewModel.
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static CouponViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new CouponViewModel_Factory(repositoryProvider, applicationProvider);
  }

  public static CouponViewModel newInstance(Repository repository, Application application) {
    return new CouponViewModel(repository, application);
  }
}
