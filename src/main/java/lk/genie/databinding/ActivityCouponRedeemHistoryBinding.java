/*
 * Connects the coupon redemption history layout to typed fields. inflate expands
 * activity_coupon_redeem_history and passes its root to bind. bind locates the header, the layout
 * rows, the RecyclerView and the two text views, then builds a binding whose fields are fixed from
 * then on. A missing child stops bind with a NullPointerException naming that id.
 */
package lk.genie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lk.genie.R;

public final class ActivityCouponRedeemHistoryBinding implements ViewBinding {
  /**
   * Top of the inflated tree; rlMainLayout is the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderNormalBinding homeHeader;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final ConstraintLayout rlMainLayout;

  @NonNull
  public final RecyclerView rvCoupons;

  @NonNull
  public final TextView txtCouponCount;

  @NonNull
  public final TextView txtDate;

  /**
   * Private; bind is the only caller and supplies non-null views.
   */
  private ActivityCouponRedeemHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderNormalBinding homeHeader, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout llDetails, @NonNull LinearLayout llHeader,
      @NonNull ConstraintLayout rlMainLayout, @NonNull RecyclerView rvCoupons,
      @NonNull TextView txtCouponCount, @NonNull TextView txtDate) {
    this.rootView = rootView;
    this.homeHeader = homeHeader;
    this.linearLayout6 = linearLayout6;
    this.llDetails = llDetails;
    this.llHeader = llHeader;
    this.rlMainLayout = rlMainLayout;
    this.rvCoupons = rvCoupons;
    this.txtCouponCount = txtCouponCount;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponRedeemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponRedeemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root; attaching, if asked
    // for, is done below.
    View root = inflater.inflate(R.layout.activity_coupon_redeem_history, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponRedeemHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The header is checked first, so a missing header is reported even if other views are also
      // absent.
      id = R.id.home_header;
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      HeaderNormalBinding binding_homeHeader = HeaderNormalBinding.bind(homeHeader);

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // No lookup: the root is reused as rlMainLayout, and a root of another class throws a
      // ClassCastException here.
      ConstraintLayout rlMainLayout = (ConstraintLayout) rootView;

      id = R.id.rv_coupons;
      // bind only finds the list; it sets no adapter or layout manager.
      RecyclerView rvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupons == null) {
        break missingId;
      }

      id = R.id.txt_coupon_count;
      TextView txtCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponCount == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      return new ActivityCouponRedeemHistoryBinding((ConstraintLayout) rootView,
          binding_homeHeader, linearLayout6, llDetails, llHeader, rlMainLayout, rvCoupons,
          txtCouponCount, txtDate);
    }
    // id is the lookup that failed. For example, if everything through rv_coupons is found but
    // txt_coupon_count is missing, the message names txt_coupon_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
