/*
 * Shows exactly three rows, each inflated from adapter_clinic_images, with nothing bound to them
 * by position.
 */
package com.elvatia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.R;

public class ClinicImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    Activity mActivity;


    public ClinicImagesAdapter(Context mContext) {

        this.mContext = mContext;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the context given to the constructor rather than the parent's context.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_clinic_images, parent, false);
        return new BookingViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // The count is fixed at three and does not depend on any data.
            return 3;
        }

        public class BookingViewHolder extends RecyclerView.ViewHolder {

        public BookingViewHolder(View view) {
            super(view);


        }
    }


}
