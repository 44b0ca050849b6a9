/*
 * One file entry: proInstId, step, operator, name, URL, guid, creation time as text and an int
 * status.
 */
package com.ralbetra.newdevelop.bean.detail;

import java.io.Serializable;

public class FileListBean implements Serializable{

    public int id;
    public String proInstId;
    public String operatorName;
    public int step;
    public String fileUrl;
    public String fileName;
    public String guid;
    public String createTime;
    public int fileStatus;
}
