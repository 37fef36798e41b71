/*
 * Wraps the root FrameLayout of an included document-number container and the InputLayout inside
 * it. bind looks the field up by id among the root's descendants and throws a NullPointerException
 * naming the id if it is absent; otherwise it casts the root to FrameLayout and keeps both views.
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
 * View binding for identification_id_card_layout, the container of one document number field.
 */
public final class IdentificationIdCardLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InputLayout idCardInputLayout;

  private IdentificationIdCardLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull InputLayout idCardInputLayout) {
    this.rootView = rootView;
    this.idCardInputLayout = idCardInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentificationIdCardLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.id_card_input_layout;
    // The search covers only views below rootView, so a root that itself carries this id would not
    // be found.
    InputLayout idCardInputLayout = ViewBindings.findChildViewById(rootView, id);
    if (idCardInputLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new IdentificationIdCardLayoutBinding((FrameLayout) rootView, idCardInputLayout);
  }
}
