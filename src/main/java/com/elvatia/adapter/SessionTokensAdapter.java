/*
 * Shows appointment tokens in a RecyclerView and shares the chosen token with a
 * TimeAndDoctorAdapter. A row is drawn as selected when its start time equals that adapter's
 * startTime, ignoring case. Tapping a token that is not blocked writes the token's start time,
 * number, end time and session into that adapter and refreshes it. Tokens of type "1" are blocked:
 * they are drawn in the blocked style and ignore taps.
 */
package com.elvatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvatia.R;
import com.elvatia.model.DAOAppointmentSlots;
import com.elvatia.utils.CustomTextView;

import java.util.List;

public class SessionTokensAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    List<DAOAppointmentSlots.TokenDetail> tokenDetails;
    int selectedPosition =0;
    /**
     * Holds the shared selection fields that this adapter reads while binding and writes on each
     * tap.
     */
    TimeAndDoctorAdapter timeAndDoctorAdapter;
    /**
     * The list that this adapter feeds; it is scrolled to bring the selected token into view.
     */
    RecyclerView rvTokens;

    public SessionTokensAdapter(Context context, List<DAOAppointmentSlots.TokenDetail> tokenDetails, TimeAndDoctorAdapter timeAndDoctorAdapter, RecyclerView rvTokens) {
        this.mContext = context;
        this.tokenDetails = tokenDetails;
        this.timeAndDoctorAdapter = timeAndDoctorAdapter;
        this.rvTokens = rvTokens;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_tokens, parent, false);
        return new BookingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BookingViewHolder bookingHolder = (BookingViewHolder) holder;
        // Labels use fixed English prefixes, for example token 5 starting at 10:30 shows "Token:
        // 5" and "Time: 10:30".
        bookingHolder.ctvToken.setText("Token: "+tokenDetails.get(position).getTokenNo());
        bookingHolder.ctvTime.setText("Time: "+tokenDetails.get(position).getTokenStartTime());

        if (timeAndDoctorAdapter.startTime.equalsIgnoreCase(tokenDetails.get(position).getTokenStartTime())) {
            bookingHolder.llToken.setBackground(mContext.getDrawable(R.drawable.token_selected));
            bookingHolder.ctvToken.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            bookingHolder.ctvTime.setTextColor(mContext.getResources().getColor(R.color.colorWhite));

            // Scrolling happens each time the selected row is bound.
            rvTokens.smoothScrollToPosition(position);
        }else {
            bookingHolder.llToken.setBackground(mContext.getDrawable(R.drawable.token_unselected));
            bookingHolder.ctvToken.setTextColor(mContext.getResources().getColor(R.color.colorTextblue));
            bookingHolder.ctvTime.setTextColor(mContext.getResources().getColor(R.color.colorTextblue));
        }
        // This check comes after the selection styling, so a blocked token always shows the
        // blocked background, even when its start time matches.
        if (tokenDetails.get(position).getTokenType().equalsIgnoreCase("1")) {
            bookingHolder.llToken.setBackground(mContext.getDrawable(R.drawable.token_blocked));
            bookingHolder.ctvToken.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            bookingHolder.ctvTime.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        bookingHolder.llToken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tokenDetails.get(position).getTokenType().equalsIgnoreCase("1")) {
                    // Clears the selected flag on every token, so that only the tapped token stays
                    // flagged.
                    for (int i=0; i<tokenDetails.size(); i++){
                        tokenDetails.get(i).setSelected(false);
                    }
                    selectedPosition = position;
                    tokenDetails.get(position).setSelected(true);
                    timeAndDoctorAdapter.startTime = tokenDetails.get(position).getTokenStartTime();
                    timeAndDoctorAdapter.token = tokenDetails.get(position).getTokenNo();
                    timeAndDoctorAdapter.endTime = tokenDetails.get(position).getTokenEndTime();
                    timeAndDoctorAdapter.session = tokenDetails.get(position).getTokenSession();
                    // Refreshing the other adapter lets it pick up the newly written token values.
                    timeAndDoctorAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tokenDetails.size();
    }

    public class BookingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ctv_token)
        CustomTextView ctvToken;
        @BindView(R.id.ctv_time)
        CustomTextView ctvTime;
        @BindView(R.id.ll_token)
        LinearLayout llToken;

        public BookingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
