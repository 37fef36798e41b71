/*
 * Wraps an inflated payment-info header layout and hands out its three child views as public
 * fields. bind looks up the title, the progress bar and the logo under the given root, in that
 * order, and stops at the first one that is absent. In that case it throws a NullPointerException
 * naming that view's resource. When all three are found, it casts the root to LinearLayout and
 * stores it, and getRoot returns it.
 */
package com.zentero.mobile.connect.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;

/**
 * View binding for opp_layout_payment_info_header: the title, the brand logo and a progress panel.
 */
public final class OppLayoutPaymentInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectCheckoutInsertPaymentDataHeader;

  @NonNull
  public final ProgressBar loadingPanelPaymentInfoHeader;

  @NonNull
  public final ImageView logo;

  private OppLayoutPaymentInfoHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectCheckoutInsertPaymentDataHeader,
      @NonNull ProgressBar loadingPanelPaymentInfoHeader, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.connectCheckoutInsertPaymentDataHeader = connectCheckoutInsertPaymentDataHeader;
    this.loadingPanelPaymentInfoHeader = loadingPanelPaymentInfoHeader;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OppLayoutPaymentInfoHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break straight to the throw below. id still holds
    // the failing id because it is set just before each lookup.
    missingId: {
      id = R.id.connect_checkout_insert_payment_data_header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_panel_payment_info_header;
      ProgressBar loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // This line is reached only when all three views were found. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new OppLayoutPaymentInfoHeaderBinding((LinearLayout) rootView, header, loadingPanel, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
