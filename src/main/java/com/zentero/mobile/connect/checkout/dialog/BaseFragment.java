package com.zentero.mobile.connect.checkout.dialog;

import androidx.fragment.app.Fragment;

/**
 * The checkout's first page. Its class name is the key of the fragment result by which a payment
 * info screen asks the checkout to return to it.
 */
public class BaseFragment extends Fragment {
}
