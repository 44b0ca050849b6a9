/*
 * Parcelable dictionary item with an id, code, name and sort number, plus a local selection flag
 * used for multi-select. Parcel writing and reading go field by field in one fixed order. Equality
 * and hashing use only id, code and name, so two items that differ only in sort number or
 * selection compare equal.
 */
package com.ralbetra.newdevelop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 字典对象
 */

public class DictBean implements Parcelable {
    private int id;
    private String itemCode;
    private String itemName;
    private int sortNo;
    /**
     * 多选选择
     */
    private boolean isSelect = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    /**
     * Reads in the same order that writeToParcel writes: id, itemCode, itemName, sortNo. Changing
     * one order without the other shifts every later field. isSelect is not parcelled, so a
     * rebuilt item starts unselected.
     */
    protected DictBean(Parcel in) {
        id = in.readInt();
        itemCode = in.readString();
        itemName = in.readString();
        sortNo = in.readInt();
    }

    /**
     * Required by Parcelable so Android can rebuild single items and arrays of items from a
     * Parcel.
     */
    public static final Creator<DictBean> CREATOR = new Creator<DictBean>() {
        @Override
        public DictBean createFromParcel(Parcel in) {
            return new DictBean(in);
        }

        @Override
        public DictBean[] newArray(int size) {
            return new DictBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(itemCode);
        dest.writeString(itemName);
        dest.writeInt(sortNo);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DictBean dictBean = (DictBean) o;

        // sortNo and isSelect are left out here, as they are in hashCode, so equal items always
        // share a hash.
        if (id != dictBean.id) return false;
        if (itemCode != null ? !itemCode.equals(dictBean.itemCode) : dictBean.itemCode != null)
            return false;
        return itemName != null ? itemName.equals(dictBean.itemName) : dictBean.itemName == null;

    }

    @Override
    public int hashCode() {
        // Starts from id, then folds in code and then name with the usual multiplier 31. A null
        // string contributes 0.
        int result = id;
        result = 31 * result + (itemCode != null ? itemCode.hashCode() : 0);
        result = 31 * result + (itemName != null ? itemName.hashCode() : 0);
        return result;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
