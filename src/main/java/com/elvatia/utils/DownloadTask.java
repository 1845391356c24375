/*
 * Starts as soon as it is constructed: it shows a start toast on the caller's thread, then a new
 * thread fetches the URL with a fresh OkHttpClient and streams the body into a file in the
 * app-specific Downloads directory. Afterwards it posts a success or failure toast to the main
 * looper.
 */
package com.elvatia.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL on a background thread into the app's Downloads folder and reports the result
 * in a toast. Starting it is the constructor's job.
 */
public class DownloadTask {

    public DownloadTask(Context context, String url) {
        // Only the application context is captured by the thread and the later toasts.
        final Context appContext = context.getApplicationContext();
        final File dir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String name = Uri.parse(url).getLastPathSegment();
        // A URL with no path segment, such as a bare host, gets the name "download"; an existing
        // file of that name is overwritten by the FileOutputStream.
        final File file = new File(dir, name != null ? name : "download");
        Toast.makeText(appContext, "Downloading " + file.getName(), Toast.LENGTH_SHORT).show();
        new Thread(() -> {
            String result;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx code becomes an IOException, so it shares the failure toast, e.g.
                // "Download failed: HTTP 404".
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                // The directory is created only after the response succeeds, just before the file
                // is opened.
                dir.mkdirs();
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                result = "Downloaded to " + file.getAbsolutePath();
            } catch (IOException e) {
                result = "Download failed: " + e.getMessage();
            }
            // The effectively final copy lets the posted lambda capture the outcome.
            final String message = result;
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(appContext, message, Toast.LENGTH_LONG).show());
        }).start();
    }
}
