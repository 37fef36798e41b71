/*
 * Looks up the identification screen's views by id once and holds them as typed fields: a document
 * type spinner, a logo image, and a header and three document containers, each wrapped in its own
 * binding. inflate builds the view tree from the layout and hands it to bind. bind checks each
 * required child in turn and throws a NullPointerException naming the first id it cannot find, so
 * a binding is only made with every view present.
 */
package com.zentero.mobile.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;

/**
 * View binding for fragment_pix_oxxo_payment_info, the identification document screen. The
 * header and the three document containers are included layouts, exposed as their own bindings.
 */
public final class FragmentPixOxxoPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner docTypeSpinner;

  @NonNull
  public final IdentificationIdCardLayoutBinding idCardContainer;

  @NonNull
  public final IdentificationPassportLayoutBinding passportContainer;

  @NonNull
  public final OppLayoutPaymentInfoHeaderBinding paymentInfoHeader;

  @NonNull
  public final ImageView pixLogo;

  @NonNull
  public final IdentificationTaxStatementLayoutBinding taxContainer;

  private FragmentPixOxxoPaymentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner docTypeSpinner, @NonNull IdentificationIdCardLayoutBinding idCardContainer,
      @NonNull IdentificationPassportLayoutBinding passportContainer,
      @NonNull OppLayoutPaymentInfoHeaderBinding paymentInfoHeader, @NonNull ImageView pixLogo,
      @NonNull IdentificationTaxStatementLayoutBinding taxContainer) {
    this.rootView = rootView;
    this.docTypeSpinner = docTypeSpinner;
    this.idCardContainer = idCardContainer;
    this.passportContainer = passportContainer;
    this.paymentInfoHeader = paymentInfoHeader;
    this.pixLogo = pixLogo;
    this.taxContainer = taxContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPixOxxoPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root itself, so the root passed to bind is
    // the layout's own view; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pix_oxxo_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPixOxxoPaymentInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // The labeled block lets each of the six failed lookups jump straight to the error code below
    // with break instead of repeating the throw.
    missingId: {
      id = R.id.doc_type_spinner;
      Spinner docTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (docTypeSpinner == null) {
        break missingId;
      }

      id = R.id.id_card_container;
      View idCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (idCardContainer == null) {
        break missingId;
      }
      // An included layout is bound again with its own binding, which throws in turn if its inner
      // field is missing.
      IdentificationIdCardLayoutBinding idCardContainerBinding = IdentificationIdCardLayoutBinding.bind(idCardContainer);

      id = R.id.passport_container;
      View passportContainer = ViewBindings.findChildViewById(rootView, id);
      if (passportContainer == null) {
        break missingId;
      }
      IdentificationPassportLayoutBinding passportContainerBinding = IdentificationPassportLayoutBinding.bind(passportContainer);

      id = R.id.payment_info_header;
      View paymentInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoHeader == null) {
        break missingId;
      }
      OppLayoutPaymentInfoHeaderBinding paymentInfoHeaderBinding = OppLayoutPaymentInfoHeaderBinding.bind(paymentInfoHeader);

      id = R.id.pix_logo;
      ImageView pixLogo = ViewBindings.findChildViewById(rootView, id);
      if (pixLogo == null) {
        break missingId;
      }

      id = R.id.tax_container;
      View taxContainer = ViewBindings.findChildViewById(rootView, id);
      if (taxContainer == null) {
        break missingId;
      }
      IdentificationTaxStatementLayoutBinding taxContainerBinding = IdentificationTaxStatementLayoutBinding.bind(taxContainer);

      // The cast assumes the layout's root is a LinearLayout; any other root fails with
      // ClassCastException.
      return new FragmentPixOxxoPaymentInfoBinding((LinearLayout) rootView, docTypeSpinner,
          idCardContainerBinding, passportContainerBinding, paymentInfoHeaderBinding, pixLogo,
          taxContainerBinding);
    }
    // Reached only after a break; getResourceName turns the numeric id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
