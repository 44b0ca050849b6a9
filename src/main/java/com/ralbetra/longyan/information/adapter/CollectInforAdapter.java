/*
 * Shows collected entries in a RecyclerView. Each row shows title, category, date and cover image,
 * and can be swiped open to reveal a delete button or, in edit mode, ticked through a checkbox.
 * The beans in items are mirrored index for index by CollectItem wrappers that hold each row's
 * edit, checked and opened flags, and every data change rebuilds the wrappers from the beans.
 * Selections are kept in two id lists: activity ids for type 3 beans and collect ids for all
 * others. removeSelectedItems drops matching rows from both lists together. Bound SwipeLayouts are
 * stored by adapter position, so opening one row can close the rest, and openPosition records the
 * row last opened.
 */
package com.ralbetra.longyan.information.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.MyCollectInforBean;
import com.ralbetra.longyan.meeting.view.MyCollectAndLikeActivity;
import com.ralbetra.longyan.view.swipe.SwipeLayout;
import com.ralbetra.publictools.utils.DeviceUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收藏的资讯 列表adapter
 * <p>
 * 可以多选，侧滑
 */
public class CollectInforAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String logTag = "MyCollectInforAdapter Information";
    private Activity activity;
    /**
     * Beans shown by the list; getItemCount reads this size, and index i must stay aligned with
     * itemWrappers index i because binding and removal use the same index in both lists.
     */
    private List<MyCollectInforBean.DataMapBean.PageDateBean> items = new ArrayList<>();
    private List<CollectItem> itemWrappers = new ArrayList<>();
    /**
     * Collect ids of ticked rows whose bean type is not 3, kept free of duplicates by
     * updateSelectedId; the delete button also reuses it to hold a single id.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    /**
     * Activity ids of ticked type 3 rows, maintained the same way as selectedIds.
     */
    private List<String> selectedActivityIds = new ArrayList<>();
    private boolean editMode = false;
    /**
     * Value that syncSelection and buildItemWrappers copy into each row's checked flag;
     * setSelectAll only stores it.
     */
    private boolean selectAll = false;
    private CollectInforAdapter.OnCollectActionListener actionListener;
    private OnSwipeStateListener swipeStateListener;

    /**
     * SwipeLayouts indexed by adapter position as rows are bound outside edit mode, emptied by
     * resetItemStates. A recycled view can sit at more than one index, which is why
     * closeOtherSwipes also compares by reference. openPosition is -1 when no row is recorded
     * open.
     */
    private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<>();
    /**
     * 最近打开的item索引
     */
    private int openPosition = -1;


    /**
     * Copies the given beans into the adapter's own list and builds the wrappers; a null list
     * leaves both empty. At this point editMode, selectAll and openPosition still hold false,
     * false and -1.
     */
    public CollectInforAdapter(List<MyCollectInforBean.DataMapBean.PageDateBean> items, Activity activity) {
        this.activity = activity;
        if (null != items) {
            this.items.addAll(items);
            buildItemWrappers(items);
        }
    }

    /**
     * 侧滑的时候关闭掉其他已经打开的条目
     */
    private void closeOtherSwipes(int position) {
        try {
            if (swipeLayouts != null && swipeLayouts.size() > 0) {
                // A position past the stored layouts wraps around with modulo; e.g. position 7
                // with 5 stored layouts picks index 2.
                if (position >= swipeLayouts.size()) {
                    position = position % (swipeLayouts.size());
                }
                SwipeLayout current = swipeLayouts.get(position);
                for (int i = 0; i < swipeLayouts.size(); i++) {

                    SwipeLayout layout = swipeLayouts.get(i);
                    // Skips the given index and any other index that holds the same layout object.
                    if (i != position && current != layout) {
                        closeSwipeLayout(layout, i, 65);
                    }
                }
            }
        } catch (Exception ex) {
            // Exceptions, such as from a stale index, are logged and swallowed, so the swipe
            // callback returns normally.
            Logger.getInstance().logException(ex);
        }
    }

    /**
     * 全部设置是否支持侧滑
     */
    private void setSwipeEnabledAll(boolean enabled) {
        // Reaches only the layouts stored so far; rows bound later get their swipe setting in
        // onBindViewHolder.
        if (swipeLayouts != null && swipeLayouts.size() > 0) {
            for (int i = 0; i < swipeLayouts.size(); i++) {
                SwipeLayout layout = swipeLayouts.get(i);
                layout.setSwipeEnabled(enabled);
            }
        }
    }

    /**
     * 刷新
     *
     * @param items
     */
    public void setData(List<MyCollectInforBean.DataMapBean.PageDateBean> items) {
        // Null input is ignored and keeps the current rows and selections. Otherwise the list is
        // replaced and both id lists are cleared, while the wrappers take the current selectAll as
        // their checked flag; syncSelection brings the two back in line. The caller must notify
        // the adapter to redraw.
        if (null != items) {
            this.items.clear();
            this.items.addAll(items);
            selectedIds.clear();
            selectedActivityIds.clear();
            buildItemWrappers(items);
        }
    }

    /**
     * Returns the internal list itself, so changes made by the caller alter what the adapter shows
     * and counts.
     */
    public List<MyCollectInforBean.DataMapBean.PageDateBean> getItems() {
        return items;
    }

    /**
     * 只把指定项标记为打开，其他项标记为关闭
     */
    public void selectItem(int position) {
        // Changes only the wrappers' opened flags; swipe layouts and openPosition are left
        // untouched.
        if (itemWrappers != null && itemWrappers.size() > 0) {
            for (int i = 0; i < itemWrappers.size(); i++) {
                itemWrappers.get(i).setOpened(i == position);
            }
        }
    }


    /**
     * 设置是否为编辑模式
     *
     * @param isEdit
     */
    public void setEditMode(boolean isEdit) {
        // Acts only on a real change. Stored layouts stop or resume swiping, then every wrapper
        // gets the new flag and swipeLayouts is emptied, so the caller has to rebind rows for
        // checkboxes to appear and for layouts to register again.
        if (editMode != isEdit) {
            editMode = isEdit;
            setSwipeEnabledAll(!isEdit);//编辑模式的时候 不允许侧滑
            resetItemStates();
        }
    }

    /**
     * 重设每个Item状态
     */
    private void resetItemStates() {
        if (itemWrappers != null && itemWrappers.size() > 0) {
            for (int i = 0; i < itemWrappers.size(); i++) {
                itemWrappers.get(i).setInEditMode(editMode);
            }
        }
        // Rows re-add their layouts when they are next bound outside edit mode.
        swipeLayouts.clear();
    }

    /**
     * 设置全选，反选属性，但不设置值
     *
     * @param select
     */
    public void setSelectAll(boolean select) {
        // Call syncSelection afterwards to push the value into rows and id lists.
        selectAll = select;
    }

    /**
     * 全选/反选所有项
     */
    public void syncSelection() {
        syncSelectedIds();
    }

    /**
     * 同步选中的项ID状态
     */
    private void syncSelectedIds() {
        if (itemWrappers != null && itemWrappers.size() > 0) {
            for (int i = 0; i < itemWrappers.size(); i++) {
                CollectItem item = itemWrappers.get(i);
                // Each row's flag follows selectAll and its id is added or removed to match; e.g.
                // with selectAll false, the id of every shown row leaves the lists.
                item.setChecked(selectAll);

                if (item.getBean().getType() == 3) {
                    updateSelectedActivityId(selectAll, item.getBean().getActivityId());
                } else {
                    updateSelectedId(selectAll, item.getBean().getCollectId());
                }
            }
        }
    }

    /**
     * 设置数据
     *
     * @param dataBeans
     */
    private void buildItemWrappers(List<MyCollectInforBean.DataMapBean.PageDateBean> dataBeans) {
        // Discards all old wrappers, so a checked flag set by a tap is replaced by selectAll,
        // while the id lists stay as they are.
        itemWrappers.clear();
        if (dataBeans != null && dataBeans.size() > 0) {
            for (int i = 0; i < dataBeans.size(); i++) {
                MyCollectInforBean.DataMapBean.PageDateBean dataBean = dataBeans.get(i);
                CollectItem collectItem = new CollectItem();
                collectItem.setBean(dataBean);
                collectItem.setInEditMode(editMode);
                collectItem.setChecked(selectAll);
                // Only the row at openPosition is marked opened; with -1 no row is.
                collectItem.setOpened(i == openPosition);
                itemWrappers.add(collectItem);
            }
        }
    }

    /**
     * 获取所有选中ID
     *
     * @return 选中的ID
     */
    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    /**
     * 所有活动选中的ID
     */
    public List<String> getSelectedActivityIds() {
        return selectedActivityIds;
    }

    public void setOnCollectActionListener(CollectInforAdapter.OnCollectActionListener listener) {
        this.actionListener = listener;
    }

    public void setOnSwipeStateListener(OnSwipeStateListener listener) {
        this.swipeStateListener = listener;
    }

    /**
     * 追加数据
     *
     * @param items
     */
    public void appendItems(List<MyCollectInforBean.DataMapBean.PageDateBean> items) {
        // Rebuilds wrappers over the whole combined list, not just the new page; the id lists keep
        // their selections.
        if (null != items) {
            this.items.addAll(items);
            buildItemWrappers(this.items);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against parent for its layout params but not attached, since RecyclerView adds
        // the view itself.
        View contentView = inflater.inflate(R.layout.item_infor_collect, parent, false);
        return new CollectViewHolder(contentView);
    }

    /**
     * 更改选中状态
     *
     * @param id
     */
    private void updateSelectedId(boolean isSelected, Integer id) {
        // Adds only when absent and removes only when present, so repeated calls leave at most one
        // copy. Because id is an Integer, remove takes the Object overload and removes by value,
        // not by index.
        if (isSelected) {
            if (selectedIds != null && !selectedIds.contains(id)) {
                selectedIds.add(id);
            }
        } else {
            if (selectedIds != null && selectedIds.contains(id)) {
                selectedIds.remove(id);
            }
        }
    }

    /**
     * 更改选中活动收藏的状态
     *
     * @param isSelected
     * @param activityId
     */
    private void updateSelectedActivityId(boolean isSelected, String activityId) {
        // Same add-if-absent and remove-if-present rule for activity ids.
        if (isSelected) {
            if (selectedActivityIds != null && !selectedActivityIds.contains(activityId)) {
                selectedActivityIds.add(activityId);
            }
        } else {
            if (selectedActivityIds != null && selectedActivityIds.contains(activityId)) {
                selectedActivityIds.remove(activityId);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        // When the position has no wrapper, nothing is bound and the recycled view keeps its
        // previous contents.
        if (null != items && items.size() > 0 && itemWrappers != null && itemWrappers.size() > position) {
            final CollectItem itemWrapper = itemWrappers.get(position);
            final MyCollectInforBean.DataMapBean.PageDateBean bean = itemWrapper.getBean();
            final CollectViewHolder holder = (CollectViewHolder) holder0;
            holder.titleText.setText(bean.getTitle());
            holder.departmentText.setText(bean.getCategory());
            // Formats the creation time with a year, month and day pattern.
            String createTime = DeviceUtils.formatTime(bean.getCreateTime(), "yyyy年MM月dd日");
            holder.timeText.setText(createTime);

            holder.checkBox.setChecked(itemWrapper.isChecked());
            // The tap has already toggled the box. The new state is taken as the inverse of the
            // wrapper's stored flag, and the id lists change only when a listener is set. The
            // wrapper is flipped last, so each !isChecked() before that point means the new state.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("Information onBindViewHolder positon== " + holder.getAdapterPosition() + "   isChecked=" + !itemWrapper.isChecked() + "isSelectAll=" + selectAll);
                    if (null != actionListener) {

                        if (bean.getType() == 3) {
                            updateSelectedActivityId(!itemWrapper.isChecked(), bean.getActivityId());
                        } else {
                            updateSelectedId(!itemWrapper.isChecked(), bean.getCollectId());
                        }

                        actionListener.onItemCheckChanged(v, !itemWrapper.isChecked(), holder.getAdapterPosition());
                    }
                    // Flips the wrapper at the holder's current adapter position rather than at
                    // the position captured at bind time.
                    itemWrappers.get(holder.getAdapterPosition()).setChecked(itemWrapper.isChecked() ? false : true);
                }
            });

            if (itemWrapper.inEditMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.coverImage.setVisibility(View.GONE);
                // Closes any open swipe before disabling it, so a recycled row does not stay slid
                // open beside the checkbox.
                closeSwipeLayout(holder.swipeLayout, holder.getAdapterPosition(), 219);
                holder.swipeLayout.setSwipeEnabled(false);
            } else {
                holder.checkBox.setVisibility(View.GONE);
                if (TextUtils.isEmpty(bean.getCoverImage())) {
                    holder.coverImage.setVisibility(View.GONE);
                } else {
                    holder.coverImage.setVisibility(View.VISIBLE);
                    String imgPath = bean.getCoverImage();
                    // A trailing '!' is appended when missing; e.g. "a.jpg" becomes "a.jpg!" while
                    // "a.jpg!" is left as is.
                    if (!imgPath.endsWith("!")) {
                        imgPath = imgPath + "!";
                    }
                    new GlideImageLoader().displayImage(activity, imgPath, holder.coverImage, R.mipmap.publictools_default_loading);
                }

                holder.swipeLayout.setSwipeEnabled(true);
                // The delete layout is pulled out from the right edge as the row slides.
                holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
                holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.deleteLayout);
                // Closes the layout before storing it, so a recycled view does not show the
                // previous row's open state.
                closeSwipeLayout(holder.swipeLayout, holder.getAdapterPosition(), 232);
                // A position equal to or past the end is appended. Otherwise that slot is replaced
                // by the layout bound now.
                if (swipeLayouts.size() <= holder.getAdapterPosition()) {
                    // Add always appends at the end; e.g. with 2 stored layouts and position 4,
                    // the layout lands at index 2.
                    swipeLayouts.add(holder.swipeLayout);
                } else {
                    swipeLayouts.set(holder.getAdapterPosition(), holder.swipeLayout);
                }
                Logger.getInstance().info(logTag, "onStartOpen  addPosition====" + holder.getAdapterPosition());
                // Drops listeners left from an earlier bind, so a recycled layout reports only
                // this holder's position.
                holder.swipeLayout.clearSwipeListeners();
                holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                        // Closes other rows as soon as a drag starts, not only once this row is
                        // fully open.
                        closeOtherSwipes(holder.getAdapterPosition());
                        Logger.getInstance().info(logTag, "onStartOpen  swipingposition=" + openPosition + "  i==" + holder.getAdapterPosition());
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        // Records this row as open, closes the others again and reports the
                        // position.
                        openPosition = holder.getAdapterPosition();
                        Logger.getInstance().info(logTag, "onOpen  swipingposition=" + openPosition + "  collectViewHolderPosition()=" + holder.getAdapterPosition());

                        closeOtherSwipes(holder.getAdapterPosition());
                        if (swipeStateListener != null) {
                            swipeStateListener.onSwipeOpened(holder.getAdapterPosition());
                        }
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        Logger.getInstance().info(logTag, "onClose  swipingposition=" + openPosition + "  collectViewHolderPosition()=" + holder.getAdapterPosition());
                        // Clears openPosition only when it points at this row, so closing some
                        // other row keeps the record of the open one.
                        if (openPosition == holder.getAdapterPosition()) {
                            openPosition = -1;
                        }
                        if (swipeStateListener != null) {
                            swipeStateListener.onSwipeClosed(holder.getAdapterPosition());
                        }
                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int lastX, int lastY) {
                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xProgress, float yProgress) {
                        Logger.getInstance().info(logTag, "onHandRelease  swipingposition=" + openPosition + "  collectViewHolderPosition()=" + holder.getAdapterPosition());
                    }
                });

                // Replaces any multi-selection with this row's single id, so removeSelectedItems,
                // if called next, removes only this row.
                holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        selectedIds.clear();
                        selectedActivityIds.clear();
                        if (bean.getType() == 3) {
                            selectedActivityIds.add(bean.getActivityId());
                        } else {
                            selectedIds.add(bean.getCollectId());
                        }

                        actionListener.onItemDelete(v, holder.getAdapterPosition());
                    }
                });

                //长按
                holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Outside edit mode, when a row is recorded open, closes it and opens the
                        // pressed row's stored layout; openPosition then points at the pressed
                        // row. Returning true consumes the event, so the click listener does not
                        // also fire.
                        if (!editMode) {
                            if (openPosition >= 0 && swipeLayouts != null && swipeLayouts.size() > 0) {
                                // Requires openPosition and the pressed position to be valid
                                // indices of swipeLayouts; otherwise get throws.
                                SwipeLayout layout = swipeLayouts.get(openPosition);
                                closeSwipeLayout(layout, holder.getAdapterPosition(), 297);

                                SwipeLayout newLayout = swipeLayouts.get(holder.getAdapterPosition());
                                newLayout.open();

                                System.out.println("Information 长按触发 positon== " + holder.getAdapterPosition());
                            }
                            openPosition = holder.getAdapterPosition();
                        }
                        return true;
                    }
                });
            }

            /**
             * 外部容器点击监听器
             */
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                // In edit mode a tap on the row acts like a tap on the checkbox. Otherwise type 3
                // beans open MyCollectAndLikeActivity with show_type 1 and the activity id, and
                // other beans go through InformationNavigator. onItemClick is reported in both
                // cases.
                @Override
                public void onClick(View v) {
                    // 编辑模式时
                    if (editMode) {
                        System.out.println("Information onBindViewHolder positon== " + holder.getAdapterPosition() + "   isChecked=" + !itemWrapper.isChecked() + "isSelectAll=" + selectAll);
                        if (null != actionListener) {
                            if (bean.getType() == 3) {
                                updateSelectedActivityId(!itemWrapper.isChecked(), bean.getActivityId());
                            } else {
                                updateSelectedId(!itemWrapper.isChecked(), bean.getCollectId());
                            }
                            actionListener.onItemCheckChanged(v, !itemWrapper.isChecked(), holder.getAdapterPosition());
                        }
                        // The box did not receive this tap, so it is set here; setChecked does not
                        // fire its click listener, so the toggle is applied only once.
                        holder.checkBox.setChecked(!itemWrapper.isChecked());
                        itemWrappers.get(holder.getAdapterPosition()).setChecked(itemWrapper.isChecked() ? false : true);
                    } else {
                        if (bean.getType() == 3) {//跳转到活动收藏那里

                            Intent intent = new Intent(activity, MyCollectAndLikeActivity.class);
                            intent.putExtra("show_type", 1);
                            intent.putExtra("activity_id", bean.getActivityId() + "");
                            activity.startActivity(intent);

                        } else {
                            InformationNavigator.getInstance().open(activity, bean.getType(), bean.getSerialNumber(), bean.getTitle(),
                                    String.valueOf(bean.getCreateTime()), bean.getCoverImage(), bean.getSummary(), bean.getId(), bean.isShareStatus());
                        }
                    }
                    if (null != actionListener) {
                        actionListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Counts beans, not wrappers; the two sizes match after every rebuild and removal, and
        // onBindViewHolder guards against a gap.
        return (items == null) ? 0 : items.size();
    }

    /**
     * 关闭打开的项目
     *
     * @return 之前是否有打开的项目
     */
    public boolean closeOpenItem() {
        // Reports whether a row was recorded open even when its index is out of range and nothing
        // gets closed; openPosition is reset either way.
        boolean needCheckShort = openPosition != -1;
        if (openPosition > -1 && swipeLayouts.size() > openPosition) {
            swipeLayouts.get(openPosition).close();
        }

        openPosition = -1;

        return needCheckShort;
    }


    /**
     * 删除选中的项
     */
    public boolean removeSelectedItems() {
        boolean isShort = false;
        // 先关闭已打开的
        System.out.println("Information 先关闭已打开的条目 swipingposition== " + openPosition);
        // When a row is recorded open, every stored layout is closed, not only that one.
        if (openPosition > -1 && swipeLayouts.size() > openPosition) {
            for (int i = 0; i < swipeLayouts.size(); i++) {
                closeSwipeLayout(swipeLayouts.get(i), i, 355);
            }
        }
        openPosition = -1;

        if (itemWrappers != null && itemWrappers.size() > 0) {
            // Removing at i shifts later rows down, so i-- re-examines the same index; e.g. with
            // rows A, B, C and A, B selected, A goes at 0, B moves to 0 and is checked again
            // before C.
            for (int i = 0; i < itemWrappers.size(); i++) {
                CollectItem item = itemWrappers.get(i);

                if (item.getBean().getType() == 3) {
                    String id = item.getBean().getActivityId();
                    if (selectedActivityIds.contains(id)) {
                        itemWrappers.remove(i);
                        // The int index picks the remove-by-index overload, so both lists drop the
                        // same row.
                        items.remove(i);
                        i--;
                    }

                } else {
                    Integer id = item.getBean().getCollectId();
                    if (selectedIds.contains(id)) {
                        itemWrappers.remove(i);
                        items.remove(i);
                        i--;
                    }
                }
            }

            // Both id lists are cleared after removal, even for ids that matched no row.
            selectedIds.clear();
            selectedActivityIds.clear();

            // Returns true when fewer than 10 rows remain, e.g. 12 rows minus 3 leaves 9; with no
            // wrappers at the start it returns false. The caller must notify the adapter of the
            // removals.
            if (itemWrappers.size() < 10) {//删除之后剩余的数量小于10
                isShort = true;
            }

        }

        return isShort;
    }

    /**
     * Callbacks for row taps, checkbox changes, select-all changes and delete taps; positions are
     * holder adapter positions at the time of the event.
     */
    public interface OnCollectActionListener {
        void onItemClick(View view, int position);

        void onItemCheckChanged(View view, boolean isSelected, int position);

        void onSelectAllChanged(boolean isAllSelected, int position);

        void onItemDelete(View view, int position);
    }

    // 滑动状态监听接口
    public interface OnSwipeStateListener {
        void onSwipeOpened(int position); // 侧滑展开时调用

        void onSwipeClosed(int position); // 侧滑关闭时调用
    }

    /**
     * Per-row state kept beside each bean; as an inner class, its private accessors are reachable
     * from the adapter.
     */
    public class CollectItem {
        private MyCollectInforBean.DataMapBean.PageDateBean bean;
        private boolean inEditMode;
        private boolean checked;
        private boolean opened;

        private void setBean(MyCollectInforBean.DataMapBean.PageDateBean bean) {
            this.bean = bean;
        }

        private MyCollectInforBean.DataMapBean.PageDateBean getBean() {
            return this.bean;
        }

        public void setInEditMode(boolean inEdit) {
            this.inEditMode = inEdit;
        }

        public boolean isInEditMode() {
            return this.inEditMode;
        }

        private void setChecked(boolean check) {
            this.checked = check;
        }

        private boolean isChecked() {
            return this.checked;
        }

        private void setOpened(boolean open) {
            this.opened = open;
        }

        public boolean isOpened() {
            return this.opened;
        }
    }

    private class CollectViewHolder extends RecyclerView.ViewHolder {
        private SwipeLayout swipeLayout;
        private LinearLayout deleteLayout;
        private CheckBox checkBox;
        private TextView titleText;
        private TextView departmentText;
        private TextView timeText;
        private ImageView coverImage;
        private LinearLayout itemLayout;

        private CollectViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.item_collect_swipview);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.collect_linear_delete);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_collect_cb_select);
            titleText = (TextView) itemView.findViewById(R.id.item_infor_list_title);
            departmentText = (TextView) itemView.findViewById(R.id.item_infor_list_bumen);
            timeText = (TextView) itemView.findViewById(R.id.item_infor_list_time);
            coverImage = (ImageView) itemView.findViewById(R.id.item_infor_list_img);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_mycollect_parent);
        }
    }

    /**
     * 关闭已打开的侧滑条目
     *
     * @param swipeLayout
     * @param i
     */
    private void closeSwipeLayout(SwipeLayout swipeLayout, int i, int linerNuber) {
        // Closes only a layout that is fully open and ignores null; the index and the third
        // argument appear only in the printed message.
        if (swipeLayout != null && swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
            System.out.println("Information 关闭已打开的条目 positon== " + i + "  lineNuber=" + linerNuber);
            swipeLayout.close();
        }
    }
}
