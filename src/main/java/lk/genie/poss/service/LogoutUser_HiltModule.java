/*
 * Puts the LogoutUser assisted factory into the worker factory map, keyed by the worker's fully
 * qualified class name.
 */
package lk.genie.poss.service;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LogoutUser_HiltModule {
  @Binds
  @IntoMap
  @StringKey("lk.genie.poss.service.LogoutUser")
  WorkerAssistedFactory<? extends ListenableWorker> bind(LogoutUser_AssistedFactory factory);
}
