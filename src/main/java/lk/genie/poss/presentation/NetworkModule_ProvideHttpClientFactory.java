/*
 * Supplies OkHttpClient instances for injection: get resolves the Application from its provider
 * and passes it to NetworkModule's provideHttpClient, while the static helpers allow construction
 * and direct calls without a factory instance.
 */
package lk.genie.poss.presentation;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideHttpClientFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(applicationProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(
      Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideHttpClientFactory(applicationProvider);
  }

  public static OkHttpClient provideHttpClient(Application application) {
    // Throws NullPointerException if NetworkModule returns null, because a provides method must
    // yield a non-null client; NetworkModule.INSTANCE is a single shared module object.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpClient(application));
  }
}
