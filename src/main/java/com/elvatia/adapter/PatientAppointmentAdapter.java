/*
 * Supplies a RecyclerView with five identical appointment rows. onCreateViewHolder inflates
 * adapter_patient_appointments for each row, onBindViewHolder leaves the row as inflated, and
 * getItemCount returns a fixed 5, so no data is bound.
 */
package com.elvatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.R;

public class PatientAppointmentAdapter extends RecyclerView.Adapter<PatientAppointmentAdapter.ViewHolder> {

    private final Context context;

    public PatientAppointmentAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_patient_appointments, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder mHolder, final int position) {

    }

    @Override
    public int getItemCount() {
        // The row count does not depend on any data, so the list always shows five rows.
        return 5;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View view) {
            super(view);
        }

    }
}
