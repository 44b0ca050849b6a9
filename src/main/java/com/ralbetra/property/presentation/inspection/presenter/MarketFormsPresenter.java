/*
 * Fetches market forms page by page for a single date and passes them to a RefreshResultView.
 * loadMarketForms starts over at page 1, and loadMoreMarketForms asks for the next page. The
 * loadingMore flag set by each decides whether records go to onSuccess or onCached, and whether
 * empty results and errors go to onComplete and onError or just to onDone. The view must be set
 * before any load, because the callbacks use it directly.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import android.content.Context;

import com.ralbetra.property.data.net.AppBizImpl;
import com.ralbetra.property.data.net.BaseCallback;
import com.ralbetra.property.data.net.WyPageNew;
import com.ralbetra.property.domain.model.FormsMarketModel;
import com.ralbetra.property.domain.model.FormsModel;
import com.ralbetra.property.presentation.callback.BaseView;
import com.ralbetra.property.presentation.callback.RefreshResultView;
import com.ralbetra.property.presentation.presenter.Presenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MarketFormsPresenter implements Presenter {

    private RefreshResultView view;

    private AppBizImpl appBiz;

    private Context context;

    private int pageNo;

    /**
     * Sent as the pageSize parameter, so each request asks for up to 100 records.
     */
    private int pageSize = 100;

    private boolean loadingMore;

    @Override
    public BaseView getView() {
        return currentView();
    }

    @Override
    public void setView(BaseView view) {
        setView((RefreshResultView) view);
    }

    @Inject
    public MarketFormsPresenter(AppBizImpl appBiz) {
        this.appBiz = appBiz;
    }


    public void setView(RefreshResultView view) {
        this.view = view;
    }

    public RefreshResultView currentView() {
        return null;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    //获取市调表单列表
    public void loadMarketForms(String startDate) {
        this.loadingMore = false;
        // Reset before fetching, so a refresh always starts from the first page, however far
        // paging had gone.
        pageNo = 1;
        fetchMarketForms(startDate);
    }

    public void loadMoreMarketForms(String startDate) {
        this.loadingMore = true;
        // Incremented before the request is sent; onFailure decrements it on a failed load-more so
        // a retry asks for the same page. Example: with page 2 loaded, this sends 3, and a failure
        // brings pageNo back to 2.
        pageNo++;
        fetchMarketForms(startDate);
    }

    private void fetchMarketForms(String startDate) {
        Map<String, String> params = new HashMap<>();

        params.put("page", "" + pageNo);

        params.put("pageSize", "" + pageSize);

        params.put("start_date", startDate);
        // start_date and end_date both receive startDate, so each request covers that one day.
        params.put("end_date", startDate);

        appBiz.getMarketForms(params, new BaseCallback() {
            @Override
            protected void onSuccess(Object o) {
                handleSuccess((WyPageNew<FormsModel, FormsMarketModel>) o);
            }

            protected void handleSuccess(WyPageNew<FormsModel, FormsMarketModel> result) {
                super.onSuccess(result);

                if (result != null) {
                    if (result.page_data != null && result.datax != null) {
                        if (result.page_data.currentRecords != null && !result.page_data.currentRecords.isEmpty()) {
                            // A page with records passes page_data.hasNext() to setRefreshing;
                            // every empty or incomplete result passes false instead.
                            view.setRefreshing(result.page_data.hasNext());
                            // Pages fetched by loadMoreMarketForms go to onCached, and first pages
                            // go to onSuccess.
                            if (loadingMore) {
                                view.onCached(result);
                            } else {
                                view.onSuccess(result);
                            }
                        } else {
                            view.setRefreshing(false);
                            if (!loadingMore){
                                view.onComplete();
                            }else {
                                view.onDone();
                            }
                        }
                    } else {
                        // A missing page_data or datax is handled the same way as a page with no
                        // records.
                        view.setRefreshing(false);
                        if (!loadingMore){
                            view.onComplete();
                        }else {
                            view.onDone();
                        }
                    }
                } else {
                    view.setRefreshing(false);
                    if (!loadingMore){
                        view.onComplete();
                    }else {
                        view.onDone();
                    }
                }
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                // Only a first load reports the error to the view; a failed load-more rolls back
                // pageNo and ends with onDone.
                if (loadingMore){
                    pageNo--;
                    view.onDone();
                }else {
                    view.onError(t);
                }
            }

        });

    }
}
