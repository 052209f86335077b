/*
 * Builds LogoutUser workers by joining the Context and WorkerParameters passed to get with an
 * ApiService taken from the injected provider. It is not a Factory, because two of the three
 * constructor arguments arrive with each call instead of coming from the graph.
 */
package lk.genie.poss.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import lk.genie.poss.data.api.ApiService;

public final class LogoutUser_Factory {
  private final Provider<ApiService> apiServiceProvider;

  public LogoutUser_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public LogoutUser get(Context context, WorkerParameters workerParams) {
    // The ApiService provider is asked again on every call.
    return newInstance(context, workerParams, apiServiceProvider.get());
  }

  public static LogoutUser_Factory create(Provider<ApiService> apiServiceProvider) {
    return new LogoutUser_Factory(apiServiceProvider);
  }

  public static LogoutUser newInstance(Context context, WorkerParameters workerParams,
      ApiService apiService) {
    return new LogoutUser(context, workerParams, apiService);
  }
}
