/*
 * Maps a conversation's messages and also serves as the shape for messages made in the app. Every
 * message field has a setter, so a message can be built field by field without JSON, while getters
 * exist only for sender, time, content, filename and type.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Response of postChatDetail: the messages of one conversation. */
public class DAOChatDetail extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Stays null when chat_details is absent, so an empty array and a missing key differ here.
         */
        @SerializedName("chat_details")
        @Expose
        private List<ChatDetail> chatDetails;

        public List<ChatDetail> getChatDetails() {
            return chatDetails;
        }
    }

    /** One message. The chat room also builds these locally for sent and pushed messages. */
    public static class ChatDetail {

        /**
         * chat_from and chat_to sit beside separate from_user_name and to_user_name keys; each of
         * the four is set on its own.
         */
        @SerializedName("chat_from")
        @Expose
        private String chatFrom;
        /**
         * chat_time is a string; a locally built message gets whatever value setChatTime is given,
         * with no format check.
         */
        @SerializedName("chat_time")
        @Expose
        private String chatTime;
        @SerializedName("chat_to")
        @Expose
        private String chatTo;
        @SerializedName("content")
        @Expose
        private String content;
        /**
         * Set independently of content; no rule here links filename, type and content.
         */
        @SerializedName("filename")
        @Expose
        private String filename;
        @SerializedName("from_user_name")
        @Expose
        private String fromUserName;
        /**
         * The sender's and receiver's profile images are two keys, each set separately.
         */
        @SerializedName("profile_from_image")
        @Expose
        private String profileFromImage;
        @SerializedName("profile_to_image")
        @Expose
        private String profileToImage;
        @SerializedName("to_user_name")
        @Expose
        private String toUserName;
        /**
         * type is a free string with no values enforced in this class.
         */
        @SerializedName("type")
        @Expose
        private String type;

        public String getChatFrom() {
            return chatFrom;
        }

        public void setChatFrom(String chatFrom) {
            this.chatFrom = chatFrom;
        }

        public String getChatTime() {
            return chatTime;
        }

        public void setChatTime(String chatTime) {
            this.chatTime = chatTime;
        }

        public void setChatTo(String chatTo) {
            this.chatTo = chatTo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setFromUserName(String fromUserName) {
            this.fromUserName = fromUserName;
        }

        public void setProfileFromImage(String profileFromImage) {
            this.profileFromImage = profileFromImage;
        }

        public void setProfileToImage(String profileToImage) {
            this.profileToImage = profileToImage;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
