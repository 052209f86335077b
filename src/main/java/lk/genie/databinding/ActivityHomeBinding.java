/*
 * Binds the views of the home layout, namely the scan button, the included header and two linear
 * layouts, to final, typed fields. inflate inflates R.layout.activity_home and passes the root to
 * bind; bind checks each required child and throws with the first missing ID's resource name. The
 * included header becomes a nested HeaderNormalBinding, and clMain is the root view itself.
 */
package lk.genie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lk.genie.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FloatingActionButton fabScanQr;

  @NonNull
  public final HeaderNormalBinding homeHeader;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llHeader;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
      @NonNull FloatingActionButton fabScanQr, @NonNull HeaderNormalBinding homeHeader,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout llHeader) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.fabScanQr = fabScanQr;
    this.homeHeader = homeHeader;
    this.linearLayout3 = linearLayout3;
    this.llHeader = llHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it to parent, which must then be non-null, before
   * binding.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken first and by cast, since it is the root and needs no search; a root of another type
      // fails here with ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.fabScanQr;
      FloatingActionButton fabScanQr = ViewBindings.findChildViewById(rootView, id);
      if (fabScanQr == null) {
        break missingId;
      }

      // Found as a plain View, then wrapped by HeaderNormalBinding.bind once it is known to be
      // non-null.
      id = R.id.home_header;
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      HeaderNormalBinding binding_homeHeader = HeaderNormalBinding.bind(homeHeader);

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // The cast rootView and clMain are the same object, passed twice.
      return new ActivityHomeBinding((ConstraintLayout) rootView, clMain, fabScanQr,
          binding_homeHeader, linearLayout3, llHeader);
    }
    // If fabScanQr is missing, for example, id is R.id.fabScanQr here and the message ends with a
    // name such as lk.genie:id/fabScanQr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
