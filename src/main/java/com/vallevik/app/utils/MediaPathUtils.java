/*
 * Resolves image Uris to file-system paths by reading the MediaStore DATA column, either from the
 * Uri itself or, for document Uris, by looking up the numeric id among external images.
 */
package com.vallevik.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class MediaPathUtils {

    @SuppressLint("NewApi")
    public static String getDataColumnPath(Context context, Uri uri) {
        String path = null;
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        // loadInBackground runs the query synchronously on the calling thread; a null cursor or an
        // empty result gives null.
        Cursor cursor = new CursorLoader(context, uri, projection, null, null, null).loadInBackground();
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst()) {
                path = cursor.getString(column_index);
            }
            cursor.close();
        }
        return path;
    }

    @SuppressLint("NewApi")
    public static String getMediaPathFromDocument(Context context, Uri uri) {
        String id = DocumentsContract.getDocumentId(uri);
        String[] parts = id.split(":");
        // Expects document ids of the form type:id and uses the part after the colon as the
        // MediaStore _ID; an id without a colon throws.
        id = parts[1];
        String[] column = {MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media._ID + "=?";
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                column, selection, new String[]{id}, null);

        // Stays empty when no image row matches the id.
        String filePath = "";

        int columnIndex = cursor.getColumnIndex(column[0]);
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();

        return filePath;
    }

    public static String getPathFromContentUri(Context context, Uri contentURI) {
        String result;
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(contentURI, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // Expects at least one row and reads the path from the first one.
        cursor.moveToFirst();
        result = cursor.getString(column_index);
        cursor.close();

        return result;
    }
}
