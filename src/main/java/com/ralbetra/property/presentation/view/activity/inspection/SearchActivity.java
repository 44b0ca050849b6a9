/*
 * Lets the user pick a person to assign work to, from the full contact list, from filtered search
 * results or from locally stored recent contacts, and returns the confirmed pick to the caller as
 * a WyUserModel with RESULT_OK. initView finds the views and registers a keyboard listener, then
 * initData builds the three adapters and asks SearchPresenter to load users. The presenter calls
 * back showSearchResult with the full list, which also becomes the source for filtering. Typed
 * text goes through filterUsers, and matches come back through showUserList. setListVisibility
 * switches which of the three lists is on screen, and keyboardShown is kept current by the layout
 * listener that onDestroy removes.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.publicdata.data.db.WyUser;
import com.ralbetra.property.R;
import com.ralbetra.property.data.repository.local.WyUserRepository;
import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.domain.model.SearchModel;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.domain.model.WyUserModel;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.search.SearchPresenter;
import com.ralbetra.property.presentation.search.SearchResultView;
import com.ralbetra.property.presentation.view.adapter.UserSearchAdapter;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.presentation.view.weight.CustomAlertDialog;
import com.ralbetra.publictools.views.SearchEditText;
import com.calvonor.middlelib.frame.utils.keyboard.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchActivity extends PropertyBaseActivity implements View.OnClickListener,
		View.OnTouchListener, SearchResultView {

	/**
	 * Key of the result extra; its value is always a WyUserModel, because recent-history picks are
	 * converted on confirmation.
	 */
	public static final String EXTRA_ASSIGN_USER = "assign2User";

	/** 搜索布局 */
	private RelativeLayout searchLayout;
	/** 搜索框 */
	private SearchEditText searchEditText;
	/** 取消按钮 */
	private TextView cancelSearchView;
	private RelativeLayout titleLayout;
	/** 联系人列表 */
	private RecyclerView contactListView;
	/** 最近联系人布局 */
	private LinearLayout recentlyLayout;
	/** 清空最近联系人按钮 */
	private ImageView deleteHistoryView;
	/** 最近联系人列表 */
	private RecyclerView historyListView;
	/** 查询联系人列表 */
	private RecyclerView searchListView;
	/** 最近联系人布局 */
	private RelativeLayout recentlyContainer;
	/** 无搜索结果提示信息 */
	private LinearLayout noSearchLayout;
	/**
	 * 确认分配的对话框
	 */
	private CustomAlertDialog assignDialog;

	/** 所有联系人数据 */
	private List<WyUserModel> userModels;
	/** 最近联系人数据 */
	private List<WyUser> recentUsers;

	private TextView emptyView;

	/**
	 * The three adapters each own a list made in initData; every refresh below clears and refills
	 * getItems() and then notifies, so the adapter instances are never replaced.
	 */
	private UserSearchAdapter<WyUserModel> contactAdapter;
	private UserSearchAdapter<WyUserModel> searchAdapter;
	private UserSearchAdapter<WyUser> recentAdapter;

	private SearchPresenter searchPresenter;
	private List<SearchModel> placeholderModels = new ArrayList<>();

	@Inject
	AppBiz appBiz;
	@Inject
	WyUserRepository searchHistoryRepo;
	/** 是否已经显示键盘 */
	private boolean keyboardShown;
	/**
	 * Held so onDestroy can remove the exact listener instance that initView registered.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	/**
	 * Shared by contactAdapter (built with 1) and searchAdapter (built with 2); only viewType 2
	 * writes the pick into search history before the confirm dialog opens.
	 */
	UserSearchAdapter.ItemClickListener searchItemListener = new
			UserSearchAdapter.ItemClickListener<WyUserModel>() {
				@Override public void onItemClick(int position, int viewType, final WyUserModel
						bean) {
					switch(viewType) {
						case 2: {
							// 从搜索结果中选中的用户记入最近联系人
							searchHistoryRepo.insertUser(bean);
							break;
						}
						default: {
							break;
						}
					}
					// user is null here, so the dialog takes the name from the model and returns
					// the model unchanged.
					showAssignDialog(null, bean);
				}
			};
	/**
	 * Recent entries are WyUser rows; they are turned into WyUserModel only when the dialog is
	 * confirmed.
	 */
	UserSearchAdapter.ItemClickListener recentItemListener = new
			UserSearchAdapter.ItemClickListener<WyUser>() {
				@Override public void onItemClick(int position, int viewType, final WyUser bean) {
					showAssignDialog(bean, null);
				}
			};

	private TextWatcher textWatcher = new TextWatcher() {
		@Override public void beforeTextChanged(CharSequence s, int start,
				int count, int after) {

		}

		@Override public void onTextChanged(CharSequence s, int start,
				int before, int count) {

		}

		// Any non-empty text shows the search list and filters the full list loaded in
		// showSearchResult; clearing the text returns to the recent-contacts view.
		@Override public void afterTextChanged(Editable s) {
			if(s.length() != 0) {
				setListVisibility(View.VISIBLE, View.GONE, View.GONE);
				searchPresenter.filterUsers(userModels, s.toString());
			}else {
				// isShown also depends on parent visibility, so the switch happens only when the
				// recent layout is not already on screen.
				if(!recentlyLayout.isShown()) {
					setListVisibility(View.GONE, View.VISIBLE, View.GONE);
				}
				// History is re-read on every clear so users added by searches earlier in this
				// screen appear; a null result leaves the recent list empty.
				recentUsers = searchHistoryRepo.findAll();
				recentAdapter.getItems().clear();
				if(recentUsers != null) {
					recentAdapter.getItems().addAll(recentUsers);
				}
				recentAdapter.notifyDataSetChanged();
				// Old matches are dropped so they do not flash when the user types again.
				searchAdapter.getItems().clear();
				searchAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override protected void initView() {
		Title title = new Title();
		title.setTitle("分配");
		setupTitleBar(title, null);

		titleLayout = (RelativeLayout)findViewById(R.id.rl_title);
		searchEditText = (SearchEditText)findViewById(R.id.edit_text);
		searchLayout = (RelativeLayout)findViewById(R.id.rl_search);
		recentlyContainer = (RelativeLayout)findViewById(R.id.rl_search_recently);
		cancelSearchView = (TextView)findViewById(R.id.cancel_search);
		contactListView = (RecyclerView)findViewById(R.id.rv_contact_all_list);
		recentlyLayout = (LinearLayout)findViewById(R.id.ll_search_recently);
		deleteHistoryView = (ImageView)findViewById(R.id.iv_delete_search_history);
		historyListView = (RecyclerView)findViewById(R.id.rv_search_history_list);
		searchListView = (RecyclerView)findViewById(R.id.rv_search_list);
		noSearchLayout = (LinearLayout)findViewById(R.id.no_search);

		emptyView = (TextView) findViewById(R.id.empty_view);

		// 监听键盘的显示状态
		layoutListener = KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.OnKeyboardVisibilityListener() {
			@Override
			public void onVisibilityChanged(boolean visible) {
				keyboardShown = visible;
			}
		});
	}

	@Override protected void initData() {
		for(int i = 0; i < 5; i++) {
			SearchModel searchModel = new SearchModel();
			placeholderModels.add(searchModel);
		}
		// Results come back through the SearchResultView methods of this activity
		// (showSearchResult, showUserList).
		searchPresenter = new SearchPresenter(this, this);
		contactAdapter = new UserSearchAdapter<>(this, new ArrayList<WyUserModel>
				(), searchItemListener, 1);
		contactListView.setLayoutManager(new LinearLayoutManager(this));
		contactListView.setAdapter(contactAdapter);
		contactListView.setHasFixedSize(true);
		// The loading indicator stays until the presenter calls showProgress.
		showLoading();
		searchPresenter.loadUsers(appBiz);

		searchAdapter = new UserSearchAdapter<>(this, new ArrayList<WyUserModel>
				(), searchItemListener, 2);
		searchListView.setLayoutManager(new LinearLayoutManager(this));
		searchListView.setAdapter(searchAdapter);
		searchListView.setHasFixedSize(true);
		recentAdapter = new UserSearchAdapter<>(this, new ArrayList<WyUser>(),
				recentItemListener, 3);
		historyListView.setLayoutManager(new LinearLayoutManager(this));
		historyListView.setAdapter(recentAdapter);
		historyListView.setHasFixedSize(true);
		// Start state: only the full contact list is visible.
		setListVisibility(View.GONE, View.GONE, View.VISIBLE);
		bindListeners();

	}

	private void bindListeners() {
		cancelSearchView.setOnClickListener(this);
		deleteHistoryView.setOnClickListener(this);
		searchEditText.setOnTouchListener(this);
		searchEditText.addTextChangedListener(textWatcher);
	}

	@Override protected int getLayoutId() {
		return R.layout.property_activity_search;
	}

	@Override protected void injectComponent(AppComponent appComponent) {
		appComponent.inject(this);
	}

	/**
	 * Arguments are Android visibility constants, in the order search results, recent contacts,
	 * all contacts.
	 */
	private void setListVisibility(int searchListVisibility, int recentlyVisibility, int contactListVisibility) {
		searchListView.setVisibility(searchListVisibility);
		recentlyLayout.setVisibility(recentlyVisibility);
		contactListView.setVisibility(contactListVisibility);

		// Any list switch also hides the empty-result text that showUserList may have shown.
		if (emptyView != null) {
			if (emptyView.isShown())
				emptyView.setVisibility(View.GONE);
		}
	}

	@Override public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// trim makes whitespace-only text count as empty, so touching a box holding only
			// spaces still shows the recent contacts.
			if(TextUtils.isEmpty(searchEditText.getText().toString().trim())){
				setListVisibility(View.GONE, View.VISIBLE, View.GONE);
				if (!keyboardShown) {
					KeyboardUtils.showKeyboard(this);
				}
			}

			// A hidden cancel button means the bar is still collapsed, so the title is hidden, the
			// bar expanded and history reloaded only on the first touch of each search session.
			if(!cancelSearchView.isShown()) {
				titleLayout.setVisibility(View.GONE);
				searchPresenter.expandSearchBar(searchEditText, searchLayout,
						cancelSearchView);
				recentUsers = searchHistoryRepo.findAll();
				if(recentUsers != null) {
					if(recentlyContainer.isShown() == false){
						recentlyContainer.setVisibility(View.VISIBLE);
					}
					recentAdapter.getItems().clear();
					recentAdapter.getItems().addAll(recentUsers);
					recentAdapter.notifyDataSetChanged();
				}else{
					if(recentlyContainer.isShown()) {
						recentlyContainer.setVisibility(View.GONE);
					}
				}
			}
		}
		// Returning false leaves the event unconsumed, so the edit text still gets focus and
		// places the cursor.
		return false;
	}

	/**
	 * 显示确认dialog
	 */
	private void showAssignDialog(final WyUser user, final WyUserModel model) {
		// 弹出对话框
		String message = getResources().getString(R.string.property_assign_to_user,
				user != null ? user.getUser_name() : model.getUser_name());
		// Callers pass exactly one non-null argument; user wins for the name and model wins for
		// the result. Two-button mode gives confirm and cancel, and cancelling just closes the
		// dialog.
		assignDialog = new CustomAlertDialog.Builder().setButtonMode(2).setListener(new CustomAlertDialog.AlertDialogListener() {
			@Override public void onPositive() {
				// confirm
				Intent intent = new Intent();
				// model is returned as is; a history WyUser goes through WyUserModel.transform so
				// the caller always gets the same type.
				intent.putExtra(EXTRA_ASSIGN_USER, model != null ?
						model : WyUserModel.transform(user));
				setResult(RESULT_OK, intent);
				finish();
			}

			@Override public void onNegative() {
				// cancel
			}

			@Override public void onNeutral() {
				// other
			}
		}).create(this, true);
		assignDialog.setMessage(message);
		assignDialog.show();
	}

	@Override public void onClick(View view) {
		// Cancel undoes the search session: collapses the bar, drops matches, brings back the
		// contact list and title, and hides the keyboard only if the listener saw it open.
		if(view.getId() == R.id.cancel_search) {
			searchPresenter.resetSearchBar(searchEditText, searchLayout,
					cancelSearchView);
			searchAdapter.getItems().clear();
			searchAdapter.notifyDataSetChanged();
			setListVisibility(View.GONE, View.GONE, View.VISIBLE);
			titleLayout.setVisibility(View.VISIBLE);

			if (noSearchLayout.isShown()) {
				noSearchLayout.setVisibility(View.GONE);
			}

			// 如果键盘打开，则关闭
			if (keyboardShown) {
				KeyboardUtils.hideKeyboard(this);
			}
		} else if(view.getId() == R.id.iv_delete_search_history) {
			// Clears the stored history as well as the visible list, and hides the recent
			// container.
			searchHistoryRepo.deleteAll();
			recentAdapter.getItems().clear();
			recentAdapter.notifyDataSetChanged();
			if(recentlyContainer.isShown()) {
				recentlyContainer.setVisibility(View.GONE);
			}
		}
	}

	@Override public void showUserList(List<WyUserModel> searchUsers) {
		// An empty or null result hides the list and shows the empty text only when the list is
		// currently visible; otherwise nothing changes.
		if(searchUsers == null || searchUsers.size() <= 0) {
			if(searchListView.isShown()) {
				searchListView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		}else {
			searchAdapter.getItems().clear();
			searchAdapter.getItems().addAll(searchUsers);
			searchAdapter.notifyDataSetChanged();
			// Visibility is touched only when the list was hidden, so repeated matches just
			// refresh the data.
			if(!searchListView.isShown()) {
				searchListView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	@Override public void showSearchResult(SearchModel searchModel) {
		// The same list reference is kept as the filter source for later text changes.
		userModels = searchModel.getData_list().getList();
		contactAdapter.getItems().clear();
		contactAdapter.getItems().addAll(searchModel.getData_list().getList());
		contactAdapter.notifyDataSetChanged();
	}

	@Override public void showProgress() {
		dismissLoading();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Done after super.onDestroy, using the listener saved in initView.
		KeyboardUtils.removeKeyboardListener(this, layoutListener);
	}
}
