/*
 * Shows invoices in a vertical RecyclerView. The InvoicesAdapter is built from the activity alone,
 * with no request made and no data passed from here.
 */
package com.elvatia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.R;
import com.elvatia.adapter.InvoicesAdapter;

public class InvoiceFragment extends Fragment {
    RecyclerView rvInvoices;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_invoice, container, false);
        rvInvoices = root.findViewById(R.id.rv_invoicelist);
        rvInvoices.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is created on each onCreateView call, so a recreated view gets a new
        // adapter.
        rvInvoices.setAdapter(new InvoicesAdapter(getActivity()));
        return root;
    }
}
