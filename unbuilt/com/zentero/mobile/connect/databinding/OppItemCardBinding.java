/*
 * Wraps a view inflated from opp_item_card, whose root is a RelativeLayout, in typed references to
 * its image and progress bar. inflate builds the view, adds it to a parent if asked and passes it
 * to bind. bind checks the two children in order and either builds the instance or throws with the
 * name of the missing id.
 */
package com.zentero.mobile.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zentero.mobile.connect.R;

import binding.RootViewBinding;

public final class OppItemCardBinding implements RootViewBinding {
    private final RelativeLayout root;
    public final ImageView groupedCardsItemImage;
    public final ProgressBar loadingPanel;

    private OppItemCardBinding(RelativeLayout root, ImageView groupedCardsItemImage, ProgressBar loadingPanel) {
        this.root = root;
        this.groupedCardsItemImage = groupedCardsItemImage;
        this.loadingPanel = loadingPanel;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * The image is checked first and the progress bar second. If the image check returns null, the
     * progress bar is never checked and the error names grouped_cards_item_image. If only the
     * progress bar check returns null, id equals R.id.loading_panel at the throw.
     */
    public static OppItemCardBinding bind(View rootView) {
        // holds the id currently looked up, so the error names the missing view
        int id = R.id.grouped_cards_item_image;
        ImageView imageView = (ImageView) android.support.v4.media.session.a_2.k(rootView, id);
        if (imageView != null) {
            id = R.id.loading_panel;
            ProgressBar progressBar = (ProgressBar) android.support.v4.media.session.a_2.k(rootView, id);
            if (progressBar != null) {
                // The root is cast to RelativeLayout only after both children are found.
                return new OppItemCardBinding((RelativeLayout) rootView, imageView, progressBar);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static OppItemCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OppItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, attaching is done by hand so that bind receives the card's own
        // root. It needs a non-null parent when attachToParent is true.
        View inflate = inflater.inflate(R.layout.opp_item_card, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
