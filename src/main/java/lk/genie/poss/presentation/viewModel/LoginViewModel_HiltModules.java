/*
 * Makes LoginViewModel reachable through Hilt's view model lookup by adding its class name to the
 * key set in KeyModule and binding that same name to LoginViewModel as a ViewModel in BindsModule.
 */
package lk.genie.poss.presentation.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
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
      return "lk.genie.poss.presentation.viewModel.LoginViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("lk.genie.poss.presentation.viewModel.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }
}
