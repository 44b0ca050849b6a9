/*
 * Sends tracking events without waiting for a reply. Each call flattens a BuryModel into a field
 * map and posts it to one of two endpoints through the single BuryApi built in the constructor.
 * The outcome is only logged. No result reaches the caller, and exceptions are caught rather than
 * rethrown. The two send methods differ only in which endpoint they call.
 */
package com.ralbetra.burylib;

import android.util.Log;

import com.ralbetra.burylib.utils.Null;
import com.ralbetra.burylib.utils.ObjectUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuryClient {

    public static final String TAG = "BuryClient";
    private BuryApi buryApi;


    /**
     * Every send goes through the one service built here, so the base URL is fixed for the life of
     * the client.
     */
    public BuryClient(String baseUrl) {
        buryApi = new BuryHttp(baseUrl).provideUserApi();
    }

    public void strikerP(BuryModel buryModel) {
        try {
            // Map conversion and call creation run on the caller's thread. An exception here is
            // caught at the bottom and only printed, and enqueue returns before the server
            // replies.
            Call<ResDelegate<Null>> resDelegateCall = buryApi.strikerP(ObjectUtil.objectToMap(buryModel));
            resDelegateCall.enqueue(new Callback<ResDelegate<Null>>() {
                @Override
                public void onResponse(Call<ResDelegate<Null>> call, Response<ResDelegate<Null>> response) {
                    try {
                        // body() is null when the HTTP status is not successful, so getCode() then
                        // throws and the catch logs the raw response. A body code other than 200
                        // also logs the response.
                        if (response.body().getCode() == 200) {
                            Log.e(TAG, "onResponse: success");
                        } else {
                            Log.e(TAG, "onResponse:" + response.toString());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "bury onResponse: json error" + response.toString());
                    }
                }

                @Override
                public void onFailure(Call<ResDelegate<Null>> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as strikerP, but posts to the /f? endpoint.
     */
    public void strikerF(BuryModel buryModel) {
        try {
            Call<ResDelegate<Null>> resDelegateCall = buryApi.strikerF(ObjectUtil.objectToMap(buryModel));
            resDelegateCall.enqueue(new Callback<ResDelegate<Null>>() {
                @Override
                public void onResponse(Call<ResDelegate<Null>> call, Response<ResDelegate<Null>> response) {
                    try {
                        if (response.body().getCode() == 200) {
                            Log.e(TAG, "onResponse: success");
                        } else {
                            Log.e(TAG, "onResponse:" + response.toString());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "bury onResponse: json error" + response.toString());
                    }
                }

                @Override
                public void onFailure(Call<ResDelegate<Null>> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
