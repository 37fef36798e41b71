package com.zentero.mobile.connect.checkout.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Shows the items of a payment info list, one checkable row each with the item's value as its
 * text.
 */
public class PaymentListAdapter extends BaseAdapter {

    /**
     * One choice of the list: the key is what the payment uses, the value what the shopper sees.
     */
    public static class BankItem {

        private final String key;
        private final String value;

        public BankItem(@NonNull String key, @NonNull String value) {
            this.key = key;
            this.value = value;
        }

        @NonNull
        public String getKey() {
            return key;
        }

        @NonNull
        public String getValue() {
            return value;
        }
    }

    private BankItem[] items = new BankItem[0];

    /**
     * A null array, as before the items are loaded, shows an empty list.
     */
    public void setItems(BankItem[] items) {
        this.items = items == null ? new BankItem[0] : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public BankItem getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        row.setText(items[position].getValue());
        return row;
    }
}
