/*
 * Declares the assisted factory that builds GetUserDetails workers from a Context and
 * WorkerParameters.
 */
package lk.genie.poss.service;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface GetUserDetails_AssistedFactory extends WorkerAssistedFactory<GetUserDetails> {
}
