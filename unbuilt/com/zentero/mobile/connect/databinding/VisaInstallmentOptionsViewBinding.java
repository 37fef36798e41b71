/*
 * Binds the visa_installment_options_view tree, giving typed access to a masked card row and a
 * RecyclerView listing plans. The row holds a brand logo, the card number text and their
 * container. Inflate creates the views and passes the root to bind, which looks up the four
 * children in the order logo, card layout, plan list, card number. The first absent child ends
 * binding with a NullPointerException naming its ID, and the instance is built only when all four
 * are found.
 */
package com.zentero.mobile.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;

public final class VisaInstallmentOptionsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView maskedCardBrandLogo;

  @NonNull
  public final LinearLayout maskedCardLayout;

  @NonNull
  public final RecyclerView recyclerViewPlans;

  @NonNull
  public final TextView txtMaskedCardNumber;

  private VisaInstallmentOptionsViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView maskedCardBrandLogo, @NonNull LinearLayout maskedCardLayout,
      @NonNull RecyclerView recyclerViewPlans, @NonNull TextView txtMaskedCardNumber) {
    this.rootView = rootView;
    this.maskedCardBrandLogo = maskedCardBrandLogo;
    this.maskedCardLayout = maskedCardLayout;
    this.recyclerViewPlans = recyclerViewPlans;
    this.txtMaskedCardNumber = txtMaskedCardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisaInstallmentOptionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a non-null parent is required for the addView call that follows
   * inflation.
   */
  @NonNull
  public static VisaInstallmentOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.visa_installment_options_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisaInstallmentOptionsViewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so that a missing view can be reported by name.
    int id;
    // A null result from any of the four lookups jumps past the return to the code after this
    // block, with id holding that view's ID.
    missingId: {
      id = R.id.maskedCardBrandLogo;
      ImageView maskedCardBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (maskedCardBrandLogo == null) {
        break missingId;
      }

      id = R.id.maskedCardLayout;
      LinearLayout maskedCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (maskedCardLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewPlans;
      RecyclerView recyclerViewPlans = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlans == null) {
        break missingId;
      }

      id = R.id.txtMaskedCardNumber;
      TextView txtMaskedCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMaskedCardNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise ClassCastException is thrown
      // instead of the missing-view error.
      return new VisaInstallmentOptionsViewBinding((LinearLayout) rootView, maskedCardBrandLogo,
          maskedCardLayout, recyclerViewPlans, txtMaskedCardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
