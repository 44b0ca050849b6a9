package com.ralbetra.longyan.bean;

/**
 * The file a page asks to download and open (native-open-download-file).
 */
public class ParametBean {
    private ParameterBean parameter;

    public ParameterBean getParameter() {
        return parameter;
    }

    public static class ParameterBean {
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
