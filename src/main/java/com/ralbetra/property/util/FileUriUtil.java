/*
 * Turns a File into a content Uri through FileProvider, using the application context from
 * AppContainer and a fixed authority that has to match a provider declared for the app.
 */
package com.ralbetra.property.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.ralbetra.property.presentation.app.AppContainer;

import java.io.File;

public class FileUriUtil {

    public static final String FILE_PROVIDER_AUTHORITY = "com.ralbetra.loangyang.fileprovider";

    // 通过 FileProvider 获取文件的 content Uri
    public static Uri getUriForFile(File file) {
        Context ctx = AppContainer.getContext();
        return FileProvider.getUriForFile(ctx, FILE_PROVIDER_AUTHORITY, file);
    }
}
