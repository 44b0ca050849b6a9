/*
 * Public-field holder for one transfer request plus a UI-side isChecked flag; equals and hashCode
 * use only id, so selection state and the other fields never affect equality.
 */
package com.ralbetra.property.domain.model;

import com.calvonor.middlelib.frame.base.bean.BaseBean;

public class TransferApplyModel extends BaseBean {

    public String create_date;
    public String create_name;
    public String create_user_id;
    public String detail_date;
    public String expire_date;
    public String id;
    public String market_id;
    public String task_date;
    public String task_id;
    public String task_name;
    public String task_position;
    public String task_position_id;
    public String to_user_id;
    public String to_user_name;
    public String transfer_reason;
    public String transfer_situation;
    public String transfer_status;
    public String update_date;
    public String update_name;

    /**
     * Ignored by equals and hashCode, so toggling it keeps an instance in place in hash-based
     * collections.
     */
    public boolean isChecked;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TransferApplyModel)) return false;

        TransferApplyModel that = (TransferApplyModel) o;

        // This object's id must be non-null; a null id on the other object gives false.
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
