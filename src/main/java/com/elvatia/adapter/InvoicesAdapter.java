/*
 * Supplies a RecyclerView with rows inflated from adapter_invoice and holds no data of its own.
 */
package com.elvatia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.R;

public class InvoicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity mActivity;
    Context mContext;

    public InvoicesAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_invoice, parent, false);
        return new BookingViewHolder(convertView);
    }

    /**
     * Nothing is written into the row, so each row shows the layout exactly as it was inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so the list always shows ten rows.
        return 10;
    }

    /**
     * Holds only the row view; no fields are looked up.
     */
    public class BookingViewHolder extends RecyclerView.ViewHolder {

        public BookingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
