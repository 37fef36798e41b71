/*
 * Binds the action bar layout: a LinearLayout root holding a back button found by id. bind throws
 * a NullPointerException naming the id when the button is missing and otherwise casts the root to
 * LinearLayout; the constructor only stores the two views.
 */
package com.zentero.mobile.connect.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;

/**
 * View binding for opp_layout_actionbar, the bar with the back button.
 */
public final class OppLayoutActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  private OppLayoutActionbarBinding(@NonNull LinearLayout rootView, @NonNull Button backButton) {
    this.rootView = rootView;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OppLayoutActionbarBinding bind(@NonNull View rootView) {
    int id = R.id.back_button;
    // The lookup is typed by assignment, so a view with this id that is not a Button throws
    // ClassCastException here instead of giving null.
    Button backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new OppLayoutActionbarBinding((LinearLayout) rootView, backButton);
  }
}
