/*
 * Declares one void method taking a CouponEnterAmountActivity, for an implementer to inject.
 */
package lk.genie.poss.ui.coupon;

public interface CouponEnterAmountActivity_GeneratedInjector {
  void injectCouponEnterAmountActivity(CouponEnterAmountActivity activity);
}
