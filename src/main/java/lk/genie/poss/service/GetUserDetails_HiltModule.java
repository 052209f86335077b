/*
 * Puts the GetUserDetails assisted factory into the worker factory map, keyed by the worker's
 * fully qualified class name.
 */
package lk.genie.poss.service;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface GetUserDetails_HiltModule {
  @Binds
  @IntoMap
  @StringKey("lk.genie.poss.service.GetUserDetails")
  WorkerAssistedFactory<? extends ListenableWorker> bind(GetUserDetails_AssistedFactory factory);
}
