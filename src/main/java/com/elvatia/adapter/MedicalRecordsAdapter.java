/*
 * Fills a RecyclerView of medical records, where a null list entry is drawn as a loading row and
 * every other entry as a record row. A record row shows either the doctor's or the patient's name
 * and image, plus date, specialization, description and an optional attached file. Tapping the
 * file starts a download once both storage permissions are granted. The delete button asks for
 * confirmation, calls the delete endpoint and, on success, removes that record from the list. The
 * list given to the constructor is the one that both updateRecyclerView and delete change in
 * place.
 */
package com.elvatia.adapter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.Interface.OnLoadMoreListener;
import com.elvatia.R;
import com.elvatia.model.BaseResponse;
import com.elvatia.model.DAOMedicalRecords;
import com.elvatia.patient.MedicalRecordsListActivity;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.DownloadTask;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.viewWidgets.CircleImageView;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedicalRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Serves as the context for inflating the loading row, loading images, building dialogs,
     * checking and requesting permissions, and starting the download task.
     */
    final MedicalRecordsListActivity activity;

    /**
     * Stored by reference, so the caller's list and this adapter see the same additions and
     * removals.
     */
    public List<DAOMedicalRecords.MedicalRecordsList> itemsData;

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder.
     */
    private final int SELF = 1, LOADING = 2;
    public OnLoadMoreListener mOnLoadMoreListener;

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    public MedicalRecordsAdapter(MedicalRecordsListActivity activity, ArrayList<DAOMedicalRecords.MedicalRecordsList> itemsData) {
        this.activity = activity;
        this.itemsData = itemsData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the LOADING type gets the loading layout. Any other type gets a record row.
        if (viewType == LOADING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_medical_records, parent, false);
            return new MedicalViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MedicalViewHolder) {
            MedicalViewHolder medicalHolder = (MedicalViewHolder) holder;

            // The shown ID is the 1-based row position, not the record's id. Row 0 reads "ID: 1",
            // and the numbers shift when rows are removed.
            medicalHolder.tvId.setText("ID: " + (position + 1));
            // A non-empty doctor name selects the doctor's name and image. Otherwise the patient's
            // name and image fill the same views. Either image is loaded from BASE_URL plus the
            // stored path, with rounded corners and a placeholder that is shown while loading or
            // on error.
            if (itemsData.get(position).getDoctorName() != null && !itemsData.get(position).getDoctorName().isEmpty()) {
                medicalHolder.tvDoctorName.setText(itemsData.get(position).getDoctorName());
                Glide.with(activity).load(AppConstants.BASE_URL + itemsData.get(position).getDoctorImage()).
                        apply(RequestOptions.bitmapTransform(new
                                RoundedCorners(18))
                                .placeholder(R.drawable.ic_placeholder)
                                .error(R.drawable.ic_placeholder))
                        .into(medicalHolder.ivMypatients);
            } else {
                medicalHolder.tvDoctorName.setText(itemsData.get(position).getPatientName());
                Glide.with(activity).load(AppConstants.BASE_URL + itemsData.get(position).getPatientImage()).
                        apply(RequestOptions.bitmapTransform(new
                                RoundedCorners(18))
                                .placeholder(R.drawable.ic_placeholder)
                                .error(R.drawable.ic_placeholder))
                        .into(medicalHolder.ivMypatients);
            }

            medicalHolder.tvDate.setText(itemsData.get(position).getCreatedDate());
            medicalHolder.tvSpecialist.setText(itemsData.get(position).getSpecialization());
            medicalHolder.tvDescription.setText(itemsData.get(position).getDescription());
            try {
                // These are reset first because a recycled holder may still carry the file name,
                // visibility and click listener of an earlier row that had a file.
                medicalHolder.tvFileName.setText("");
                medicalHolder.ViewLayout.setVisibility(View.GONE);
                medicalHolder.ViewLayout.setOnClickListener(null);
                if (itemsData.get(position).getFilename() != null && !itemsData.get(position).getFilename().isEmpty()) {
                    String url = AppConstants.BASE_URL + itemsData.get(position).getFilename();
                    // The shown name is everything after the last slash of the full URL. For a
                    // stored path "docs/report.pdf" it is "report.pdf".
                    String fileName = url.substring(url.lastIndexOf('/') + 1);
                    medicalHolder.tvFileName.setText(fileName);
                    medicalHolder.ViewLayout.setVisibility(View.VISIBLE);
                    medicalHolder.ViewLayout.setOnClickListener(view -> {
                        try {
                            // The download starts only when both storage permissions are granted.
                            // Otherwise permission is asked for and nothing is downloaded on this
                            // tap, so the user must tap again after granting.
                            if (checkPermission()) {
                                new DownloadTask(activity, url);
                            } else {
                                requestPermission();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Delete asks for confirmation first. Then, only if a network is available, it calls
            // the delete endpoint with the record's id while a progress dialog is shown. The record
            // itself is kept, not its position, which may have moved when the answer arrives.
            DAOMedicalRecords.MedicalRecordsList record = itemsData.get(position);
            medicalHolder.imageDelete.setOnClickListener(view -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Medical Record");
                builder.setMessage("Are you sure you want to remove this medical record?");
                builder.setPositiveButton("Yes", (dialog, which) -> {
                    dialog.cancel();
                    if (AppUtils.isNetworkAvailable(activity)) {
                        ProgressDlg.clearDialog();
                        ProgressDlg.showProgressDialog(activity, null, null);

                        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                        try {
                            apiInterface.deleteMedicalRecord(record.getId()).enqueue(new Callback<BaseResponse>() {
                                @Override
                                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                    try {
                                        ProgressDlg.dismissProgressDialog();
                                        // The dialog is dismissed for any answer. A response that
                                        // is not successful leaves the list unchanged and shows no
                                        // message.
                                        if (response.isSuccessful()) {
                                            BaseResponse body = response.body();
                                            // The record is removed by object, so the right entry
                                            // goes even if rows have moved. notifyDataSetChanged
                                            // then rebinds every row, which also renumbers the
                                            // position-based IDs.
                                            itemsData.remove(record);
                                            notifyDataSetChanged();
                                            AppUtils.showToast(activity, body.getResponseHeader().getResponseMessage());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseResponse> call, Throwable e) {

                                    // A failed call only closes the dialog. The record stays in
                                    // the list.
                                    ProgressDlg.dismissProgressDialog();
                                }
                            });
                        } catch (Exception e) {
                            // If creating or queuing the call throws, the dialog is closed here so
                            // it does not stay on screen.
                            ProgressDlg.dismissProgressDialog();
                            e.printStackTrace();
                        }
                    } else
                        AppUtils.showToast(activity, activity.getString(R.string.txt_enable_internet));
                });
                builder.setNegativeButton("No", (dialog, which) -> {
                    dialog.cancel();
                });
                builder.create().show();
            });

        }
    }

    /**
     * Returns true only when both read and write external storage are granted.
     */
    private boolean checkPermission() {
        int readStatus = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStatus = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readStatus == PackageManager.PERMISSION_GRANTED && writeStatus == PackageManager.PERMISSION_GRANTED;

    }

    private void requestPermission() {


        // When a rationale for the write permission should be shown, a toast points the user to
        // App Settings and no request is made. Otherwise both storage permissions are requested
        // together, and the activity receives the result.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(activity, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1003);
        }
    }

    /**
     * Holder for a record row. ButterKnife.bind fills its fields from the matching ids in
     * adapter_medical_records.
     */
    static class MedicalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_mypatients)
        CircleImageView ivMypatients;

        @BindView(R.id.tv_id)
        CustomTextView tvId;

        @BindView(R.id.tvDoctorName)
        CustomTextView tvDoctorName;

        @BindView(R.id.tv_date)
        CustomTextView tvDate;

        @BindView(R.id.tv_specialist)
        CustomTextView tvSpecialist;

        @BindView(R.id.tvDescription)
        CustomTextView tvDescription;

        @BindView(R.id.tvFileName)
        CustomTextView tvFileName;

        @BindView(R.id.ViewLayout)
        LinearLayout ViewLayout;

        @BindView(R.id.imageDelete)
        ImageView imageDelete;

        public MedicalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry yields the loading row. In that case onBindViewHolder's instanceof check
        // skips it, so nothing is bound.
        return this.itemsData.get(position) == null ? LOADING : SELF;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return this.itemsData == null ? 0 : this.itemsData.size();
    }


    /**
     * Holder for the loading row. It keeps only its progress bar, and onBindViewHolder sets
     * nothing on it.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }


    /**
     * Appends the given page to the end of the shared list and redraws all rows.
     */
    public void updateRecyclerView(List<DAOMedicalRecords.MedicalRecordsList> list) {
        itemsData.addAll(list);
        notifyDataSetChanged();
    }
}
