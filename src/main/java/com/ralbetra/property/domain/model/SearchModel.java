/*
 * Gson-mapped wrapper whose data_list key holds a WyUserBean, which in turn carries a list of
 * WyUserModel entries and a totalRecords value.
 */
package com.ralbetra.property.domain.model;

import com.google.gson.annotations.SerializedName;
import com.calvonor.middlelib.frame.base.bean.BaseBean;

import java.util.List;

public class SearchModel extends BaseBean {

    @SerializedName("data_list")
    private WyUserBean data_list;

    public WyUserBean getData_list() {
        return data_list;
    }

    public void setData_list(WyUserBean data_list) {
        this.data_list = data_list;
    }

    public static class WyUserBean {
        @SerializedName("list")
        private List<WyUserModel> list;
        /**
         * Kept as a String, so callers must parse it to get a number; Gson fills it from either a
         * JSON string or a JSON number.
         */
        @SerializedName("totalRecords")
        private String totalRecords;

        public List<WyUserModel> getList() {
            return list;
        }

        public void setList(List<WyUserModel> list) {
            this.list = list;
        }

        public String getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(String totalRecords) {
            this.totalRecords = totalRecords;
        }
    }
}
