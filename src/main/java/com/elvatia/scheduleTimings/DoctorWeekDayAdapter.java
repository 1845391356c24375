/*
 * Lists the days as three-letter checkboxes and collects the ids of the days the user ticks in
 * selectedDays. The day passed in as dayID, and any day whose model is flagged selected, is shown
 * ticked and locked. Because it is locked and ticked before the listener is attached, such a day
 * never enters selectedDays through this adapter.
 */
package com.elvatia.scheduleTimings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.R;
import com.elvatia.model.DayModel;

import java.util.ArrayList;

public class DoctorWeekDayAdapter extends RecyclerView.Adapter<DoctorWeekDayAdapter.ViewHolder> {

    private final ArrayList<DayModel> dayList;
    public String dayID="";
    /**
     * Only the checkbox listener fills this list. A tick adds the day's id, and an untick removes
     * its first occurrence.
     */
    public ArrayList<String> selectedDays=new ArrayList<>();
    private final Context context;

    public DoctorWeekDayAdapter(Context context, ArrayList<DayModel> dayList,String dayID) {
        this.context=context;
        this.dayList=dayList;
        this.dayID=dayID;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.list_item_days,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.cbWeekday.setText(dayList.get(position).getDayName().substring(0,3));

        // A recycled holder still carries another day's listener and state, so the listener is
        // dropped before the state is set for this day.
        holder.cbWeekday.setOnCheckedChangeListener(null);
        // The ticked state is read back from selectedDays, so a row scrolled away and back keeps
        // the user's choice. Re-enabling clears a lock left by the day previously bound to this
        // holder.
        holder.cbWeekday.setChecked(selectedDays.contains(dayList.get(position).getId()));
        holder.cbWeekday.setEnabled(true);
        // For example, with dayID "2" the row for day 2 shows ticked and disabled, whatever
        // selectedDays holds.
        if(dayID.equalsIgnoreCase(dayList.get(position).getId())){
            holder.cbWeekday.setChecked(true);
            holder.cbWeekday.setEnabled(false);
        }
        if(dayList.get(position).isSelected()){
            holder.cbWeekday.setChecked(true);
            holder.cbWeekday.setEnabled(false);
        }

        holder.cbWeekday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    selectedDays.add(dayList.get(position).getId());
                }else {
                    selectedDays.remove(dayList.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbWeekday;

        public ViewHolder(View view) {
            super(view);
            cbWeekday=view.findViewById(R.id.cb_weekday);
        }
    }
}
