/*
 * Gives typed access to the header, processing text and progress bar of
 * zentero_processing_fragment. inflate inflates the layout and passes its root to bind. bind
 * resolves the three children in a fixed order: header, then processing_text, then progress_bar.
 * It wraps the header view in its own OppLayoutActionbarBinding and throws a NullPointerException
 * naming the first ID it cannot find.
 */
package com.zentero.mobile.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.checkout.dialog.view.CheckoutTextView;

/**
 * Holds typed views of zentero_processing_fragment; bind checks every one before construction, so no
 * field is null.
 */
public final class ZenteroProcessingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OppLayoutActionbarBinding header;

  @NonNull
  public final CheckoutTextView processingText;

  @NonNull
  public final ProgressBar progressBar;

  private ZenteroProcessingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull OppLayoutActionbarBinding header, @NonNull CheckoutTextView processingText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.header = header;
    this.processingText = processingText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenteroProcessingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return, with id still holding the ID
    // that was being searched for.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is an included layout, so the found view is bound as its own binding before the
      // next lookup runs; a missing header breaks out before the other IDs are tried.
      OppLayoutActionbarBinding binding_header = OppLayoutActionbarBinding.bind(header);

      id = R.id.processing_text;
      CheckoutTextView processingText = ViewBindings.findChildViewById(rootView, id);
      if (processingText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ZenteroProcessingFragmentBinding((ConstraintLayout) rootView, binding_header,
          processingText, progressBar);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, so a missing
    // progress bar is reported with a name ending in id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZenteroProcessingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenteroProcessingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zentero_processing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
