/*
 * Declares one void method taking a CouponRedeemedDetailActivity, for an implementer to inject.
 */
package lk.genie.poss.ui.settings;

public interface CouponRedeemedDetailActivity_GeneratedInjector {
  void injectCouponRedeemedDetailActivity(CouponRedeemedDetailActivity activity);
}
