package com.ralbetra.longyan.common;

import com.ralbetra.publictools.config.AppConfig;

/**
 * Folders of the app's local files, the arguments of the web app that the to-do tab runs, and the
 * permission of the web action broadcasts.
 */
public class Constants {
    /** Saved avatars of community owners, "<ownerId>.ly" (AvatarSaver); ends with "/". */
    public static final String PATH_HEADER_TOUX = AppConfig.targetDir + "/header/";
    /** Where each environment's unpacked core package lies: + ENVIRONMENT + "/config/qrconfig.json". */
    public static final String PATH_H5_CONFIG_FILE = AppConfig.targetDir + "/";
    /** The home icons in the core package: + icon name + density suffix. */
    public static final String PATH_H5_APP_ICONS = AppConfig.targetDir + "/release/images/";
    /** JSON arguments of the web app to open next (set before it is opened). */
    public static String SDKAPPARGS = "";
    /** The address the web app was last opened with. */
    public static String SDKAPPURL = "";
    /** The manifest's signature permission that the web action broadcasts' receivers ask of their senders. */
    public static final String PERMISSION_WEB_ACTION = "com.ralbetra.longyan.permission.WEB_ACTION";
}
