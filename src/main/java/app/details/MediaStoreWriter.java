/*
 * Creates an entry in the external MediaStore files collection and returns an output stream to it,
 * recording the newest entry's uri in private preferences. openOutputStream first inserts by
 * display name and mime type. If anything in that attempt throws, it repeats the delete and insert
 * with an explicit _data path under a Downloads directory. Each successful insert goes through
 * rememberUri, which deletes the previously recorded entry and stores the new uri, so only the
 * latest one stays recorded.
 */
package app.details;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.OutputStream;
import java.util.LinkedHashSet;

import kotlin.text.StringsKt;

public final class MediaStoreWriter {
   public final LinkedHashSet pendingUris = new LinkedHashSet();

   public static final OutputStream openOutputStream(MediaStoreWriter writer, Activity activity, String name, String mimeType) throws Exception {
      // getClass throws on a null writer before any resolver work is done.
      writer.getClass();
      ContentResolver resolver = activity.getContentResolver();
      OutputStream stream;
      try {
         ContentValues values = new ContentValues();
         values.put("_display_name", name);
         values.put("mime_type", mimeType);
         // Removes an earlier external file of this name and mime type first, so the insert does
         // not leave a second copy of it.
         resolver.delete(MediaStore.Files.getContentUri("external"), "_display_name = ? AND mime_type = ?", new String[]{name, mimeType});
         Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
         // A null uri is turned into an exception so the catch branch retries with an explicit
         // file path.
         if (uri == null) {
            throw new Exception();
         }

         rememberUri(activity, uri);
         stream = resolver.openOutputStream(uri);
      } catch (Exception e) {
         // retry with an explicit file path in the downloads directory
         ContentValues values = new ContentValues();
         values.put("_display_name", name);
         values.put("mime_type", mimeType);
         values.put("_data", downloadPath(activity, name));
         resolver.delete(MediaStore.Files.getContentUri("external"), "_display_name = ? AND mime_type = ?", new String[]{name, mimeType});
         Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
         // If the retry also yields no uri, this exception reaches the caller, as does any other
         // failure inside the catch branch.
         if (uri == null) {
            throw new Exception();
         }

         rememberUri(activity, uri);
         stream = resolver.openOutputStream(uri);
      }

      return stream;
   }

   public static String downloadPath(Activity activity, String name) {
      String path;
      // On API 30 (R) and above the public Downloads directory is used. Below it the app-specific
      // external Downloads directory is used, and checkNotNull throws when that directory is
      // unavailable.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
         path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
      } else {
         File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
         Intrinsics.checkNotNull(downloadsDir);
         path = downloadsDir.getPath();
      }

      // For example, the name mod.zip becomes the Downloads path followed by /mod.zip.
      return path + "/" + name;
   }

   // deletes the previously stored uri, if any, and stores the new one
   public static void rememberUri(Activity activity, Uri uri) {
      SharedPreferences preferences = activity.getSharedPreferences("LOAD_MANAGER_PREFS", Context.MODE_PRIVATE);
      String storedUri = preferences.getString("LOAD_MANAGER_PREFS_URI", "");
      ContentResolver resolver = activity.getContentResolver();
      // The default is the empty string, so a missing key counts as blank and nothing is deleted.
      boolean blank = storedUri == null || StringsKt.isBlank(storedUri);
      if (!blank) {
         resolver.delete(Uri.parse(storedUri), null, null);
      }

      // The new uri is saved only after the old entry is deleted. apply commits the edit
      // asynchronously.
      preferences.edit().putString("LOAD_MANAGER_PREFS_URI", uri.toString()).apply();
   }
}
