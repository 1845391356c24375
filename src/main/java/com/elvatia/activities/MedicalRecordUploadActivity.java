/*
 * Lets the user pick any file, add a description and upload both in one multipart request, then
 * returns RESULT_OK to the caller. Tapping the file name checks the storage read and write
 * permissions, requests them if needed, and opens a system file chooser. onActivityResult turns
 * the chosen URI into the attachment File, which the upload button requires. The upload sends the
 * description as a text part, a patient ID from the "patientID" intent extra for doctors, and the
 * file as "user_file". A shared progress dialog stays up until the call returns.
 */
package com.elvatia.activities;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvatia.R;
import com.elvatia.model.BaseResponse;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.FileUtils;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedicalRecordUploadActivity extends AppCompatActivity {
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.editTextDescription)
    CustomEditext editTextDescription;
    @BindView(R.id.fileName)
    CustomTextView fileName;
    @BindView(R.id.btnUpload)
    CustomButton btnUpload;
    /**
     * Matched in onActivityResult and onRequestPermissionsResult to pick out replies to this
     * screen's own requests.
     */
    private final int PICKFILE_REQUEST_CODE = 1002;
    private final int PERMISSION_REQUEST_CODE = 1003;
    /**
     * Null until a file has been resolved; the upload button refuses to upload while it is null,
     * and a failed pick sets it back to null.
     */
    private File attachment = null;
    /**
     * Stays null when the caller passes no "patientID" extra; no patient_id part is sent in that
     * case.
     */
    private String patientID =null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_record_upload);
        ButterKnife.bind(this);
        tbToolbar.setTitle("Medical Record");
        setSupportActionBar(tbToolbar);

        patientID = getIntent().getStringExtra("patientID");


        // With both permissions already granted the chooser opens at once; otherwise it opens only
        // from onRequestPermissionsResult after a grant.
        fileName.setOnClickListener(view -> {
            if (checkPermission()) {
                openFileChooser();
            } else {
                requestPermission();
            }
        });

        btnUpload.setOnClickListener(view -> {
            if(attachment !=null)
            uploadMedicalRecord();
            else
            AppUtils.showToast(MedicalRecordUploadActivity.this,"Please choose a file");
        });

    }
    private void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Choose a file"), PICKFILE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick has a result other than RESULT_OK, so it leaves the previous choice and
        // label unchanged.
        if (requestCode == PICKFILE_REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                // If the URI cannot be resolved to a path (a null path makes new File throw), no
                // file stays chosen, not even an earlier one, and the user is asked to choose again.
                Uri uri = data.getData();
                FileUtils fileUtils = new FileUtils(MedicalRecordUploadActivity.this);
                String path = fileUtils.getPath(uri);
                attachment = new File(path);
                fileName.setText(attachment.getName());
            } catch (Exception e) {
                attachment = null;
                fileName.setText("Tap to choose a file");
                AppUtils.showToast(MedicalRecordUploadActivity.this, "Please choose a file");
                e.printStackTrace();
            }
        }
    }
    private boolean checkPermission() {
        int readResult = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        int writeResult = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        // Both permissions must be granted. If only one is granted, this returns false and a new
        // request is made.
        return readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED;
    }

    // request for permission
    private void requestPermission() {

        // When the system asks for a rationale, only a toast appears and no request is made, so
        // the chooser does not open from this tap.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only grantResults[0] decides whether the chooser opens; that entry is
            // READ_EXTERNAL_STORAGE, the first permission in the request array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("value", "Permission Granted, Now you can use local drive .");
                openFileChooser();
            } else {
                Log.e("value", "Permission Denied, You cannot use local drive .");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing without setResult gives the caller RESULT_CANCELED, as on any back exit.
        if (item.getItemId() == android.R.id.home) {
            MedicalRecordUploadActivity.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void uploadMedicalRecord() {
        try {
            if (AppUtils.isNetworkAvailable(this)) {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(this, null, null);
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                // The text parts also use multipart/form-data as their content type, not
                // text/plain.
                MediaType MEDIA_TYPE_TEXT = MediaType.parse("multipart/form-data");
                HashMap<String, RequestBody> requestBodyHashMap = new HashMap<>();
                // Sent even when the description is empty, as an empty part.
                requestBodyHashMap.put("description", RequestBody.create(MEDIA_TYPE_TEXT, editTextDescription.getText().toString()));
                // patient_id is added only when AppUtils.isDoctor() is true and the extra is
                // non-empty. A null or "" extra sends just the description and the file.
                if(AppUtils.isDoctor()  && patientID!=null && ! patientID.isEmpty())
                requestBodyHashMap.put("patient_id", RequestBody.create(MEDIA_TYPE_TEXT, patientID));

                RequestBody requestAttachment = RequestBody.create(MediaType.parse("multipart/form-data"), attachment);
                // The part keeps the file's own name; for example, a picked report.pdf is sent
                // with filename report.pdf under the field "user_file".
                MultipartBody.Part body =  MultipartBody.Part.createFormData("user_file", attachment.getName(), requestAttachment);
                Call<BaseResponse> callUpdate = apiService.postMedicalRecord(requestBodyHashMap, body);
                // enqueue returns at once, and Retrofit delivers the callbacks on the Android main
                // thread, so they can touch the UI and the dialog.
                callUpdate.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        try {
                            ProgressDlg.dismissProgressDialog();
                            // A non-2xx reply only closes the dialog, so the screen stays open
                            // with the chosen file and the user can try again.
                            if (response.isSuccessful()) {
                                BaseResponse baseResponse = response.body();
                                Intent intent = new Intent();
                                // setResult must come before finish so the caller receives
                                // RESULT_OK. If the body or its header is null, the toast throws
                                // into the catch after the screen has already finished.
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                                AppUtils.showToast(MedicalRecordUploadActivity.this, baseResponse.getResponseHeader().getResponseMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // On a network failure only the dialog is closed, with no message and no
                        // change to the chosen file.
                        ProgressDlg.dismissProgressDialog();
                    }
                });
            } else {
                // When offline, nothing is sent and no dialog is shown.
                AppUtils.showToast(this, getString(R.string.txt_enable_internet));
            }
        }catch (Exception e){
            // If building the request throws, for example when reading the description or the
            // file, the already shown dialog is closed here.
            ProgressDlg.dismissProgressDialog();
            e.printStackTrace();
        }
    }
}
