package com.ralbetra.longyan.publicdata.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The signed-in user, as the shell hands it to the sub-apps (ARouter "/longyan/service/loginUser").
 */
public interface ILoginUser extends IProvider {
    String emplId();
}
