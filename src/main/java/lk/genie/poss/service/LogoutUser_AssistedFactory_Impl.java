/*
 * Implements the LogoutUser assisted factory by forwarding the Context and WorkerParameters
 * supplied at run time to LogoutUser_Factory, which adds the ApiService. The static create wraps a
 * single Impl in a Provider that always returns that one instance.
 */
package lk.genie.poss.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LogoutUser_AssistedFactory_Impl implements LogoutUser_AssistedFactory {
  private final LogoutUser_Factory delegateFactory;

  LogoutUser_AssistedFactory_Impl(LogoutUser_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LogoutUser create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<LogoutUser_AssistedFactory> create(LogoutUser_Factory delegateFactory) {
    return InstanceFactory.create(new LogoutUser_AssistedFactory_Impl(delegateFactory));
  }
}
