/*
 * Shows company contacts in three swappable panels: a department list loaded at startup, a
 * search-result list and a recent-search list. setPanelVisibility shows one panel or another from
 * three visibility values. The interactor is built with this activity. Department data is handled
 * in onItemChanged category 1 and search results in category 2, while failures and removals show
 * as toasts. Pressing the search box restyles the bar, shows the cancel button and loads history
 * from Hawk under SEARCH_RECENTLY_KEY. Each non-empty text change then queries the interactor, and
 * empty text falls back to the recent panel. Cancel restores the department list, and the delete
 * icon removes the stored history.
 */
package com.ralbetra.longyan.ui.activity.contact;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.contact.ContactsBean;
import com.ralbetra.longyan.bean.contact.DepartmentContactsBean;
import com.ralbetra.longyan.bean.contact.LSContactBean;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.interactor.impl.ContactInteractorImpl;
import com.ralbetra.longyan.ui.adapter2.ContactPersonAdapter;
import com.ralbetra.longyan.ui.adapter2.ContactsAdapter;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class ContactsActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ItemUpdateCallback {

    private ContactInteractorImpl searchInteractor;
    private ContactsAdapter contactAdapter;
    private ContactPersonAdapter historyAdapter;
    private ContactPersonAdapter searchAdapter;
    /**
     * Read from Hawk with an unchecked cast; null when nothing is stored under the key.
     */
    private ArrayList<LSContactBean> recentContacts;
    /**
     * Hawk key for the recent-search list; the delete icon removes it.
     */
    public static final String SEARCH_RECENTLY_KEY = "search_recently_key";

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.edit_text)
    SearchEditText editText;
    @BindView(R.id.cancel_search)
    TextView cancelSearch;
    @BindView(R.id.title_bar_back)
    ImageView titleBarBack;
    @BindView(R.id.rv_contact_all_list)
    RecyclerView rvContactAllList;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_contacts)
    LinearLayout llContacts;
    @BindView(R.id.rv_search_list)
    RecyclerView rvSearchList;
    @BindView(R.id.no_search)
    LinearLayout noSearch;
    @BindView(R.id.rl_search_recently)
    RelativeLayout rlSearchRecently;
    @BindView(R.id.rv_search_history_list)
    RecyclerView rvSearchHistoryList;
    @BindView(R.id.iv_delete_search_history)
    ImageView ivDeleteSearchHistory;
    @BindView(R.id.ll_search_recently)
    LinearLayout llSearchRecently;
    @BindView(R.id.fl_list)
    FrameLayout flList;
    /**
     * Spacer sized to the status bar height so content starts below the translucent status bar.
     */
    @BindView(R.id.title_null)
    TextView title_null;

    /**
     * Searching happens in afterTextChanged, so s holds the final text of each edit.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-empty text shows only the result list and queries with a one-element array
            // holding the text.
            if (s.length() != 0) {
                setPanelVisibility(View.VISIBLE, View.GONE, View.GONE);
                searchInteractor.searchContacts(new String[]{s.toString()});
            } else {
                // Empty text falls back to the recent panel and clears the no-result placeholder
                // and the previous results.
                if (!llSearchRecently.isShown()) {
                    setPanelVisibility(View.GONE, View.VISIBLE, View.GONE);//回复成最近搜索记录
                }
                noSearch.setVisibility(View.GONE);
                searchAdapter.setPersons(null);
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void initViewsAndEvents() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止横竖屏切换
        // Translucent status bar on API 19 and later; setupStatusBar sizes the spacer under the
        // same condition.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setupStatusBar();
        initData();
        bindListeners();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * 设置状态栏样式
     */
    protected void setupStatusBar() {
        // Same version check as the translucent flag, so the spacer only takes space when content
        // draws under the status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            int statusHeight = ImageUtils.getStatusBarHeight(this);
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) title_null.getLayoutParams();
            mParams.height = statusHeight;
            title_null.setLayoutParams(mParams);
            title_null.setVisibility(View.VISIBLE);
        }
    }

    protected void initData() {
        List<String> mDatas = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            mDatas.add("部门" + i);
        }
        List<ContactsBean> contacts = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            contacts.add(new ContactsBean(null, "张三" + i, "市场部经理" + i));
        }
        searchInteractor = new ContactInteractorImpl(this, this);
        // Department data comes back later through onItemChanged with category 1.
        searchInteractor.loadDepartments(new String[]{"", ""});

        // May be null, and the history adapter below receives it as is.
        recentContacts = (ArrayList<LSContactBean>) Hawk.get(SEARCH_RECENTLY_KEY);
        //所有联系人列表适配器
        contactAdapter = new ContactsAdapter(this, new ArrayList<>());
        rvContactAllList.setLayoutManager(new LinearLayoutManager(this));
        rvContactAllList.setAdapter(contactAdapter);
        rvContactAllList.setHasFixedSize(true);
        //搜索结果列表适配器
        searchAdapter = new ContactPersonAdapter(this, new ArrayList<>());
        rvSearchList.setLayoutManager(new LinearLayoutManager(this));
        rvSearchList.setAdapter(searchAdapter);
        rvSearchList.setHasFixedSize(true);
        //搜索历史记录列表适配器
        historyAdapter = new ContactPersonAdapter(this, recentContacts);
        rvSearchHistoryList.setLayoutManager(new LinearLayoutManager(this));
        rvSearchHistoryList.setAdapter(historyAdapter);
        rvSearchHistoryList.setHasFixedSize(true);
        // Starting state: only the department list is visible.
        setPanelVisibility(View.GONE, View.GONE, View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void bindListeners() {
        titleBarBack.setOnClickListener(this);
        cancelSearch.setOnClickListener(this);
        ivDeleteSearchHistory.setOnClickListener(this);
        // The touch listener is what switches the screen into search mode.
        editText.setOnTouchListener(this);
        editText.addTextChangedListener(searchWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.cancel_search:
                // resetSearchLayout clears the text, which fires the watcher and shows the recent
                // panel; setPanelVisibility runs afterwards so the department list wins.
                rlTitle.setVisibility(View.VISIBLE);
                resetSearchLayout();
                searchAdapter.setPersons(null);
                setPanelVisibility(View.GONE, View.GONE, View.VISIBLE);
                if (noSearch.isShown())
                    noSearch.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_search_history:
                // Removes stored history and empties the adapter, so the next press on the search
                // box finds nothing under the key.
                Hawk.delete(SEARCH_RECENTLY_KEY);
                historyAdapter.setPersons(null);

                if(rlSearchRecently.isShown())
                    rlSearchRecently.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 切换
     * @param searchPanelVisibility
     * @param recentPanelVisibility
     * @param departPanelVisibility
     */
    private void setPanelVisibility(int searchPanelVisibility, int recentPanelVisibility, int departPanelVisibility) {
        rvSearchList.setVisibility(searchPanelVisibility);
        llSearchRecently.setVisibility(recentPanelVisibility);
        rvContactAllList.setVisibility(departPanelVisibility);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN matters; returning false lets the edit text handle the touch as usual.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every press shows the recent panel, even when text is already typed.
                setPanelVisibility(View.GONE, View.VISIBLE, View.GONE);
                // The cancel button's visibility serves as the search-mode flag: only the first
                // press restyles the bar and reloads history.
                if (!cancelSearch.isShown()) {
                    rlTitle.setVisibility(View.GONE);
                    enterSearchMode();

                    // Reloaded on each entry because the stored list may have changed since
                    // startup.
                    recentContacts = (ArrayList<LSContactBean>) Hawk.get(SEARCH_RECENTLY_KEY);
                    if (null != recentContacts) {
                        if (!rlSearchRecently.isShown()) {
                            rlSearchRecently.setVisibility(View.VISIBLE);
                        }

                        historyAdapter.setPersons(recentContacts);
                    } else if (rlSearchRecently.isShown()) {
                        // With no stored history the header is hidden.
                        rlSearchRecently.setVisibility(View.GONE);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * 重置搜索布局
     */
    private void resetSearchLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editText.getLayoutParams();
        // Margins are in pixels derived from dp: 5 dp gives 15 dp left and right and 5 dp top.
        int padding = AppUtils.dp2px(5.0F);
        params.leftMargin = padding * 3;
        params.topMargin = padding;
        params.rightMargin = padding * 3;
        editText.setLayoutParams(params);
        rlSearch.setBackgroundColor(Color.WHITE);
        cancelSearch.setVisibility(View.GONE);
        // Clearing the text fires searchWatcher with empty text.
        editText.setText(null);
        editText.clearFocus();
    }

    /**
     * 进入搜索状态
     */
    private void enterSearchMode() {
        rlSearch.setBackgroundColor(Color.parseColor("#0091ea"));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editText.getLayoutParams();
        // A 67 dp right margin leaves room for the cancel button. The 4 dp step gives 4 dp top and
        // left and 8 dp bottom, with a 36 dp height.
        params.rightMargin = AppUtils.dp2px(67.0F);
        int padding = AppUtils.dp2px(4.0F);
        params.height = AppUtils.dp2px(36.0F);
        params.bottomMargin = padding * 2;
        params.topMargin = padding;
        params.leftMargin = padding;
        editText.setLayoutParams(params);
        cancelSearch.setVisibility(View.VISIBLE);
        // Made focusable first so requestFocus can take effect.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    @Override
    public void onItemChanged(int category, Object item) {
        if (category == 1) {//加载通讯录
            // Skips the update when the view is null.
            if (rvContactAllList != null) {//page parts to be exist
                DepartmentContactsBean contacts = (DepartmentContactsBean) item;
                // Only the second-level contact list of the department data reaches the adapter; a
                // null bean or department list is ignored.
                if (null != contacts && null != contacts.getDepartmentList())
                    contactAdapter.setContacts(contacts.getDepartmentList().getLsLyContactSecondListlVo());
            }

        } else if (category == 2) {//搜索
            if (rvSearchList != null) {//page parts to be exist
                List<LSContactBean> list = (List<LSContactBean>) item;
                // Null or empty results show the placeholder and hide the list; the adapter keeps
                // its previous rows.
                if (null == list || list.size() == 0) { //没有搜索结果，显示暂无搜索结果界面
                    if (!noSearch.isShown())
                        noSearch.setVisibility(View.VISIBLE);
                    if (rvSearchList.isShown())
                        rvSearchList.setVisibility(View.GONE);
                } else { //显示搜索结果
                    if (noSearch.isShown())
                        noSearch.setVisibility(View.GONE);
                    if (!rvSearchList.isShown())
                        rvSearchList.setVisibility(View.VISIBLE);

                    searchAdapter.setPersons(list);
                }
            }
        }
    }

    @Override
    public void onItemFailed(int category, String item) {
        // Both failures and removals only show the message text as a short toast.
        Toast.makeText(this, item, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemRemoved(int category, String item) {
        Toast.makeText(this, item, Toast.LENGTH_SHORT).show();
    }
}
