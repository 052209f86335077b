/*
 * Declares the entry point that injects the members of a MainActivity instance.
 */
package lk.genie.poss.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
