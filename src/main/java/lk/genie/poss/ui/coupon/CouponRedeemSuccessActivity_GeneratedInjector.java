/*
 * Declares one void method taking a CouponRedeemSuccessActivity, for an implementer to inject.
 */
package lk.genie.poss.ui.coupon;

public interface CouponRedeemSuccessActivity_GeneratedInjector {
  void injectCouponRedeemSuccessActivity(CouponRedeemSuccessActivity activity);
}
