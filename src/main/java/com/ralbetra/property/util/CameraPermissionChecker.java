/*
 * Uses the application context from AppContainer, so it needs no Activity; it only checks, never
 * requests, and is true only for PERMISSION_GRANTED.
 */
package com.ralbetra.property.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.ralbetra.property.presentation.app.AppContainer;

/**
 * 是否已获得相机权限
 */
public class CameraPermissionChecker {

    public static boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(AppContainer.getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }
}
