/*
 * Sits between an InformationCallback and InformationListModelImpl. It parses each successful
 * response into an InformationListBean and routes it by the model's code. loadFirstPage calls
 * loadList, whose codes 400 and 300 reach onLoadMoreSuccess and onLoadMoreError. loadNextPage
 * calls loadListWithFilters, whose codes 200 and 100 reach onRefreshSuccess and onRefreshError.
 * The limit counter stops another loadNextPage from starting until the pending one answers.
 */
package com.ralbetra.longyan.information.presenter.impl;

import com.ralbetra.longyan.bean.information.InformationListBean;
import com.ralbetra.longyan.information.model.impl.InformationListModelImpl;
import com.ralbetra.longyan.information.presenter.InformationListPresenter;
import com.ralbetra.longyan.information.view.InformationCallback;
import com.ralbetra.longyan.presenter.ResultCallback;
import com.ralbetra.publictools.utils.JsonUtils;

import java.util.ArrayList;

/**
 * 资讯列表Presenter层
 */

public class InformationListPresenterImpl implements InformationListPresenter, ResultCallback {
    private InformationCallback view;
    private InformationListModelImpl model;
    // 正在进行的带筛选请求数，防止重复请求
    private int limit =0;

    public InformationListPresenterImpl(InformationCallback view) {
        this.view=view;
        model= new InformationListModelImpl();
    }

    @Override
    public void loadFirstPage(String latestTime, ArrayList<String> categories) {
        // limit does not guard this method, so it can overlap a pending loadNextPage.
        if(view!=null)
        model.loadList(latestTime,categories,this);
    }
    @Override
    public void loadNextPage(String lastId, ArrayList<String> categories, String filter, String latestTime) {
        // Example: if two calls come quickly, the first sets limit to 1 and sends its request. The
        // second sees 1 and returns without a request; only a response with code 200 or 100 sets
        // limit back to 0.
        if(view!=null &&limit==0){
            limit++;
            // Passing null as the page size keeps the model's stored size. This presenter only
            // ever passes null, so the size stays 20.
            model.loadListWithFilters(lastId,categories,filter, latestTime,
                    null,this);
        }
    }
    @Override
    public void detachView() {
        view=null;
    }
    private Object parseList(String response){
        return JsonUtils.fromJson(response, InformationListBean.class);
    }

    @Override
    public void onSuccess(int type, String s) {
        if(view!=null){
            // Parsing runs before the switch, so it runs for every code, including codes the
            // switch then ignores.
            Object data=parseList(s);
            switch (type){
                case 200:
                    limit=0;
                    view.onRefreshSuccess(data);
                    break;
                case 400:
                    view.onLoadMoreSuccess(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onError(int type, String s) {
        if(view!=null){
            switch (type){
                case 100:
                    limit=0;
                    view.onRefreshError(s);
                    break;
                case 300:
                    view.onLoadMoreError(s);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onException(String s) {

    }
}
