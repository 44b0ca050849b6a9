/*
 * Holds one page of the receipt list: the total page count and the rows of that page. Each row is
 * a set of fields read through getters, with no setters.
 */
package com.ralbetra.newdevelop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收款单列表: one page of receipts and the page count.
 */
public class ReceiptDetailBean {

    private int pages;
    private List<DataBean> data;

    public int getPages() {
        return pages;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Rows are Serializable, so a whole row can be put into an Intent extra. The amount is a boxed
     * Double, so unlike a primitive it can be null when no value was filled in.
     */
    public static class DataBean implements Serializable {
        private String projectName;
        private Double amount;
        private String partnerName;
        private String departmentName;
        private String moneyChargeDesc;
        private String moneyTypeDesc;
        private String chargeDate;

        public String getProjectName() {
            return projectName;
        }

        public Double getAmount() {
            return amount;
        }

        public String getPartnerName() {
            return partnerName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getMoneyChargeDesc() {
            return moneyChargeDesc;
        }

        public String getMoneyTypeDesc() {
            return moneyTypeDesc;
        }

        public String getChargeDate() {
            return chargeDate;
        }
    }
}
