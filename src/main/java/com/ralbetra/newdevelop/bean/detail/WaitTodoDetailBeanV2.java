/*
 * Holds one detail record as plain data: a Serializable top-level bean plus static nested beans
 * for project, plot, exclusive-level, two cooperation shapes and a partner shape. No method
 * computes, validates or converts anything; every setter stores its argument as given and every
 * getter returns the stored value, with lists and nested objects handed out by reference. The
 * top-level bean links nested ProjectBean, ProjectPlotBean and ExclusiveListBean objects with
 * CooperationBean, ProjectResearchDto, UploadFileListBean and ProjectPartnerBean values from this
 * package, plus a public WaitTodoListToDetailBean. Calls may come in any order, and anything never
 * set reads back as null, 0, 0L or 0.0.
 */
package com.ralbetra.newdevelop.bean.detail;

import com.ralbetra.newdevelop.bean.WaitTodoListToDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-static, non-transient field here, the public dataInfo
 * included. Each object these fields reach at write time, list elements too, must itself be
 * Serializable, or ObjectOutputStream throws NotSerializableException. No serialVersionUID is
 * declared, so the runtime derives one from the class shape. Adding, removing or retyping a field
 * therefore makes bytes written before that change fail to read back with InvalidClassException.
 */
public class WaitTodoDetailBeanV2 implements Serializable {

    /**
     * Both cooperation fields are typed CooperationBean from this package, not the nested
     * CooperationXyjBean or CooperationOtherBean declared below, so only a CooperationBean
     * instance can be stored in either. The two are independent slots and either may be null.
     */
    private CooperationBean cooperationOther;

    private CooperationBean cooperationXyj;

    private String distributionDept;  //申请人指定一拓部门
    /**
     * fileCnt is stored on its own and is never derived from fileList. After setFileList with
     * three entries, getFileCnt still returns 0 until setFileCnt(3) is called, so code that shows
     * a count has to choose which of the two it relies on.
     */
    private int fileCnt;    //关联文档数量

    /**
     * Unlike every other field, dataInfo is public and has no getter or setter, so callers read
     * and assign it directly. JavaBean introspection builds properties from get/set methods only,
     * so it will not report dataInfo, while field-level access and Java serialization still
     * include it.
     */
    public WaitTodoListToDetailBean dataInfo;

    /**
     * The research references, propertyResearch further down included, share the
     * ProjectResearchDto type but are separate slots. Setting one never changes another, and any
     * of them can stay null, so each needs its own null check before use.
     */
    private ProjectResearchDto focusResearch;   //重点项目调研
    private ProjectResearchDto marketResearch;   //市场中心调研
    private ProjectResearchDto operationResearch;   //招商运营中心调研

    /**
     * project and projectPlot use the nested ProjectBean and ProjectPlotBean types. Both are
     * static nested classes, so they can be created as new WaitTodoDetailBeanV2.ProjectBean()
     * without an outer instance, and they carry no hidden reference back to the holder.
     */
    private ProjectBean project;
    private ProjectPlotBean projectPlot;

    /**
     * The lists are kept and returned by reference, with no copy and no empty default. A list that
     * was never set reads back as null, and adding to the list returned by getFileList changes
     * what this object holds.
     */
    private List<ExclusiveListBean> exclusiveList;
    private List<UploadFileListBean> fileList;
    private List<ProjectPartnerBean> projectPartnerList;

    /**
     * propertyResearch sits apart from the other research fields but behaves the same way: it is
     * an independent, possibly null ProjectResearchDto reference with a plain getter and setter
     * below.
     */
    private ProjectResearchDto propertyResearch;

    public CooperationBean getCooperationOther() {
        return cooperationOther;
    }

    /**
     * Setters here accept null and overwrite the previous value without any check. No method in
     * this class validates a range, a format or a required field, so those rules have to be
     * enforced by whoever fills the bean.
     */
    public void setCooperationOther(CooperationBean cooperationOther) {
        this.cooperationOther = cooperationOther;
    }

    public CooperationBean getCooperationXyj() {
        return cooperationXyj;
    }

    public void setCooperationXyj(CooperationBean cooperationXyj) {
        this.cooperationXyj = cooperationXyj;
    }

    public String getDistributionDept() {
        return distributionDept;
    }

    public void setDistributionDept(String distributionDept) {
        this.distributionDept = distributionDept;
    }

    /**
     * fileCnt is a primitive int, so a count that was never set and an explicit zero both come
     * back as 0 and cannot be told apart here. It also cannot hold more than 2147483647.
     */
    public int getFileCnt() {
        return fileCnt;
    }

    public void setFileCnt(int fileCnt) {
        this.fileCnt = fileCnt;
    }

    public ProjectResearchDto getFocusResearch() {
        return focusResearch;
    }

    public void setFocusResearch(ProjectResearchDto focusResearch) {
        this.focusResearch = focusResearch;
    }

    public ProjectResearchDto getMarketResearch() {
        return marketResearch;
    }

    public void setMarketResearch(ProjectResearchDto marketResearch) {
        this.marketResearch = marketResearch;
    }

    public ProjectResearchDto getOperationResearch() {
        return operationResearch;
    }

    public void setOperationResearch(ProjectResearchDto operationResearch) {
        this.operationResearch = operationResearch;
    }

    public ProjectBean getProject() {
        return project;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
    }

    public ProjectPlotBean getProjectPlot() {
        return projectPlot;
    }

    public void setProjectPlot(ProjectPlotBean projectPlot) {
        this.projectPlot = projectPlot;
    }

    public List<ExclusiveListBean> getExclusiveList() {
        return exclusiveList;
    }

    /**
     * setExclusiveList stores the caller's own list, so later changes the caller makes to that
     * list are visible through getExclusiveList. Passing null sets the field to null rather than
     * to an empty list.
     */
    public void setExclusiveList(List<ExclusiveListBean> exclusiveList) {
        this.exclusiveList = exclusiveList;
    }

    public List<UploadFileListBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<UploadFileListBean> fileList) {
        this.fileList = fileList;
    }

    public List<ProjectPartnerBean> getProjectPartnerList() {
        return projectPartnerList;
    }

    public void setProjectPartnerList(List<ProjectPartnerBean> projectPartnerList) {
        this.projectPartnerList = projectPartnerList;
    }

    public ProjectResearchDto getPropertyResearch() {
        return propertyResearch;
    }

    public void setPropertyResearch(ProjectResearchDto propertyResearch) {
        this.propertyResearch = propertyResearch;
    }

    /**
     * Each entry pairs an int exclusiveLevel with a String exclusiveLevelName that is held
     * separately. Nothing keeps the two consistent, so calling setExclusiveLevel(2) leaves
     * exclusiveLevelName as it was. The class implements Serializable, which lets entries sit in
     * the exclusiveList of a serialized holder.
     */
    public static class ExclusiveListBean implements Serializable{

        private int exclusiveLevel;
        private String exclusiveLevelName;
        /**
         * id here is an int, while the project, plot and cooperation ids are long, so an entry id
         * can only reach 2147483647. Passing a larger long needs an explicit cast, which keeps the
         * low 32 bits and wraps the value.
         */
        private int id;
        /**
         * projectCode appears in this bean and in several others in this file. Each copy is set
         * independently, and nothing here checks that an entry's code matches the code on project.
         */
        private String projectCode;

        public int getExclusiveLevel() {
            return exclusiveLevel;
        }

        public void setExclusiveLevel(int exclusiveLevel) {
            this.exclusiveLevel = exclusiveLevel;
        }

        public String getExclusiveLevelName() {
            return exclusiveLevelName;
        }

        public void setExclusiveLevelName(String exclusiveLevelName) {
            this.exclusiveLevelName = exclusiveLevelName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }
    }

    /**
     * Plot data is a flat set of Strings and int flags with no behaviour beyond accessors, and it
     * implements Serializable so it can travel inside the holder. Numeric-looking text such as
     * plotRatio stays a String, and the int flags are independent values rather than one choice
     * among several.
     */
    public static class ProjectPlotBean implements Serializable {

        private String contackName;
        private String contackPhone;
        private String cooperationName;
        private int delFlag;
        /**
         * id is a long but projectId is an int, so projectId only spans up to 2147483647. Both
         * default to zero when they are never set.
         */
        private long id;
        private int isAdjustRequest;
        /**
         * isFie, isGetPlot, isGetProperty, isListedCompany, isOthers, isPrivateCompany and isSoe
         * are separate ints, and no setter clears another, so more than one can be nonzero at
         * once. otherKind is a free String stored beside them with no link to isOthers.
         */
        private int isFie;
        private int isGetPlot;
        private int isGetProperty;
        private int isListedCompany;
        private int isOthers;
        private int isPrivateCompany;
        private int isSoe;
        private String otherKind;
        private String plotKind;
        /**
         * plotRatio is text, so arithmetic on it needs parsing first. Double.parseDouble("2.5")
         * gives 2.5, non-numeric text throws NumberFormatException, and a null value throws
         * NullPointerException.
         */
        private String plotRatio;
        private String plotRemark;
        private String plotSituation;
        private String projectCode;
        private int projectId;
        private String regAddress;

        public String getContackName() {
            return contackName;
        }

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

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * Because isAdjustRequest is an int, JavaBean rules read this getter as a property named
         * isAdjustRequest. The isX() getter form is recognised only for boolean, so a method named
         * isAdjustRequest() returning int would not be seen as a property. The same holds for
         * every is-prefixed int field in this file.
         */
        public int getIsAdjustRequest() {
            return isAdjustRequest;
        }

        public void setIsAdjustRequest(int isAdjustRequest) {
            this.isAdjustRequest = isAdjustRequest;
        }

        public int getIsFie() {
            return isFie;
        }

        public void setIsFie(int isFie) {
            this.isFie = isFie;
        }

        public int getIsGetPlot() {
            return isGetPlot;
        }

        public void setIsGetPlot(int isGetPlot) {
            this.isGetPlot = isGetPlot;
        }

        public int getIsGetProperty() {
            return isGetProperty;
        }

        public void setIsGetProperty(int isGetProperty) {
            this.isGetProperty = isGetProperty;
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

        public String getOtherKind() {
            return otherKind;
        }

        public void setOtherKind(String otherKind) {
            this.otherKind = otherKind;
        }

        public String getPlotKind() {
            return plotKind;
        }

        public void setPlotKind(String plotKind) {
            this.plotKind = plotKind;
        }

        public String getPlotRatio() {
            return plotRatio;
        }

        public void setPlotRatio(String plotRatio) {
            this.plotRatio = plotRatio;
        }

        public String getPlotRemark() {
            return plotRemark;
        }

        public void setPlotRemark(String plotRemark) {
            this.plotRemark = plotRemark;
        }

        public String getPlotSituation() {
            return plotSituation;
        }

        public void setPlotSituation(String plotSituation) {
            this.plotSituation = plotSituation;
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

    /**
     * Project data is the widest bean here: mostly Strings, with long ids, int scores and flags,
     * and two double coordinates. Code and name pairs are stored separately: projectKind and
     * projectKindName, projectStatus and projectStatusName, projectTag and projectTagName, and
     * developDept and developDeptName. Changing one half of a pair never updates the other.
     */
    public static class ProjectBean implements Serializable {

        private String addressPoi;
        private String approveContact;
        /**
         * approveDate, researchCompleteDate and updateTime are plain Strings and are never parsed.
         * String.compareTo orders them by character, not by time, so for example "9" sorts after
         * "10". Any date handling has to parse them first.
         */
        private String approveDate;
        private String brand;
        private String chairmanReport;
        private String cityCode;
        private String cityName;
        /**
         * cityResourceId, id and originalProjectId are longs, so an unset value reads as 0L, the
         * same as a stored zero.
         */
        private long cityResourceId;
        private String cooperationName;
        private String countersignProcInstId;
        private String countersignSummary;
        private String creatorId;
        private String desicisionProcInstId;
        private String developConfirm;
        private String developDept;
        private String developDeptName;
        private long id;
        /**
         * isLatest and isSpecialPermit are ints rather than booleans, so any int value can be
         * stored, not only 0 and 1. Nothing here limits them.
         */
        private int isLatest;
        private int isSpecialPermit;
        private String leaderRemark;
        /**
         * leaderScore and selfScore are unbounded ints that default to 0. Their setters have no
         * range check, and nothing here enforces any relation between the two.
         */
        private int leaderScore;
        private String municipalSurvey;
        private String operationalResearch;
        private long originalProjectId;
        private String perimeterRemark;
        private String procStartUserName;
        private String processStatus;
        private String projectAddress;
        private String projectAddressDetail;
        private String projectCode;
        private String projectConclusion;
        private String projectKind;
        private String projectKindName;
        private String projectName;
        private String projectStatus;
        private String projectStatusName;
        private String projectTag;
        private String projectTagName;
        private String projectUserCode;
        private String projectUserName;
        private String propertyReview;
        private String reconsideration;
        private String reportStatus;
        private String researchCompleteDate;
        private String resourceCode;
        private int selfScore;
        private String tlCode;
        private String tlContact;
        private String tlName;
        private String tlRemark;
        private String updateTime;
        /**
         * xcoordinate and ycoordinate default to 0.0 when unset, which is itself a valid double,
         * so a missing coordinate looks the same as a stored 0.0. As binary doubles they also
         * cannot hold every decimal value exactly.
         */
        private double xcoordinate;
        private double ycoordinate;

        public String getAddressPoi() {
            return addressPoi;
        }

        public void setAddressPoi(String addressPoi) {
            this.addressPoi = addressPoi;
        }

        public String getApproveContact() {
            return approveContact;
        }

        public void setApproveContact(String approveContact) {
            this.approveContact = approveContact;
        }

        public String getApproveDate() {
            return approveDate;
        }

        public void setApproveDate(String approveDate) {
            this.approveDate = approveDate;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getChairmanReport() {
            return chairmanReport;
        }

        public void setChairmanReport(String chairmanReport) {
            this.chairmanReport = chairmanReport;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public long getCityResourceId() {
            return cityResourceId;
        }

        public void setCityResourceId(long cityResourceId) {
            this.cityResourceId = cityResourceId;
        }

        public String getCooperationName() {
            return cooperationName;
        }

        public void setCooperationName(String cooperationName) {
            this.cooperationName = cooperationName;
        }

        public String getCountersignProcInstId() {
            return countersignProcInstId;
        }

        public void setCountersignProcInstId(String countersignProcInstId) {
            this.countersignProcInstId = countersignProcInstId;
        }

        public String getCountersignSummary() {
            return countersignSummary;
        }

        public void setCountersignSummary(String countersignSummary) {
            this.countersignSummary = countersignSummary;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getDesicisionProcInstId() {
            return desicisionProcInstId;
        }

        public void setDesicisionProcInstId(String desicisionProcInstId) {
            this.desicisionProcInstId = desicisionProcInstId;
        }

        public String getDevelopConfirm() {
            return developConfirm;
        }

        public void setDevelopConfirm(String developConfirm) {
            this.developConfirm = developConfirm;
        }

        public String getDevelopDept() {
            return developDept;
        }

        public void setDevelopDept(String developDept) {
            this.developDept = developDept;
        }

        public String getDevelopDeptName() {
            return developDeptName;
        }

        public void setDevelopDeptName(String developDeptName) {
            this.developDeptName = developDeptName;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getIsLatest() {
            return isLatest;
        }

        public void setIsLatest(int isLatest) {
            this.isLatest = isLatest;
        }

        public int getIsSpecialPermit() {
            return isSpecialPermit;
        }

        public void setIsSpecialPermit(int isSpecialPermit) {
            this.isSpecialPermit = isSpecialPermit;
        }

        public String getLeaderRemark() {
            return leaderRemark;
        }

        public void setLeaderRemark(String leaderRemark) {
            this.leaderRemark = leaderRemark;
        }

        public int getLeaderScore() {
            return leaderScore;
        }

        public void setLeaderScore(int leaderScore) {
            this.leaderScore = leaderScore;
        }

        public String getMunicipalSurvey() {
            return municipalSurvey;
        }

        public void setMunicipalSurvey(String municipalSurvey) {
            this.municipalSurvey = municipalSurvey;
        }

        public String getOperationalResearch() {
            return operationalResearch;
        }

        public void setOperationalResearch(String operationalResearch) {
            this.operationalResearch = operationalResearch;
        }

        public long getOriginalProjectId() {
            return originalProjectId;
        }

        public void setOriginalProjectId(long originalProjectId) {
            this.originalProjectId = originalProjectId;
        }

        public String getPerimeterRemark() {
            return perimeterRemark;
        }

        public void setPerimeterRemark(String perimeterRemark) {
            this.perimeterRemark = perimeterRemark;
        }

        public String getProcStartUserName() {
            return procStartUserName;
        }

        public void setProcStartUserName(String procStartUserName) {
            this.procStartUserName = procStartUserName;
        }

        public String getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(String processStatus) {
            this.processStatus = processStatus;
        }

        public String getProjectAddress() {
            return projectAddress;
        }

        public void setProjectAddress(String projectAddress) {
            this.projectAddress = projectAddress;
        }

        public String getProjectAddressDetail() {
            return projectAddressDetail;
        }

        public void setProjectAddressDetail(String projectAddressDetail) {
            this.projectAddressDetail = projectAddressDetail;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getProjectConclusion() {
            return projectConclusion;
        }

        public void setProjectConclusion(String projectConclusion) {
            this.projectConclusion = projectConclusion;
        }

        public String getProjectKind() {
            return projectKind;
        }

        public void setProjectKind(String projectKind) {
            this.projectKind = projectKind;
        }

        public String getProjectKindName() {
            return projectKindName;
        }

        public void setProjectKindName(String projectKindName) {
            this.projectKindName = projectKindName;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectStatus() {
            return projectStatus;
        }

        public void setProjectStatus(String projectStatus) {
            this.projectStatus = projectStatus;
        }

        public String getProjectStatusName() {
            return projectStatusName;
        }

        public void setProjectStatusName(String projectStatusName) {
            this.projectStatusName = projectStatusName;
        }

        public String getProjectTag() {
            return projectTag;
        }

        public void setProjectTag(String projectTag) {
            this.projectTag = projectTag;
        }

        public String getProjectTagName() {
            return projectTagName;
        }

        public void setProjectTagName(String projectTagName) {
            this.projectTagName = projectTagName;
        }

        public String getProjectUserCode() {
            return projectUserCode;
        }

        public void setProjectUserCode(String projectUserCode) {
            this.projectUserCode = projectUserCode;
        }

        public String getProjectUserName() {
            return projectUserName;
        }

        public void setProjectUserName(String projectUserName) {
            this.projectUserName = projectUserName;
        }

        public String getPropertyReview() {
            return propertyReview;
        }

        public void setPropertyReview(String propertyReview) {
            this.propertyReview = propertyReview;
        }

        public String getReconsideration() {
            return reconsideration;
        }

        public void setReconsideration(String reconsideration) {
            this.reconsideration = reconsideration;
        }

        public String getReportStatus() {
            return reportStatus;
        }

        public void setReportStatus(String reportStatus) {
            this.reportStatus = reportStatus;
        }

        public String getResearchCompleteDate() {
            return researchCompleteDate;
        }

        public void setResearchCompleteDate(String researchCompleteDate) {
            this.researchCompleteDate = researchCompleteDate;
        }

        public String getResourceCode() {
            return resourceCode;
        }

        public void setResourceCode(String resourceCode) {
            this.resourceCode = resourceCode;
        }

        public int getSelfScore() {
            return selfScore;
        }

        public void setSelfScore(int selfScore) {
            this.selfScore = selfScore;
        }

        public String getTlCode() {
            return tlCode;
        }

        public void setTlCode(String tlCode) {
            this.tlCode = tlCode;
        }

        public String getTlContact() {
            return tlContact;
        }

        public void setTlContact(String tlContact) {
            this.tlContact = tlContact;
        }

        public String getTlName() {
            return tlName;
        }

        public void setTlName(String tlName) {
            this.tlName = tlName;
        }

        public String getTlRemark() {
            return tlRemark;
        }

        public void setTlRemark(String tlRemark) {
            this.tlRemark = tlRemark;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * The getter name decapitalizes to the property xcoordinate, because Introspector
         * lowercases the first letter when the second letter is lowercase. It would keep the name
         * unchanged only if the first two letters were both capitals.
         */
        public double getXcoordinate() {
            return xcoordinate;
        }

        public void setXcoordinate(double xcoordinate) {
            this.xcoordinate = xcoordinate;
        }

        public double getYcoordinate() {
            return ycoordinate;
        }

        public void setYcoordinate(double ycoordinate) {
            this.ycoordinate = ycoordinate;
        }
    }

    /**
     * This cooperation shape mixes int, long, double and String fields. Unlike the beans above, it
     * does not implement Serializable, so an instance must stay out of any object graph written
     * with ObjectOutputStream. It is a static nested class and can be created without an outer
     * instance.
     */
    public static class CooperationXyjBean {

        private String amProjectCode;
        private String barndCode;
        /**
         * The numeric fields here use three representations: cashDeposit is an int, franchiseCost
         * is a double, and consultingFee, investmentFee and professionalFee are Strings. Combining
         * them needs parsing and widening; for example, cashDeposit 100 plus a parsed
         * consultingFee of "2.5" gives 102.5 as a double.
         */
        private int cashDeposit;
        private String consultingFee;
        private String cooperationArea;
        private String cooperationLocation;
        private String cooperationMode;
        private String cooperationRange;
        private String cooperationType;
        /**
         * Names such as barndCode and cureentStatus are kept exactly as written, and the accessor
         * names follow them. Renaming either a field or its accessor changes the property name
         * that reflection-based binding sees.
         */
        private String cureentStatus;
        private int delFlag;
        private double franchiseCost;
        /**
         * Here both id and projectId are long, unlike the int projectId in ProjectPlotBean,
         * ProjectPartnerListBean and CooperationOtherBean. Copying this projectId into those beans
         * needs a narrowing cast.
         */
        private long id;
        private String investmentFee;
        /**
         * The int flags from isC to isTurn are independent values with no checks, while
         * isFinishCoordinate is a String. That String must be compared with equals, since == on
         * Strings tests identity.
         */
        private int isC;
        private int isCoordinated;
        private String isFinishCoordinate;
        private int isFutureSell;
        private int isHang;
        private int isLeaseback;
        private int isRent;
        private int isSold;
        private int isTurn;
        /**
         * Areas and periods are split between types. leasebackArea, rentalArea and rentalPeriod
         * are doubles that default to 0.0, while leasebackYear, shopArea and soldArea stay as
         * text.
         */
        private double leasebackArea;
        private String leasebackYear;
        private String mallAddress;
        private String occupancyRate;
        private String parkingSpace;
        private String professionalFee;
        private String projectCode;
        private long projectId;
        private String projectType;
        private String rentPolicy;
        private double rentalArea;
        private double rentalPeriod;
        private String shopArea;
        private String shopStatus;
        private String situationLocation;
        private String soldArea;
        private String specialRemarks;

        public String getAmProjectCode() {
            return amProjectCode;
        }

        public void setAmProjectCode(String amProjectCode) {
            this.amProjectCode = amProjectCode;
        }

        public String getBarndCode() {
            return barndCode;
        }

        public void setBarndCode(String barndCode) {
            this.barndCode = barndCode;
        }

        public int getCashDeposit() {
            return cashDeposit;
        }

        public void setCashDeposit(int cashDeposit) {
            this.cashDeposit = cashDeposit;
        }

        public String getConsultingFee() {
            return consultingFee;
        }

        public void setConsultingFee(String consultingFee) {
            this.consultingFee = consultingFee;
        }

        public String getCooperationArea() {
            return cooperationArea;
        }

        public void setCooperationArea(String cooperationArea) {
            this.cooperationArea = cooperationArea;
        }

        public String getCooperationLocation() {
            return cooperationLocation;
        }

        public void setCooperationLocation(String cooperationLocation) {
            this.cooperationLocation = cooperationLocation;
        }

        public String getCooperationMode() {
            return cooperationMode;
        }

        public void setCooperationMode(String cooperationMode) {
            this.cooperationMode = cooperationMode;
        }

        public String getCooperationRange() {
            return cooperationRange;
        }

        public void setCooperationRange(String cooperationRange) {
            this.cooperationRange = cooperationRange;
        }

        public String getCooperationType() {
            return cooperationType;
        }

        public void setCooperationType(String cooperationType) {
            this.cooperationType = cooperationType;
        }

        public String getCureentStatus() {
            return cureentStatus;
        }

        public void setCureentStatus(String cureentStatus) {
            this.cureentStatus = cureentStatus;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public double getFranchiseCost() {
            return franchiseCost;
        }

        public void setFranchiseCost(double franchiseCost) {
            this.franchiseCost = franchiseCost;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getInvestmentFee() {
            return investmentFee;
        }

        public void setInvestmentFee(String investmentFee) {
            this.investmentFee = investmentFee;
        }

        public int getIsC() {
            return isC;
        }

        public void setIsC(int isC) {
            this.isC = isC;
        }

        public int getIsCoordinated() {
            return isCoordinated;
        }

        public void setIsCoordinated(int isCoordinated) {
            this.isCoordinated = isCoordinated;
        }

        /**
         * Returns the String isFinishCoordinate as stored, possibly null. Callers comparing it
         * should put the constant first, as in CONSTANT.equals(value), so that a null value yields
         * false instead of a NullPointerException.
         */
        public String getIsFinishCoordinate() {
            return isFinishCoordinate;
        }

        public void setIsFinishCoordinate(String isFinishCoordinate) {
            this.isFinishCoordinate = isFinishCoordinate;
        }

        public int getIsFutureSell() {
            return isFutureSell;
        }

        public void setIsFutureSell(int isFutureSell) {
            this.isFutureSell = isFutureSell;
        }

        public int getIsHang() {
            return isHang;
        }

        public void setIsHang(int isHang) {
            this.isHang = isHang;
        }

        public int getIsLeaseback() {
            return isLeaseback;
        }

        public void setIsLeaseback(int isLeaseback) {
            this.isLeaseback = isLeaseback;
        }

        public int getIsRent() {
            return isRent;
        }

        public void setIsRent(int isRent) {
            this.isRent = isRent;
        }

        public int getIsSold() {
            return isSold;
        }

        public void setIsSold(int isSold) {
            this.isSold = isSold;
        }

        public int getIsTurn() {
            return isTurn;
        }

        public void setIsTurn(int isTurn) {
            this.isTurn = isTurn;
        }

        public double getLeasebackArea() {
            return leasebackArea;
        }

        public void setLeasebackArea(double leasebackArea) {
            this.leasebackArea = leasebackArea;
        }

        public String getLeasebackYear() {
            return leasebackYear;
        }

        public void setLeasebackYear(String leasebackYear) {
            this.leasebackYear = leasebackYear;
        }

        public String getMallAddress() {
            return mallAddress;
        }

        public void setMallAddress(String mallAddress) {
            this.mallAddress = mallAddress;
        }

        public String getOccupancyRate() {
            return occupancyRate;
        }

        public void setOccupancyRate(String occupancyRate) {
            this.occupancyRate = occupancyRate;
        }

        public String getParkingSpace() {
            return parkingSpace;
        }

        public void setParkingSpace(String parkingSpace) {
            this.parkingSpace = parkingSpace;
        }

        public String getProfessionalFee() {
            return professionalFee;
        }

        public void setProfessionalFee(String professionalFee) {
            this.professionalFee = professionalFee;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public long getProjectId() {
            return projectId;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public String getProjectType() {
            return projectType;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public String getRentPolicy() {
            return rentPolicy;
        }

        public void setRentPolicy(String rentPolicy) {
            this.rentPolicy = rentPolicy;
        }

        public double getRentalArea() {
            return rentalArea;
        }

        public void setRentalArea(double rentalArea) {
            this.rentalArea = rentalArea;
        }

        public double getRentalPeriod() {
            return rentalPeriod;
        }

        public void setRentalPeriod(double rentalPeriod) {
            this.rentalPeriod = rentalPeriod;
        }

        public String getShopArea() {
            return shopArea;
        }

        public void setShopArea(String shopArea) {
            this.shopArea = shopArea;
        }

        public String getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(String shopStatus) {
            this.shopStatus = shopStatus;
        }

        public String getSituationLocation() {
            return situationLocation;
        }

        public void setSituationLocation(String situationLocation) {
            this.situationLocation = situationLocation;
        }

        public String getSoldArea() {
            return soldArea;
        }

        public void setSoldArea(String soldArea) {
            this.soldArea = soldArea;
        }

        public String getSpecialRemarks() {
            return specialRemarks;
        }

        public void setSpecialRemarks(String specialRemarks) {
            this.specialRemarks = specialRemarks;
        }
    }

    /**
     * Partner data whose fields overlap ProjectPlotBean (contackName, contackPhone,
     * cooperationName, the int flags isFie through isSoe, otherKind and regAddress), plus idCard,
     * isActivate and legalPerson. It does not implement Serializable. Its projectId is an int, so
     * values above 2147483647 cannot be stored.
     */
    public static class ProjectPartnerListBean {

        private String contackName;
        private String contackPhone;
        private String cooperationName;
        private int delFlag;
        private long id;
        /**
         * idCard is held as text exactly as given, and its setter runs no format or length check.
         */
        private String idCard;
        /**
         * isActivate, like the other int flags, accepts any int and defaults to 0 when it is never
         * set.
         */
        private int isActivate;
        private int isFie;
        private int isListedCompany;
        private int isOthers;
        private int isPrivateCompany;
        private int isSoe;
        private String legalPerson;
        private String otherKind;
        private String projectCode;
        private int projectId;
        private String regAddress;

        public String getContackName() {
            return contackName;
        }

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

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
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

    /**
     * A second cooperation shape, kept separate from CooperationXyjBean though the two share
     * barndCode, cooperationMode, delFlag, id, investmentFee, isFinishCoordinate, mallAddress,
     * projectCode, projectId and specialRemarks. It does not implement Serializable. Its id is a
     * long while its projectId is an int, unlike the long projectId of CooperationXyjBean.
     */
    public static class CooperationOtherBean {
        private String barndCode;
        /**
         * Almost every measure here is a String: areas, fees, prices, periods and floors. Nothing
         * is parsed on set, so a value like buildArea reaches callers exactly as stored, and any
         * arithmetic must parse it and handle null.
         */
        private String buildArea;
        private String buildConsultingFee;
        private String businessConsultingFee;
        private String constructionPrice;
        private String cooperationMode;
        private String cooperationPeriod;
        private int delFlag;
        private String fitmentStandard;
        private String floorDescription;
        private String floors;
        /**
         * fyCommissionCharge keeps its name as written. Its property name under JavaBean rules is
         * also fyCommissionCharge, since the second letter is lowercase.
         */
        private String fyCommissionCharge;
        private long id;
        private String investmentAmount;
        private String investmentFee;
        /**
         * isDivide, isPeggedWithRate and isPureHome are independent ints, while isFinishCoordinate
         * below is a String, as in CooperationXyjBean. The two representations need different
         * comparisons.
         */
        private int isDivide;
        private String isFinishCoordinate;
        private int isPeggedWithRate;
        private int isPureHome;
        private String laterPayment;
        private String mallAddress;
        private String mallRank;
        private String operateArea;
        private String operatingPeriod;
        private String payType;
        private String plotArea;
        private String preferredProfits;
        private String projectCode;
        private int projectId;
        private String rentArea;
        /**
         * sharesPercentage is text. Double.parseDouble("12.5") yields 12.5, but a value with a
         * trailing percent sign such as "12.5%" throws NumberFormatException, so such characters
         * would have to be removed before parsing.
         */
        private String sharesPercentage;
        private String specialRemarks;
        private String worksScope;

        public String getBarndCode() {
            return barndCode;
        }

        public void setBarndCode(String barndCode) {
            this.barndCode = barndCode;
        }

        public String getBuildArea() {
            return buildArea;
        }

        public void setBuildArea(String buildArea) {
            this.buildArea = buildArea;
        }

        public String getBuildConsultingFee() {
            return buildConsultingFee;
        }

        public void setBuildConsultingFee(String buildConsultingFee) {
            this.buildConsultingFee = buildConsultingFee;
        }

        public String getBusinessConsultingFee() {
            return businessConsultingFee;
        }

        public void setBusinessConsultingFee(String businessConsultingFee) {
            this.businessConsultingFee = businessConsultingFee;
        }

        public String getConstructionPrice() {
            return constructionPrice;
        }

        public void setConstructionPrice(String constructionPrice) {
            this.constructionPrice = constructionPrice;
        }

        public String getCooperationMode() {
            return cooperationMode;
        }

        public void setCooperationMode(String cooperationMode) {
            this.cooperationMode = cooperationMode;
        }

        public String getCooperationPeriod() {
            return cooperationPeriod;
        }

        public void setCooperationPeriod(String cooperationPeriod) {
            this.cooperationPeriod = cooperationPeriod;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public String getFitmentStandard() {
            return fitmentStandard;
        }

        public void setFitmentStandard(String fitmentStandard) {
            this.fitmentStandard = fitmentStandard;
        }

        public String getFloorDescription() {
            return floorDescription;
        }

        public void setFloorDescription(String floorDescription) {
            this.floorDescription = floorDescription;
        }

        public String getFloors() {
            return floors;
        }

        public void setFloors(String floors) {
            this.floors = floors;
        }

        public String getFyCommissionCharge() {
            return fyCommissionCharge;
        }

        public void setFyCommissionCharge(String fyCommissionCharge) {
            this.fyCommissionCharge = fyCommissionCharge;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getInvestmentAmount() {
            return investmentAmount;
        }

        public void setInvestmentAmount(String investmentAmount) {
            this.investmentAmount = investmentAmount;
        }

        public String getInvestmentFee() {
            return investmentFee;
        }

        public void setInvestmentFee(String investmentFee) {
            this.investmentFee = investmentFee;
        }

        public int getIsDivide() {
            return isDivide;
        }

        public void setIsDivide(int isDivide) {
            this.isDivide = isDivide;
        }

        public String getIsFinishCoordinate() {
            return isFinishCoordinate;
        }

        public void setIsFinishCoordinate(String isFinishCoordinate) {
            this.isFinishCoordinate = isFinishCoordinate;
        }

        public int getIsPeggedWithRate() {
            return isPeggedWithRate;
        }

        public void setIsPeggedWithRate(int isPeggedWithRate) {
            this.isPeggedWithRate = isPeggedWithRate;
        }

        public int getIsPureHome() {
            return isPureHome;
        }

        public void setIsPureHome(int isPureHome) {
            this.isPureHome = isPureHome;
        }

        public String getLaterPayment() {
            return laterPayment;
        }

        public void setLaterPayment(String laterPayment) {
            this.laterPayment = laterPayment;
        }

        public String getMallAddress() {
            return mallAddress;
        }

        public void setMallAddress(String mallAddress) {
            this.mallAddress = mallAddress;
        }

        public String getMallRank() {
            return mallRank;
        }

        public void setMallRank(String mallRank) {
            this.mallRank = mallRank;
        }

        public String getOperateArea() {
            return operateArea;
        }

        public void setOperateArea(String operateArea) {
            this.operateArea = operateArea;
        }

        public String getOperatingPeriod() {
            return operatingPeriod;
        }

        public void setOperatingPeriod(String operatingPeriod) {
            this.operatingPeriod = operatingPeriod;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPlotArea() {
            return plotArea;
        }

        public void setPlotArea(String plotArea) {
            this.plotArea = plotArea;
        }

        public String getPreferredProfits() {
            return preferredProfits;
        }

        public void setPreferredProfits(String preferredProfits) {
            this.preferredProfits = preferredProfits;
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

        public String getSharesPercentage() {
            return sharesPercentage;
        }

        public void setSharesPercentage(String sharesPercentage) {
            this.sharesPercentage = sharesPercentage;
        }

        public String getSpecialRemarks() {
            return specialRemarks;
        }

        public void setSpecialRemarks(String specialRemarks) {
            this.specialRemarks = specialRemarks;
        }

        public String getWorksScope() {
            return worksScope;
        }

        /**
         * setWorksScope, like every setter in this file, stores the reference as passed, null
         * included, and returns void, so setter calls cannot be chained.
         */
        public void setWorksScope(String worksScope) {
            this.worksScope = worksScope;
        }
    }
}
