/*
 * Fragment that inflates the same list layout as the medical records screen and attaches a
 * PatientAppointmentAdapter to its recycler view once the view exists.
 */
package com.elvatia.patient;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.R;
import com.elvatia.adapter.PatientAppointmentAdapter;

public class PatientAppointmentFragment extends Fragment {

    private Context context;
    private PatientAppointmentAdapter adapter;
    private RecyclerView rvAppointmentList;

    @Override
    public void onAttach(Context context) {
        // Stored before super so that uiInit, which runs later from onViewCreated, already has a
        // context for the adapter.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_patient_appointments, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiInit(view);
    }

    private void uiInit(View view) {
        rvAppointmentList = view.findViewById(R.id.rvAppointmentList);
        adapter = new PatientAppointmentAdapter(context);
        rvAppointmentList.setAdapter(adapter);
    }
}
