/*
 * Maps the list of chat partners; each entry holds a user's id, username, first and last name,
 * profile image, the last message and its date, all as strings.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Response of getChatList: the users one has chatted with. */
public class DAOChatList extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null when users_list is absent, which differs from an empty array.
         */
        @SerializedName("users_list")
        @Expose
        private List<UsersList> usersList;

        public List<UsersList> getUsersList() {
            return usersList;
        }
    }

    public static class UsersList {

        /**
         * chatdate and lastchat have no underscore, unlike first_name and last_name, and the
         * annotations must keep that spelling.
         */
        @SerializedName("chatdate")
        @Expose
        private String chatdate;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("lastchat")
        @Expose
        private String lastchat;
        @SerializedName("profileimage")
        @Expose
        private String profileimage;
        /**
         * userid and username are separate keys; the id is a string, not a number.
         */
        @SerializedName("userid")
        @Expose
        private String userid;
        @SerializedName("username")
        @Expose
        private String username;

        public String getChatdate() {
            return chatdate;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getLastchat() {
            return lastchat;
        }

        public String getProfileimage() {
            return profileimage;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }
    }
}
