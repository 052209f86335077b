/*
 * Declares one void method taking a CouponRedeemHistoryActivity, for an implementer to inject.
 */
package lk.genie.poss.ui.settings;

public interface CouponRedeemHistoryActivity_GeneratedInjector {
  void injectCouponRedeemHistoryActivity(CouponRedeemHistoryActivity activity);
}
