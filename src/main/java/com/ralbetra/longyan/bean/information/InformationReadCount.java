package com.ralbetra.longyan.bean.information;

/**
 * An article's read count after this read (GET_READCOUNT).
 */
public class InformationReadCount {
    private DataMapBean dataMap;

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        private int readCount;

        public int getReadCount() {
            return readCount;
        }
    }
}
