package com.melvebex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvebex.Modules.ETBBankListModule;
import com.melvebex.R;

import java.util.ArrayList;

/**
 * Spinner adapter over the account list, one row per entry in list order (position 0 is the
 * caller's placeholder), each showing the account number in the spin_item row.
 */
public class BankListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ETBBankListModule.AccountDetail> accountDetails;

    public BankListAdapter(Context context, ArrayList<ETBBankListModule.AccountDetail> accountDetails) {
        this.context = context;
        this.accountDetails = accountDetails;
    }

    @Override
    public int getCount() {
        return accountDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return accountDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.spin_item, parent, false));
        row.setText(accountDetails.get(position).getAccountNumber());
        return row;
    }
}
