/*
 * Connects the coupon confirmation layout to typed fields. inflate expands activity_coupon_confirm
 * and passes its root to bind. bind finds the button, the header, the layout rows, the text views
 * and the two separator views by id, then builds an immutable binding from them. The header child
 * is wrapped in its own HeaderNormalBinding. bind fails fast with a NullPointerException that
 * names the first id it cannot find, so callers never see a binding with null fields.
 */
package lk.genie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lk.genie.R;

public final class ActivityCouponConfirmBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; clMain is the same object, not a
   * separate child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Nested binding built from the view with id home_header, giving typed access to the header's
   * own children.
   */
  @NonNull
  public final HeaderNormalBinding homeHeader;

  @NonNull
  public final LinearLayout llAmountPaid;

  @NonNull
  public final LinearLayout llBillAmt;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvBillAmount;

  @NonNull
  public final TextView tvBillLabel;

  @NonNull
  public final TextView tvCouponLabel;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvLbl;

  @NonNull
  public final TextView tvLblBill;

  @NonNull
  public final TextView tvLblWorth;

  @NonNull
  public final TextView tvTxnRef;

  @NonNull
  public final TextView tvTxnRefLbl;

  @NonNull
  public final TextView tvWorthValue;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View viewSep1;

  @NonNull
  public final View viewSep3;

  /**
   * Takes nineteen arguments, many of them TextView, so two TextView arguments swapped in the call
   * compile but wire the fields to the wrong views; the order must match the call in bind.
   */
  private ActivityCouponConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull ConstraintLayout clMain, @NonNull HeaderNormalBinding homeHeader,
      @NonNull LinearLayout llAmountPaid, @NonNull LinearLayout llBillAmt,
      @NonNull LinearLayout llHeader, @NonNull TextView tvBillAmount, @NonNull TextView tvBillLabel,
      @NonNull TextView tvCouponLabel, @NonNull TextView tvCouponValue, @NonNull TextView tvLbl,
      @NonNull TextView tvLblBill, @NonNull TextView tvLblWorth, @NonNull TextView tvTxnRef,
      @NonNull TextView tvTxnRefLbl, @NonNull TextView tvWorthValue, @NonNull View viewSep1,
      @NonNull View viewSep3) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clMain = clMain;
    this.homeHeader = homeHeader;
    this.llAmountPaid = llAmountPaid;
    this.llBillAmt = llBillAmt;
    this.llHeader = llHeader;
    this.tvBillAmount = tvBillAmount;
    this.tvBillLabel = tvBillLabel;
    this.tvCouponLabel = tvCouponLabel;
    this.tvCouponValue = tvCouponValue;
    this.tvLbl = tvLbl;
    this.tvLblBill = tvLblBill;
    this.tvLblWorth = tvLblWorth;
    this.tvTxnRef = tvTxnRef;
    this.tvTxnRefLbl = tvTxnRefLbl;
    this.tvWorthValue = tvWorthValue;
    this.viewSep1 = viewSep1;
    this.viewSep3 = viewSep3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot so the result is the layout's own root, which bind
    // needs; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_coupon_confirm, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponConfirmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Views are checked in field order, starting with btnSave, so with several missing the
      // earliest in this order is the one reported.
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // clMain is the root itself cast to ConstraintLayout, so no lookup can fail here; a root of
      // another class throws a ClassCastException instead.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.home_header;
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      // Exceptions from the header's own bind pass straight out of this method.
      HeaderNormalBinding binding_homeHeader = HeaderNormalBinding.bind(homeHeader);

      id = R.id.llAmountPaid;
      LinearLayout llAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (llAmountPaid == null) {
        break missingId;
      }

      id = R.id.llBillAmt;
      LinearLayout llBillAmt = ViewBindings.findChildViewById(rootView, id);
      if (llBillAmt == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tvBillAmount;
      // findChildViewById returns a generic view type, so a view with this id that is not a
      // TextView fails with a ClassCastException at this assignment rather than at the null check.
      TextView tvBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBillAmount == null) {
        break missingId;
      }

      id = R.id.tvBillLabel;
      TextView tvBillLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBillLabel == null) {
        break missingId;
      }

      id = R.id.tvCouponLabel;
      TextView tvCouponLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLabel == null) {
        break missingId;
      }

      id = R.id.tvCouponValue;
      TextView tvCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = R.id.tvLbl;
      TextView tvLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvLbl == null) {
        break missingId;
      }

      id = R.id.tvLblBill;
      TextView tvLblBill = ViewBindings.findChildViewById(rootView, id);
      if (tvLblBill == null) {
        break missingId;
      }

      id = R.id.tvLblWorth;
      TextView tvLblWorth = ViewBindings.findChildViewById(rootView, id);
      if (tvLblWorth == null) {
        break missingId;
      }

      id = R.id.tvTxnRef;
      TextView tvTxnRef = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnRef == null) {
        break missingId;
      }

      id = R.id.tvTxnRefLbl;
      TextView tvTxnRefLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnRefLbl == null) {
        break missingId;
      }

      id = R.id.tvWorthValue;
      TextView tvWorthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWorthValue == null) {
        break missingId;
      }

      id = R.id.viewSep1;
      View viewSep1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSep1 == null) {
        break missingId;
      }

      id = R.id.viewSep3;
      View viewSep3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSep3 == null) {
        break missingId;
      }

      // Argument order mirrors the constructor parameters; the root is cast again here, and that
      // cast matches the clMain cast above.
      return new ActivityCouponConfirmBinding((ConstraintLayout) rootView, btnSave, clMain,
          binding_homeHeader, llAmountPaid, llBillAmt, llHeader, tvBillAmount, tvBillLabel,
          tvCouponLabel, tvCouponValue, tvLbl, tvLblBill, tvLblWorth, tvTxnRef, tvTxnRefLbl,
          tvWorthValue, viewSep1, viewSep3);
    }
    // id holds the lookup that failed. For example, if every view up to tvLblWorth is found but
    // tvTxnRef is not, the message names tvTxnRef in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
