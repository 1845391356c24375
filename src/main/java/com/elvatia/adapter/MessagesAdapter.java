/*
 * Shows one row per chat partner with name, profile image, last message and the date of the last
 * chat, and opens ChatRoomActivity for that partner when the row is tapped. Every row uses the
 * same layout and holder type. The list passed to the constructor is kept by reference, so the
 * caller's changes show up after a notify call.
 */
package com.elvatia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.ChatRoomActivity;
import com.elvatia.R;
import com.elvatia.model.DAOChatList;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This initial empty list is replaced by the list given to the constructor.
     */
    public List<DAOChatList.UsersList> itemsData = new ArrayList<>();
    Activity mActivity;
    Context mContext;

    /**
     * itemsData must not be null, because getItemCount reads its size directly.
     */
    public MessagesAdapter(Context mContext, List<DAOChatList.UsersList> itemsData) {
        this.mContext = mContext;
        this.itemsData = itemsData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_chatlist, parent, false);
        return new ChatViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ChatViewHolder chatHolder = (ChatViewHolder) holder;

        // First and last name are joined with one space. Because this is string concatenation, a
        // null part shows up as "null".
        chatHolder.tvUsername.setText(itemsData.get(position).getFirstName() + " " + itemsData.get(position).getLastName());

        // The image is loaded from BASE_URL plus the stored path, with rounded corners and a
        // placeholder used while loading or on error.
        Glide.with(mContext).load(AppConstants.BASE_URL + itemsData.get(position).getProfileimage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(18))
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)).into(chatHolder.ivUserimage);

        chatHolder.tvMessage.setText(itemsData.get(position).getLastchat());

        // getChatdate must not be null. An empty date leaves tvTime empty.
        chatHolder.tvTime.setText("");
        if (!itemsData.get(position).getChatdate().isEmpty()) {
            String input_date = itemsData.get(position).getChatdate();

            // Converts the "yyyy-MM-dd HH:mm:ss" value to "dd-MM-yyyy", dropping the time. A value
            // that fails to parse is logged and tvTime is left empty.
            SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdfDestination = new SimpleDateFormat("dd-MM-yyyy");

            try {
                // parse reads from the start of the string and ignores any text after the seconds
                // field. A value shorter than the pattern throws and is caught below.
                Date date = sdfSource.parse(input_date);
                chatHolder.tvTime.setText(sdfDestination.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The listener captures the position of this bind and reads the item at that position when
        // tapped.
        chatHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat room receives the display name, username, user id and profile image
                // path of the partner as extras.
                Intent intent = new Intent(mContext, ChatRoomActivity.class);
                intent.putExtra("chatter_title_name", itemsData.get(position).getFirstName() + " " + itemsData.get(position).getLastName());
                intent.putExtra("sinch_user_name", itemsData.get(position).getUsername());
                intent.putExtra("to_id", itemsData.get(position).getUserid());
                intent.putExtra("to_pro_image", itemsData.get(position).getProfileimage());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Holder for a chat row. ButterKnife.bind fills its four fields from the ids in
     * adapter_chatlist.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_userimage)
        CircleImageView ivUserimage;

        @BindView(R.id.tv_username)
        CustomTextView tvUsername;

        @BindView(R.id.tv_message)
        CustomTextView tvMessage;

        @BindView(R.id.tv_time)
        CustomTextView tvTime;

        public ChatViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }
}
