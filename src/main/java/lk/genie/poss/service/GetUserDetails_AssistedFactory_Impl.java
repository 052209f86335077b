/*
 * Implements the GetUserDetails assisted factory by passing the Context and WorkerParameters given
 * at run time on to GetUserDetails_Factory, which adds the injected ApiService. The static create
 * wraps one Impl in a Provider that always returns that same instance.
 */
package lk.genie.poss.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class GetUserDetails_AssistedFactory_Impl implements GetUserDetails_AssistedFactory {
  private final GetUserDetails_Factory delegateFactory;

  GetUserDetails_AssistedFactory_Impl(GetUserDetails_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GetUserDetails create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<GetUserDetails_AssistedFactory> create(
      GetUserDetails_Factory delegateFactory) {
    return InstanceFactory.create(new GetUserDetails_AssistedFactory_Impl(delegateFactory));
  }
}
