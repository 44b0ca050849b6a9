/*
 * Gson target for the upload server's reply: the ok flag, a message, a numeric code, and dataMap
 * holding an attachment string. ImageUploadManager only checks that a reply maps to this class at
 * all and reads none of its fields.
 */
package com.ralbetra.publictools.utils.upload;

import com.google.gson.annotations.SerializedName;

//上传图片返回信息
public class UploadResponse {

    @SerializedName("ok")
    private boolean success;
    @SerializedName("message")
    private Object message;
    @SerializedName("code")
    private int code;
    @SerializedName("dataMap")
    private DataMap dataMap;

    public void setSuccess(boolean ok) {
        this.success = ok;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataMap(DataMap dataMap) {
        this.dataMap = dataMap;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    public static class DataMap {

        @SerializedName("attachment")
        private String attachment;

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public String getAttachment() {
            return attachment;
        }
    }

}
