/*
 * Declares the entry point that injects the members of a SplashActivity instance.
 */
package lk.genie.poss.ui;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
