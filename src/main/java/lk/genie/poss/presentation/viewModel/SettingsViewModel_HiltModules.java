/*
 * Registers SettingsViewModel with Hilt's view model lookup: KeyModule contributes the class name
 * to the key set, and BindsModule maps that same name to SettingsViewModel, exposed as a
 * ViewModel.
 */
package lk.genie.poss.presentation.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Kept identical to the StringKey on BindsModule.binds.
      return "lk.genie.poss.presentation.viewModel.SettingsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("lk.genie.poss.presentation.viewModel.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }
}
