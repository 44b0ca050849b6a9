/*
 * Public-field holder for an upload result: status and code ints, plus a nested Value with fileId,
 * fileUrl, originalNname, width and height.
 */
package com.ralbetra.property.domain.model;

import com.calvonor.middlelib.frame.base.bean.BaseBean;

public class UploadResultModel extends BaseBean{

    public Value value;
    public int status;
    public int code;

    public static class Value{
        public String fileId;
        public String fileUrl;
        public int height;
        public String originalNname;
        public int width;
    }

}
