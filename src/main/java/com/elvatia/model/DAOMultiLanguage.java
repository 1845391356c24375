/*
 * Maps the language list from JSON: data holds a list of entries, each pairing a language label
 * with its language_value string.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Response of getLanguageList: the languages the user can pick. */
public class DAOMultiLanguage extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("language_list")
        @Expose
        private List<LanguageList> languageList;

        public List<LanguageList> getLanguageList() {
            return languageList;
        }
    }

    public static class LanguageList {

        @SerializedName("language")
        @Expose
        private String language;
        /**
         * Two strings per entry; which one a caller stores or shows is not decided here, and
         * either is null if its key is missing.
         */
        @SerializedName("language_value")
        @Expose
        private String languageValue;

        public String getLanguage() {
            return language;
        }

        public String getLanguageValue() {
            return languageValue;
        }
    }
}
