/*
 * Holds a customer refund: the total, the account and bank it is paid to, and a list of payment
 * batches. The top-level fields can only be read, apart from the batch list, which can be replaced
 * as a whole. Each batch can be changed through its setters, so a screen can edit batches in
 * place. Batches are Serializable, so one can travel in an Intent extra.
 */
package com.ralbetra.newdevelop.bean.detail;

import java.io.Serializable;
import java.util.List;

/**
 * 客户退款: the refund asked for, where it is paid to, and its payment batches.
 */
public class RefundBean {

    private int id;
    /**
     * A primitive double, so a missing total reads 0.0, while a batch amount is a boxed Double
     * that can be null.
     */
    private double refundAmountTotal;
    private String refundAmountName;
    private String paymentCompanyName;
    private String receiptAccount;
    private String receiptName;
    private String bankUnionCode;
    private String paymentBankName;
    private String accountingSubjectName;
    private String paymentInstructions;
    private String paymentMethodName;
    private List<RefundBatchListBean> refundBatchList;

    public int getId() {
        return id;
    }

    public double getRefundAmountTotal() {
        return refundAmountTotal;
    }

    public String getRefundAmountName() {
        return refundAmountName;
    }

    public String getPaymentCompanyName() {
        return paymentCompanyName;
    }

    public String getReceiptAccount() {
        return receiptAccount;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public String getBankUnionCode() {
        return bankUnionCode;
    }

    public String getPaymentBankName() {
        return paymentBankName;
    }

    public String getAccountingSubjectName() {
        return accountingSubjectName;
    }

    public String getPaymentInstructions() {
        return paymentInstructions;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public List<RefundBatchListBean> getRefundBatchList() {
        return refundBatchList;
    }

    /**
     * Stores the reference it is given, so later changes to the caller's list show here too.
     */
    public void setRefundBatchList(List<RefundBatchListBean> refundBatchList) {
        this.refundBatchList = refundBatchList;
    }

    /**
     * 退款批次
     */
    public static class RefundBatchListBean implements Serializable {
        /** Set on the last batch of the list only. */
        public boolean isBottom;
        /**
         * Boxed Integer, so it can be null. It has no setter, so only the object's creation fills
         * it.
         */
        private Integer id;
        /**
         * A primitive that reads 0 until setRefundId is called.
         */
        private int refundId;
        private Double refundAmount;
        private String refundAmountName;
        private String refundDate;
        private String briefDescription;
        private String title;

        public Integer getId() {
            return id;
        }

        public int getRefundId() {
            return refundId;
        }

        public void setRefundId(int refundId) {
            this.refundId = refundId;
        }

        public Double getRefundAmount() {
            return refundAmount;
        }

        /**
         * Takes a primitive and boxes it, so once this setter has run the amount can no longer be
         * null.
         */
        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getRefundAmountName() {
            return refundAmountName;
        }

        public String getRefundDate() {
            return refundDate;
        }

        public void setRefundDate(String refundDate) {
            this.refundDate = refundDate;
        }

        public String getBriefDescription() {
            return briefDescription;
        }

        public void setBriefDescription(String briefDescription) {
            this.briefDescription = briefDescription;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
