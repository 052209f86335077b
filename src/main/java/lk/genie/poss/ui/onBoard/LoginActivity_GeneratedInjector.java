/*
 * Declares one void method taking a LoginActivity, for an implementer to inject.
 */
package lk.genie.poss.ui.onBoard;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
