/*
 * Maps a login response: data wraps one user_details object holding the account's identity,
 * contact fields, role and a token, each as a String. Reading it takes two steps, getData() then
 * getUserDetails(), and either may return null if its key is missing.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Response of postLogin. */
public class DAOLogin extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * A single object, not a list; an absent user_details leaves this null even when data
         * itself is present.
         */
        @SerializedName("user_details")
        @Expose
        private UserDetails userDetails;

        public UserDetails getUserDetails() {
            return userDetails;
        }

        public static class UserDetails {

            @SerializedName("email")
            @Expose
            private String email;
            @SerializedName("first_name")
            @Expose
            private String firstName;
            @SerializedName("id")
            @Expose
            private String id;
            @SerializedName("last_name")
            @Expose
            private String lastName;
            @SerializedName("mobileno")
            @Expose
            private String mobileno;
            @SerializedName("profileimage")
            @Expose
            private String profileimage;
            /**
             * role is kept as the text sent; nothing here maps it to fixed values, so any check on
             * it is a string comparison.
             */
            @SerializedName("role")
            @Expose
            private String role;
            /**
             * Returned alongside the user's details in the same object; this class only holds it
             * and does nothing to store or refresh it.
             */
            @SerializedName("token")
            @Expose
            private String token;
            @SerializedName("username")
            @Expose
            private String username;

            public String getEmail() {
                return email;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getId() {
                return id;
            }

            public String getLastName() {
                return lastName;
            }

            public String getMobileno() {
                return mobileno;
            }

            public String getProfileimage() {
                return profileimage;
            }

            public String getRole() {
                return role;
            }

            public String getToken() {
                return token;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
