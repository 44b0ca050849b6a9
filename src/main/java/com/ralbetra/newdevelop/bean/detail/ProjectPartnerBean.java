/*
 * Holds one project partner record as private fields behind plain get/set pairs, with no logic,
 * validation or links between fields. It implements Serializable and declares no serialVersionUID,
 * so the runtime derives one from the class shape, and adding, removing or retyping a field
 * changes it.
 */
package com.ralbetra.newdevelop.bean.detail;

import java.io.Serializable;

public class ProjectPartnerBean implements Serializable {

    /**
     * contackName : 联系人名称
     * cooperationName : 合作方名称
     * createTime : 1492433633000
     * delFlag : 1
     * id : 401
     * idCard : 身份证件信息
     * isActivate : 1
     * isFie : 1
     * isListedCompany : 0
     * isOthers : 0
     * isPrivateCompany : 0
     * isSoe : 0
     * legalPerson : 法人信息
     * otherKind : 其他信息
     * projectCode : 项目编号
     * projectId : 1
     * regAddress : 注册地
     *
     */

    private String contackName;
    /**
     * Not in the sample above; like every String field here it stays null until a setter assigns
     * it.
     */
    private String contackPhone;
    private String cooperationName;
    /**
     * Held as a long because values like the sample's 1492433633000 exceed the int maximum of
     * 2,147,483,647 and would not fit in an int.
     */
    private long createTime;
    /**
     * Typed String while id and projectId are int, so it is matched with equals rather than ==; it
     * is also absent from the sample above.
     */
    private String creatorId;
    /**
     * The sample shows 0 and 1 for this and the is* fields below, but the setters accept any int.
     * An unset field reads 0, so 0 can mean either a stored 0 or a value never set.
     */
    private int delFlag;
    private int id;
    private String idCard;
    private int isActivate;
    private int isFie;
    private int isListedCompany;
    private int isOthers;
    private int isPrivateCompany;
    private int isSoe;
    private String legalPerson;
    private String otherKind;
    private String projectCode;
    /**
     * projectId and projectCode are independent fields; setting one leaves the other unchanged, so
     * callers keep them in step themselves.
     */
    private int projectId;
    private String regAddress;

    public String getContackName() {
        return contackName;
    }

    /**
     * Each setter stores its argument as given, null included, and each getter returns the stored
     * value unchanged.
     */
    public void setContackName(String contackName) {
        this.contackName = contackName;
    }

    public String getContackPhone() {
        return contackPhone;
    }

    public void setContackPhone(String contackPhone) {
        this.contackPhone = contackPhone;
    }

    public String getCooperationName() {
        return cooperationName;
    }

    public void setCooperationName(String cooperationName) {
        this.cooperationName = cooperationName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public int getIsActivate() {
        return isActivate;
    }

    public void setIsActivate(int isActivate) {
        this.isActivate = isActivate;
    }

    public int getIsFie() {
        return isFie;
    }

    public void setIsFie(int isFie) {
        this.isFie = isFie;
    }

    public int getIsListedCompany() {
        return isListedCompany;
    }

    public void setIsListedCompany(int isListedCompany) {
        this.isListedCompany = isListedCompany;
    }

    public int getIsOthers() {
        return isOthers;
    }

    public void setIsOthers(int isOthers) {
        this.isOthers = isOthers;
    }

    public int getIsPrivateCompany() {
        return isPrivateCompany;
    }

    public void setIsPrivateCompany(int isPrivateCompany) {
        this.isPrivateCompany = isPrivateCompany;
    }

    public int getIsSoe() {
        return isSoe;
    }

    public void setIsSoe(int isSoe) {
        this.isSoe = isSoe;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getOtherKind() {
        return otherKind;
    }

    public void setOtherKind(String otherKind) {
        this.otherKind = otherKind;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getRegAddress() {
        return regAddress;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }



}
