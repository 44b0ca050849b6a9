/*
 * Runs the app market screen. It loads every app plus a comma-separated id string of the apps
 * shown on the home screen, then splits them into an ordered, draggable added grid and an unadded
 * grid. Edits reported by either adapter, or drags in the added grid, rewrite currentIds and
 * rebuild both lists. The confirm button submits currentIds through the presenter, and only a
 * successful save copies it to savedIds; both requests answer through onResult or showError keyed
 * by request code. On finish, if savedIds differs from the ids first loaded, the added list is
 * posted over EventBus for the home screen.
 */
package com.ralbetra.longyan.ui.function;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.ui.fragment.HomeFragment;
import com.ralbetra.longyan.view.base.ResultView;
import com.ralbetra.longyan.bean.APPshopListBean;
import com.ralbetra.longyan.bean.AppItemBean;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.presenter.impl.ShopPresenter;
import com.ralbetra.longyan.ui.adapter.AppMarketAdapter;
import com.ralbetra.longyan.view2.AppCustomLinearLayout;
import com.ralbetra.publictools.utils.ErrorViewHelper;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.huxq17.handygridview.HandyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用商城页面,保存后发送事件刷新列表
 */

public class AppMarketActivity extends BaseActivity implements ResultView {

    @BindView(R.id.title_bar_title_text) TextView title_bar_title_text;
    @BindView(R.id.title_bar_back) ImageView title_bar_back;
    @BindView(R.id.title_bar_ok) TextView title_ok;
    @BindView(R.id.title_bar_left_text) TextView title_bar_left_text;

    @BindView(R.id.rv_app_market) HandyGridView rv_app_market;
    @BindView(R.id.title_bar_guider) TextView title_bar_guider;
    @BindView(R.id.rv_new_app_market) GridView rv_new_app_market;
    @BindView(R.id.tv_new_app_market_added_tip) TextView tv_added_tip;
    @BindView(R.id.linear_app_market) AppCustomLinearLayout linear_app_market;
    /**
     * Request codes passed to the presenter; onResult and showError route on them.
     */
    private static final int LOAD_APP_LIST = 1;
    private static final int SAVE_APP_LIST = 2;
    //编辑之后选定的首页展示app的ids
    private String currentIds = "";
    //加载商城数据时的ids
    private String originalIds = "";
    //上次保存时的首页选定的展示appid
    private String savedIds = "";
    /**
     * Adapter of type 2 over unaddedItems; appAdapter is type 1 over addedItems.
     */
    private AppMarketAdapter newAppAdapter;
    /**
     * Every app from the last load; the added and unadded lists are derived from it.
     */
    private List<AppItemBean> allItems = new ArrayList<AppItemBean>();
    /**
     * Backing list of appAdapter: it is cleared and refilled in place, never replaced, so the
     * adapter keeps seeing the current contents.
     */
    private ArrayList<AppItemBean> addedItems = new ArrayList<AppItemBean>();
    /**
     * Backing list of newAppAdapter; unlike addedItems it is never cleared, only adjusted item by
     * item in refreshLists, so its membership tests rely on AppItemBean's equality.
     */
    private ArrayList<AppItemBean> unaddedItems = new ArrayList<AppItemBean>();
    private ShopPresenter presenter;
    /**
     * enterEditMode flips this; exitEditMode clears it, so repeated exits leave it false.
     */
    private boolean editMode = false;
    private ErrorViewHelper loadingHelper;
    private AppMarketAdapter appAdapter;

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_app_market;
    }

    @Override
    protected void onEventComming(EventCenter center) {
    }

    @Override
    protected void initViewsAndEvents() {
        // The activity is passed as the ResultView, so presenter replies come back to onResult and
        // showError.
        presenter = new ShopPresenter(this, this);
        title_bar_title_text.setText("应用商城");
        title_bar_back.setVisibility(View.VISIBLE);
        title_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_ok.setVisibility(View.VISIBLE);
        title_ok.setText("编辑");
        title_bar_left_text.setText("取消");
        title_bar_left_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelEdit();
            }
        });

        title_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });
        ImageUtils.adjustViewForStatusBar(title_bar_guider, this);
        //这里不上传参数，表示的是获取商城列表，传参数是为了保存添加应用的列表
        presenter.loadShops(LOAD_APP_LIST);
    }

    private void showAppData(APPshopListBean.DataMapEntity dataMap) {
        if (dataMap != null) {
            // After a load all three id strings are equal, so nothing counts as changed or unsaved
            // until the user edits and saves.
            currentIds = "" + dataMap.getAddIcons();
            originalIds = currentIds;
            savedIds = currentIds;
            allItems.clear();
            allItems.addAll(dataMap.getLine());
            // The lists must be filled before initAdapters wraps them; a reload after an error
            // runs this again and builds fresh adapters.
            refreshLists();
            initAdapters(currentIds);
            if (loadingHelper != null) {
                loadingHelper.removeErrorView();
            }
        }
    }

    /**
     * 按当前ids分出已添加和未添加的应用
     */
    private void refreshLists() {
        // Scratch list of matched items in allItems order; buildSelectedList reorders it by id
        // order and then empties it.
        ArrayList<AppItemBean> currentSelected = new ArrayList<>();

        //解析唯一标识的id
        String[] ids = currentIds.split(",");

        //分出已添加的和未添加的数据
        for (AppItemBean item : allItems) {
            String itemId = item.getItemId();
            // Example: currentIds "3,1" with items 1, 2 and 3 gives matches [1, 3] here and
            // unadded [2]; buildSelectedList then orders the added list as [3, 1]. An empty
            // currentIds splits to a single empty string, so no item with a non-empty id counts as
            // added.
            if (Arrays.asList(ids).contains(itemId)) {
                currentSelected.add(item);
                unaddedItems.remove(item);
            } else {
                // Skipping items already present keeps repeated refreshes from duplicating unadded
                // entries.
                if (!unaddedItems.contains(item))
                    unaddedItems.add(item);
            }
        }

        //按ids的顺序排列已选择的数据
        buildSelectedList(currentIds, currentSelected);
    }

    /**
     * 按ids的顺序生成已添加的应用列表
     * 如果是编辑模式添加空白占位item
     *
     * @param ids
     * @param selected
     */
    private void buildSelectedList(String ids, ArrayList<AppItemBean> selected) {
        // Rebuilt from scratch on every call, so a placeholder from an earlier edit-mode pass
        // never lingers.
        addedItems.clear();

        //把原有的排序应用到已添加中
        for (String id : ids.split("[,]")) {
            // Ids with no matching item are skipped, and the inner break takes only the first
            // match for each id.
            for (AppItemBean item : selected) {
                if (TextUtils.equals(id, item.getItemId())) {
                    addedItems.add(item);
                    break;
                }
            }
        }

        //编辑模式下不足11项时在末尾添加空白占位项
        if (editMode && addedItems.size() < 11) {
            addedItems.add(new AppItemBean());
        }
        // The placeholder keeps the added grid visible in edit mode even when no app is added yet.
        updateGridVisibility();
        selected.clear();
    }


    /**
     * 初始化两个Adapter
     *
     * @param ids
     */
    private void initAdapters(String ids) {
        // When the added grid's adapter reports a new id string, the lists are rebuilt first and
        // then both adapters get the same ids and redraw, keeping the two grids consistent.
        appAdapter = new AppMarketAdapter(this, addedItems, ids, 1, new AppMarketAdapter.OnAppsChangedListener() {

            /**
             * 点击添加或者移除，list改变，通知列表刷新数据
             * @param homeAppIds
             */
            @Override
            public void onAppsChanged(String homeAppIds) {
                currentIds = homeAppIds;
                refreshLists();
                appAdapter.setHomeAppIds(currentIds);
                // newAppAdapter is assigned further down in this method, before any user action
                // can trigger this callback.
                newAppAdapter.setHomeAppIds(currentIds);
                appAdapter.notifyDataSetChanged();
                newAppAdapter.notifyDataSetChanged();
            }
        });
        appAdapter.setPresenter(presenter);
        rv_app_market.setAdapter(appAdapter);
        rv_app_market.setAutoOptimize(false);
        rv_app_market.setScrollSpeed(750);
        rv_app_market.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long press enters edit mode only while the grid is in long-press mode; in touch
                // or none mode it returns false so the press is left unconsumed.
                if (rv_app_market.isTouchMode() || rv_app_market.isNoneMode()) {
                    return false;
                }
                enterEditMode();
                return true;
            }
        });
        rv_app_market.setOnItemCapturedListener(new com.huxq17.handygridview.listener.OnItemCapturedListener() {

            // The item picked up at capture; the list is reordered only on release.
            private AppItemBean capturedItem;

            /**
             * 记录被拖动的项，拖动松开手指才进行排序处理
             *
             * @param view
             * @param position
             */
            @Override
            public void onItemCaptured(View view, int position) {
                capturedItem = addedItems.get(position);
                Log.d("onItemCaptured", "onItemCaptured: " + position);
            }

            @Override
            public void onItemReleased(View view, int position) {
                // Remove-then-insert moves the item to the drop slot. Example: [A(1), B(2), C(3),
                // placeholder] with C dropped at 0 becomes [C, A, B, placeholder], and currentIds
                // becomes "3,1,2" because the placeholder's empty id is skipped.
                addedItems.remove(capturedItem);
                addedItems.add(position, capturedItem);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < addedItems.size(); ++i) {
                    if (!TextUtils.isEmpty(addedItems.get(i).getItemId())) {
                        if (sb.length() == 0)
                            sb.append(addedItems.get(i).getItemId());
                        else
                            sb.append(",").append(addedItems.get(i).getItemId());
                    }
                }
                // Only currentIds changes here; savedIds stays put, so the confirm button will
                // submit the new order.
                currentIds = sb.toString();
                appAdapter.setHomeAppIds(currentIds);
                newAppAdapter.setHomeAppIds(currentIds);
            }
        });

        // The unadded grid's callback does the same rebuild and redraw as the added grid's.
        newAppAdapter = new AppMarketAdapter(this, unaddedItems, ids, 2, new AppMarketAdapter.OnAppsChangedListener() {
            @Override
            public void onAppsChanged(String homeAppIds) {
                currentIds = homeAppIds;
                appAdapter.setHomeAppIds(currentIds);
                newAppAdapter.setHomeAppIds(currentIds);
                refreshLists();
                appAdapter.notifyDataSetChanged();
                newAppAdapter.notifyDataSetChanged();
            }
        });
        newAppAdapter.setPresenter(presenter);
        rv_new_app_market.setAdapter(newAppAdapter);
        rv_new_app_market.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside edit mode a tap goes to the adapter's own click handling; in edit mode
                // taps are ignored here.
                if (!editMode) {
                    newAppAdapter.onItemClick(position);
                }
            }
        });
        rv_new_app_market.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks the added grid's mode because that grid alone carries the drag mode that
                // edit mode switches.
                if (rv_app_market.isTouchMode() || rv_app_market.isNoneMode()) {
                    return false;
                }
                enterEditMode();
                return true;
            }
        });
        rv_app_market.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!editMode) {
                    appAdapter.onItemClick(position);
                }
            }
        });
        rv_app_market.setSelectorEnabled(false);
        // Starts outside edit mode: dragging needs a long press and neither adapter is editable.
        setDragMode(HandyGridView.MODE.LONG_PRESS);
    }

    /**
     * 设置拖拽模式，TOUCH时两个列表可编辑
     *
     * @param mode
     */
    private void setDragMode(HandyGridView.MODE mode) {
        // TOUCH is the edit-mode setting; any other mode makes both adapters read-only.
        rv_app_market.setMode(mode);
        appAdapter.setEditable(mode == HandyGridView.MODE.TOUCH);
        newAppAdapter.setEditable(mode == HandyGridView.MODE.TOUCH);
    }

    private void updateGridVisibility() {
        if (addedItems.size() > 0)
            rv_app_market.setVisibility(View.VISIBLE);
        else {
            rv_app_market.setVisibility(View.GONE);

        }
    }


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Each call to finish passes through here, so a saved change is announced before the screen
     * closes.
     */
    @Override
    public void finish() {
        if (loadingHelper != null)
            loadingHelper.removeErrorView();
        //退出应用商城时，如果保存的ids和原来的不相等
        postChangesIfNeeded();
        super.finish();
    }

    /**
     * 如果数据发生改变,发送事件通知刷新
     */
    private void postChangesIfNeeded() {
        // Compares the first-loaded ids with the last saved ids, so edits that were never saved
        // are not posted.
        if (!TextUtils.equals(originalIds, savedIds)) {
            //去掉末尾的空白占位项
            if (addedItems.size() == 11 && TextUtils.isEmpty(addedItems.get(10).getItemId()))
                addedItems.remove(10);
            // The payload is the addedItems list itself, in its current order.
            EventBus.getDefault().post(new EventCenter<>(HomeFragment.EVENT_APP_LIST_UPDATE, addedItems));
        }
    }

    /**
     * 网络请求加载失败时的loading页面
     */
    private void ensureLoadingHelper() {
        // Built once, on the first load failure; its refresh action retries LOAD_APP_LIST.
        if (loadingHelper == null) {
            loadingHelper = new ErrorViewHelper(this, linear_app_market, false, 1, new ErrorViewHelper.RefreshListener() {
                @Override
                public void refresh() {
                    presenter.loadShops(LOAD_APP_LIST);
                }
            });
        }
    }


    /**
     * 点击编辑、完成时的事件
     */
    private void onConfirmClick() {
        // The same button toggles: one tap enters edit mode, the next saves or leaves it.
        if (!editMode) {
            enterEditMode();
        } else {
            //清除掉之前的拖拽状态
            rv_app_market.clearDragState();
            // Unchanged ids leave edit mode at once. Otherwise edit mode stays on until
            // SAVE_APP_LIST succeeds in onResult, so a failed save keeps the edits for a retry
            // or a cancel.
            if (!TextUtils.equals(savedIds, currentIds)) {
                presenter.submitIcons(SAVE_APP_LIST, currentIds);
            } else {
                exitEditMode();
            }
        }
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        title_ok.setText("完成");
        linear_app_market.setClipChildren(true);
        tv_added_tip.setVisibility(View.VISIBLE);
        // The long-press handlers return early in touch mode, which edit mode sets, and the button
        // calls this only when not editing, so the flip goes from false to true.
        editMode = !editMode;
        // Run after the flag changes so the rebuilt added list gets its placeholder cell.
        refreshLists();
        title_bar_left_text.setVisibility(View.VISIBLE);
        title_bar_back.setVisibility(View.GONE);
        setDragMode(HandyGridView.MODE.TOUCH);
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        title_ok.setText("编辑");
        // Cleared before refreshLists so that the rebuild drops the placeholder.
        editMode = false;
        refreshLists();
        linear_app_market.setClipChildren(false);
        setDragMode(HandyGridView.MODE.LONG_PRESS);
        tv_added_tip.setVisibility(View.INVISIBLE);
        title_bar_left_text.setVisibility(View.GONE);
        title_bar_back.setVisibility(View.VISIBLE);
    }

    /**
     * 取消编辑
     */
    private void cancelEdit() {
        //清除掉之前的拖拽状态
        rv_app_market.clearDragState();
        // Restoring the ids before exitEditMode makes its refreshLists rebuild both lists from the
        // last saved state, dropping unsaved adds, removals and reordering.
        currentIds = savedIds;
        exitEditMode();//刷新added和unadded列表以恢复正常
        // The adapters hold their own copy of the ids, so they are reset and redrawn as well.
        appAdapter.setHomeAppIds(currentIds);
        newAppAdapter.setHomeAppIds(currentIds);
        appAdapter.notifyDataSetChanged();
        newAppAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In edit mode Back cancels the edits and returns without calling super; otherwise
                // the case falls through to default.
                if (editMode) {
                    cancelEdit();
                    return false;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResult(int requestCode, Object o) {
        switch (requestCode) {
            case LOAD_APP_LIST:
                if (loadingHelper != null)
                    loadingHelper.removeErrorView();
                // Undoes the hiding done in showError, so editing becomes available once data
                // arrives.
                title_ok.setVisibility(View.VISIBLE);
                showAppData((APPshopListBean.DataMapEntity) o);
                break;
            case SAVE_APP_LIST:
                // savedIds is updated before leaving edit mode, which is what later makes finish
                // post the change.
                savedIds = currentIds;
                exitEditMode();
                ToastHelper.getInstance().showAppProgress(this, true, "编辑成功");
                break;
        }
    }

    @Override
    public void showError(int requestCode, String errorMessage) {
        switch (requestCode) {
            case LOAD_APP_LIST:
                ToastHelper.getInstance().showProgress(errorMessage);
                // Skips the view work if the bound view is gone; hiding title_ok keeps editing
                // from starting without data.
                if (title_ok != null) {
                    title_ok.setVisibility(View.INVISIBLE);
                    ensureLoadingHelper();
                }
                break;
            case SAVE_APP_LIST:
                ToastHelper.getInstance().showAppProgress(this, false, "编辑失败");
                break;
        }
    }
}
