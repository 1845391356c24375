/*
 * Lists appointment sessions, one row per DAOAppointmentSlots.Datum, and each row shows the
 * session name, its start-end time and a horizontal list of its tokens. onBindViewHolder either
 * builds a SessionTokensAdapter from the session's token details, passing it this adapter and the
 * inner RecyclerView, or hides that list and shows the no-slots text.
 */
package com.elvatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvatia.R;
import com.elvatia.model.DAOAppointmentSlots;
import com.elvatia.utils.CustomTextView;

import java.util.List;

public class TimeAndDoctorAdapter extends RecyclerView.Adapter<TimeAndDoctorAdapter.TokenViewHolder> {
    /**
     * All four strings start empty and are never assigned in this class; code holding this
     * adapter, such as the SessionTokensAdapter built below, can read or set them.
     */
    public String startTime = "", token = "", endTime = "", session = "";
    List<DAOAppointmentSlots.Datum> mData;
    private final Context context;

    public TimeAndDoctorAdapter(Context context, List<DAOAppointmentSlots.Datum> list) {
        this.context = context;
        this.mData = list;
    }

    @Override
    public TokenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_datetime_slots, parent, false);
        return new TokenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TokenViewHolder holder, int position) {
        holder.tvSession.setText("Session: " + mData.get(position).getSession());
        // Example: a start of "10:00" and an end of "12:00" show as "10:00 - 12:00".
        holder.ctvTime.setText(mData.get(position).getSessionStartTime() + " - " + mData.get(position).getSessionEndTime());
        if (mData.get(position).getTokenDetails().size() > 0) {
            // A recycled row may come from a session without tokens, so the list is shown again.
            holder.rvTokens.setVisibility(View.VISIBLE);
            holder.ctvNoslots.setVisibility(View.GONE);
            // Each bind installs a fresh layout manager and token adapter, so a recycled row never
            // keeps the tokens of the session it showed before.
            holder.rvTokens.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.rvTokens.setAdapter(new SessionTokensAdapter(context, mData.get(position).getTokenDetails(), this, holder.rvTokens));
        } else {
            // With no tokens, the inner list is hidden and the no-slots text takes its place.
            holder.rvTokens.setVisibility(View.GONE);
            holder.ctvNoslots.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class TokenViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_session)
        CustomTextView tvSession;
        @BindView(R.id.rv_tokens)
        RecyclerView rvTokens;
        @BindView(R.id.ll_timeslots)
        LinearLayout llTimeslots;
        @BindView(R.id.ctv_time)
        CustomTextView ctvTime;
        @BindView(R.id.ctv_noslots)
        CustomTextView ctvNoslots;

        public TokenViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
