package com.elvatia.webservice;

import android.os.Handler;
import android.os.Looper;

import com.elvatia.application.MyApp;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.SessionHandler;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client on AppConstants.BASE_URL. Each request carries the stored login token, if any,
 * as "Authorization: Bearer token".
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // Read per request, so a login or logout takes effect at once.
                        String token = SessionHandler.getInstance().get(MyApp.getInstance(), "USERTOKEN");
                        Request request = chain.request();
                        if (token != null && !token.isEmpty()) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    // Callbacks run on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
