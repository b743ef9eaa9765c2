package com.beltevex.application.sync;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

// Empty content provider used by the sync adapter
public class StubProvider extends ContentProvider {

    public StubProvider() {
    }



    @Override
    public boolean onCreate() {
        // Reports a successful load. There is no data to set up.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Returns no MIME type because the provider serves no content.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // This provider does not support calls to query.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // This provider does not support the insert method.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // This provider does not support the delete method.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // This provider does not support the update method.
        return 0;
    }
}
