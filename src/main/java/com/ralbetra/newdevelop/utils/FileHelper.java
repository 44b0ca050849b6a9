/*
 * Two static helpers. getDownloadDir picks an app-private folder for downloads, and openFile turns
 * one file into a content Uri through the FileProvider and asks the system for an app to view it.
 * The file must lie under a path covered by the provider's configuration, or getUriForFile throws
 * IllegalArgumentException.
 */
package com.ralbetra.newdevelop.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.ralbetra.publictools.utils.ToastHelper;

import java.io.File;

/**
 * Where attachments are downloaded to, and opening a downloaded one in an app that shows it.
 */
public final class FileHelper {

    /** The FileProvider of the manifest that hands downloaded files to other apps. */
    private static final String AUTHORITY = "com.ralbetra.longyan.newdevelop.fileprovider";

    private FileHelper() {
    }

    public static File getDownloadDir(Context context) {
        // Returns null when external app storage is unavailable, and then a folder under internal
        // storage is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // Creates the folder and any missing parents; a folder that already exists is left as it
        // is.
        dir.mkdirs();
        return dir;
    }

    public static void openFile(File file, Context context) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // Read permission lets the viewer open the content Uri; NEW_TASK lets a context that is
        // not an Activity start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shows a toast instead of crashing when no installed app handles the type.
            ToastHelper.getInstance().showProgress("没有可以打开此文件的应用");
        }
    }
}
