/*
 * Shows the inspection tasks not yet submitted and lets the user delete one or submit them all.
 * initView connects the injected presenter to this activity and finds the views. initData then
 * fills taskList from the presenter, binds it to the adapter and sets up the delete and submit
 * handlers. The presenter reports back through showLoadingView, hideLoading, showItem and
 * showText, and showItem closes the screen.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbetra.longyan.publicdata.view.dialog.AlertDialog;
import com.ralbetra.longyan.publicdata.view.toast.Toast;
import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.SubmitTaskModel;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.inspection.presenter.InspectionUploadPresenter;
import com.ralbetra.property.presentation.callback.IndexedTextView;
import com.ralbetra.property.presentation.view.adapter.SubmitTaskAdapter;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InspectionSubmitActivity extends PropertyBaseActivity implements View.OnClickListener, IndexedTextView {

    @Inject
    InspectionUploadPresenter presenter;

    private RecyclerView recyclerView;
    private TextView submitButton;
    /**
     * Created with the field so initData can add to it at once; the adapter is built over this
     * same list, and the delete and submit handlers read it by position.
     */
    private List<SubmitTaskModel> taskList = new ArrayList<>();
    SubmitTaskAdapter adapter;

    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);
        Title title = new Title();
        title.setTitle("\u63d0\u4ea4\u5217\u8868");
        setupTitleBar(title, null);
        // Registers this activity as the presenter's view before any presenter call, so loading
        // and result callbacks reach this screen.
        presenter.setView(this);
        presenter.setContext(this);
        recyclerView = (RecyclerView) findViewById(R.id.activity_inspection_submit_recyer);
        submitButton = (TextView) findViewById(R.id.activity_inspection_submit);
    }

    @Override
    protected void initData() {
        // Reads the unsubmitted tasks once; after this the list changes only through deletes on
        // this screen.
        taskList.addAll(presenter.getUnsubmittedTasks());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubmitTaskAdapter(this, taskList);
        recyclerView.setAdapter(adapter);
        adapter.setOnDeleteListener(new SubmitTaskAdapter.OnDeleteListener() {
            @Override
            public void onDelete(View view, final int position, long id) {
                new AlertDialog(InspectionSubmitActivity.this).builder()
                        .setTitle("\u4f60\u786e\u5b9a\u5220\u9664\u7ef4\u4fee\u7533\u62a5")
                        .setCancelable(true)
                        .setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("\u786e\u5b9a", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes through the presenter using the item still at position, before
                        // the local removals shift the indices.
                        presenter.deleteSubmitTask(taskList.get(position));
                        taskList.remove(position);
                        adapter.getItems().remove(position);
                        // Redraws the whole list after the removal.
                        adapter.notifyDataSetChanged();
                    }
                }).show();
            }
        });

        // This is the only view given this activity as its click listener, so onClick runs only
        // for the submit button.
        submitButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_inspection_submit;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onClick(View v) {
        // An empty list stops here with a message, before the network check or any dialog.
        if (taskList.size() <= 0) {
            Toast toast = new Toast(this, false, "\u6682\u65e0\u53ef\u63d0\u4ea4\u6570\u636e\uff01", false);
            toast.show();
            return;
        }
        // With no connection the user sees a dialog with a single confirm button that does
        // nothing, and nothing is submitted.
        if (!NetworkUtils.isConnected(InspectionSubmitActivity.this)) {
            new AlertDialog(InspectionSubmitActivity.this).builder()
                    .setTitle("\u65e0\u7f51\u72b6\u6001\u4e0d\u80fd\u63d0\u4ea4\uff01")
                    .setCancelable(true)
                    .setPositiveButton("\u786e\u5b9a", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        } else {
            if (v.getId() == R.id.activity_inspection_submit) {
                new AlertDialog(InspectionSubmitActivity.this).builder()
                        .setTitle("\u4f60\u786e\u5b9a\u63d0\u4ea4\u6240\u6709\u8868\u5355")
                        .setCancelable(true)
                        .setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("\u786e\u5b9a", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the whole list to the presenter; the outcome comes back through
                        // showItem or showText.
                        presenter.submitAll(1024, taskList);
                    }
                }).show();
            }
        }
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showItem(int id, Object value) {
        // Ignores id and value: any call counts as success, shows a message and closes the screen.
        Toast toast = new Toast(this, false, "\u63d0\u4ea4\u6210\u529f", true);
        toast.show();
        finish();
    }

    @Override
    public void showText(int id, String text) {
        // Shows the presenter's text as it stands.
        ToastHelper.getInstance().showProgress(text);
    }
}
