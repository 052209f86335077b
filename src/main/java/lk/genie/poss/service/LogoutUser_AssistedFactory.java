/*
 * Declares the assisted factory that builds LogoutUser workers from a Context and
 * WorkerParameters.
 */
package lk.genie.poss.service;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface LogoutUser_AssistedFactory extends WorkerAssistedFactory<LogoutUser> {
}
