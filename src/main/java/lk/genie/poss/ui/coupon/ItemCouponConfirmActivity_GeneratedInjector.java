/*
 * Declares one void method taking an ItemCouponConfirmActivity, for an implementer to inject.
 */
package lk.genie.poss.ui.coupon;

public interface ItemCouponConfirmActivity_GeneratedInjector {
  void injectItemCouponConfirmActivity(ItemCouponConfirmActivity activity);
}
