/*
 * Shows a one-to-one chat with the user whose id, name and image come in the launching Intent.
 * onCreate loads the history through getChatResponse; RetrofitHandler hands the reply back to
 * onSuccess under the tag "CHATDETAIL", which appends it to chatArray, the list the adapter was
 * built with. A typed message or a picked file first goes into the list through insertLocalItem.
 * Text is then posted through sendMessage and RetrofitHandler. A file is posted as a multipart
 * upload whose own callback patches the last row. While the activity is resumed, incoming messages
 * arrive as local broadcasts and are appended, and picking a file needs storage permission first.
 */
package com.elvatia;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.adapter.ChatRoomAdapter;
import com.elvatia.model.DAOChatDetail;
import com.elvatia.model.DAOSendMessage;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.FileUtils;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.utils.SessionHandler;
import com.elvatia.viewWidgets.CircleImageView;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatRoomActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    public ChatRoomAdapter aChatRoomAdapter;
    LocalBroadcastManager localBroadcastManager;
    Toolbar mToolbar;
    public RecyclerView recyclerViewChatRoom;
    private CustomEditext sendMessage;
    private CustomTextView messengerName;
    /**
     * sinchusername ends up as the to-name of locally inserted rows; chatterName is the toolbar
     * title and the from-name of those rows.
     */
    String chatterName = "", sinchusername = "";
    String to_id = "";
    String from_profile_image = "", to_profile_images = "";
    private TextView tvNoData;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private CircleImageView ivProImg;
    @BindView(R.id.fileName)
    ImageView fileName;

    /**
     * This list is passed to the adapter at construction, and onSuccess adds history here directly
     * rather than through addData, then relies on scrollToBottom's notifyDataSetChanged to show
     * it.
     */
    List<DAOChatDetail.ChatDetail> chatArray = new ArrayList<>();
    /**
     * Request codes that route results back to the matching case in onActivityResult and
     * onRequestPermissionsResult.
     */
    private final int PICKFILE_REQUEST_CODE = 1002;
    private final int PERMISSION_REQUEST_CODE = 1003;
    /**
     * Holds the last picked file; set in onActivityResult and read by insertLocalItem and
     * uploadAttachment.
     */
    private File attachment = null;
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        ButterKnife.bind(this);
        mProgressDialog = new ProgressDialog(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        sendMessage = findViewById(R.id.et_send_message);
        messengerName = findViewById(R.id.text_title);
        ivProImg = findViewById(R.id.iv_pro_img);
        tvNoData = findViewById(R.id.tv_nodata);
        chatterName = getIntent().getStringExtra("chatter_title_name");
        sinchusername = getIntent().getStringExtra("sinch_user_name");
        to_id = getIntent().getStringExtra("to_id");
        to_profile_images = getIntent().getStringExtra("to_pro_image");
        // The stored image value is a path relative to AppConstants.BASE_URL; the same placeholder
        // shows while loading and on error, with corners rounded at radius 18.
        Glide.with(this)
                .load(AppConstants.BASE_URL + to_profile_images)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(18))
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder))
                .into(ivProImg);

        SessionHandler.getInstance().save(this, "to_profile_image", to_profile_images);
        messengerName.setText(chatterName);
        recyclerViewChatRoom = findViewById(R.id.rv_chat_room);
        // Vertical and not reversed, so the oldest row sits at the top and scrollToBottom brings
        // the newest into view.
        LinearLayoutManager rManager = new LinearLayoutManager(ChatRoomActivity.this, RecyclerView.VERTICAL, false);
        recyclerViewChatRoom.setLayoutManager(rManager);
        aChatRoomAdapter = new ChatRoomAdapter(ChatRoomActivity.this, chatArray);
        recyclerViewChatRoom.setAdapter(aChatRoomAdapter);
        // Called after the adapter is attached, so the CHATDETAIL reply can fill chatArray and
        // refresh the list.
        getChatResponse();

        // With permission the chooser opens at once; otherwise the request is made, and
        // onRequestPermissionsResult opens the chooser if it is granted.
        fileName.setOnClickListener(view -> {
            if (checkPermission()) {
                openFileChooser();
            } else {
                requestPermission();
            }

        });

    }


    private void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Choose a file"), PICKFILE_REQUEST_CODE);
    }

    // Permission
    private boolean checkPermission() {
        int readResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // True only when both read and write are granted; if either is denied, a new request is
        // made.
        return readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {

        // When a rationale is due, only a toast is shown and no request is made, so this tap
        // neither asks again nor opens the chooser.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array, as when the request is interrupted, does nothing; only
                // index 0 is checked, which is READ_EXTERNAL_STORAGE in the order
                // requestPermissions used.
                if (grantResults.length > 0) {
                    boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (StoragePermission) {
                        Log.e("value", "Permission Granted, Now you can use local drive .");
                        openFileChooser();
                    } else {
                        Log.e("value", "Permission Denied, You cannot use local drive .");
                    }
                }
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        switch (requestCode) {
            case PICKFILE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // A null Intent, a null Uri or a path FileUtils cannot resolve throws here and
                    // is caught, so the pick has no effect and the previous attachment stays.
                    try {
                        Uri fileUri = data.getData();
                        FileUtils fileUtils = new FileUtils(ChatRoomActivity.this);
                        String filePath = fileUtils.getPath(fileUri);
                        attachment = new File(filePath);
                        if (attachment != null) {
                            // Shows the file as a local row first; insertLocalItem then starts the
                            // upload.
                            insertLocalItem(true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }

    /**
     * Sends the picked file as multipart form data: user_id is the chat partner, message is the
     * literal "file", and the file goes in part "userfile" under its own name.
     */
    private void uploadAttachment() {
        try {
            if (AppUtils.isNetworkAvailable(this)) {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(this, null, null);
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                MediaType MEDIA_TYPE_FORM_DATA = MediaType.parse("multipart/form-data");
                HashMap<String, RequestBody> map = new HashMap<>();
                // RequestBody.create(MediaType, String) builds each plain form field as its own
                // multipart body.
                map.put("user_id", RequestBody.create(MEDIA_TYPE_FORM_DATA, to_id));
                map.put("message", RequestBody.create(MEDIA_TYPE_FORM_DATA, "file"));
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), attachment);
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("userfile", attachment.getName(), fileBody);
                Call<DAOSendMessage> apiCall = apiService.postSendChat(map, filePart);
                apiCall.enqueue(new Callback<DAOSendMessage>() {
                    @Override
                    public void onResponse(Call<DAOSendMessage> call, Response<DAOSendMessage> response) {
                        try {
                            ProgressDlg.dismissProgressDialog();
                            recyclerViewChatRoom.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.GONE);
                            // A non-2xx reply gives a null body, so the next line throws and the
                            // exception is caught, leaving the row with its local path.
                            DAOSendMessage outGoingMessage = response.body();
                            // Replaces the filename and type of whatever row is last when the
                            // reply arrives; this relies on the row insertLocalItem added still
                            // being last.
                            aChatRoomAdapter.updateLastItem(outGoingMessage.getData().getFilename(),outGoingMessage.getData().getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<DAOSendMessage> call, Throwable t) {
                        // On failure only the dialog is closed; the local row stays with the
                        // device path.
                        ProgressDlg.dismissProgressDialog();
                    }
                });
            } else {
                AppUtils.showToast(this, getString(R.string.txt_enable_internet));
            }
        } catch (Exception e) {
            ProgressDlg.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    public BroadcastReceiver MyBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String extraData = intent.getStringExtra("data");
            String message = intent.getStringExtra("message");
            // The "data" extra must be JSON holding from_user_id, to_user_id and date_time, while
            // the text comes from the separate "message" extra; a missing key raises JSONException
            // and the message is dropped.
            if (!extraData.isEmpty()) {
                try {
                    JSONObject chatDetails = new JSONObject(extraData);
                    DAOChatDetail.ChatDetail aChatDetail = new DAOChatDetail.ChatDetail();
                    aChatDetail.setChatFrom(chatDetails.get("from_user_id").toString());
                    aChatDetail.setChatTo(chatDetails.get("to_user_id").toString());
                    aChatDetail.setChatTime(chatDetails.get("date_time").toString());
                    aChatDetail.setContent(message);
                    aChatRoomAdapter.addData(aChatDetail);
                    aChatRoomAdapter.notifyDataSetChanged();
                    recyclerViewChatRoom.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // scrollToBottom notifies the adapter again before it scrolls to the new last
                    // row.
                    scrollToBottom();
                    Log.i("TAG JSONRESULT ---->", chatDetails.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The action string must match the one the sender broadcasts with, or MyBroadcastReceiver
        // never fires. onPause unregisters it, so it is registered at each resume.
        localBroadcastManager.registerReceiver(MyBroadcastReceiver, new IntentFilter("com.dreamguys.mentoring.MESSAGE"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (MyBroadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(MyBroadcastReceiver);
        }
    }

    /**
     * Refreshes the list and jumps to the last position only when there are at least two rows; for
     * example, with 5 rows it scrolls to position 4, and with 0 or 1 row it does not scroll.
     */
    public void scrollToBottom() {
        if (aChatRoomAdapter != null) {
            aChatRoomAdapter.notifyDataSetChanged();
            if (aChatRoomAdapter.getItemCount() > 1 && recyclerViewChatRoom != null)
                recyclerViewChatRoom.getLayoutManager().scrollToPosition(aChatRoomAdapter.getItemCount() - 1);

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow closes the chat; control still falls through to super, whose
            // result is returned.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only an exactly empty box is ignored; text made only of spaces is still sent, since nothing
     * is trimmed.
     */
    public void sendMesageBtn(View view) {
        if (sendMessage.getText().toString().isEmpty()) {
            return;
        }
        insertLocalItem(false);

    }

    /**
     * Adds an outgoing row stamped with the current local time, for example "2024-05-01 14:03:09"
     * in yyyy-MM-dd HH:mm:ss form, sent from the session's USERID to to_id, then starts the upload
     * or the text send.
     */
    private void insertLocalItem(boolean isAttachment) {
        Calendar cal = Calendar.getInstance();
        Date currentLocalTime = cal.getTime();
        long milis = currentLocalTime.getTime();

        if (aChatRoomAdapter != null) {
            DAOChatDetail.ChatDetail aChatDetail = new DAOChatDetail.ChatDetail();
            aChatDetail.setChatFrom(SessionHandler.getInstance().get(this, "USERID"));
            aChatDetail.setChatTo(to_id);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateString = sdf.format(milis);

            aChatDetail.setChatTime(dateString);
            // For an attachment the content is whatever is in the text box at that moment,
            // possibly empty.
            aChatDetail.setContent(sendMessage.getText().toString());
            aChatDetail.setFromUserName(chatterName);
            aChatDetail.setToUserName(sinchusername);

            // Both images are set only when neither is null; otherwise both are cleared, so a row
            // never carries just one.
            if (to_profile_images != null && from_profile_image != null) {
                aChatDetail.setProfileToImage(to_profile_images);
                aChatDetail.setProfileFromImage(from_profile_image);

            } else {
                aChatDetail.setProfileFromImage(null);
                aChatDetail.setProfileToImage(null);
            }


            if (isAttachment)
                aChatDetail.setFilename(attachment.getAbsolutePath());
            aChatRoomAdapter.addData(aChatDetail);
            aChatRoomAdapter.notifyDataSetChanged();
            scrollToBottom();
            if (isAttachment) {
                uploadAttachment();
            } else {
                // sendMessage reads the text box synchronously while it builds the call, so the
                // box must be cleared only after this returns.
                sendMessage();
            }
        }
        // The box is cleared even when the adapter is null and nothing was sent.
        sendMessage.setText("");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MyBroadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(MyBroadcastReceiver);
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    //Sending message
    public void sendMessage() {
        if (AppUtils.isNetworkAvailable(this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(this, null, null);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            try {
                Call<DAOSendMessage> apiCall = apiService.postSendChat(to_id, sendMessage.getText().toString());
                RetrofitHandler.executeRetrofit(ChatRoomActivity.this, apiCall, "SENDMESSAGE", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
        }
    }


    //Chat Details service
    public void getChatResponse() {
        if (AppUtils.isNetworkAvailable(this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(this, null, null);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            try {
                Call<DAOChatDetail> apiCall = apiService.postChatDetail(to_id);
                RetrofitHandler.executeRetrofit(ChatRoomActivity.this, apiCall, "CHATDETAIL", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
        }
    }


    @Override
    public void onRequestFailure(Object response, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object response, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String tag) {

        switch (tag) {
            case "CHATDETAIL":
                try {

                    DAOChatDetail daoChatDetail = (DAOChatDetail) response;
                    // The server's response message always becomes the empty-state text, but it is
                    // visible only when the list is hidden.
                    tvNoData.setText(daoChatDetail.getResponseHeader().getResponseMessage());
                    if (daoChatDetail.getData().getChatDetails() != null) {
                        if (daoChatDetail.getData().getChatDetails().size() > 0) {
                            // Rows are appended, not replacing existing ones, so a second
                            // CHATDETAIL success would add the history again.
                            chatArray.addAll(daoChatDetail.getData().getChatDetails());
                            scrollToBottom();
                        } else {
                            recyclerViewChatRoom.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recyclerViewChatRoom.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case "SENDMESSAGE":
                // A successful send only makes sure the list is shown, because the row was
                // inserted before the request.
                recyclerViewChatRoom.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                break;

        }

    }

}
