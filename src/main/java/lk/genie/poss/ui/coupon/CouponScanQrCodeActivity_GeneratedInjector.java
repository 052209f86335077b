/*
 * Declares one void method taking a CouponScanQrCodeActivity, for an implementer to inject.
 */
package lk.genie.poss.ui.coupon;

public interface CouponScanQrCodeActivity_GeneratedInjector {
  void injectCouponScanQrCodeActivity(CouponScanQrCodeActivity activity);
}
