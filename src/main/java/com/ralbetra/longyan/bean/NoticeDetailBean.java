/*
 * Read-only notice reply nested two levels deep: dataMap, then curNote. curNote holds the subject,
 * a long date and a list of attachments, each with only a path.
 */
package com.ralbetra.longyan.bean;

import java.util.List;

/**
 * A notice (NOTICE_URL /note/view): subject, date in milliseconds and its attached pictures.
 */
public class NoticeDetailBean {
    private DataMapBean dataMap;

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        private CurNoteBean curNote;

        public CurNoteBean getCurNote() {
            return curNote;
        }

        public static class CurNoteBean {
            private String subject;
            /**
             * The date is a long of milliseconds, the unit java.util.Date and Calendar take. It
             * reads 0 when absent, which a formatter would show as the start of the epoch.
             */
            private long date;
            private List<AttachmentsBean> attachments;

            public String getSubject() {
                return subject;
            }

            public long getDate() {
                return date;
            }

            public List<AttachmentsBean> getAttachments() {
                return attachments;
            }

            public static class AttachmentsBean {
                private String path;

                public String getPath() {
                    return path;
                }
            }
        }
    }
}
