/*
 * Turns a content Uri into a file-system path by querying a provider's data column, and builds an
 * intent for picking an image. On API 19 and up, getPath recognises document Uris from three
 * system providers and turns each into either a direct path or a query on a media or downloads
 * table; below that level the Uri is queried as it is.
 */
package app.lifecycle.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.util.AppFileManager;

@SuppressLint({"NewApi"})

public final class DocumentPathResolver {

    private static final String PROVIDER_EXTERNAL_STORAGE = "com.android.externalstorage.documents";
    private static final String PROVIDER_MEDIA = "com.android.providers.media.documents";
    private static final String PROVIDER_DOWNLOADS = "com.android.providers.downloads.documents";

    public static String getPath(Context context, Uri uri) {
        final String columnName = MediaStore.Images.ImageColumns.DATA;

        String selection = null;
        String[] selectionArgs = null;
        Uri queryUri = uri;

        if (Build.VERSION.SDK_INT >= 19) {               // API 19 (KitKat, Android 4.4)
            final String authority = uri.getAuthority();
            // getDocumentId throws IllegalArgumentException for a Uri that is not a document Uri,
            // so on API 19 and up only document Uris get past this line.
            final String documentId = DocumentsContract.getDocumentId(uri);

            if (PROVIDER_EXTERNAL_STORAGE.equals(authority)) {
                // A document id such as "primary:DCIM/a.jpg" gives DCIM/a.jpg under external
                // storage; the part before the colon is dropped, and an id with no colon makes
                // parts[1] throw.
                final String[] parts = documentId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + parts[1];
            }
            else if (PROVIDER_MEDIA.equals(authority)) {
                // An id such as "image:42" is looked up as row 42 in the external images table.
                final String docId = documentId.split(":")[1];                    // id after the type prefix

                selection = "_id=?";
                selectionArgs = new String[]{ docId };
                queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI ;         // content://media/external/images/media
            }
            else if (PROVIDER_DOWNLOADS.equals(authority)) {
                final Uri contentUri =
                    ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(documentId)
                    );
                queryUri = contentUri;
            }
            else {
                throw new IllegalArgumentException("Unsupported provider: " + authority);
            }
        }

        final String[] projection = {columnName};

        final Cursor cursor = context.getContentResolver().query(
            queryUri, projection, selection, selectionArgs, null
        );
        final int index = cursor.getColumnIndexOrThrow(columnName);
        // Only the first row is read; an empty result gives null, and a provider without this
        // column makes getColumnIndexOrThrow throw.
        final String path = cursor.moveToFirst() ? cursor.getString(index) : null;

        cursor.close();

        return path;
    }

    public static Intent createImagePickIntent() {
        final Intent intent = new Intent();

        // From API 19 the document picker offers only openable, local items; older versions use
        // the generic content chooser.
        if (Build.VERSION.SDK_INT >= 19) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
        }
        else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }

        intent.setType("image/*");
        return intent;
    }

    /**
     * The local file of a chat image or video snapshot, named by its uuid in the app's image
     * directory.
     */
    public static String getCachePath(String uuid) {
        return AppFileManager.getInstance().getImageDir() + uuid;
    }
}
