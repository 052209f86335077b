/*
 * Declares one void method taking a HomeActivity, for an implementer to inject.
 */
package lk.genie.poss.ui.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
