/*
 * Binds the coupon history filter dialog layout to typed fields. `inflate` loads the layout and
 * passes its root to `bind`. `bind` finds the OK and close buttons, the reference input and the
 * from-date and to-date text views by id. The holder keeps these with the root, so the dialog can
 * set its content from `getRoot` and then read or update the fields. Every field is non-null once
 * `bind` returns; otherwise `bind` throws before any instance is created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lk.genie.R;

/**
 * Holds a reference to each view with an id in dialog_coupon_history_filter.
 */
public final class DialogCouponHistoryFilterBinding implements ViewBinding {
  /**
   * Top view of the dialog layout; `bind` casts it to `LinearLayout`, so a different root type
   * throws `ClassCastException`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final EditText etReference;

  @NonNull
  public final Button ibClose;

  @NonNull
  public final TextView tvSelectFromDate;

  @NonNull
  public final TextView tvSelectToDate;

  private DialogCouponHistoryFilterBinding(@NonNull LinearLayout rootView, @NonNull Button buttonOk,
      @NonNull EditText etReference, @NonNull Button ibClose,
      @NonNull TextView tvSelectFromDate, @NonNull TextView tvSelectToDate) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.etReference = etReference;
    this.ibClose = ibClose;
    this.tvSelectFromDate = tvSelectFromDate;
    this.tvSelectToDate = tvSelectToDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving the root free to be set as the dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds to parent by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_coupon_history_filter, parent, false);
    // The attach happens before `bind`, so if a view is missing, the root is already inside
    // `parent` when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponHistoryFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.buttonOk;
      // Lookups run in a fixed order: `buttonOk`, `etReference`, `ibClose`, `tvSelectFromDate`,
      // then `tvSelectToDate`. The first one that returns null decides which id is reported.
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.etReference;
      EditText etReference = ViewBindings.findChildViewById(rootView, id);
      if (etReference == null) {
        break missingId;
      }

      id = R.id.ibClose;
      Button ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tvSelectFromDate;
      TextView tvSelectFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFromDate == null) {
        break missingId;
      }

      id = R.id.tvSelectToDate;
      TextView tvSelectToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectToDate == null) {
        break missingId;
      }

      return new DialogCouponHistoryFilterBinding((LinearLayout) rootView, buttonOk, etReference,
          ibClose, tvSelectFromDate, tvSelectToDate);
    }
    // Reached only by a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if both date views are missing, the lookups stop at `tvSelectFromDate`, so only
    // that name appears and the message ends with `id/tvSelectFromDate`.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
