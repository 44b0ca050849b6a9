package com.ralbetra.newdevelop.bean.detail;

import java.io.Serializable;
import java.util.List;

/**
 * 待办节点详情: the node the process stands at, what can be done there, and the nodes passed so
 * far. Travels as the extra "approInfo", so every part is Serializable.
 */
public class WaitTodoDetailBean implements Serializable {

    private String procCode;
    private String procInstId;
    private String actName;
    private String actLocalCode;
    private String approverId;
    /** 1 when the node can only be agreed to. */
    private int sign;
    private List<String> actions;
    private List<NodeListBean> nodeList;

    public String getProcCode() {
        return procCode;
    }

    public String getProcInstId() {
        return procInstId;
    }

    public String getActName() {
        return actName;
    }

    public String getActLocalCode() {
        return actLocalCode;
    }

    public String getApproverId() {
        return approverId;
    }

    public int getSign() {
        return sign;
    }

    public List<String> getActions() {
        return actions;
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    public List<NodeListBean> getNodeList() {
        return nodeList;
    }

    /**
     * 审批记录: one node passed, who acted there, what they did and said.
     */
    public static class NodeListBean implements Serializable {
        /** Set on the first record of a list. */
        public boolean isFirst;
        private String activityName;
        private String actionName;
        private String comment;
        private long approveTime;
        private ApproverBean approver;
        private List<FileProcessNodeListBean> fileProcessNodeList;

        public String getActivityName() {
            return activityName;
        }

        public String getActionName() {
            return actionName;
        }

        public String getComment() {
            return comment;
        }

        public long getApproveTime() {
            return approveTime;
        }

        public ApproverBean getApprover() {
            return approver;
        }

        public List<FileProcessNodeListBean> getFileProcessNodeList() {
            return fileProcessNodeList;
        }

        public static class ApproverBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }

        /** A file attached at the node. */
        public static class FileProcessNodeListBean implements Serializable {
            private String fileName;
            private String url;

            public String getFileName() {
                return fileName;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
