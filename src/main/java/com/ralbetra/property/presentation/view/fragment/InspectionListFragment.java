/*
 * Shows one list of repair orders and inspection tasks held by the injected presenter, plus a
 * banner for tasks not yet submitted. reloadData rebuilds the list from the presenter's data. It
 * runs at setup, on every onResume, on an offline pull-to-refresh and when the presenter reports
 * code 5. An online pull-to-refresh asks the presenter to load from the server with code 5. The
 * fragment serves as the presenter's view through IndexedTextView, so the presenter drives it
 * through showItem, showText and the loading methods.
 */
package com.ralbetra.property.presentation.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.property.domain.model.InspectionItemModel;
import com.ralbetra.property.domain.model.SubmitTaskModel;
import com.ralbetra.property.domain.model.main.MainRepairModel;
import com.ralbetra.property.domain.model.main.MainTaskModel;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.inspection.presenter.InspectionUploadPresenter;
import com.ralbetra.property.presentation.callback.IndexedTextView;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionSubmitActivity;
import com.ralbetra.property.presentation.view.adapter.InspectionTaskAdapter;
import com.ralbetra.property.presentation.view.base.BaseFragment2;
import com.ralbetra.property.presentation.view.weight.NotifyTitleView;
import com.ralbetra.property.presentation.view.weight.WyPtrClassicFrameLayout;
import com.ralbetra.property.R;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;
import com.calvonor.middlelib.frame.view.recyclerview.OnLoadMoreListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InspectionListFragment extends BaseFragment2 implements IndexedTextView {

    @Inject
    InspectionUploadPresenter presenter;
    WyPtrClassicFrameLayout refreshLayout;
    LoadMoreRecyclerView recyclerView;
    InspectionTaskAdapter adapter;

    /**
     * Built list that reloadData copies into the adapter; it is also handed to the adapter's
     * constructor.
     */
    private List<InspectionItemModel> items;
    private List<MainRepairModel> repairs;
    private List<MainTaskModel> tasks;
    private NotifyTitleView notifyView;
    private TextView emptyText;
    private RelativeLayout emptyLayout;


    private ActionListener listener;

    @Override
    public void showItem(int what, Object o) {

        // Only code 5 is handled; any other code and its object are ignored.
        if (what == 5) {
            reloadData();
        }
    }

    @Override
    public void showText(int what, String hint) {
        // Stops the pull-to-refresh indicator before showing the hint, so a refresh that ends in a
        // message does not keep spinning.
        refreshLayout.refreshComplete();
        ToastHelper.getInstance().showProgress(hint);
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.property_fragment_recyeler, null);

        // The presenter needs its view and context before setupViews, because setupViews ends with
        // reloadData, which reads from the presenter.
        presenter.setView(this);
        presenter.setContext(getActivity());

        // Created before setupViews so the adapter and buildItems work on a non-null list.
        items = new ArrayList<>();
        recyclerView = (LoadMoreRecyclerView)view.findViewById(R.id.loadMoreRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout = (WyPtrClassicFrameLayout) view.findViewById(R.id.pullToRefreshFrameLayout);
        emptyText = (TextView) view.findViewById(R.id.fragment_recyeler_empty);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.fragment_rl_empty);
        notifyView = (NotifyTitleView) view.findViewById(R.id.fragment_notify);

        setupViews();

        return view;
    }

    private void setupViews() {

        // Load more starts off and stays off: the listener below only turns it off again, so the
        // list has no paging.
        recyclerView.setNoLoadMoreHideView(false);
        recyclerView.setNoLoadMoreHideViewFrist(true);
        recyclerView.setHasLoadMore(false);
        adapter = new InspectionTaskAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);

        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // reload from the server when possible, otherwise rebuild from the local data
                if (NetworkUtils.isConnected(getActivity())) {
                    presenter.loadHome(5, false);
                } else {
                    reloadData();
                }
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recyclerView.setHasLoadMore(false);
            }
        });
        reloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    public void reloadData()
    {
        // The list is rebuilt first, then copied into the adapter's own list, and only then is the
        // adapter notified, so it sees only the finished list.
        items.clear();
        repairs = presenter.getMainRepairs();
        tasks = presenter.getMainTasks();
        buildItems(tasks, repairs);
        adapter.getItems().clear();
        adapter.getItems().addAll(items);
        adapter.notifyDataSetChanged();

        // With no items the empty layout replaces the refresh layout, which becomes GONE.
        // Pull-to-refresh then cannot be used until data arrives through onResume or code 5.
        if (items != null && items.size() > 0)
        {
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }

        // The banner shows only while the presenter reports unsubmitted tasks, and tapping it
        // opens InspectionSubmitActivity. Its click listener is set again on each reload.
        List<SubmitTaskModel> unsubmittedTasks = presenter.getUnsubmittedTasks();
        if (unsubmittedTasks != null && unsubmittedTasks.size() > 0)
        {
            notifyView.setVisibility(View.VISIBLE);
            notifyView.setText(presenter.getUnsubmittedSummary());
            notifyView.setOnViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().startActivity(new Intent(getActivity(), InspectionSubmitActivity.class));
                }
            });
        }
        else
        {
            notifyView.setVisibility(View.GONE);
        }
        // Reached on every reload path, so the offline refresh, and any presenter callback that
        // leads here, ends the indicator.
        refreshLayout.refreshComplete();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    public interface ActionListener
    {
        void onAction();
    }

    /**
     * Repairs come first with type 2, their image and their urgency. Tasks follow with type 1, no
     * image, their detail date and urgency "0". Null or empty lists add nothing. Example: 2
     * repairs and 3 tasks give 5 items, with repairs at 0 and 1 and tasks at 2 to 4.
     */
    private void buildItems(List<MainTaskModel> tasks, List<MainRepairModel> repairs)
    {
        items.clear();

        // repairs first
        if (repairs != null && repairs.size() > 0)
        {
            for (int i = 0; i < repairs.size(); i++)
            {
                MainRepairModel repair = repairs.get(i);
                InspectionItemModel item = new InspectionItemModel(repair.getId(),
                        repair.getTaskDescribe(), repair.getTaskStatus(), repair.getMarketName(),
                        repair.getPositionDescribe(), repair.getImgUrl(),
                        2, repair.getCreateDate(), null,
                        repair.getUrgent());
                items.add(item);
            }
        }

        // inspection tasks later
        if (tasks != null && tasks.size() > 0)
        {
            for (int i = 0; i < tasks.size(); i++)
            {
                MainTaskModel task = tasks.get(i);
                InspectionItemModel item = new InspectionItemModel(task.getId(),
                        task.getTaskName(), task.getTaskStatus(), task.getMarketName(),
                        task.getTaskPosition(), null,
                        1, task.getCreateDate(),
                        task.getDetailDate(), "0");
                items.add(item);
            }
        }
    }
}
