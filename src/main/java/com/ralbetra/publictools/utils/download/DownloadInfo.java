package com.ralbetra.publictools.utils.download;

import java.io.File;

/**
 * One task of DownloadManager: where it is fetched from and the file it is saved to (null until
 * it has been saved).
 */
public class DownloadInfo {
    private final String url;
    private final String fileName;
    private final boolean autoResume;
    private final boolean autoRename;
    private File saveFile;

    DownloadInfo(String url, String fileName, boolean autoResume, boolean autoRename) {
        this.url = url;
        this.fileName = fileName;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
    }

    public String getUrl() {
        return url;
    }

    public File getSaveFile() {
        return saveFile;
    }

    String getFileName() {
        return fileName;
    }

    boolean isAutoResume() {
        return autoResume;
    }

    boolean isAutoRename() {
        return autoRename;
    }

    void setSaveFile(File saveFile) {
        this.saveFile = saveFile;
    }
}
