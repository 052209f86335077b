/*
 * Supplies the application's singleton dependency component and fills the application's injected
 * members from it. The component manager holds a supplier that builds the component with this
 * application as its context module. generatedComponent() reaches the component through that
 * manager, and hiltInternalInject() hands the application to the injector interface.
 */
package lk.genie.poss.presentation;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt base of GeniePosApplication: owns the singleton component and injects the application
 * once, before its own onCreate runs.
 */
public abstract class Hilt_GeniePosApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before the injector call, so a repeated call to hiltInternalInject returns without
   * injecting twice.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The manager calls this supplier to create the component, and bindings for the application
      // context resolve to this application.
      return DaggerGeniePosApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_GeniePosApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((GeniePosApplication_GeneratedInjector) generatedComponent()).injectGeniePosApplication(UnsafeCasts.<GeniePosApplication>unsafeCast(this));
    }
  }
}
