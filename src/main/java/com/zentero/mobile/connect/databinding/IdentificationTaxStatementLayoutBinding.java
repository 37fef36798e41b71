/*
 * Binds the tax-statement container included in the identification screen, keeping its FrameLayout
 * root and the InputLayout for the tax number. bind does one id lookup under the root; on failure
 * it throws a NullPointerException with the id's resource name, otherwise it casts the root and
 * builds the binding.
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
 * View binding for identification_tax_statement_layout, the container of one document number field.
 */
public final class IdentificationTaxStatementLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InputLayout taxStatementInputLayout;

  private IdentificationTaxStatementLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull InputLayout taxStatementInputLayout) {
    this.rootView = rootView;
    this.taxStatementInputLayout = taxStatementInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentificationTaxStatementLayoutBinding bind(@NonNull View rootView) {
    // The id is kept in a variable before the lookup so the same value feeds both the search and
    // the error message.
    int id = R.id.tax_statement_input_layout;
    InputLayout taxStatementInputLayout = ViewBindings.findChildViewById(rootView, id);
    if (taxStatementInputLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new IdentificationTaxStatementLayoutBinding((FrameLayout) rootView, taxStatementInputLayout);
  }
}
