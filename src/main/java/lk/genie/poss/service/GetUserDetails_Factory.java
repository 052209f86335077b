/*
 * Creates GetUserDetails workers by combining the Context and WorkerParameters passed to get with
 * an ApiService drawn from the injected provider. It does not implement Factory, since two of the
 * three constructor arguments come with each call rather than from the graph.
 */
package lk.genie.poss.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import lk.genie.poss.data.api.ApiService;

public final class GetUserDetails_Factory {
  private final Provider<ApiService> apiServiceProvider;

  public GetUserDetails_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public GetUserDetails get(Context context, WorkerParameters workerParams) {
    // The ApiService provider is resolved on each call, after the caller supplies the per-worker
    // arguments.
    return newInstance(context, workerParams, apiServiceProvider.get());
  }

  public static GetUserDetails_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GetUserDetails_Factory(apiServiceProvider);
  }

  public static GetUserDetails newInstance(Context context, WorkerParameters workerParams,
      ApiService apiService) {
    return new GetUserDetails(context, workerParams, apiService);
  }
}
