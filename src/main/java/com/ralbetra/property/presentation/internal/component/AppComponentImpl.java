/*
 * Assembles the app's object graph, from the network layer through business objects, mappers,
 * repositories, use cases and presenters to activities and fragments. Builder supplies a
 * NetworkModule, and initialize creates every provider in dependency order, so each factory
 * receives providers that are already assigned. Providers wrapped in DoubleCheck hand out one
 * shared instance for the life of the component; the rest are not cached here. Each inject
 * overload forwards its target to a matching members injector, or to a no-op injector when the
 * target has nothing to set.
 */
package com.ralbetra.property.presentation.internal.component;

import com.ralbetra.property.data.mapper.MainTaskMapper;
import com.ralbetra.property.data.mapper.MainTaskMapperFactory;
import com.ralbetra.property.data.mapper.RepairMapper;
import com.ralbetra.property.data.mapper.RepairMapperFactory;
import com.ralbetra.property.data.mapper.SubmitRepairMapper;
import com.ralbetra.property.data.mapper.SubmitRepairMapperFactory;
import com.ralbetra.property.data.mapper.TaskDetailMapper;
import com.ralbetra.property.data.mapper.TaskDetailMapperFactory;
import com.ralbetra.property.data.mapper.TaskIssueMapper;
import com.ralbetra.property.data.mapper.TaskIssueMapperFactory;
import com.ralbetra.property.data.mapper.TaskMapper;
import com.ralbetra.property.data.mapper.TaskMapperFactory;
import com.ralbetra.property.data.mapper.TaskMapper_MembersInjector;
import com.ralbetra.property.data.mapper.TreeMapper;
import com.ralbetra.property.data.mapper.TreeMapper_Factory;
import com.ralbetra.property.data.mapper.WyUserMapper;
import com.ralbetra.property.data.mapper.WyUserMapper_Factory;
import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.data.net.AppBizImpl;
import com.ralbetra.property.data.net.AppBizImpl_Factory;
import com.ralbetra.property.data.net.AppBizImpl_MembersInjector;
import com.ralbetra.property.data.net.InspectionBiz;
import com.ralbetra.property.data.net.InspectionBizImpl;
import com.ralbetra.property.data.net.InspectionBizImpl_Factory;
import com.ralbetra.property.data.net.InspectionBizImpl_MembersInjector;
import com.ralbetra.property.data.net.api.FormsApi;
import com.ralbetra.property.data.net.api.HomeApi;
import com.ralbetra.property.data.net.api.InspectionApi;
import com.ralbetra.property.data.net.api.RepairSendApi;
import com.ralbetra.property.data.net.api.SearchApi;
import com.ralbetra.property.data.net.api.TaskApi;
import com.ralbetra.property.data.net.api.UserApi;
import com.ralbetra.property.data.repository.local.LocalRepairRepository;
import com.ralbetra.property.data.repository.local.LocalRepairRepositoryFactory;
import com.ralbetra.property.data.repository.local.LocalRepairRepository_MembersInjector;
import com.ralbetra.property.data.repository.local.RepairRepository;
import com.ralbetra.property.data.repository.local.RepairRepositoryFactory;
import com.ralbetra.property.data.repository.local.RepairRepository_MembersInjector;
import com.ralbetra.property.data.repository.local.SubmitLocalRepository;
import com.ralbetra.property.data.repository.local.SubmitLocalRepositoryFactory;
import com.ralbetra.property.data.repository.local.TaskDetailRepository;
import com.ralbetra.property.data.repository.local.TaskDetailRepositoryFactory;
import com.ralbetra.property.data.repository.local.TaskIssueRepository;
import com.ralbetra.property.data.repository.local.TaskIssueRepositoryFactory;
import com.ralbetra.property.data.repository.local.TaskRepository;
import com.ralbetra.property.data.repository.local.TaskRepositoryFactory;
import com.ralbetra.property.data.repository.local.TaskRepositoryMembersInjector;
import com.ralbetra.property.data.repository.local.TreeRepository;
import com.ralbetra.property.data.repository.local.TreeRepositoryFactory;
import com.ralbetra.property.data.repository.local.WyUserRepository;
import com.ralbetra.property.data.repository.local.WyUserRepositoryFactory;
import com.ralbetra.property.data.repository.local.WyUserRepositoryMembersInjector;
import com.ralbetra.property.domain.usecase.GetNotifyCount;
import com.ralbetra.property.domain.usecase.GetNotifyCount_Factory;
import com.ralbetra.property.domain.usecase.GetNotifyCount_MembersInjector;
import com.ralbetra.property.domain.usecase.UpdateMainData;
import com.ralbetra.property.domain.usecase.UpdateMainData_Factory;
import com.ralbetra.property.domain.usecase.UpdateRepairData;
import com.ralbetra.property.domain.usecase.UpdateRepairData_Factory;
import com.ralbetra.property.domain.usecase.UpdateResourceVersion;
import com.ralbetra.property.domain.usecase.UpdateResourceVersion_Factory;
import com.ralbetra.property.domain.usecase.UpdateTaskData;
import com.ralbetra.property.domain.usecase.UpdateTaskData_Factory;
import com.ralbetra.property.presentation.inspection.presenter.HomePresenter;
import com.ralbetra.property.presentation.inspection.presenter.HomePresenter_Factory;
import com.ralbetra.property.presentation.inspection.presenter.HomeTaskPresenter;
import com.ralbetra.property.presentation.inspection.presenter.HomeTaskPresenter_Factory;
import com.ralbetra.property.presentation.inspection.presenter.InspectionDetailPresenter;
import com.ralbetra.property.presentation.inspection.presenter.InspectionDetailPresenterFactory;
import com.ralbetra.property.presentation.inspection.presenter.InspectionTaskPresenter;
import com.ralbetra.property.presentation.inspection.presenter.InspectionTaskPresenterFactory;
import com.ralbetra.property.presentation.inspection.presenter.InspectionUploadPresenter;
import com.ralbetra.property.presentation.inspection.presenter.InspectionUploadPresenterFactory;
import com.ralbetra.property.presentation.inspection.presenter.MarketFormsPresenter;
import com.ralbetra.property.presentation.inspection.presenter.MarketFormsPresenterFactory;
import com.ralbetra.property.presentation.inspection.presenter.PersonalFormsPresenter;
import com.ralbetra.property.presentation.inspection.presenter.PersonalFormsPresenterFactory;
import com.ralbetra.property.presentation.inspection.presenter.TaskListPresenter;
import com.ralbetra.property.presentation.inspection.presenter.TaskListPresenterFactory;
import com.ralbetra.property.presentation.inspection.presenter.UserListPresenter;
import com.ralbetra.property.presentation.inspection.presenter.UserListPresenter_Factory;
import com.ralbetra.property.presentation.internal.network.di.AppBizFactory;
import com.ralbetra.property.presentation.internal.network.di.FormsApiFactory;
import com.ralbetra.property.presentation.internal.network.di.HomeApiFactory;
import com.ralbetra.property.presentation.internal.network.di.InspectionApiFactory;
import com.ralbetra.property.presentation.internal.network.di.InspectionBizFactory;
import com.ralbetra.property.presentation.internal.network.di.NetworkModule;
import com.ralbetra.property.presentation.internal.network.di.OkHttpClientFactory;
import com.ralbetra.property.presentation.internal.network.di.RepairSendApiFactory;
import com.ralbetra.property.presentation.internal.network.di.RetrofitFactory;
import com.ralbetra.property.presentation.internal.network.di.SearchApiFactory;
import com.ralbetra.property.presentation.internal.network.di.TaskApiFactory;
import com.ralbetra.property.presentation.internal.network.di.UserApiFactory;
import com.ralbetra.property.presentation.view.activity.WyMainActivity;
import com.ralbetra.property.presentation.view.activity.WyMainActivityMembersInjector;
import com.ralbetra.property.presentation.view.activity.WyWebActivity;
import com.ralbetra.property.presentation.view.activity.checker.CalenderPickerActivity;
import com.ralbetra.property.presentation.view.activity.checker.CheckerFormActivity;
import com.ralbetra.property.presentation.view.activity.checker.CheckerFormActivityMembersInjector;
import com.ralbetra.property.presentation.view.activity.forms.FormsActivity;
import com.ralbetra.property.presentation.view.activity.forms.FormsActivity_MembersInjector;
import com.ralbetra.property.presentation.view.activity.forms.FormsInspectionDetailsActivity;
import com.ralbetra.property.presentation.view.activity.forms.FormsInspectionDetailsActivity_MembersInjector;
import com.ralbetra.property.presentation.view.activity.forms.PersonalFormActivity;
import com.ralbetra.property.presentation.view.activity.forms.PersonalFormActivity_MembersInjector;
import com.ralbetra.property.presentation.view.activity.help.HelpActivity;
import com.ralbetra.property.presentation.view.activity.help.HelpActivityMembersInjector;
import com.ralbetra.property.presentation.view.activity.help.SuggestionActivity;
import com.ralbetra.property.presentation.view.activity.help.SuggestionActivityMembersInjector;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionActivity;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionHistoryActivity;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionHistoryActivityInjector;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionListActivity;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionListActivityInjector;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionSubmitActivity;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionSubmitActivityInjector;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionTurnActivity;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionTurnActivityInjector;
import com.ralbetra.property.presentation.view.activity.inspection.RepairDetailActivity;
import com.ralbetra.property.presentation.view.activity.inspection.RepairDetailActivityInjector;
import com.ralbetra.property.presentation.view.activity.inspection.SearchActivity;
import com.ralbetra.property.presentation.view.activity.inspection.SearchActivityInjector;
import com.ralbetra.property.presentation.view.activity.inspection.TaskFormActivity;
import com.ralbetra.property.presentation.view.activity.inspection.TaskFormActivityInjector;
import com.ralbetra.property.presentation.view.activity.repair.RepairActivity;
import com.ralbetra.property.presentation.view.activity.repair.RepairActivityMembersInjector;
import com.ralbetra.property.presentation.view.activity.repair.RepairRecordActivity;
import com.ralbetra.property.presentation.view.activity.repair.RepairRecordActivityMembersInjector;
import com.ralbetra.property.presentation.view.activity.task.BatchTransferDealActivity;
import com.ralbetra.property.presentation.view.activity.task.BatchTransferDealActivityMembersInjector;
import com.ralbetra.property.presentation.view.activity.task.RepairHistoryActivity;
import com.ralbetra.property.presentation.view.activity.task.RepairSendTaskActivity;
import com.ralbetra.property.presentation.view.activity.task.RepairSendTaskActivityMembersInjector;
import com.ralbetra.property.presentation.view.activity.task.TaskActivity;
import com.ralbetra.property.presentation.view.fragment.DefaultListFragment;
import com.ralbetra.property.presentation.view.fragment.InspectionListFragment;
import com.ralbetra.property.presentation.view.fragment.InspectionListFragmentInjector;
import com.ralbetra.property.presentation.view.fragment.RepairApplyListFragment;
import com.ralbetra.property.presentation.view.fragment.RepairApplyListFragmentInjector;
import com.ralbetra.property.presentation.view.fragment.RepairCompleteFragment;
import com.ralbetra.property.presentation.view.fragment.RepairCompleteFragmentMembersInjector;
import com.ralbetra.property.presentation.view.fragment.RepairNotifyFragment;
import com.ralbetra.property.presentation.view.fragment.RepairNotifyFragmentMembersInjector;
import com.ralbetra.property.presentation.view.fragment.RepairRunningFragment;
import com.ralbetra.property.presentation.view.fragment.RepairRunningFragmentMembersInjector;
import com.ralbetra.property.presentation.view.fragment.RunningInspectionFragment;
import com.ralbetra.property.presentation.view.fragment.RunningInspectionFragmentMembersInjector;
import com.ralbetra.property.presentation.view.fragment.TransferApplyFragment;
import com.ralbetra.property.presentation.view.fragment.TransferApplyFragmentMembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * All state lives in the provider and injector fields below. They are assigned once by initialize
 * during construction and afterwards are only read by the inject methods.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Members injector for TaskRepository, built over cacheRepositoryProvider.
   * taskRepositoryProvider uses it so each TaskRepository it builds gets its fields set.
   */
  private MembersInjector<TaskRepository> userRepositoryInjector;

  /**
   * Shared MainTaskMapper. Because it is wrapped in DoubleCheck, every TaskRepository built by
   * this component receives the same mapper instance.
   */
  private Provider<MainTaskMapper> taskLocalSourceProvider;

  /**
   * Not cached here. It feeds UpdateTaskData, HomeTaskPresenter, InspectionUploadPresenter and
   * InspectionTaskPresenter.
   */
  private Provider<TaskRepository> taskRepositoryProvider;

  private Provider<UpdateTaskData> updateTaskData;

  private Provider<UpdateResourceVersion> updateResourceVersion;

  /**
   * Sets the AppBiz dependency on each GetNotifyCount that getNotifyCountProvider builds.
   */
  private MembersInjector<GetNotifyCount> notifyCountInjector;

  private Provider<GetNotifyCount> getNotifyCountProvider;

  /**
   * HomePresenter provider. Its only consumer is the WyMainActivity injector.
   */
  private Provider<HomePresenter> mainUseCaseProvider;

  /**
   * Shared SubmitRepairMapper. It backs every LocalRepairRepository this component creates.
   */
  private Provider<SubmitRepairMapper> notifyLocalSourceProvider;

  private MembersInjector<LocalRepairRepository> notifyRepositoryInjector;

  /**
   * LocalRepairRepository provider, used by HomeTaskPresenter, InspectionUploadPresenter and the
   * RepairActivity injector.
   */
  private Provider<LocalRepairRepository> notifyRepositoryProvider;

  private Provider<HomeTaskPresenter> taskUseCaseProvider;

  private MembersInjector<WyMainActivity> wyMainActivityInjector;

  private MembersInjector<RepairActivity> repairActivityInjector;

  private MembersInjector<HelpActivity> helpActivityInjector;

  /**
   * Provides TaskIssueRepository over the shared TaskIssueMapper. Its only consumer is
   * InspectionUploadPresenter.
   */
  private Provider<TaskIssueRepository> userRepositoryProvider;

  /**
   * Separate from inspectionBizProvider, which comes from NetworkModule. This one builds through
   * inspectionBizMembersInjector, and its results are not cached by this component.
   */
  private Provider<InspectionBizImpl> inspectionBizImplProvider;

  /**
   * Separate from appBiz, which comes from NetworkModule and is a DoubleCheck singleton. This
   * provider builds through appBizMembersInjector and is not cached here. Four presenters depend
   * on this provider, not on appBiz: UserListPresenter, MarketFormsPresenter,
   * PersonalFormsPresenter and InspectionDetailPresenter.
   */
  private Provider<AppBizImpl> appBizImplProvider;

  /**
   * InspectionUploadPresenter provider, reused by seven injectors: three inspection activities,
   * RepairDetailActivity, TaskFormActivity, InspectionListFragment and RunningInspectionFragment.
   * It is not wrapped in DoubleCheck, so this component does not share one presenter among them.
   */
  private Provider<InspectionUploadPresenter> inspectionUseCaseProvider;

  private MembersInjector<InspectionHistoryActivity> inspectionHistoryInjector;

  /**
   * Shared WyUserMapper. Together with syncRepositoryProvider it is used only by SearchActivity.
   */
  private Provider<WyUserMapper> syncLocalSourceProvider;

  private MembersInjector<WyUserRepository> syncRepositoryInjector;

  private Provider<WyUserRepository> syncRepositoryProvider;

  private MembersInjector<SearchActivity> searchActivityInjector;

  private MembersInjector<TaskFormActivity> taskFormActivityInjector;

  private MembersInjector<InspectionSubmitActivity> inspectionSubmitInjector;

  private MembersInjector<BatchTransferDealActivity> batchTransferInjector;

  private MembersInjector<RepairRecordActivity> repairRecordInjector;

  private MembersInjector<SuggestionActivity> suggestionInjector;

  /**
   * InspectionBiz singleton supplied by NetworkModule from retrofit. Its only consumer is
   * InspectionTaskPresenter.
   */
  private Provider<InspectionBiz> inspectionBizProvider;

  private Provider<InspectionTaskPresenter> inspectionListUseCaseProvider;

  private MembersInjector<InspectionListActivity> inspectionListInjector;

  private MembersInjector<InspectionTurnActivity> inspectionTurnInjector;

  private MembersInjector<RepairDetailActivity> repairDetailInjector;

  /**
   * UserListPresenter provider, shared by the RepairSendTaskActivity injector and the
   * RepairNotifyFragment injector.
   */
  private Provider<UserListPresenter> repairSendUseCaseProvider;

  private MembersInjector<RepairSendTaskActivity> repairSendTaskInjector;

  private Provider<MarketFormsPresenter> formsUseCaseProvider;

  private MembersInjector<FormsActivity> formsInjector;

  private Provider<PersonalFormsPresenter> personalFormUseCaseProvider;

  private MembersInjector<PersonalFormActivity> personalFormInjector;

  private Provider<InspectionDetailPresenter> formsDetailUseCaseProvider;

  private MembersInjector<FormsInspectionDetailsActivity> formsInspectionInjector;

  /**
   * TaskListPresenter is built from the appBiz singleton. It reaches only CheckerFormActivity.
   */
  private Provider<TaskListPresenter> checkerUseCaseProvider;

  private MembersInjector<CheckerFormActivity> checkerFormInjector;

  /**
   * Each fragment injector from here down is keyed by its generic type, which is what inject(...)
   * selects on.
   */
  private MembersInjector<InspectionListFragment> filterDialogInjector;

  private MembersInjector<RepairApplyListFragment> listDialogInjector;

  private MembersInjector<TransferApplyFragment> progressDialogInjector;

  private MembersInjector<RunningInspectionFragment> taskCardInjector;

  private MembersInjector<RepairRunningFragment> repairViewInjector;

  private MembersInjector<RepairCompleteFragment> searchViewInjector;

  private MembersInjector<RepairNotifyFragment> selectorViewInjector;

  /**
   * Root of the network chain. It is a single OkHttpClient per component, and retrofit is built
   * over it.
   */
  private Provider<OkHttpClient> okHttpClient;

  /**
   * Single Retrofit instance. Every API service and both module-supplied biz objects are created
   * from it.
   */
  private Provider<Retrofit> retrofit;

  /**
   * Each API provider is a DoubleCheck singleton, so the service is created from retrofit once, on
   * first request.
   */
  private Provider<HomeApi> homeApi;

  private Provider<SearchApi> searchApi;

  private Provider<TaskApi> taskApi;

  private Provider<UserApi> userApi;

  private Provider<FormsApi> formsApi;

  private Provider<RepairSendApi> repairSendApi;

  /**
   * Sets the six API fields on an AppBizImpl. It serves both inject(AppBizImpl) and
   * appBizImplProvider.
   */
  private MembersInjector<AppBizImpl> appBizMembersInjector;

  private Provider<InspectionApi> inspectionApi;

  private MembersInjector<InspectionBizImpl> inspectionBizMembersInjector;

  /**
   * AppBiz singleton from NetworkModule. It is the most widely injected dependency: HomePresenter,
   * GetNotifyCount, TaskListPresenter and many activities and fragments take it.
   */
  private Provider<AppBiz> appBiz;

  /**
   * Shared TaskDetailMapper. userLocalRepository builds a TaskDetailRepository over it each time
   * it is asked.
   */
  private Provider<TaskDetailMapper> userLocalSourceProvider;

  private Provider<TaskDetailRepository> userLocalRepository;

  /**
   * Shared TreeMapper behind formsRepository. formsRepository is read by UpdateMainData and
   * TaskFormActivity.
   */
  private Provider<TreeMapper> formsLocalSourceProvider;

  private Provider<TreeRepository> formsRepository;

  private Provider<UpdateMainData> updateMainData;

  private Provider<RepairMapper> repairLocalSourceProvider;

  private Provider<TaskIssueMapper> inspectionLocalSourceProvider;

  /**
   * Sets the TaskIssueMapper on each TaskMapper that cacheSourceProvider builds.
   */
  private MembersInjector<TaskMapper> cacheInjector;

  private Provider<TaskMapper> cacheSourceProvider;

  /**
   * SubmitLocalRepository over TaskMapper. It is the most reused repository provider, with six
   * consumers: the RepairRepository and TaskRepository injectors, HomeTaskPresenter,
   * InspectionUploadPresenter, InspectionTaskPresenter and the RepairActivity injector.
   */
  private Provider<SubmitLocalRepository> cacheRepositoryProvider;

  /**
   * Gives each RepairRepository both the shared RepairMapper and a SubmitLocalRepository.
   */
  private MembersInjector<RepairRepository> localRepositoryInjector;

  private Provider<RepairRepository> localRepositoryProvider;

  private Provider<UpdateRepairData> updateRepairData;

  /**
   * Private, so the only way in is Builder.build, which always passes itself. The builder
   * therefore always carries a non-null appModule by this point.
   */
  private AppComponentImpl(Builder builder) {
    // Checked only when the JVM runs with assertions enabled. Otherwise this line has no effect.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Use this when a specific NetworkModule must be supplied through Builder.appModule before
   * build.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Same as newBuilder().build() with no module set, so build falls back to a new default
   * NetworkModule.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  // Wires every provider and members injector of the graph once per component.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each factory captures the provider passed to it at this moment. A provider must therefore be
    // assigned before any later line hands it on. If this line moved below retrofit's,
    // RetrofitFactory would receive null.
    this.okHttpClient =
        DoubleCheck.provider(OkHttpClientFactory.create(builder.appModule));

    // Wrapping in DoubleCheck makes the first get() create the instance and every later get()
    // return that same object, across threads.
    this.retrofit =
        DoubleCheck.provider(RetrofitFactory.create(builder.appModule, okHttpClient));

    this.homeApi =
        DoubleCheck.provider(HomeApiFactory.create(builder.appModule, retrofit));

    this.searchApi =
        DoubleCheck.provider(SearchApiFactory.create(builder.appModule, retrofit));

    this.taskApi =
        DoubleCheck.provider(TaskApiFactory.create(builder.appModule, retrofit));

    this.userApi =
        DoubleCheck.provider(UserApiFactory.create(builder.appModule, retrofit));

    this.formsApi =
        DoubleCheck.provider(FormsApiFactory.create(builder.appModule, retrofit));

    this.repairSendApi =
        DoubleCheck.provider(RepairSendApiFactory.create(builder.appModule, retrofit));

    // AppBizImpl's injector needs all six API providers above, so it must follow them.
    // inspectionApi is not among them.
    this.appBizMembersInjector =
        AppBizImpl_MembersInjector.create(
            homeApi, searchApi, taskApi, userApi, formsApi, repairSendApi);

    this.inspectionApi =
        DoubleCheck.provider(InspectionApiFactory.create(builder.appModule, retrofit));

    this.inspectionBizMembersInjector =
        InspectionBizImpl_MembersInjector.create(inspectionApi);

    // This AppBiz comes from the module with retrofit, not from AppBizImpl_Factory. Consumers of
    // appBiz and of appBizImplProvider are therefore not handed the same object by this component.
    this.appBiz =
        DoubleCheck.provider(AppBizFactory.create(builder.appModule, retrofit));

    this.userLocalSourceProvider =
        DoubleCheck.provider(TaskDetailMapperFactory.sharedFactory());

    // Not wrapped. Each get() goes to the factory, while the TaskDetailMapper inside stays the
    // shared one.
    this.userLocalRepository =
        TaskDetailRepositoryFactory.create(userLocalSourceProvider);

    this.formsLocalSourceProvider =
        DoubleCheck.provider(TreeMapper_Factory.create());

    this.formsRepository =
        TreeRepositoryFactory.create(formsLocalSourceProvider);

    // The no-op members injector means UpdateMainData receives nothing by field injection. Its
    // dependencies come only through the two repository providers.
    this.updateMainData =
        UpdateMainData_Factory.create(
            MembersInjectors.noOp(), userLocalRepository, formsRepository);

    this.repairLocalSourceProvider =
        DoubleCheck.provider(RepairMapperFactory.sharedFactory());

    this.inspectionLocalSourceProvider =
        DoubleCheck.provider(TaskIssueMapperFactory.sharedFactory());

    // TaskMapper is filled in two stages: cacheSourceProvider constructs it, then cacheInjector
    // sets its TaskIssueMapper. For that reason inspectionLocalSourceProvider must be assigned
    // first.
    this.cacheInjector =
        TaskMapper_MembersInjector.create(inspectionLocalSourceProvider);

    this.cacheSourceProvider =
        TaskMapperFactory.create(cacheInjector);

    // This must come after cacheSourceProvider. Every consumer of cacheRepositoryProvider, from
    // the RepairRepository injector onward, is created below this line.
    this.cacheRepositoryProvider =
        SubmitLocalRepositoryFactory.create(cacheSourceProvider);

    // RepairRepository needs the shared RepairMapper and the SubmitLocalRepository provider. Both
    // were assigned just above.
    this.localRepositoryInjector =
        RepairRepository_MembersInjector.create(
            repairLocalSourceProvider, cacheRepositoryProvider);

    this.localRepositoryProvider =
        RepairRepositoryFactory.create(localRepositoryInjector);

    // UpdateRepairData depends only on RepairRepository, through the constructor. As with
    // UpdateMainData, nothing is field-injected.
    this.updateRepairData =
        UpdateRepairData_Factory.create(MembersInjectors.noOp(), localRepositoryProvider);

    // Reuses cacheRepositoryProvider, so TaskRepository and RepairRepository both draw their
    // SubmitLocalRepository from the same provider.
    this.userRepositoryInjector =
        TaskRepositoryMembersInjector.create(cacheRepositoryProvider);

    this.taskLocalSourceProvider =
        DoubleCheck.provider(MainTaskMapperFactory.sharedFactory());

    // Takes both the injector and the shared MainTaskMapper. The TaskRepository is constructed
    // with the mapper and then has its fields set by the injector.
    this.taskRepositoryProvider =
        TaskRepositoryFactory.create(userRepositoryInjector, taskLocalSourceProvider);

    this.updateTaskData =
        UpdateTaskData_Factory.create(MembersInjectors.noOp(), taskRepositoryProvider);

    // Has no dependencies besides the no-op injector, so it can sit anywhere before its consumers.
    this.updateResourceVersion =
        UpdateResourceVersion_Factory.create(MembersInjectors.noOp());

    this.notifyCountInjector =
        GetNotifyCount_MembersInjector.create(appBiz);

    // GetNotifyCount gets its AppBiz through the injector built just above, not through its
    // constructor.
    this.getNotifyCountProvider =
        GetNotifyCount_Factory.create(notifyCountInjector);

    // HomePresenter needs appBiz, the four update use cases and GetNotifyCount. This line must
    // therefore come after all six of those providers.
    this.mainUseCaseProvider =
        HomePresenter_Factory.create(
            appBiz,
            updateMainData,
            updateRepairData,
            updateTaskData,
            updateResourceVersion,
            getNotifyCountProvider);

    this.notifyLocalSourceProvider =
        DoubleCheck.provider(SubmitRepairMapperFactory.sharedFactory());

    this.notifyRepositoryInjector =
        LocalRepairRepository_MembersInjector.create(notifyLocalSourceProvider);

    this.notifyRepositoryProvider =
        LocalRepairRepositoryFactory.create(notifyRepositoryInjector);

    // HomeTaskPresenter reads four local repositories: submit cache, local repair, task and
    // repair. It does not touch the network providers.
    this.taskUseCaseProvider =
        HomeTaskPresenter_Factory.create(
            cacheRepositoryProvider,
            notifyRepositoryProvider,
            taskRepositoryProvider,
            localRepositoryProvider);

    // WyMainActivity is the one target that receives both home presenters.
    this.wyMainActivityInjector =
        WyMainActivityMembersInjector.create(mainUseCaseProvider, taskUseCaseProvider);

    // RepairActivity takes two repositories directly rather than a presenter.
    this.repairActivityInjector =
        RepairActivityMembersInjector.create(notifyRepositoryProvider, cacheRepositoryProvider);

    this.helpActivityInjector =
        HelpActivityMembersInjector.create(appBiz);

    this.userRepositoryProvider =
        TaskIssueRepositoryFactory.create(inspectionLocalSourceProvider);

    // Built here, after inspectionBizMembersInjector, because InspectionUploadPresenter below
    // needs this provider.
    this.inspectionBizImplProvider =
        InspectionBizImpl_Factory.create(inspectionBizMembersInjector);

    this.appBizImplProvider =
        AppBizImpl_Factory.create(appBizMembersInjector);

    // The widest consumer in the graph, with eleven providers. It combines five repositories, both
    // impl-backed biz providers and all four update use cases. Anything it depends on must already
    // be assigned above this line.
    this.inspectionUseCaseProvider =
        InspectionUploadPresenterFactory.create(
            taskRepositoryProvider,
            localRepositoryProvider,
            cacheRepositoryProvider,
            notifyRepositoryProvider,
            userRepositoryProvider,
            inspectionBizImplProvider,
            appBizImplProvider,
            updateMainData,
            updateResourceVersion,
            updateRepairData,
            updateTaskData);

    this.inspectionHistoryInjector =
        InspectionHistoryActivityInjector.create(inspectionUseCaseProvider);

    this.syncLocalSourceProvider =
        DoubleCheck.provider(WyUserMapper_Factory.create());

    this.syncRepositoryInjector =
        WyUserRepositoryMembersInjector.create(syncLocalSourceProvider);

    // WyUserRepository gets its mapper through the injector, so the mapper and injector lines
    // above must come first.
    this.syncRepositoryProvider =
        WyUserRepositoryFactory.create(syncRepositoryInjector);

    this.searchActivityInjector =
        SearchActivityInjector.create(appBiz, syncRepositoryProvider);

    // TaskFormActivity receives the TaskMapper provider itself, alongside the presenter and
    // TreeRepository. That gives the activity its own access to TaskMapper instances.
    this.taskFormActivityInjector =
        TaskFormActivityInjector.create(
            cacheSourceProvider, inspectionUseCaseProvider, formsRepository);

    this.inspectionSubmitInjector =
        InspectionSubmitActivityInjector.create(inspectionUseCaseProvider);

    this.batchTransferInjector =
        BatchTransferDealActivityMembersInjector.create(appBiz);

    this.repairRecordInjector =
        RepairRecordActivityMembersInjector.create(appBiz);

    this.suggestionInjector =
        SuggestionActivityMembersInjector.create(appBiz);

    // Assigned here, not with the other module providers, because InspectionTaskPresenter, built
    // on the next line, is its only consumer.
    this.inspectionBizProvider =
        DoubleCheck.provider(InspectionBizFactory.create(builder.appModule, retrofit));

    // Combines local task and submit repositories with the module-supplied InspectionBiz, not with
    // inspectionBizImplProvider.
    this.inspectionListUseCaseProvider =
        InspectionTaskPresenterFactory.create(
            taskRepositoryProvider, cacheRepositoryProvider, inspectionBizProvider);

    this.inspectionListInjector =
        InspectionListActivityInjector.create(inspectionListUseCaseProvider);

    this.inspectionTurnInjector =
        InspectionTurnActivityInjector.create(inspectionUseCaseProvider);

    this.repairDetailInjector =
        RepairDetailActivityInjector.create(inspectionUseCaseProvider);

    // UserListPresenter, MarketFormsPresenter, PersonalFormsPresenter and
    // InspectionDetailPresenter are all built only from appBizImplProvider.
    this.repairSendUseCaseProvider =
        UserListPresenter_Factory.create(appBizImplProvider);

    this.repairSendTaskInjector =
        RepairSendTaskActivityMembersInjector.create(repairSendUseCaseProvider);

    this.formsUseCaseProvider =
        MarketFormsPresenterFactory.create(appBizImplProvider);

    this.formsInjector =
        FormsActivity_MembersInjector.create(formsUseCaseProvider);

    this.personalFormUseCaseProvider =
        PersonalFormsPresenterFactory.create(appBizImplProvider);

    this.personalFormInjector =
        PersonalFormActivity_MembersInjector.create(personalFormUseCaseProvider);

    this.formsDetailUseCaseProvider =
        InspectionDetailPresenterFactory.create(appBizImplProvider);

    // Gets both the appBiz singleton and a presenter backed by appBizImplProvider. The activity
    // can therefore hold two distinct business objects.
    this.formsInspectionInjector =
        FormsInspectionDetailsActivity_MembersInjector.create(appBiz, formsDetailUseCaseProvider);

    this.checkerUseCaseProvider =
        TaskListPresenterFactory.create(appBiz);

    this.checkerFormInjector =
        CheckerFormActivityMembersInjector.create(checkerUseCaseProvider);

    this.filterDialogInjector =
        InspectionListFragmentInjector.create(inspectionUseCaseProvider);

    this.listDialogInjector =
        RepairApplyListFragmentInjector.create(appBiz);

    this.progressDialogInjector =
        TransferApplyFragmentMembersInjector.create(appBiz);

    // RunningInspectionFragment is the only fragment that also receives a repository,
    // RepairRepository, next to InspectionUploadPresenter.
    this.taskCardInjector =
        RunningInspectionFragmentMembersInjector.create(
            localRepositoryProvider, inspectionUseCaseProvider);

    this.repairViewInjector =
        RepairRunningFragmentMembersInjector.create(appBiz);

    this.searchViewInjector =
        RepairCompleteFragmentMembersInjector.create(appBiz);

    // Placed last, but it only needs repairSendUseCaseProvider, assigned earlier at the
    // UserListPresenter step.
    this.selectorViewInjector =
        RepairNotifyFragmentMembersInjector.create(repairSendUseCaseProvider);
  }

  /**
   * Fills the six API fields on an AppBizImpl created outside this component. The same injector
   * serves the instances that appBizImplProvider builds.
   */
  @Override
  public void inject(AppBizImpl appBizImpl) {
    appBizMembersInjector.injectMembers(appBizImpl);
  }

  /**
   * Sets only the InspectionApi on an InspectionBizImpl that the caller already created.
   */
  @Override
  public void inject(InspectionBizImpl inspectionBizImpl) {
    inspectionBizMembersInjector.injectMembers(inspectionBizImpl);
  }

  /**
   * Assigns fresh HomePresenter and HomeTaskPresenter instances from their unscoped providers on
   * every call.
   */
  @Override
  public void inject(WyMainActivity activity) {
    wyMainActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(RepairActivity activity) {
    repairActivityInjector.injectMembers(activity);
  }

  /**
   * TaskActivity has nothing to inject. The no-op injector leaves the object untouched, so calling
   * this is harmless.
   */
  @Override
  public void inject(TaskActivity activity) {
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(HelpActivity activity) {
    helpActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(InspectionActivity activity) {
    MembersInjectors.noOp().injectMembers(activity);
  }

  /**
   * Inspection history, submit, turn and repair-detail targets all go through injectors built on
   * inspectionUseCaseProvider.
   */
  @Override
  public void inject(InspectionHistoryActivity activity) {
    inspectionHistoryInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    searchActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TaskFormActivity activity) {
    taskFormActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(InspectionSubmitActivity activity) {
    inspectionSubmitInjector.injectMembers(activity);
  }

  /**
   * BatchTransferDealActivity, RepairRecordActivity and SuggestionActivity each receive only the
   * appBiz singleton.
   */
  @Override
  public void inject(BatchTransferDealActivity activity) {
    batchTransferInjector.injectMembers(activity);
  }

  @Override
  public void inject(RepairRecordActivity activity) {
    repairRecordInjector.injectMembers(activity);
  }

  /**
   * Nothing to set on RepairHistoryActivity. The call is kept so callers can inject every activity
   * the same way.
   */
  @Override
  public void inject(RepairHistoryActivity activity) {
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(SuggestionActivity activity) {
    suggestionInjector.injectMembers(activity);
  }

  @Override
  public void inject(WyWebActivity activity) {
    MembersInjectors.noOp().injectMembers(activity);
  }

  /**
   * Receives InspectionTaskPresenter, the only presenter that uses the module-supplied
   * InspectionBiz.
   */
  @Override
  public void inject(InspectionListActivity activity) {
    inspectionListInjector.injectMembers(activity);
  }

  @Override
  public void inject(InspectionTurnActivity activity) {
    inspectionTurnInjector.injectMembers(activity);
  }

  @Override
  public void inject(RepairDetailActivity activity) {
    repairDetailInjector.injectMembers(activity);
  }

  @Override
  public void inject(RepairSendTaskActivity activity) {
    repairSendTaskInjector.injectMembers(activity);
  }

  @Override
  public void inject(FormsActivity activity) {
    formsInjector.injectMembers(activity);
  }

  @Override
  public void inject(PersonalFormActivity activity) {
    personalFormInjector.injectMembers(activity);
  }

  @Override
  public void inject(FormsInspectionDetailsActivity activity) {
    formsInspectionInjector.injectMembers(activity);
  }

  @Override
  public void inject(CheckerFormActivity activity) {
    checkerFormInjector.injectMembers(activity);
  }

  /**
   * CalenderPickerActivity, WyWebActivity and InspectionActivity likewise have no dependencies
   * from this graph.
   */
  @Override
  public void inject(CalenderPickerActivity activity) {
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(InspectionListFragment fragment) {
    filterDialogInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RepairApplyListFragment fragment) {
    listDialogInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TransferApplyFragment fragment) {
    progressDialogInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RunningInspectionFragment fragment) {
    taskCardInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RepairRunningFragment fragment) {
    repairViewInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RepairCompleteFragment fragment) {
    searchViewInjector.injectMembers(fragment);
  }

  /**
   * DefaultListFragment is the only fragment with nothing to inject.
   */
  @Override
  public void inject(DefaultListFragment fragment) {
    MembersInjectors.noOp().injectMembers(fragment);
  }

  /**
   * Hands RepairNotifyFragment the same kind of UserListPresenter that RepairSendTaskActivity
   * gets. Each injection asks the provider again.
   */
  @Override
  public void inject(RepairNotifyFragment fragment) {
    selectorViewInjector.injectMembers(fragment);
  }

  /**
   * Holds the single NetworkModule that initialize reads for every network-related factory.
   */
  public static final class Builder {
    private NetworkModule appModule;

    private Builder() {}

    public AppComponent build() {
      // A default module is created only when none was set. Calling build without appModule(...)
      // is therefore valid.
      if (appModule == null) {
        this.appModule = new NetworkModule();
      }
      // The builder is passed whole, so appModule must be settled before this line.
      return new AppComponentImpl(this);
    }

    public Builder appModule(NetworkModule appModule) {
      // Preconditions.checkNotNull throws NullPointerException on null. An explicit null is
      // rejected here instead of being silently replaced by the default in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      // Returns this so the setter can be chained before build.
      return this;
    }
  }
}
