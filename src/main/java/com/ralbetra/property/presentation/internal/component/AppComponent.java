/*
 * Declares the application-wide Dagger component, scoped @Singleton and built from NetworkModule,
 * which fills the @Inject fields of the listed business classes, activities and fragments. Each
 * inject method takes one concrete class, and Dagger generates a members injector for that
 * declared type, so a class not listed here, or one passed through a supertype's method, does not
 * get its own injected fields. Bindings marked @Singleton are created once per component instance,
 * so every target injected from the same instance shares them. A target must call inject on that
 * one component before it reads any injected field.
 */
package com.ralbetra.property.presentation.internal.component;

import com.ralbetra.property.data.net.AppBizImpl;
import com.ralbetra.property.data.net.InspectionBizImpl;
import com.ralbetra.property.presentation.internal.network.di.NetworkModule;
import com.ralbetra.property.presentation.view.activity.WyMainActivity;
import com.ralbetra.property.presentation.view.activity.WyWebActivity;
import com.ralbetra.property.presentation.view.activity.checker.CalenderPickerActivity;
import com.ralbetra.property.presentation.view.activity.checker.CheckerFormActivity;
import com.ralbetra.property.presentation.view.activity.forms.FormsActivity;
import com.ralbetra.property.presentation.view.activity.forms.FormsInspectionDetailsActivity;
import com.ralbetra.property.presentation.view.activity.forms.PersonalFormActivity;
import com.ralbetra.property.presentation.view.activity.help.HelpActivity;
import com.ralbetra.property.presentation.view.activity.help.SuggestionActivity;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionActivity;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionHistoryActivity;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionListActivity;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionSubmitActivity;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionTurnActivity;
import com.ralbetra.property.presentation.view.activity.inspection.RepairDetailActivity;
import com.ralbetra.property.presentation.view.activity.inspection.SearchActivity;
import com.ralbetra.property.presentation.view.activity.inspection.TaskFormActivity;
import com.ralbetra.property.presentation.view.activity.repair.RepairActivity;
import com.ralbetra.property.presentation.view.activity.repair.RepairRecordActivity;
import com.ralbetra.property.presentation.view.activity.task.BatchTransferDealActivity;
import com.ralbetra.property.presentation.view.activity.task.RepairHistoryActivity;
import com.ralbetra.property.presentation.view.activity.task.RepairSendTaskActivity;
import com.ralbetra.property.presentation.view.activity.task.TaskActivity;
import com.ralbetra.property.presentation.view.fragment.DefaultListFragment;
import com.ralbetra.property.presentation.view.fragment.InspectionListFragment;
import com.ralbetra.property.presentation.view.fragment.RepairApplyListFragment;
import com.ralbetra.property.presentation.view.fragment.RepairCompleteFragment;
import com.ralbetra.property.presentation.view.fragment.RepairNotifyFragment;
import com.ralbetra.property.presentation.view.fragment.RepairRunningFragment;
import com.ralbetra.property.presentation.view.fragment.RunningInspectionFragment;
import com.ralbetra.property.presentation.view.fragment.TransferApplyFragment;

import dagger.Component;

import javax.inject.Singleton;

/**
 * A component whose lifetime is the life of the application.
 */
@Singleton
@Component (modules={
        NetworkModule.class
})

public interface AppComponent {

    // Data-layer business implementations are injected here as well as screens, so they draw on
    // the same singleton-scoped graph as the activities and fragments.
    void inject(AppBizImpl appBizImpl);

    void inject(InspectionBizImpl inspectionBiz);

    // Activity targets follow; a new activity with @Inject fields needs a matching method here and
    // an inject call, or its fields stay null.
    void inject(WyMainActivity wyMainActivity);

    void inject(WyWebActivity wyWebActivity);

    void inject(CalenderPickerActivity calenderPickerActivity);

    void inject(CheckerFormActivity checkerFormActivity);

    void inject(FormsActivity formsActivity);

    void inject(FormsInspectionDetailsActivity formsInspectionDetailsActivity);

    void inject(PersonalFormActivity personalFormActivity);

    void inject(HelpActivity helpActivity);

    void inject(SuggestionActivity suggestionActivity);

    void inject(InspectionActivity inspectionActivity);

    void inject(InspectionHistoryActivity inspectionHistoryActivity);

    void inject(InspectionListActivity inspectionListActivity);

    void inject(InspectionSubmitActivity inspectionSubmitActivity);

    void inject(InspectionTurnActivity inspectionTurnActivity);

    void inject(RepairDetailActivity repairDetailActivity);

    void inject(SearchActivity searchActivity);

    void inject(TaskFormActivity taskFormActivity);

    void inject(RepairActivity repairActivity);

    void inject(RepairRecordActivity repairRecordActivity);

    void inject(BatchTransferDealActivity batchTransferDealActivity);

    void inject(RepairHistoryActivity repairHistoryActivity);


    void inject(RepairSendTaskActivity repairSendTaskActivity);

    void inject(TaskActivity taskActivity);

    // Fragment targets; each fragment must call inject itself, since injecting its host activity
    // does not reach the fragment's own fields.
    void inject(InspectionListFragment inspectionListFragment);

    void inject(RepairApplyListFragment repairApplyListFragment);

    void inject(DefaultListFragment defaultListFragment);

    void inject(RepairCompleteFragment repairCompleteFragment);

    void inject(RepairRunningFragment repairRunningFragment);

    void inject(RepairNotifyFragment repairNotifyFragment);

    void inject(TransferApplyFragment transferApplyFragment);

    void inject(RunningInspectionFragment runningInspectionFragment);
}
