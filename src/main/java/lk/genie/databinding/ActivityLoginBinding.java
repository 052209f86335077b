/*
 * Binds the login layout to typed fields. `inflate` loads the layout and passes its root to
 * `bind`. `bind` finds the user name, password and counter-reference inputs and the login button
 * by id, then keeps them with the root in an immutable holder. The constructor is private, so
 * every instance comes from `bind` and holds all four views.
 */
package lk.genie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import lk.genie.R;

/**
 * Holds a reference to each view with an id in activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by `getRoot`; `bind` casts it to `LinearLayout`, so a root of
   * any other type throws `ClassCastException`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextInputEditText etCounterReference;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etUserName;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull TextInputEditText etCounterReference, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etUserName) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etCounterReference = etCounterReference;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays unattached, and the caller must place `getRoot()` itself, for
    // example with `setContentView`.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds to parent by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // `bind` runs after the optional `addView`, so if a view is missing the exception comes after
    // the root has already been added to `parent`.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnLogin;
      // A null result means no view with this id was found; the `break` leaves `id` set to this
      // view's id for the error path below.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etCounterReference;
      TextInputEditText etCounterReference = ViewBindings.findChildViewById(rootView, id);
      if (etCounterReference == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUserName;
      TextInputEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, etCounterReference,
          etPassword, etUserName);
    }
    // Reached only by a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the layout lacks `etPassword`, the first two lookups succeed and `id` still
    // holds `R.id.etPassword`, so the message ends with a resource name such as `id/etPassword`.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
