/*
 * Binds the views of the item-coupon confirm layout, including a text input field inside its
 * TextInputLayout, a save button, two value labels and the included header, to final, typed
 * fields. inflate inflates R.layout.activity_item_coupon_confirm and passes the root to bind. bind
 * checks each required child in field order and throws, naming the first missing ID. The header
 * becomes a nested HeaderNormalBinding, and clMain refers to the root view.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lk.genie.R;

public final class ActivityItemCouponConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * The editable field; tilTxnReference is kept separately, so either the input view or its layout
   * can be reached directly.
   */
  @NonNull
  public final TextInputEditText etReference;

  @NonNull
  public final HeaderNormalBinding homeHeader;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextInputLayout tilTxnReference;

  @NonNull
  public final TextView tvLblWorth;

  @NonNull
  public final TextView tvWorthValue;

  private ActivityItemCouponConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull ConstraintLayout clMain,
      @NonNull TextInputEditText etReference, @NonNull HeaderNormalBinding homeHeader,
      @NonNull LinearLayout llHeader, @NonNull TextInputLayout tilTxnReference,
      @NonNull TextView tvLblWorth, @NonNull TextView tvWorthValue) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clMain = clMain;
    this.etReference = etReference;
    this.homeHeader = homeHeader;
    this.llHeader = llHeader;
    this.tilTxnReference = tilTxnReference;
    this.tvLblWorth = tvLblWorth;
    this.tvWorthValue = tvWorthValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemCouponConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ActivityItemCouponConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_item_coupon_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child is found; otherwise it throws
   * NullPointerException carrying that ID's resource name.
   */
  @NonNull
  public static ActivityItemCouponConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked before clMain is taken from the root, so a missing btnSave is reported before any
      // cast of the root happens.
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // clMain is the root itself; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.etReference;
      TextInputEditText etReference = ViewBindings.findChildViewById(rootView, id);
      if (etReference == null) {
        break missingId;
      }

      // The header is checked as a plain View, then its binding is built from that view once it is
      // known to be non-null.
      id = R.id.home_header;
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      HeaderNormalBinding binding_homeHeader = HeaderNormalBinding.bind(homeHeader);

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tilTxnReference;
      TextInputLayout tilTxnReference = ViewBindings.findChildViewById(rootView, id);
      if (tilTxnReference == null) {
        break missingId;
      }

      id = R.id.tvLblWorth;
      TextView tvLblWorth = ViewBindings.findChildViewById(rootView, id);
      if (tvLblWorth == null) {
        break missingId;
      }

      id = R.id.tvWorthValue;
      TextView tvWorthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWorthValue == null) {
        break missingId;
      }

      // The cast rootView and clMain are the same object, passed twice.
      return new ActivityItemCouponConfirmBinding((ConstraintLayout) rootView, btnSave, clMain,
          etReference, binding_homeHeader, llHeader, tilTxnReference, tvLblWorth, tvWorthValue);
    }
    // id still holds the lookup that failed; if tvWorthValue is absent, the message ends with a
    // name such as lk.genie:id/tvWorthValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
