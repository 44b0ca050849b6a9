/*
 * Converts a WyUserModel into a new WyUser entity by copying each user, department, job, market
 * and station field one-to-one and stamping a save date at mapping time.
 */
package com.ralbetra.property.data.mapper;

import com.ralbetra.longyan.publicdata.data.db.WyUser;
import com.ralbetra.property.domain.model.WyUserModel;
import com.ralbetra.property.util.DateUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WyUserMapper {

    @Inject
    public WyUserMapper() {
    }

    /**
     * userModel must be non-null, since its getters are called directly. The save date does not
     * come from the model: it is set from DateUtils.getCurrentDate() on each call, so mapping the
     * same model twice can give different save dates.
     */
    public WyUser toWyUser(WyUserModel userModel) {
        WyUser user = new WyUser();
        user.setId(userModel.getId());
        user.setUser_id(userModel.getUser_id());
        user.setDepartment_name(userModel.getDepartment_name());
        user.setDepartment_id(userModel.getDepartment_id());
        user.setCreate_date(userModel.getCreate_date());
        user.setJob_id(userModel.getJob_id());
        user.setJob_name(userModel.getJob_name());
        user.setLast_modify_date(userModel.getLast_modify_date());
        user.setMarket_id(userModel.getMarket_id());
        user.setMarket_name(userModel.getMarket_name());
        user.setStation_id(userModel.getStation_id());
        user.setStation_name(userModel.getStation_name());
        user.setUser_type(userModel.getUser_type());
        user.setUpdate_date(userModel.getUpdate_date());
        user.setUser_status(userModel.getUser_status());
        user.setUser_email(userModel.getUser_email());
        user.setUser_name(userModel.getUser_name());
        user.setSave_date(DateUtils.getCurrentDate());
        return user;
    }
}
