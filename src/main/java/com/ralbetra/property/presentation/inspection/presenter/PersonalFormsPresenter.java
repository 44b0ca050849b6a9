/*
 * Fetches one user's personal forms for a single date, twenty at a time, and passes them to a
 * RefreshResultView. loadPersonalForms starts over at page 1, and loadMorePersonalForms moves to
 * the next page. The shared loadingMore flag decides whether records go to onSuccess or onCached,
 * and whether empty results and errors end in onComplete and onError or in onDone. A failed
 * load-more rolls pageNo back so a retry asks for the same page.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import com.ralbetra.property.data.net.AppBizImpl;
import com.ralbetra.property.data.net.BaseCallback;
import com.ralbetra.property.data.net.WyPageNew;
import com.ralbetra.property.domain.model.PersonalFormDataModel;
import com.ralbetra.property.domain.model.PersonalFormModel;
import com.ralbetra.property.presentation.callback.BaseView;
import com.ralbetra.property.presentation.callback.RefreshResultView;
import com.ralbetra.property.presentation.presenter.Presenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PersonalFormsPresenter implements Presenter {

    private RefreshResultView<WyPageNew<PersonalFormModel, PersonalFormDataModel>> view;

    private AppBizImpl appBiz;

    private int pageNo;

    /**
     * Sent as the pageSize parameter on every request.
     */
    private int pageSize = 20;

    private boolean loadingMore;

    @Override
    public BaseView getView() {
        return currentView();
    }

    @Override
    public void setView(BaseView view) {
        // Only the raw RefreshResultView type is checked at run time, because the generic argument
        // is erased.
        setView((RefreshResultView<WyPageNew<PersonalFormModel, PersonalFormDataModel>>) view);
    }

    @Inject
    public PersonalFormsPresenter(AppBizImpl appBiz) {
        this.appBiz = appBiz;
    }


    public void setView(RefreshResultView<WyPageNew<PersonalFormModel, PersonalFormDataModel>> view) {
        this.view = view;
    }

    public RefreshResultView<WyPageNew<PersonalFormModel, PersonalFormDataModel>> currentView() {
        return null;
    }

    public void loadPersonalForms(String startDate, String userId) {
        this.loadingMore = false;
        // Reset before fetching, so a fresh load never continues from an earlier page.
        pageNo = 1;
        fetchPersonalForms(startDate, userId);
    }

    public void loadMorePersonalForms(String startDate, String userId) {
        this.loadingMore = true;
        // Example: after page 3 succeeds this sends 4; if that request fails, onFailure brings
        // pageNo back to 3.
        pageNo++;
        fetchPersonalForms(startDate, userId);
    }

    private void fetchPersonalForms(String startDate, String userId) {
        Map<String, String> params = new HashMap<>();

        // String concatenation turns a null userId into the text "null" instead of leaving the
        // parameter out.
        params.put("user_id", "" + userId);

        params.put("page", "" + pageNo);

        //每次加载20笔
        params.put("pageSize", "" + pageSize);

        params.put("start_date", startDate);
        // Both dates are set to startDate, so each request covers that one day.
        params.put("end_date", startDate);

        appBiz.getPersonalForms(params, new BaseCallback() {
            @Override
            protected void onSuccess(Object o) {
                handleSuccess((WyPageNew<PersonalFormModel, PersonalFormDataModel>) o);
            }

            protected void handleSuccess(WyPageNew<PersonalFormModel, PersonalFormDataModel> result) {
                super.onSuccess(result);


                if (result != null) {
                    if (result.page_data != null && result.datax != null) {
                        if (result.page_data.currentRecords != null && !result.page_data.currentRecords.isEmpty()) {
                            // Records present: hasNext decides the refreshing state, and
                            // loadingMore picks onCached for appended pages or onSuccess for a
                            // first page.
                            view.setRefreshing(result.page_data.hasNext());
                            if (loadingMore) {
                                view.onCached(result);
                            } else {
                                view.onSuccess(result);
                            }
                        } else {
                            // No records: a first load ends with onComplete, and a load-more ends
                            // with onDone. The two branches below handle a missing page_data or
                            // datax and a null result the same way.
                            view.setRefreshing(false);
                            if (!loadingMore) {
                                view.onComplete();
                            } else {
                                view.onDone();
                            }
                        }
                    } else {
                        view.setRefreshing(false);
                        if (!loadingMore) {
                            view.onComplete();
                        } else {
                            view.onDone();
                        }
                    }
                } else {
                    view.setRefreshing(false);
                    if (!loadingMore) {
                        view.onComplete();
                    } else {
                        view.onDone();
                    }
                }
            }

            protected void onFailure(Throwable t) {
                super.onFailure(t);
                // Undoes the increment made by loadMorePersonalForms, because the requested page
                // never arrived.
                if (loadingMore) {
                    pageNo--;
                    view.onDone();
                } else {
                    // Only a first load reports the error to the view.
                    view.onError(t);
                }
            }

        });

    }


}
