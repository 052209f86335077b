/*
 * Registers CouponViewModel with Hilt's view model lookup in two halves that use the same class
 * name string: KeyModule adds that name to the key set, and BindsModule maps the same name to the
 * CouponViewModel binding, exposed as a plain ViewModel.
 */
package lk.genie.poss.presentation.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CouponViewModel_HiltModules {
  private CouponViewModel_HiltModules() {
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
      return "lk.genie.poss.presentation.viewModel.CouponViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("lk.genie.poss.presentation.viewModel.CouponViewModel")
    public abstract ViewModel binds(CouponViewModel vm);
  }
}
