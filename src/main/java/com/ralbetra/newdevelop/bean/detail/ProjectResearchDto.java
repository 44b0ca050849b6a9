/*
 * Carries one research record for a project as public fields, each of which is also reachable
 * through a get/set pair that reads or writes the same field directly. Most values, including
 * dates and areas, are typed String; the ids and two flags are int; and three lists hold file
 * entries of one shared element type. The class implements Serializable without a
 * serialVersionUID, so the runtime computes one from the class shape and any field change alters
 * it.
 */
package com.ralbetra.newdevelop.bean.detail;

import java.io.Serializable;
import java.util.List;

public class ProjectResearchDto implements Serializable {

    /**
     * addressPoi : 位置poi
     * assignContact : 委托方对接人
     * assignDate : 1498462800000
     * assignPerson : 委托人
     * assignUnit : 委托单位
     * auditRemark : 最后调查结论问题描述
     * buildArea : 建筑面积(m²)
     * completeDate : 1498462800000
     * cooperationArea : 可合作面积(m²)
     * cooperationFloors : 可合作楼层
     * cooperationRegion : 可合作区域
     * estimateRent : 月租金预估
     * expectOpeningTime : 1498462800000
     * fileList : [{"directory":"/newsouEip/newdevelop","fileName":"e7492ea0-ab93-4390-adbe-2fe0580af240.jpg","size":0,"title":"dt"}]
     * houseRatio : 可租赁面积占比(%)
     * id : 1
     * isLatest : 0
     * isPropel : 0
     * jobProgress : APP项目进展传到ES搜索
     * jobProgressDesc : 进展描述
     * locus2dest : APP合作区域图
     * mallAddress : 名称和地址
     * projectCode : 1010q193879
     * projectId : 1
     * propertyCooperationFileList : [{"directory":"/newsouEip/newdevelop","fileName":"8e1239ce-5082-417b-bde3-b93914dd5759.jpg","size":0,"title":"1497856929013.jpg"}]
     * propertyJobProgressFileList : [{"directory":"/newsouEip/newdevelop","fileName":"f6c6b253-90e2-49db-83de-d00fda4c2587.jpg","size":0,"title":"1497856929013.jpg"}]
     * rentArea : 租赁面积(m²)
     * researchNode : 0
     * researchScore : 0
     * suggestAddress : 建议写字楼的图
     * superiorName : 上级主管
     */

    public String addressPoi;
    /**
     * Because the fields are public, code can bypass the accessors, but both paths reach the same
     * storage, so there is no copy or check to keep in step.
     */
    public String assignContact;
    /**
     * Typed String although the sample above shows a numeric value, and the same holds for
     * completeDate and expectOpeningTime. Code that compares or formats these must parse the text
     * first, and that parse fails on a null or non-numeric value.
     */
    public String assignDate;
    /**
     * Absent from the sample above and, like the other String fields, null until assigned.
     */
    public String assignEmpCode;
    public String assignPerson;
    public String assignUnit;
    public String auditRemark;
    /**
     * Areas, ratio and rent are stored as text, so "120.5" and "120.50" differ under equals even
     * though they parse to the same number.
     */
    public String buildArea;
    public String completeDate;
    public String cooperationArea;
    public String cooperationFloors;
    public String cooperationRegion;
    public String estimateRent;
    public String expectOpeningTime;
    public String houseRatio;
    /**
     * id and projectId default to 0 when never set, which cannot be told apart from a stored 0.
     */
    public int id;
    /**
     * The sample shows 0 for isLatest and isPropel, but the setters accept any int.
     */
    public int isLatest;
    public int isPropel;
    public String jobProgress;
    /**
     * Unlike its neighbours it has no get/set pair, so it is read and written only through the
     * public field.
     */
    public String jobProgressDesc;
    public String locus2dest;
    public String mallAddress;
    public String projectCode;
    public int projectId;
    public String rentArea;
    /**
     * researchNode and researchScore are String even though the sample shows 0, so numeric checks
     * need parsing first.
     */
    public String researchNode;
    public String researchScore;
    public String suggestAddress;
    public String superiorName;

    /**
     * Java serialization of this object also writes these lists, so it succeeds only if each list
     * and every element in it is serializable; a null list is written as null.
     */
    public List<FileListBean> fileList;
    public List<FileListBean> propertyCooperationFileList;
    public List<FileListBean> propertyJobProgressFileList;
    public String getAddressPoi() {
        return addressPoi;
    }

    public void setAddressPoi(String addressPoi) {
        this.addressPoi = addressPoi;
    }

    public String getAssignContact() {
        return assignContact;
    }

    public void setAssignContact(String assignContact) {
        this.assignContact = assignContact;
    }

    public String getAssignDate() {
        return assignDate;
    }

    public void setAssignDate(String assignDate) {
        this.assignDate = assignDate;
    }

    public String getAssignEmpCode() {
        return assignEmpCode;
    }

    public void setAssignEmpCode(String assignEmpCode) {
        this.assignEmpCode = assignEmpCode;
    }

    public String getAssignPerson() {
        return assignPerson;
    }

    public void setAssignPerson(String assignPerson) {
        this.assignPerson = assignPerson;
    }

    public String getAssignUnit() {
        return assignUnit;
    }

    public void setAssignUnit(String assignUnit) {
        this.assignUnit = assignUnit;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public String getCooperationArea() {
        return cooperationArea;
    }

    public void setCooperationArea(String cooperationArea) {
        this.cooperationArea = cooperationArea;
    }

    public String getCooperationFloors() {
        return cooperationFloors;
    }

    public void setCooperationFloors(String cooperationFloors) {
        this.cooperationFloors = cooperationFloors;
    }

    public String getCooperationRegion() {
        return cooperationRegion;
    }

    public void setCooperationRegion(String cooperationRegion) {
        this.cooperationRegion = cooperationRegion;
    }

    public String getEstimateRent() {
        return estimateRent;
    }

    public void setEstimateRent(String estimateRent) {
        this.estimateRent = estimateRent;
    }

    public String getExpectOpeningTime() {
        return expectOpeningTime;
    }

    public void setExpectOpeningTime(String expectOpeningTime) {
        this.expectOpeningTime = expectOpeningTime;
    }


    public String getHouseRatio() {
        return houseRatio;
    }

    public void setHouseRatio(String houseRatio) {
        this.houseRatio = houseRatio;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsLatest() {
        return isLatest;
    }

    public void setIsLatest(int isLatest) {
        this.isLatest = isLatest;
    }

    public int getIsPropel() {
        return isPropel;
    }

    public void setIsPropel(int isPropel) {
        this.isPropel = isPropel;
    }

    public String getJobProgress() {
        return jobProgress;
    }

    public void setJobProgress(String jobProgress) {
        this.jobProgress = jobProgress;
    }

    public String getLocus2dest() {
        return locus2dest;
    }

    public void setLocus2dest(String locus2dest) {
        this.locus2dest = locus2dest;
    }

    public String getMallAddress() {
        return mallAddress;
    }

    public void setMallAddress(String mallAddress) {
        this.mallAddress = mallAddress;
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

    public String getRentArea() {
        return rentArea;
    }

    public void setRentArea(String rentArea) {
        this.rentArea = rentArea;
    }

    public String getResearchNode() {
        return researchNode;
    }

    public void setResearchNode(String researchNode) {
        this.researchNode = researchNode;
    }

    public String getResearchScore() {
        return researchScore;
    }

    public void setResearchScore(String researchScore) {
        this.researchScore = researchScore;
    }

    public String getSuggestAddress() {
        return suggestAddress;
    }

    public void setSuggestAddress(String suggestAddress) {
        this.suggestAddress = suggestAddress;
    }

    public String getSuperiorName() {
        return superiorName;
    }

    public void setSuperiorName(String superiorName) {
        this.superiorName = superiorName;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing through the result
     * changes this object; it returns null when the list is unset.
     */
    public List<FileListBean> getFileList() {
        return fileList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here as well.
     */
    public void setFileList(List<FileListBean> fileList) {
        this.fileList = fileList;
    }

    public List<FileListBean> getPropertyCooperationFileList() {
        return propertyCooperationFileList;
    }

    /**
     * Follows the same reference rule as setFileList; passing one list to two of these setters
     * makes both fields share it.
     */
    public void setPropertyCooperationFileList(List<FileListBean> propertyCooperationFileList) {
        this.propertyCooperationFileList = propertyCooperationFileList;
    }

    public List<FileListBean> getPropertyJobProgressFileList() {
        return propertyJobProgressFileList;
    }

    public void setPropertyJobProgressFileList(List<FileListBean> propertyJobProgressFileList) {
        this.propertyJobProgressFileList = propertyJobProgressFileList;
    }



}
