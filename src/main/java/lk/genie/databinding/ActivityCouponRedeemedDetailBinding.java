/*
 * Binds the views of the redeemed-coupon detail layout to final, typed fields, following the same
 * inflate-then-bind path as the other bindings here. bind finds each required child by ID, stops
 * at the first one missing, and throws with that ID's resource name. The included header is found
 * as a plain View and passed to HeaderNormalBinding.bind, so homeHeader holds a nested binding
 * rather than a view. getRoot returns the top-level ConstraintLayout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lk.genie.R;

public final class ActivityCouponRedeemedDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardUserImage;

  /**
   * Holds a HeaderNormalBinding built from the view found under R.id.home_header, not that view
   * itself.
   */
  @NonNull
  public final HeaderNormalBinding homeHeader;

  @NonNull
  public final ImageView imgCouponImage;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvCouponText;

  @NonNull
  public final TextView tvCusMobile;

  @NonNull
  public final TextView txtCouponCode;

  @NonNull
  public final TextView txtCouponName;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtType;

  private ActivityCouponRedeemedDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardUserImage, @NonNull HeaderNormalBinding homeHeader,
      @NonNull ImageView imgCouponImage, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout llHeader, @NonNull TextView tvCouponText, @NonNull TextView tvCusMobile,
      @NonNull TextView txtCouponCode, @NonNull TextView txtCouponName, @NonNull TextView txtDate,
      @NonNull TextView txtType) {
    this.rootView = rootView;
    this.cardUserImage = cardUserImage;
    this.homeHeader = homeHeader;
    this.imgCouponImage = imgCouponImage;
    this.linearLayout7 = linearLayout7;
    this.llHeader = llHeader;
    this.tvCouponText = tvCouponText;
    this.tvCusMobile = tvCusMobile;
    this.txtCouponCode = txtCouponCode;
    this.txtCouponName = txtCouponName;
    this.txtDate = txtDate;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponRedeemedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponRedeemedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand just below, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_coupon_redeemed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child under rootView, in field order, and builds the binding only if all
   * of them are present.
   */
  @NonNull
  public static ActivityCouponRedeemedDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Some IDs are snake_case (card_user_image) while the field names are camelCase, so the
      // field name may not match the ID used in the layout.
      id = R.id.card_user_image;
      CardView cardUserImage = ViewBindings.findChildViewById(rootView, id);
      if (cardUserImage == null) {
        break missingId;
      }

      // The header is looked up as a plain View because the next step hands it to
      // HeaderNormalBinding.bind rather than keeping the view itself.
      id = R.id.home_header;
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      // This runs only after the null check above, so HeaderNormalBinding.bind never receives null
      // from this code.
      HeaderNormalBinding binding_homeHeader = HeaderNormalBinding.bind(homeHeader);

      id = R.id.img_coupon_image;
      ImageView imgCouponImage = ViewBindings.findChildViewById(rootView, id);
      if (imgCouponImage == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_coupon_text;
      TextView tvCouponText = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponText == null) {
        break missingId;
      }

      id = R.id.tvCusMobile;
      TextView tvCusMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvCusMobile == null) {
        break missingId;
      }

      id = R.id.txt_coupon_code;
      TextView txtCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponCode == null) {
        break missingId;
      }

      id = R.id.txt_coupon_name;
      TextView txtCouponName = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponName == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // Unlike the coupon-redeem-success binding, this layout has no clMain field, so the root is
      // passed only once.
      return new ActivityCouponRedeemedDetailBinding((ConstraintLayout) rootView, cardUserImage,
          binding_homeHeader, imgCouponImage, linearLayout7, llHeader, tvCouponText, tvCusMobile,
          txtCouponCode, txtCouponName, txtDate, txtType);
    }
    // id holds the ID of the lookup that failed; if txt_date is absent, for example, the message
    // ends with a name such as lk.genie:id/txt_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
