// Stand-in for Firebase's start-up provider, which its SDK's manifest declares: at app start it
// starts the app's messaging service (the one filtering MESSAGING_EVENT), which gets its token.
package com.google.firebase.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Unlike Firebase's provider, which initializes the default FirebaseApp, this one sets up
        // no FirebaseApp and only creates each messaging service that matches.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(getContext().getPackageName());
        for (ResolveInfo info : getContext().getPackageManager().queryIntentServices(intent, 0)) {
            try {
                FirebaseMessagingService.start(getContext(), Class.forName(info.serviceInfo.name)
                        .asSubclass(FirebaseMessagingService.class));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
