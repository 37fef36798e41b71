/*
 * Wraps zentero_ui_component_container_fragment so callers get its root ConstraintLayout and the
 * ui_component_container view without manual lookups. inflate builds the view tree and hands it to
 * bind, which is the only place instances are constructed.
 */
package com.zentero.mobile.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;

/**
 * Binds zentero_ui_component_container_fragment; the container is checked in bind before
 * construction, so the field is never null.
 */
public final class ZenteroUiComponentContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView uiComponentContainer;

  private ZenteroUiComponentContainerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView uiComponentContainer) {
    this.rootView = rootView;
    this.uiComponentContainer = uiComponentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenteroUiComponentContainerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ui_component_container;
      // The generic return type is inferred from the assignment: if the ID belongs to a view that
      // is not a FragmentContainerView, this line throws ClassCastException before the null check.
      FragmentContainerView uiComponentContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentContainer == null) {
        break missingId;
      }

      return new ZenteroUiComponentContainerFragmentBinding((ConstraintLayout) rootView,
          uiComponentContainer);
    }
    // Reached only through the break, when the container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZenteroUiComponentContainerFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenteroUiComponentContainerFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return parent rather than the
    // layout's own root, which bind expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.zentero_ui_component_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
