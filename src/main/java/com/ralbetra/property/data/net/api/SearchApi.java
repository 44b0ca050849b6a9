/*
 * Declares two calls. One fetches the full user list; the other posts feedback as form-encoded
 * fields taken from the map and is answered with a SuggestionModel.
 */
package com.ralbetra.property.data.net.api;

import com.ralbetra.property.data.net.ResDelegate;
import com.ralbetra.property.domain.model.SearchModel;
import com.ralbetra.property.domain.model.SuggestionModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 搜索接口
 */
public interface SearchApi {

    @GET("config/wy-list-user")
    Call<ResDelegate<SearchModel>> getAllUserList();

    @FormUrlEncoded
    @POST("config/wy-app-add-feedfack")
    Call<ResDelegate<SuggestionModel>> uploadSuggestion(@FieldMap Map<String, String> params);


}
