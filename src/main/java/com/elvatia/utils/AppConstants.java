package com.elvatia.utils;

/**
 * App-wide constants: the server address, external links, intent extra keys and session keys.
 */
public class AppConstants {

    // Site root of the server; image and file paths are appended to it, so it ends with "/".
    public static final String BASE_URL = System.getProperty("elvatia.base_url", "http://localhost:8080/");

    // External web pages opened from the drawer.
    public static final String AFFILIATE_LOGIN = "https://www.example.com/affiliate/login";
    public static final String HEALTH_PLANS = "https://www.example.com/health-plans";
    public static final String HEALTH_PRODUCTS = "https://www.example.com/health-products";

    // Intent extra keys of the call screens.
    public static final String callType = "callType";
    public static final String inviteID = "inviteID";
    public static final String user_to_ID = "user_to_ID";
    public static final String inviteDate = "inviteDate";

    // SessionHandler keys: the chosen language (same key as the "locale" read back) and the push token.
    public static final String Language = "locale";
    public static final String refreshedToken = "refreshedToken";

    // Last call type started ("video" / "audio") and the language being fetched.
    public static String Call_TYPE = "";
    public static String localeName = "en";
}
