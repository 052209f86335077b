/*
 * Wraps the views of the coupon-redeem-success layout in final, typed fields so callers can use
 * them without doing their own ID lookups. A caller gets an instance from inflate, which inflates
 * R.layout.activity_coupon_redeem_success and passes the new root to bind, or calls bind directly
 * on a root it already has. bind searches for each required child by ID in a fixed order and
 * builds the instance only if every one is present; otherwise it throws, naming the first ID it
 * could not find. The object holds nothing but these references, and getRoot returns the top-level
 * ConstraintLayout.
 */
package lk.genie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lk.genie.R;

/**
 * Instances come only from bind, through the private constructor, so once one exists every field
 * holds a view that bind actually found.
 */
public final class ActivityCouponRedeemSuccessBinding implements ViewBinding {
  /**
   * Top of the inflated tree; clMain refers to this same object, because bind fills both from the
   * one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llAmtToBePaid;

  @NonNull
  public final LinearLayout llMerchant;

  @NonNull
  public final TextView tvAmtToBePaid;

  @NonNull
  public final TextView tvAmtToBePaidLbl;

  @NonNull
  public final TextView tvAmtToBePaidLbl1;

  @NonNull
  public final TextView tvBillAmount;

  @NonNull
  public final TextView tvBillAmountLbl;

  @NonNull
  public final TextView tvBillLabel;

  @NonNull
  public final TextView tvCouponLabel;

  @NonNull
  public final TextView tvCouponTxnRef;

  @NonNull
  public final TextView tvCouponTxnRefLbl;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvItemCouponName;

  @NonNull
  public final TextView tvItemLbl;

  @NonNull
  public final TextView tvLblWorth;

  @NonNull
  public final TextView tvMerchant;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvTxnRef;

  @NonNull
  public final TextView tvTxnRefLbl;

  @NonNull
  public final View viewSep1;

  @NonNull
  public final View viewSep2;

  @NonNull
  public final View viewSep3;

  @NonNull
  public final View viewSep5;

  /**
   * Only stores the references it is given; all lookup and checking happen in bind before this
   * runs.
   */
  private ActivityCouponRedeemSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull ConstraintLayout clMain, @NonNull ImageView ivSuccess,
      @NonNull LinearLayout llAmount, @NonNull LinearLayout llAmtToBePaid,
      @NonNull LinearLayout llMerchant, @NonNull TextView tvAmtToBePaid,
      @NonNull TextView tvAmtToBePaidLbl, @NonNull TextView tvAmtToBePaidLbl1,
      @NonNull TextView tvBillAmount, @NonNull TextView tvBillAmountLbl,
      @NonNull TextView tvBillLabel, @NonNull TextView tvCouponLabel,
      @NonNull TextView tvCouponTxnRef, @NonNull TextView tvCouponTxnRefLbl,
      @NonNull TextView tvCouponValue, @NonNull TextView tvItemCouponName,
      @NonNull TextView tvItemLbl, @NonNull TextView tvLblWorth, @NonNull TextView tvMerchant,
      @NonNull TextView tvMerchantName, @NonNull TextView tvTxnRef, @NonNull TextView tvTxnRefLbl,
      @NonNull View viewSep1, @NonNull View viewSep2, @NonNull View viewSep3,
      @NonNull View viewSep5) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clMain = clMain;
    this.ivSuccess = ivSuccess;
    this.llAmount = llAmount;
    this.llAmtToBePaid = llAmtToBePaid;
    this.llMerchant = llMerchant;
    this.tvAmtToBePaid = tvAmtToBePaid;
    this.tvAmtToBePaidLbl = tvAmtToBePaidLbl;
    this.tvAmtToBePaidLbl1 = tvAmtToBePaidLbl1;
    this.tvBillAmount = tvBillAmount;
    this.tvBillAmountLbl = tvBillAmountLbl;
    this.tvBillLabel = tvBillLabel;
    this.tvCouponLabel = tvCouponLabel;
    this.tvCouponTxnRef = tvCouponTxnRef;
    this.tvCouponTxnRefLbl = tvCouponTxnRefLbl;
    this.tvCouponValue = tvCouponValue;
    this.tvItemCouponName = tvItemCouponName;
    this.tvItemLbl = tvItemLbl;
    this.tvLblWorth = tvLblWorth;
    this.tvMerchant = tvMerchant;
    this.tvMerchantName = tvMerchantName;
    this.tvTxnRef = tvTxnRef;
    this.tvTxnRefLbl = tvTxnRefLbl;
    this.viewSep1 = viewSep1;
    this.viewSep2 = viewSep2;
    this.viewSep3 = viewSep3;
    this.viewSep5 = viewSep5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params built
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is used only so the root's layout params
    // are built for it, and attaching, if wanted, is done by hand just below.
    View root = inflater.inflate(R.layout.activity_coupon_redeem_success, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception comes out with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Turns an inflated root into a binding, or throws if any required child ID cannot be found
   * under it.
   */
  @NonNull
  public static ActivityCouponRedeemSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves this block with id still set to the ID it was searching for, and
    // the code after the block reports that ID; reaching the return inside the block means every
    // lookup succeeded.
    missingId: {
      // Checks run in this order and stop at the first failure, so only the earliest missing view
      // is reported even when several are absent.
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // clMain is the root itself, not a descendant, so it is taken by casting rootView rather
      // than by a child search; a root that is not a ConstraintLayout fails here with
      // ClassCastException, not with the missing-view error.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.llAmount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.llAmtToBePaid;
      LinearLayout llAmtToBePaid = ViewBindings.findChildViewById(rootView, id);
      if (llAmtToBePaid == null) {
        break missingId;
      }

      id = R.id.llMerchant;
      LinearLayout llMerchant = ViewBindings.findChildViewById(rootView, id);
      if (llMerchant == null) {
        break missingId;
      }

      id = R.id.tvAmtToBePaid;
      TextView tvAmtToBePaid = ViewBindings.findChildViewById(rootView, id);
      if (tvAmtToBePaid == null) {
        break missingId;
      }

      id = R.id.tvAmtToBePaidLbl;
      TextView tvAmtToBePaidLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvAmtToBePaidLbl == null) {
        break missingId;
      }

      id = R.id.tvAmtToBePaidLbl1;
      TextView tvAmtToBePaidLbl1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmtToBePaidLbl1 == null) {
        break missingId;
      }

      id = R.id.tvBillAmount;
      TextView tvBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBillAmount == null) {
        break missingId;
      }

      id = R.id.tvBillAmountLbl;
      TextView tvBillAmountLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvBillAmountLbl == null) {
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

      id = R.id.tvCouponTxnRef;
      TextView tvCouponTxnRef = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTxnRef == null) {
        break missingId;
      }

      id = R.id.tvCouponTxnRefLbl;
      TextView tvCouponTxnRefLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTxnRefLbl == null) {
        break missingId;
      }

      id = R.id.tvCouponValue;
      TextView tvCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = R.id.tvItemCouponName;
      TextView tvItemCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCouponName == null) {
        break missingId;
      }

      id = R.id.tvItemLbl;
      TextView tvItemLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLbl == null) {
        break missingId;
      }

      id = R.id.tvLblWorth;
      TextView tvLblWorth = ViewBindings.findChildViewById(rootView, id);
      if (tvLblWorth == null) {
        break missingId;
      }

      id = R.id.tvMerchant;
      TextView tvMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchant == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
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

      id = R.id.viewSep1;
      View viewSep1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSep1 == null) {
        break missingId;
      }

      id = R.id.viewSep2;
      View viewSep2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSep2 == null) {
        break missingId;
      }

      id = R.id.viewSep3;
      View viewSep3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSep3 == null) {
        break missingId;
      }

      id = R.id.viewSep5;
      View viewSep5 = ViewBindings.findChildViewById(rootView, id);
      if (viewSep5 == null) {
        break missingId;
      }

      // The cast rootView and clMain are the same object, so the root is passed twice.
      return new ActivityCouponRedeemSuccessBinding((ConstraintLayout) rootView, btnSave, clMain,
          ivSuccess, llAmount, llAmtToBePaid, llMerchant, tvAmtToBePaid, tvAmtToBePaidLbl,
          tvAmtToBePaidLbl1, tvBillAmount, tvBillAmountLbl, tvBillLabel, tvCouponLabel,
          tvCouponTxnRef, tvCouponTxnRefLbl, tvCouponValue, tvItemCouponName, tvItemLbl,
          tvLblWorth, tvMerchant, tvMerchantName, tvTxnRef, tvTxnRefLbl, viewSep1, viewSep2,
          viewSep3, viewSep5);
    }
    // For example, if tvMerchant is absent, id is R.id.tvMerchant here, and getResourceName gives
    // its full name in package:type/entry form, such as lk.genie:id/tvMerchant, which ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
