/*
 * Shows filter groups as rows, each with a title and a grid of checkbox tags, and keeps one list
 * of selected tag ids shared by all groups. When a tag view is built, its checkbox is checked if
 * its id is in that list. Checking or unchecking a tag adds or removes its id and then tells an
 * optional OnSelectListener. updateData replaces groups and selection together, and callers read
 * the live selection through getSelectedIds.
 */
package com.ralbetra.longyan.information.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.information.InformationFiltBean;
import com.ralbetra.publictools.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class InformationFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so that a null constructor argument still gives a row count of zero.
     */
    private List<InformationFiltBean.DataMapBean> groups = new ArrayList<>();
    private Activity activity;
    private List<String> selectedIds = new ArrayList<>();
    private OnSelectListener listener;

    /**
     * A non-null list is kept as is, so later updateData calls clear and refill the caller's own
     * list.
     */
    public InformationFilterAdapter(Activity activity, List<InformationFiltBean.DataMapBean> groups) {
        if (groups != null) {
            this.groups = groups;
        }
        this.activity = activity;
    }

    public void updateData(List<InformationFiltBean.DataMapBean> groups, List<String> ids) {
        // The selection is cleared even when ids is null, which leaves nothing selected.
        selectedIds.clear();
        // The identity check matters: if the same list were passed back, clearing it first would
        // empty it before addAll and lose every group.
        if (groups != null && groups != this.groups) {
            this.groups.clear();
            this.groups.addAll(groups);
        }
        if (ids != null) {
            selectedIds.addAll(ids);
        }
    }

    public List<String> getSelectedIds() {
        // Returns the live list, so the caller's edits change which boxes appear checked the next
        // time tag views are built.
        return this.selectedIds;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filt_biaoqian, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InformationFiltBean.DataMapBean group = groups.get(position);
        FilterHolder filterHolder = (FilterHolder) holder;
        filterHolder.title.setText(group.getTitle());
        List<InformationFiltBean.DataMapBean.DataBean> tagList = group.getData();
        if (tagList == null || tagList.size() <= 0) {
            // Clearing the adapter removes tags left in a recycled row's grid by an earlier group.
            filterHolder.grid.setAdapter(null);
        } else {
            List<InformationFiltBean.DataMapBean.DataBean> tags = group.getData();
            if (tags != null && tags.size() > 0) {
                // A new TagAdapter is built on every bind. All of them read and write the one
                // selectedIds list of the outer adapter.
                TagAdapter tagAdapter = new TagAdapter(tags, activity);
                filterHolder.grid.setAdapter(tagAdapter);
            }

        }
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    private class FilterHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private GridView grid;

        private FilterHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_filt_title);
            grid = (GridView) itemView.findViewById(R.id.item_filt_grid);
        }
    }

    public interface OnSelectListener {
        void onSelected(boolean isSelect, String id);
    }


    /**
     * Non-static inner class, so each tag grid can reach the outer adapter's selectedIds and
     * listener.
     */
    public class TagAdapter extends BaseAdapter {
        private List<InformationFiltBean.DataMapBean.DataBean> tags;
        private Context context;

        private TagAdapter(List<InformationFiltBean.DataMapBean.DataBean> tags, Context context) {
            this.tags = tags;
            this.context = context;
        }

        @Override
        public int getCount() {
            return tags == null ? 0 : tags.size();
        }

        @Override
        public Object getItem(int position) {
            return tags.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on each call and convertView is ignored, so each checkbox
            // gets exactly one listener, bound to the current id.
            View view = LayoutInflater.from(context).inflate(R.layout.item_filt_log, parent, false);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_filt_biaoqian);
            final String id = tags.get(position).getId();

            // The checked state is set before the listener is attached, so restoring it does not
            // fire onCheckedChanged or notify the listener.
            if (selectedIds != null && selectedIds.contains(id)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The contains check keeps an id from being added twice, even if the same
                        // tag appears in more than one group.
                        if (selectedIds != null && !selectedIds.contains(id)) {
                            selectedIds.add(id);
                        }
                        Logger.getInstance().info("InformationFiltAdapter", "选择了" + id + "  logItems.size() " + selectedIds.size());
                    } else {
                        if (selectedIds != null && selectedIds.contains(id)) {
                            // Because id is a String, this calls remove(Object) and drops the
                            // first matching entry, not an entry by index.
                            selectedIds.remove(id);
                        }
                        Logger.getInstance().info("InformationFiltAdapter", "取消了" + id + "  logItems.size()=" + selectedIds.size());
                    }
                    // The listener runs after the list has changed, so reading getSelectedIds
                    // inside it already reflects this tap.
                    if (listener != null) {
                        listener.onSelected(isChecked, id);
                    }
                }
            });
            checkBox.setText(tags.get(position).getName());
            return view;
        }
    }
}
