/*
 * Connects the coupon amount-entry layout to typed fields. inflate expands
 * activity_coupon_enter_amount and passes its root to bind. bind collects the save button, the
 * amount and reference inputs, the header, the labels and the divider by id, wraps the header in a
 * HeaderNormalBinding, and passes everything to the private constructor. A missing child makes
 * bind throw a NullPointerException carrying that child's resource name, so a returned binding
 * always has every field set.
 */
package lk.genie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lk.genie.R;

public final class ActivityCouponEnterAmountBinding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot returns it, and clMain is this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final TextInputEditText etReference;

  /**
   * Nested binding over the home_header view, so header children are accessed through it.
   */
  @NonNull
  public final HeaderNormalBinding homeHeader;

  @NonNull
  public final LinearLayout llAmountLbl;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextInputLayout tilPhone1;

  @NonNull
  public final TextView tvLblAmt;

  @NonNull
  public final TextView tvLblWorth;

  @NonNull
  public final EditText tvLkr;

  @NonNull
  public final TextView tvWorthValue;

  @NonNull
  public final LinearLayout vDiv;

  /**
   * Private, so only bind constructs instances, after all lookups have succeeded.
   */
  private ActivityCouponEnterAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull ConstraintLayout clMain, @NonNull EditText etAmount,
      @NonNull TextInputEditText etReference, @NonNull HeaderNormalBinding homeHeader,
      @NonNull LinearLayout llAmountLbl, @NonNull LinearLayout llHeader,
      @NonNull TextInputLayout tilPhone1, @NonNull TextView tvLblAmt, @NonNull TextView tvLblWorth,
      @NonNull EditText tvLkr, @NonNull TextView tvWorthValue, @NonNull LinearLayout vDiv) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clMain = clMain;
    this.etAmount = etAmount;
    this.etReference = etReference;
    this.homeHeader = homeHeader;
    this.llAmountLbl = llAmountLbl;
    this.llHeader = llHeader;
    this.tilPhone1 = tilPhone1;
    this.tvLblAmt = tvLblAmt;
    this.tvLblWorth = tvLblWorth;
    this.tvLkr = tvLkr;
    this.tvWorthValue = tvWorthValue;
    this.vDiv = vDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponEnterAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponEnterAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root; parent only influences
    // the layout params given to the root.
    View root = inflater.inflate(R.layout.activity_coupon_enter_amount, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponEnterAmountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Checks follow field order, beginning with btnSave; the first missing view in this sequence
      // is the one reported.
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root itself is used as clMain without a lookup; a non-ConstraintLayout root fails with
      // a ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etReference;
      // The generic return is cast to TextInputEditText on assignment, so a view of another class
      // under this id throws a ClassCastException.
      TextInputEditText etReference = ViewBindings.findChildViewById(rootView, id);
      if (etReference == null) {
        break missingId;
      }

      id = R.id.home_header;
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      // Failures inside the header's own bind are not caught here.
      HeaderNormalBinding binding_homeHeader = HeaderNormalBinding.bind(homeHeader);

      id = R.id.llAmountLbl;
      LinearLayout llAmountLbl = ViewBindings.findChildViewById(rootView, id);
      if (llAmountLbl == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tilPhone1;
      TextInputLayout tilPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone1 == null) {
        break missingId;
      }

      id = R.id.tvLblAmt;
      TextView tvLblAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvLblAmt == null) {
        break missingId;
      }

      id = R.id.tvLblWorth;
      TextView tvLblWorth = ViewBindings.findChildViewById(rootView, id);
      if (tvLblWorth == null) {
        break missingId;
      }

      id = R.id.tv_lkr;
      EditText tvLkr = ViewBindings.findChildViewById(rootView, id);
      if (tvLkr == null) {
        break missingId;
      }

      id = R.id.tvWorthValue;
      TextView tvWorthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWorthValue == null) {
        break missingId;
      }

      id = R.id.vDiv;
      LinearLayout vDiv = ViewBindings.findChildViewById(rootView, id);
      if (vDiv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share the type TextView
      // or EditText, so a swap would still compile.
      return new ActivityCouponEnterAmountBinding((ConstraintLayout) rootView, btnSave, clMain,
          etAmount, etReference, binding_homeHeader, llAmountLbl, llHeader, tilPhone1, tvLblAmt,
          tvLblWorth, tvLkr, tvWorthValue, vDiv);
    }
    // id is left at the lookup that failed. For example, if btnSave through tilPhone1 are found
    // but tvLblAmt is missing, the message names tvLblAmt as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
