/*
 * Declares one void method taking a ChangePasswordActivity, for an implementer to inject.
 */
package lk.genie.poss.ui.settings;

public interface ChangePasswordActivity_GeneratedInjector {
  void injectChangePasswordActivity(ChangePasswordActivity activity);
}
