/*
 * Lets the value coupon confirmation screen receive its dependencies from the activity component.
 * The constructor adds a context listener, and that listener calls inject(). inject() fetches the
 * component through componentManager(), which creates the manager the first time under a lock.
 * getDefaultViewModelProviderFactory() returns a factory that wraps the default one.
 */
package lk.genie.poss.ui.coupon;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import lk.genie.poss.ui.BaseActivity;

/**
 * The Hilt base of ValueCouponConfirmActivity: injects it from the activity component once a context is available,
 * and creates its view models through the Hilt view-model factory.
 */
public abstract class Hilt_ValueCouponConfirmActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile pairs with the locked creation in componentManager(), so no thread sees a half-built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Per-instance flag, so a new activity instance, for example after recreation, injects again.
   */
  private boolean injected = false;

  Hilt_ValueCouponConfirmActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Only the first caller, or threads racing with it, enter the lock, and the inner check lets
    // just one of them create the manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ValueCouponConfirmActivity_GeneratedInjector) this.generatedComponent()).injectValueCouponConfirmActivity(UnsafeCasts.<ValueCouponConfirmActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
