/*
 * Wraps the inflated tamara_fragment layout and exposes its views as typed fields, so callers need
 * no repeated ID lookups. Either inflate overload builds the view tree and hands it to bind. Bind
 * can also be called directly on a view that is already inflated. It resolves each required child
 * in a fixed order and then builds the instance. The three included sections get their own binding
 * classes, while the two container fields hold plain layouts.
 */
package com.zentero.mobile.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;

public final class TamaraFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OppLayoutActionbarBinding header;

  @NonNull
  public final OppLayoutCheckoutPaybuttonBinding paymentButtonLayout;

  @NonNull
  public final OppLayoutPaymentInfoHeaderBinding paymentInfoHeader;

  /**
   * Refers to the same object as the root view, because bind casts the root instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout tamraContainer;

  @NonNull
  public final LinearLayout webContainer;

  private TamaraFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull OppLayoutActionbarBinding header,
      @NonNull OppLayoutCheckoutPaybuttonBinding paymentButtonLayout,
      @NonNull OppLayoutPaymentInfoHeaderBinding paymentInfoHeader,
      @NonNull LinearLayout tamraContainer, @NonNull LinearLayout webContainer) {
    this.rootView = rootView;
    this.header = header;
    this.paymentButtonLayout = paymentButtonLayout;
    this.paymentInfoHeader = paymentInfoHeader;
    this.tamraContainer = tamraContainer;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TamaraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used to add the inflated
   * root.
   */
  @NonNull
  public static TamaraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters, and the
    // explicit addView afterwards attaches the root only when asked.
    View root = inflater.inflate(R.layout.tamara_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TamaraFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // reaching the exception below with id still set to the missing view; a full pass returns from
    // inside the block.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      OppLayoutActionbarBinding headerBinding = OppLayoutActionbarBinding.bind(header);

      id = R.id.payment_button_layout;
      View paymentButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentButtonLayout == null) {
        break missingId;
      }
      OppLayoutCheckoutPaybuttonBinding paymentButtonLayoutBinding = OppLayoutCheckoutPaybuttonBinding.bind(paymentButtonLayout);

      id = R.id.payment_info_header;
      View paymentInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoHeader == null) {
        break missingId;
      }
      OppLayoutPaymentInfoHeaderBinding paymentInfoHeaderBinding = OppLayoutPaymentInfoHeaderBinding.bind(paymentInfoHeader);

      // No lookup is needed here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout tamraContainer = (LinearLayout) rootView;

      id = R.id.webContainer;
      LinearLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      return new TamaraFragmentBinding((LinearLayout) rootView, headerBinding,
          paymentButtonLayoutBinding, paymentInfoHeaderBinding, tamraContainer, webContainer);
    }
    // getResourceName turns the numeric ID into its package:type/name form for a readable error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
