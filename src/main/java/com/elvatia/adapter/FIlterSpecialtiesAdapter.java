/*
 * Shows a fixed number of rows of the specialities filter layout without binding any data to them.
 * Every row looks exactly as the layout defines it.
 */
package com.elvatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.R;

public class FIlterSpecialtiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;

    public FIlterSpecialtiesAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_filter_specialities, parent, false);
        return new BookingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at six, so six rows appear no matter what specialities exist.
        return 6;
    }

    /**
     * Nothing is set on the rows, so each keeps the contents of the inflated layout.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    /**
     * Holds only the row view; it has no fields for the binder to fill.
     */
    public class BookingViewHolder extends RecyclerView.ViewHolder {


        public BookingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
