/*
 * Wraps the view tree inflated from opp_fragment_payto_payment_info, whose root is a
 * ConstraintLayout, in typed references to its child widgets and to the bindings of its nested
 * layouts. Either inflate overload builds the tree, adds it to a parent if asked, and then hands
 * it to bind. bind checks each required child in a fixed order. It either builds the instance
 * through the private constructor or throws with the name of the first missing id. Every field is
 * final and is set once, so a binding never changes after bind returns it.
 */
package com.zentero.mobile.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.checkout.dialog.view.CheckoutTextView;

import binding.RootViewBinding;

/**
 * Instances come only from bind, which throws before it constructs anything, so no public field of
 * a returned binding is null.
 */
public final class OppFragmentPaytoPaymentInfoBinding implements RootViewBinding {
    private final ConstraintLayout root;
    public final PaytoPaymentInfoAccountNumberLayoutBinding accountContainer;
    public final PaytoPaymentInfoEmailLayoutBinding emailContainer;
    public final OppLayoutActionbarBinding header;
    /**
     * The overlap view is kept as a plain View: bind neither casts it nor wraps it in a nested
     * binding.
     */
    public final View overlapView;
    public final AppCompatSpinner payIdSpinner;
    public final ImageView payToLogo;
    public final OppLayoutCheckoutPaybuttonBinding paymentButtonLayout;
    public final OppLayoutPaymentInfoHeaderBinding paymentInfoHeader;
    public final ScrollView paymentInfoScrollView;
    public final CheckoutTextView paymentTitleLabel;
    public final PaytoPaymentInfoPhoneNumberLayoutBinding phoneNumberContainer;
    public final ProgressBar progressBar;
    public final CheckoutTextView progressText;

    /**
     * Only bind calls this constructor, and its arguments must keep the same order as the
     * parameters here.
     */
    private OppFragmentPaytoPaymentInfoBinding(ConstraintLayout root, PaytoPaymentInfoAccountNumberLayoutBinding accountContainer, PaytoPaymentInfoEmailLayoutBinding emailContainer, OppLayoutActionbarBinding header, View overlapView, AppCompatSpinner payIdSpinner, ImageView payToLogo, OppLayoutCheckoutPaybuttonBinding paymentButtonLayout, OppLayoutPaymentInfoHeaderBinding paymentInfoHeader, ScrollView paymentInfoScrollView, CheckoutTextView paymentTitleLabel, PaytoPaymentInfoPhoneNumberLayoutBinding phoneNumberContainer, ProgressBar progressBar, CheckoutTextView progressText) {
        this.root = root;
        this.accountContainer = accountContainer;
        this.emailContainer = emailContainer;
        this.header = header;
        this.overlapView = overlapView;
        this.payIdSpinner = payIdSpinner;
        this.payToLogo = payToLogo;
        this.paymentButtonLayout = paymentButtonLayout;
        this.paymentInfoHeader = paymentInfoHeader;
        this.paymentInfoScrollView = paymentInfoScrollView;
        this.paymentTitleLabel = paymentTitleLabel;
        this.phoneNumberContainer = phoneNumberContainer;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Children are checked in this order: account, email, header, overlap, spinner, logo, pay
     * button, info header, scroll view, title, phone, progress bar and progress text. A non-null
     * result is either passed to the bind of its own layout binding or cast to its widget type.
     * The first null skips every later check and falls through to the throw. For example, if the
     * header check returns null, id still equals R.id.header at the throw, and the checks for the
     * overlap view and later children never run.
     */
    public static OppFragmentPaytoPaymentInfoBinding bind(View rootView) {
        // holds the id currently looked up, so the error names the missing view
        int id = R.id.account_container;
        View id2 = android.support.v4.media.session.a_2.k(rootView, id);
        if (id2 != null) {
            PaytoPaymentInfoAccountNumberLayoutBinding bind = PaytoPaymentInfoAccountNumberLayoutBinding.bind(id2);
            id = R.id.email_container;
            View id3 = android.support.v4.media.session.a_2.k(rootView, id);
            if (id3 != null) {
                PaytoPaymentInfoEmailLayoutBinding bind2 = PaytoPaymentInfoEmailLayoutBinding.bind(id3);
                id = R.id.header;
                View id4 = android.support.v4.media.session.a_2.k(rootView, id);
                if (id4 != null) {
                    OppLayoutActionbarBinding bind3 = OppLayoutActionbarBinding.bind(id4);
                    id = R.id.overlap_view;
                    View id5 = android.support.v4.media.session.a_2.k(rootView, id);
                    if (id5 != null) {
                        id = R.id.pay_id_spinner;
                        // An explicit cast, so a view of another class under this id raises
                        // ClassCastException instead of the missing-view error.
                        AppCompatSpinner appCompatSpinner = (AppCompatSpinner) android.support.v4.media.session.a_2.k(rootView, id);
                        if (appCompatSpinner != null) {
                            id = R.id.pay_to_logo;
                            ImageView imageView = (ImageView) android.support.v4.media.session.a_2.k(rootView, id);
                            if (imageView != null) {
                                id = R.id.payment_button_layout;
                                View id6 = android.support.v4.media.session.a_2.k(rootView, id);
                                if (id6 != null) {
                                    OppLayoutCheckoutPaybuttonBinding bind4 = OppLayoutCheckoutPaybuttonBinding.bind(id6);
                                    id = R.id.payment_info_header;
                                    View id7 = android.support.v4.media.session.a_2.k(rootView, id);
                                    if (id7 != null) {
                                        OppLayoutPaymentInfoHeaderBinding bind5 = OppLayoutPaymentInfoHeaderBinding.bind(id7);
                                        id = R.id.payment_info_scroll_view;
                                        ScrollView scrollView = (ScrollView) android.support.v4.media.session.a_2.k(rootView, id);
                                        if (scrollView != null) {
                                            id = R.id.payment_title_label;
                                            CheckoutTextView checkoutTextView = (CheckoutTextView) android.support.v4.media.session.a_2.k(rootView, id);
                                            if (checkoutTextView != null) {
                                                id = R.id.phone_number_container;
                                                View id8 = android.support.v4.media.session.a_2.k(rootView, id);
                                                if (id8 != null) {
                                                    PaytoPaymentInfoPhoneNumberLayoutBinding bind6 = PaytoPaymentInfoPhoneNumberLayoutBinding.bind(id8);
                                                    id = R.id.progress_bar;
                                                    ProgressBar progressBar = (ProgressBar) android.support.v4.media.session.a_2.k(rootView, id);
                                                    if (progressBar != null) {
                                                        id = R.id.progress_text;
                                                        CheckoutTextView checkoutTextView2 = (CheckoutTextView) android.support.v4.media.session.a_2.k(rootView, id);
                                                        if (checkoutTextView2 != null) {
                                                            // The root is cast to ConstraintLayout only here,
                                                            // after every child has passed its check. A root of
                                                            // another type fails at this point with
                                                            // ClassCastException.
                                                            return new OppFragmentPaytoPaymentInfoBinding((ConstraintLayout) rootView, bind, bind2, bind3, id5, appCompatSpinner, imageView, bind4, bind5, scrollView, checkoutTextView, bind6, progressBar, checkoutTextView2);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id left by the failed check into its resource name for
        // the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes a null parent with attachToParent false, so nothing is added anywhere and the caller
     * must attach the returned root.
     */
    public static OppFragmentPaytoPaymentInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OppFragmentPaytoPaymentInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching is wanted, so that inflate
        // returns the layout's own root and not the parent. The parent, when given, still supplies
        // the layout params.
        View inflate = inflater.inflate(R.layout.opp_fragment_payto_payment_info, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(inflate);
        }
        // bind runs after the view has been added, so a missing child throws while the view is
        // still attached to the parent.
        return bind(inflate);
    }
}
