/*
 * Shows each day as a three-letter chip whose style follows its selected flag. Tapping a different
 * day moves the selection there and makes the owning activity reload its slots for that day. The
 * adapter writes straight into the activity's mTimings and dayId before it calls getSessionSlots,
 * so the activity sees the new day id when it fetches.
 */
package com.elvatia.scheduleTimings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.R;
import com.elvatia.model.DayModel;

import java.util.ArrayList;

public class DoctorDayAdapter extends RecyclerView.Adapter<DoctorDayAdapter.ViewHolder> {

    public ArrayList<DayModel> dayList;
    /**
     * Starts as "1", so a tap on the day whose id is "1" is ignored until another day has been
     * picked.
     */
    public String dayID="1";
    private final Context context;
    ActivityScheduleTimings activityScheduleTimings;

    public  DoctorDayAdapter(Context context, ArrayList<DayModel> dayList, ActivityScheduleTimings activityScheduleTimings) {
        this.context=context;
        this.dayList=dayList;
        this.activityScheduleTimings=activityScheduleTimings;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_day,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Day names need at least three characters, because substring(0,3) throws on shorter ones.
        holder.dayTitle.setText(dayList.get(position).getDayName().substring(0,3));

        if(dayList.get(position).isSelected()){
            holder.dayTitle.setBackground(context.getDrawable(R.drawable.day_selected));
            holder.dayTitle.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        else  {
            holder.dayTitle.setBackground(context.getDrawable(R.drawable.day_unselected));
            holder.dayTitle.setTextColor(context.getResources().getColor(R.color.colorTextblue));
        }

        holder.dayTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The match ignores case, and tapping the day already held in dayID does nothing,
                // so it fires no reload.
                if (!dayID.equalsIgnoreCase(dayList.get(position).getId())) {
                    // Every flag is cleared before the tapped one is set, which leaves exactly one
                    // selected day. notifyDataSetChanged then redraws every chip with its new
                    // style.
                    for(int i=0;i<dayList.size();i++){
                        dayList.get(i).setSelected(false);
                    }
                    dayList.get(position).setSelected(true);
                    dayID=dayList.get(position).getId();
                    notifyDataSetChanged();
                    // The previous day's timings are emptied before dayId changes and the slots
                    // are fetched again.
                    activityScheduleTimings.mTimings.clear();
                    activityScheduleTimings.dayId=dayID;
                    activityScheduleTimings.getSessionSlots();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView dayTitle;

        public ViewHolder(View view) {
            super(view);
            dayTitle=view.findViewById(R.id.dayTitle);
        }
    }
}
