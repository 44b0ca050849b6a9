package com.ralbetra.longyan.router;

import android.content.Context;

import com.ralbetra.longyan.publicdata.service.ILoginUser;
import com.ralbetra.publictools.base.BaseMgr;

/**
 * The shell's signed-in user for the sub-apps; registered in the route tables as
 * "/longyan/service/loginUser".
 */
public class LoginedUser implements ILoginUser {

    @Override
    public void init(Context context) {
    }

    @Override
    public String emplId() {
        return BaseMgr.getInstance().getEmplid();
    }
}
