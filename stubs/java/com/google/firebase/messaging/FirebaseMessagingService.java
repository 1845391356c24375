// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the push service). It also does
// the host's part: start() creates the service so it gets its token through onNewToken, and
// deliver() creates it and hands it one data message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Map;
import java.util.UUID;

public abstract class FirebaseMessagingService extends Service {

    /** This process's push token. */
    private static final String TOKEN = UUID.randomUUID().toString();
    /** The application that was last given the token (one per process on a device). */
    private static Context tokenGivenTo;

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    /** On the first creation in an application, hands the service the token. */
    @Override
    public void onCreate() {
        super.onCreate();
        if (tokenGivenTo != getApplicationContext()) {
            tokenGivenTo = getApplicationContext();
            onNewToken(TOKEN);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void attach(Context context) {
        attachBaseContext(context);
    }

    /** Creates the service once at app start, as the host does; the first creation gets the token. */
    public static void start(Context context, Class<? extends FirebaseMessagingService> service) {
        create(context, service).onDestroy();
    }

    /** Delivers one data message to a new instance of the service. */
    public static void deliver(Context context, Class<? extends FirebaseMessagingService> service,
                               Map<String, String> data) {
        FirebaseMessagingService instance = create(context, service);
        instance.onMessageReceived(new RemoteMessage(data));
        instance.onDestroy();
    }

    private static FirebaseMessagingService create(Context context, Class<? extends FirebaseMessagingService> service) {
        FirebaseMessagingService instance;
        try {
            instance = service.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        instance.attach(context.getApplicationContext());
        instance.onCreate();
        return instance;
    }
}
