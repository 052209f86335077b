/*
 * Declares one void method taking a ValueCouponConfirmActivity, for an implementer to inject.
 */
package lk.genie.poss.ui.coupon;

public interface ValueCouponConfirmActivity_GeneratedInjector {
  void injectValueCouponConfirmActivity(ValueCouponConfirmActivity activity);
}
