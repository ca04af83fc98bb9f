/*
 * Resolves a picked Uri to a local file path in three steps: a plain or file Uri gives its own
 * path, a content or document Uri is looked up in its provider's data column, and when that gives
 * no readable file the content is copied into the cache folder. The lookups and the copy return
 * null on failure rather than throwing, and getPath also turns any unexpected exception into null.
 */
package com.raldato.eservice.UI.Helper;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file path of a picked file's Uri (gallery, file manager, downloads). Where the provider
 * gives no path of its own (newer Android, cloud documents), the content is copied into the app's
 * cache folder and that copy's path is returned.
 */
public class ImageFilePath {

    /**
     * Only static methods; no instance is made.
     */
    private ImageFilePath() {
    }

    /** The path, or null when the Uri can be neither resolved nor read. */
    public static String getPath(final Context context, final Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            // A plain path (the custom picker returns the MediaStore file path) has no scheme.
            if (uri.getScheme() == null || "file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
            String path = null;
            if (DocumentsContract.isDocumentUri(context, uri)) {
                path = documentPath(context, uri);
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                path = dataColumn(context, uri, null, null);
            }
            // A looked-up path is used only if the file can be read; otherwise, or when the lookup
            // gave nothing, the copy step runs, so a path the app cannot open still ends in a
            // usable file.
            if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                return path;
            }
            return copyToCache(context, uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String documentPath(Context context, Uri uri) {
        String authority = uri.getAuthority();
        String documentId = DocumentsContract.getDocumentId(uri);
        // External storage ids look like "primary:DCIM/photo.jpg", giving the storage root plus
        // "/DCIM/photo.jpg"; ids on other volumes return null and are copied instead.
        if ("com.android.externalstorage.documents".equals(authority)) {
            String[] split = documentId.split(":");
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            // A "raw:" id already holds the path: "raw:/storage/emulated/0/Download/a.pdf" yields
            // "/storage/emulated/0/Download/a.pdf".
            if (documentId.startsWith("raw:")) {
                return documentId.substring(4);
            }
            try {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                return dataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            String[] split = documentId.split(":");
            Uri contentUri = null;
            // Media ids are "type:row", so "image:57" looks up row 57 of the image table; an
            // unknown type leaves contentUri null and nothing is queried.
            if ("image".equals(split[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            if (contentUri != null && split.length > 1) {
                return dataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        }
        return null;
    }

    /** The provider's "_data" column (the file path), where it has one. */
    private static String dataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        final String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            // Only the first row is read; no row, or no such column, gives null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            // Providers without a "_data" column throw here; the content is copied instead.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Copies the content into the cache folder under its display name; null when unreadable. */
    private static String copyToCache(Context context, Uri uri) {
        String name = displayName(context, uri);
        if (TextUtils.isEmpty(name)) {
            // A provider without a display name gets a time-based name so the copy still has a
            // file name.
            name = "picked_" + System.currentTimeMillis();
        }
        File folder = new File(context.getCacheDir(), "picked");
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        // Characters not allowed in file names are replaced, so "a:b.pdf" is stored as "a_b.pdf";
        // a second pick with the same name overwrites the earlier copy.
        File target = new File(folder, name.replaceAll("[\\\\/:*?\"<>|]", "_"));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null when the provider gives no stream; that counts as
            // unreadable.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KiB chunks until end of stream, so large videos are never held in memory
            // whole.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    private static String displayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            // When the query fails, or below when it returns no row, the Uri's last path segment
            // is used as the name; a row without the column gives null.
            return uri.getLastPathSegment();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getLastPathSegment();
    }
}
