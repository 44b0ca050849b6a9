/*
 * Pairs one ExclusiveMessageDtoBean record with a list of MoreExclusiveMessageDtoBean area and
 * brand entries, both private and reached through getters and setters.
 */
package com.ralbetra.newdevelop.bean.detail;

import java.io.Serializable;
import java.util.List;

public class ExclusiveListBean implements Serializable {

    private ExclusiveMessageDtoBean exclusiveMessageDto;
    private List<MoreExclusiveMessageDtoBean> moreExclusiveMessageDto;

    public ExclusiveMessageDtoBean getExclusiveMessageDto() {
        return exclusiveMessageDto;
    }

    /**
     * Stores the given object by reference; passing null clears the field.
     */
    public void setExclusiveMessageDto(ExclusiveMessageDtoBean exclusiveMessageDtoBean) {
        this.exclusiveMessageDto = exclusiveMessageDtoBean;
    }

    public List<MoreExclusiveMessageDtoBean> getMoreExclusiveMessageDto() {
        return moreExclusiveMessageDto;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through the
     * getter.
     */
    public void setMoreExclusiveMessageDto(List<MoreExclusiveMessageDtoBean> moreExclusiveMessageDtoBeanList) {
        this.moreExclusiveMessageDto = moreExclusiveMessageDtoBeanList;
    }

    /**
     * Every field is a String, dates and limits included, so no parsing or format check happens
     * here.
     */
    public static class ExclusiveMessageDtoBean {

        public String cityName;
        public String developDept;
        public String contractNo;
        public String openingTime;
        public String projectStatus;
        public String projectAddress;
        public String exclusiveLevelName;
        public String signTime;
        public String contractAgeLimit;
        public String projectCode;
        public String exclusiveDesc;
        public String exclusiveMark;
    }

    /**
     * Has only public String fields, and any of them may be null.
     */
    public static class MoreExclusiveMessageDtoBean {
        public String teamworkArea;
        public String exclusiveArea;
        public String exclusiveBrand;
    }
}
