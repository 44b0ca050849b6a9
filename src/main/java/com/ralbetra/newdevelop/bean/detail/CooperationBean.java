/*
 * Serializable record of one cooperation entry, holding project, shop, fee, rent, lease-back and
 * cooperation terms in public fields with no logic or validation.
 */
package com.ralbetra.newdevelop.bean.detail;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding, removing
 * or retyping a field changes it.
 */
public class CooperationBean implements Serializable{

    public int id;
    /**
     * Times are raw long values that default to 0 when not assigned.
     */
    public long createTime;
    public String creatorId;
    public long updateTime;
    public String updateId;
    public String delFlag;
    public int projectId;
    public String projectCode;
    public String cureentStatus;
    public String barndCode;
    public String projectType;
    public String plotArea;
    public int amProjectId;
    public String amProjectCode;
    public int isC;
    /**
     * Most is-prefixed fields like this one are ints, not booleans; each defaults to 0 and accepts
     * any int, while isFinishCoordinate is a String.
     */
    public int isHang;
    public String fitmentStandard;
    public String fitmentStandardName;
    /**
     * Doubles default to 0.0, so an unset franchise cost reads the same as a zero one.
     */
    public double franchiseCost;
    /**
     * Unlike franchiseCost, most money, area and rate fields such as this one are Strings, left
     * null when absent and never parsed here.
     */
    public String professionalFee;
    public String shopArea;
    public int isRent;
    public String shopStatus;
    public String rentArea;
    public String occupancyRate;
    public String worksScope;
    public String worksScopeName;
    public String investmentAmount;
    public String investmentFee;
    public String buildConsultingFee;
    public String fyCommissionCharge;
    public String parkingSpace;
    public String preferredProfits;
    public String mallRank;
    public String mallAddress;
    public String rentPolicy;
    public String operatingPeriod;
    public String constructionPrice;
    public int isLeaseback;
    public String leasebackYear;
    public String payType;
    public double cashDeposit;
    public String laterPayment;
    public String businessConsultingFee;
    public String consultingFee;
    public String cooperationType;
    public String cooperationPeriod;
    public String sharesPercentage;
    public String cooperationArea;
    public String buildArea;
    public String floors;
    public String situationLocation;
    public String cooperationMode;
    public String operateArea;
    public String cooperationLocation;
    public double rentalArea;
    public double rentalPeriod;
    public int isFutureSell;
    public int isDivide;
    public String cooperationRange;
    public int isPeggedWithRate;
    public String specialRemarks;
    public int isPureHome;
    public String soldArea;
    public int isSold;
    public String isFinishCoordinate;
    public int isTurn;
    public double leasebackArea;
}
