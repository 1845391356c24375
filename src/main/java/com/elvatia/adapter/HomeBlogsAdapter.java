/*
 * Feeds a RecyclerView a fixed ten rows, each inflated from the adapter_blogs layout and left
 * unchanged, since binding sets no data.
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

public class HomeBlogsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    Activity mActivity;

    public HomeBlogsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_blogs, parent, false);
        return new BookingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 10, so exactly ten rows are created regardless of any data.
        return 10;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * The holder only wraps the row view and keeps no child references.
     */
    public class BookingViewHolder extends RecyclerView.ViewHolder {
        public BookingViewHolder(View view) {
            super(view);
        }
    }
}
