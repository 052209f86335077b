/*
 * Declares one method through which a component injects dependencies into the application object.
 */
package lk.genie.poss.presentation;

public interface GeniePosApplication_GeneratedInjector {
  void injectGeniePosApplication(GeniePosApplication geniePosApplication);
}
