/*
 * Shows a chat conversation as a list of message bubbles. Each row's layout is picked by comparing
 * the message sender with the "USERID" value from SessionHandler. Each row shows the message time,
 * reformatted when it is present, and either the message text or the attachment's file name.
 * Tapping an attachment checks the storage permissions and either builds a DownloadTask for the
 * file URL or asks for those permissions. addData and updateLastItem change the list the activity
 * passed in, and the activity sees those changes.
 */
package com.elvatia.adapter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.ChatRoomActivity;
import com.elvatia.R;
import com.elvatia.model.DAOChatDetail;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.DownloadTask;
import com.elvatia.utils.SessionHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.MyViewHolder> {
    /**
     * The list passed to the constructor, kept as given, so the caller and this adapter see the
     * same items.
     */
    private final List<DAOChatDetail.ChatDetail> chatArray;
    private final ChatRoomActivity activity;
    /**
     * View type for messages sent by the logged-in user; every other sender gets type 0.
     */
    private final int SELF = 1;

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView fromMsg;
        private final CustomTextView fromMsgDate;
        private final ImageView chatImage;


        MyViewHolder(View v) {
            super(v);
            fromMsg = v.findViewById(R.id.tv_from_msg);
            fromMsgDate = v.findViewById(R.id.tv_from_msg_time);
            chatImage = v.findViewById(R.id.iv_image);
        }
    }

    public ChatRoomAdapter(ChatRoomActivity activity, List<DAOChatDetail.ChatDetail> chatArray) {
        this.activity = activity;
        this.chatArray = chatArray;
    }

    /**
     * Appends without any notify call, so the caller must notify the adapter afterwards or the new
     * row will not be drawn.
     */
    public void addData(DAOChatDetail.ChatDetail obj) {
        this.chatArray.add(obj);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = null;
        if (viewType == SELF) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_from_msg, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_to_msg, parent, false);
        }

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChatRoomAdapter.MyViewHolder holder, int pos) {

        // getChatTime must not be null; an empty string hides the time view. Input in yyyy-MM-dd
        // HH:mm:ss is shown as dd-MMM-yyyy hh:mm a, so an hour of 14 becomes 02 with a PM marker.
        if (!chatArray.get(pos).getChatTime().isEmpty()) {
            holder.fromMsgDate.setVisibility(View.VISIBLE);
            String unFormatted = (chatArray.get(pos).getChatTime());
            SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                SimpleDateFormat mFullDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");

                Date mDate = sdfInput.parse(unFormatted);
                sdfInput.setTimeZone(TimeZone.getDefault());

                holder.fromMsgDate.setText(mFullDateFormat.format(mDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            holder.fromMsgDate.setVisibility(View.GONE);
        }

        // A row counts as an attachment only when the type is non-null and the filename is
        // non-null and non-empty.
        if (chatArray.get(pos).getType() != null && chatArray.get(pos).getFilename() != null && !chatArray.get(pos).getFilename().isEmpty()) {
            // The download URL is BASE_URL followed directly by the stored filename.
            final String imgUrl = AppConstants.BASE_URL + chatArray.get(pos).getFilename();
            holder.chatImage.setVisibility(View.VISIBLE);
            // Storage permissions are checked at tap time, not at bind time. When they are
            // missing, the tap only starts the request, and the user must tap again after granting
            // them.
            holder.chatImage.setOnClickListener(view -> {
                try {
                    if (checkPermission())
                        new DownloadTask(activity, imgUrl);
                    else
                        requestPermission();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Keeps only the text after the last '/': "uploads/chat/photo.jpg" gives "photo.jpg".
            // With no '/', lastIndexOf returns -1, so the whole string is used.
            String fileName = imgUrl.substring(imgUrl.lastIndexOf('/') + 1);
            holder.fromMsg.setText(fileName);
        } else {
            holder.chatImage.setVisibility(View.GONE);
            // Removes any listener left by an earlier attachment row that used this holder.
            holder.chatImage.setOnClickListener(null);
            holder.fromMsg.setText(chatArray.get(pos).getContent());
        }

    }

    /**
     * Returns true only when both read and write external storage are granted.
     */
    private boolean checkPermission() {

        int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        return readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When a rationale should be shown, this only shows the toast and makes no request. Otherwise
     * it asks for both permissions with request code 1003, and the result goes to the activity.
     */
    private void requestPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(activity, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1003);
        }
    }

    @Override
    public int getItemCount() {
        return chatArray.size();
    }


    /**
     * Changes the newest message in place. An empty list makes the index -1 and throws
     * IndexOutOfBoundsException. notifyDataSetChanged rebinds every row.
     */
    public void updateLastItem(String filename, String type) {
        chatArray.get(chatArray.size() - 1).setFilename(filename);
        chatArray.get(chatArray.size() - 1).setType(type);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Objects.equals accepts nulls, so a null sender matched against a null session value also
        // counts as SELF.
        if (Objects.equals(this.chatArray.get(position).getChatFrom(), SessionHandler.getInstance().get(activity, "USERID")))
            return SELF;
        else
            return 0;
    }
}
