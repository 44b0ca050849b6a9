/*
 * Holds a titled group of file entries in public Serializable fields, with each entry carrying its
 * title, file name and url as text.
 */
package com.ralbetra.newdevelop.bean.detail;

import java.io.Serializable;
import java.util.List;

public class UploadFileListBean implements Serializable {


    /**
     * FileListBean here resolves to the nested class below.
     */
    public List<FileListBean> fileList;
    public String title;

    public static class FileListBean implements Serializable{
        /**
         * title : 电子合同
         * fileName : 4eae3baa-cd1a-4de7-b0d6-b22183ed0614.png
         * url : https://www.baidu.com/img/bd_logo1.png
         */

        public String title;
        public String fileName;
        public String url;
    }
}
