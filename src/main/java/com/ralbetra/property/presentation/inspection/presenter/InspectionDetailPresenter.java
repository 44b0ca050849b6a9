/*
 * Loads one inspection's details for a user through AppBizImpl and reports the outcome to a
 * ResultView. The view must be set with setView before the response arrives, because the callback
 * calls it without a null check. The result reaches onSuccess only when it has both a non-empty
 * data_list.list and a non-null data. Every other response ends in onComplete, and a failure ends
 * in onError.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import com.ralbetra.property.data.net.AppBizImpl;
import com.ralbetra.property.data.net.BaseCallback;
import com.ralbetra.property.domain.model.FormsInspectionDetailsModel;
import com.ralbetra.property.presentation.callback.BaseView;
import com.ralbetra.property.presentation.callback.ResultView;
import com.ralbetra.property.presentation.presenter.Presenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class InspectionDetailPresenter implements Presenter {

    private ResultView view;

    private AppBizImpl appBiz;

    @Override
    public BaseView getView() {
        return currentView();
    }

    @Override
    public void setView(BaseView view) {
        // Casts to ResultView, so any other kind of BaseView throws ClassCastException here.
        setView((ResultView) view);
    }

    @Inject
    public InspectionDetailPresenter(AppBizImpl appBiz) {
        this.appBiz = appBiz;
    }


    public void setView(ResultView view) {
        this.view = view;
    }

    public ResultView currentView() {
        return this.view;
    }

    /**
     * Sends the inspection id as "id" and the user id as "user_id"; null arguments go into the map
     * unchanged.
     */
    public void loadInspectionDetails(String inspectionId, String userId) {
        Map<String, String> params = new HashMap<>();

        params.put("id", inspectionId);

        params.put("user_id", userId);

        appBiz.getFormsInspectionDetails(params, new BaseCallback() {
            @Override
            protected void onSuccess(Object o) {
                // The callback hands over an untyped result, which is cast here; a response of
                // another type would throw ClassCastException.
                handleSuccess((FormsInspectionDetailsModel) o);
            }

            protected void handleSuccess(FormsInspectionDetailsModel result) {
                super.onSuccess(result);

                if (result != null) {

                    // Example: a result whose data_list.list is empty goes to onComplete even when
                    // data is present.
                    if (result.data_list != null) {
                        if (result.data_list.list != null && result.data_list.list.size() > 0) {
                            if (result.data != null) {
                                view.onSuccess(result);
                            } else {
                                view.onComplete();
                            }
                        } else {
                            view.onComplete();
                        }
                    } else {
                        view.onComplete();
                    }
                } else {
                    view.onComplete();
                }
            }

            protected void onFailure(Throwable t) {
                super.onFailure(t);
                view.onError(t);
            }
        });
    }
}
