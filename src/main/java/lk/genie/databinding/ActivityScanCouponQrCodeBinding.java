/*
 * Binds the coupon QR scanning layout to typed fields. `inflate` loads the layout and hands its
 * root to `bind`. `bind` finds the QR reader view, the close and next buttons and the coupon code
 * input by id. The holder exposes them as final fields next to `getRoot`, so callers can drive the
 * reader, read a typed code and handle the buttons without repeated lookups.
 */
package lk.genie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import lk.genie.R;

/**
 * Holds a reference to each view with an id in activity_scan_coupon_qr_code.
 */
public final class ActivityScanCouponQrCodeBinding implements ViewBinding {
  /**
   * Top view of the layout; `bind` casts the given root to `LinearLayout`, so any other root type
   * throws `ClassCastException`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QRCodeReaderView barcodeScanner;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etCouponCode;

  private ActivityScanCouponQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull QRCodeReaderView barcodeScanner, @NonNull Button btnClose,
      @NonNull Button btnNext, @NonNull EditText etCouponCode) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.etCouponCode = etCouponCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCouponQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is unattached and must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCouponQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds to parent by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_coupon_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCouponQrCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.barcodeScanner;
      // The reader view is looked up first, so a layout missing several views reports
      // `barcodeScanner` before any other.
      QRCodeReaderView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etCouponCode;
      EditText etCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (etCouponCode == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which is what lets every public
      // field be marked `NonNull`.
      return new ActivityScanCouponQrCodeBinding((LinearLayout) rootView, barcodeScanner, btnClose,
          btnNext, etCouponCode);
    }
    // Reached only by a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if `btnNext` is absent, the first two lookups pass, `id` holds `R.id.btnNext`, and
    // the exception text ends with `id/btnNext`.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
