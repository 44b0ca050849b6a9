/*
 * Saves a user's profile image as a lossless PNG named after the owner id, creating the target
 * directory from Constants.PATH_HEADER_TOUX first if it does not exist.
 */
package com.ralbetra.longyan.utils;

import android.graphics.Bitmap;

import com.ralbetra.longyan.common.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AvatarSaver {
    /**
     * 储存头像图片
     */
    public void saveAvatar(String ownerId, Bitmap avatar) {
        File dir = new File(Constants.PATH_HEADER_TOUX);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the directory constant plus ownerId plus ".ly", so the constant must end with a
        // path separator.
        File file = new File(Constants.PATH_HEADER_TOUX + ownerId + ".ly");
        try {
            file.createNewFile();
        } catch (IOException e) {
        }

        FileOutputStream fos = null;
        try {
            // If the output stream cannot be opened, the stack trace is printed and the method
            // returns without writing anything.
            fos = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Flush and close errors after compressing are only printed, so callers get no signal that
        // the save failed.
        avatar.compress(Bitmap.CompressFormat.PNG, 100, fos);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
