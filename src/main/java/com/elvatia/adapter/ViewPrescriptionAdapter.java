/*
 * Shows a prescription's drug entries, one row per PrescriptionDetail, with label texts next to
 * the entry's values. onCreateViewHolder always inflates the single prescription layout, which
 * lets onBindViewHolder cast every holder to PrescriptionViewHolder. Labels come from
 * AppUtils.getPrescriptionScreenData for the adapter's context, and values come from the entry at
 * the row's position.
 */
package com.elvatia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvatia.R;
import com.elvatia.model.DAOPrescriptionList;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class ViewPrescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    Activity mActivity;
    /**
     * The constructor replaces this empty default with its own list, which the adapter then shares
     * with its caller.
     */
    public List<DAOPrescriptionList.PrescriptionDetail> itemsData = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_view_prescription, parent, false);
        return new PrescriptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // The cast holds because onCreateViewHolder creates no other holder type.
        PrescriptionViewHolder prescriptionViewHolder = (PrescriptionViewHolder) viewHolder;
        // The screen data is fetched once for each label, four times per bound row, and every row
        // gets the same labels.
        prescriptionViewHolder.tvDays.setText(AppUtils.getPrescriptionScreenData(mContext).getLblDays());
        prescriptionViewHolder.tvDrugname.setText(AppUtils.getPrescriptionScreenData(mContext).getLblDrugName());
        prescriptionViewHolder.tvQty.setText(AppUtils.getPrescriptionScreenData(mContext).getLblQuantity());
        prescriptionViewHolder.tvType.setText(AppUtils.getPrescriptionScreenData(mContext).getLblType());

        // Entry values go to the ctv views, while the labels above go to the tv views of the same
        // row.
        prescriptionViewHolder.ctvDrugname.setText(itemsData.get(position).getDrugName());
        prescriptionViewHolder.ctvDays.setText(itemsData.get(position).getDays());
        prescriptionViewHolder.ctvQty.setText(itemsData.get(position).getQty());
        prescriptionViewHolder.ctvTime.setText(itemsData.get(position).getTime());
        prescriptionViewHolder.ctvType.setText(itemsData.get(position).getType());

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so entries the caller adds appear only after it
        // notifies the adapter.
        return itemsData.size();
    }

    /**
     * The context is kept for inflation and label lookup, and the list is stored as given, not
     * copied.
     */
    public ViewPrescriptionAdapter(Context context, ArrayList<DAOPrescriptionList.PrescriptionDetail> prescriptionDetail) {
        mContext = context;
        itemsData = prescriptionDetail;
    }

    public class PrescriptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ctv_drugname)
        CustomTextView ctvDrugname;
        @BindView(R.id.ctv_qty)
        CustomTextView ctvQty;
        @BindView(R.id.ctv_type)
        CustomTextView ctvType;
        @BindView(R.id.ctv_days)
        CustomTextView ctvDays;
        @BindView(R.id.ctv_time)
        CustomTextView ctvTime;
        @BindView(R.id.tv_drugname)
        CustomTextView tvDrugname;
        @BindView(R.id.tv_qty)
        CustomTextView tvQty;
        @BindView(R.id.tv_type)
        CustomTextView tvType;
        @BindView(R.id.tv_days)
        CustomTextView tvDays;
        @BindView(R.id.tv_time)
        CustomTextView tvTime;

        public PrescriptionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
