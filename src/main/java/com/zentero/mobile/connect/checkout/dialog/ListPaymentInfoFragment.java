package com.zentero.mobile.connect.checkout.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.checkout.dialog.PaymentListAdapter.BankItem;

/**
 * A payment info screen on which the shopper picks one item of {@link #getListItems()}.
 */
public abstract class ListPaymentInfoFragment extends PaymentInfoFragment {

    private final PaymentListAdapter adapter = new PaymentListAdapter();
    private TextView listHeader;
    private ListView listView;

    /**
     * The items to choose from, or null while they are not loaded.
     */
    public abstract BankItem[] getListItems();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.opp_fragment_list_payment_info, container, false);
        listHeader = view.findViewById(R.id.list_header);
        listView = view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * Shows the current items of getListItems.
     */
    public void notifyItemsChanged() {
        adapter.setItems(getListItems());
    }

    /**
     * Shows the header and the list only while there are items to choose from.
     */
    public void updateViews() {
        int visibility = adapter.isEmpty() ? View.GONE : View.VISIBLE;
        listHeader.setVisibility(visibility);
        listView.setVisibility(visibility);
    }

    public void setListHeader(@StringRes int stringRes) {
        listHeader.setText(stringRes);
    }

    /**
     * The key of the item the shopper picked, or null if none is picked.
     */
    @Nullable
    public String getSelectedValue() {
        int position = listView.getCheckedItemPosition();
        return position == ListView.INVALID_POSITION ? null : adapter.getItem(position).getKey();
    }

    /**
     * Picks the item with the given key; an unknown key changes nothing.
     */
    public void selectItem(@NonNull String value) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getKey().equals(value)) {
                listView.setItemChecked(i, true);
                return;
            }
        }
    }
}
