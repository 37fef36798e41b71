/*
 * Binds the passport number container: its FrameLayout root and the InputLayout found inside it by
 * id. A missing field makes bind throw a NullPointerException whose message carries the resource
 * name of the id, and a root that is not a FrameLayout fails the cast before the binding is built.
 */
package com.zentero.mobile.connect.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.checkout.dialog.InputLayout;

/**
 * View binding for identification_passport_layout, the container of one document number field.
 */
public final class IdentificationPassportLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InputLayout passportInputLayout;

  private IdentificationPassportLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull InputLayout passportInputLayout) {
    this.rootView = rootView;
    this.passportInputLayout = passportInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentificationPassportLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.passport_input_layout;
    InputLayout passportInputLayout = ViewBindings.findChildViewById(rootView, id);
    if (passportInputLayout == null) {
      // getResourceName resolves the id against the root's resources, giving the package, type and
      // entry name rather than the bare number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new IdentificationPassportLayoutBinding((FrameLayout) rootView, passportInputLayout);
  }
}
