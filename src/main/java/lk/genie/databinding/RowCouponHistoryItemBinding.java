/*
 * Binds one coupon history row: the coupon image, the date and name texts, and the row's root. The
 * root is exposed twice, through getRoot() and as rlMain. bind() finds the three children by id,
 * casts the root for both uses, and throws naming the first child id it cannot find.
 */
package lk.genie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lk.genie.R;

/**
 * Holds a reference to each view with an id in row_coupon_history_item; rlMain is the root.
 */
public final class RowCouponHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCouponImage;

  /**
   * Same object as rootView. bind() takes it from the cast root, so it needs no lookup and is
   * never the id an error names.
   */
  @NonNull
  public final LinearLayout rlMain;

  @NonNull
  public final TextView txtCouponDate;

  @NonNull
  public final TextView txtCouponName;

  private RowCouponHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCouponImage, @NonNull LinearLayout rlMain,
      @NonNull TextView txtCouponDate, @NonNull TextView txtCouponName) {
    this.rootView = rootView;
    this.ivCouponImage = ivCouponImage;
    this.rlMain = rlMain;
    this.txtCouponDate = txtCouponDate;
    this.txtCouponName = txtCouponName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCouponHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCouponHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached. Attaching, when asked, happens below through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_coupon_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCouponHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go ivCouponImage, txtCouponDate, txtCouponName, and id holds each before its search.
    // With both texts missing, the error names txtCouponDate and txtCouponName is not searched.
    missingId: {
      id = R.id.ivCouponImage;
      ImageView ivCouponImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponImage == null) {
        break missingId;
      }

      // rlMain is the root itself, taken by a cast rather than a lookup.
      LinearLayout rlMain = (LinearLayout) rootView;

      id = R.id.txtCouponDate;
      TextView txtCouponDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponDate == null) {
        break missingId;
      }

      id = R.id.txtCouponName;
      TextView txtCouponName = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponName == null) {
        break missingId;
      }

      // rootView and rlMain are passed as the same LinearLayout. The cast fails with a
      // ClassCastException if the row's root is another view type.
      return new RowCouponHistoryItemBinding((LinearLayout) rootView, ivCouponImage, rlMain,
          txtCouponDate, txtCouponName);
    }
    // Reached only through a break. The message carries the missing child's full resource name,
    // such as package:id/txtCouponName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
