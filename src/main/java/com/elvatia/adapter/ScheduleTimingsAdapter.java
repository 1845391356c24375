/*
 * Shows eight schedule rows, one of which has its child panel expanded with a slide-down
 * animation. Tapping a row's day label stores that row's position in a static field and rebinds
 * every row. Binding first hides each panel and then shows only the one whose position matches the
 * stored value. Because the field is static and starts at 0, the first row is expanded at first,
 * and the selection is shared by every instance of this adapter.
 */
package com.elvatia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;

public class ScheduleTimingsAdapter extends RecyclerView.Adapter<ScheduleTimingsAdapter.HeroViewHolder> {

    private final Context context;
    private static int currentPosition;

    public ScheduleTimingsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public HeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_schedule_timings, parent, false);
        return new HeroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HeroViewHolder mHolder, @SuppressLint("RecyclerView") final int position) {

        // Hiding the panel first is needed because holders are recycled; otherwise a reused holder
        // could keep the panel it showed for another position.
        mHolder.linearLayout.setVisibility(View.GONE);

        if (currentPosition == position) {
            Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.anim_slide_down);
            mHolder.linearLayout.setVisibility(View.VISIBLE);
            // The animation replays every time the expanded row is bound, including after each
            // tap.
            mHolder.linearLayout.startAnimation(slideDown);
        }

        mHolder.tvDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPosition = position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return 8;
    }

    class HeroViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        CustomTextView tvDay;

        HeroViewHolder(View mItemView) {
            super(mItemView);

            linearLayout = mItemView.findViewById(R.id.ll_child);
            tvDay = mItemView.findViewById(R.id.tv_day);
        }
    }
}
