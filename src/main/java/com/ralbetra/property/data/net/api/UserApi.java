/*
 * Declares one parameterless call that fetches user info; its leading slash resolves the path from
 * the host root.
 */
package com.ralbetra.property.data.net.api;

import com.ralbetra.property.data.net.ResDelegate;
import com.ralbetra.property.domain.model.UserInfoModel;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 用户数据
 */
public interface UserApi {

    @GET("/config/wy-red-userInfo")
    Call<ResDelegate<UserInfoModel>> getUserInfo();
}
