/*
 * Feeds a PinnedSectionListView with a flat list of PinnedItemBean rows, where each bean's type
 * picks a section header (0) or an item (1). Section rows show the parent department name and are
 * the rows kept pinned. An item row with secondType 0 shows a contact's avatar, name and head; any
 * other secondType shows a sub-department title, and the two cases toggle two parts of the same
 * layout. getView inflates and tags a holder when no recycled view is given, and otherwise reuses
 * the holder from the recycled view's tag. setItems replaces the list and refreshes.
 */
package com.ralbetra.longyan.ui.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.contact.PinnedItemBean;
import com.ralbetra.longyan.view2.CircleImageView;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class PinnedContactsAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * These values must match PinnedItemBean.type, since getItemViewType returns that field
     * unchanged.
     */
    private static final int ITEM = 1;
    private static final int SECTION = 0;
    private List<PinnedItemBean> items = null;

    @Override
    public boolean isItemViewTypePinned(int position) {
        // The list view passes a view type here despite the parameter name, so this pins SECTION
        // rows, whose type is 0.
        return position == 0;
    }

    private final LayoutInflater inflater;
    private final Context context;

    public PinnedContactsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Starts empty so that getCount works before setItems is called; setItems needs a non-null
        // list for the same reason.
        items = new ArrayList<>();
    }

    public void setItems(List<PinnedItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Types 0 and 1 make two kinds; each bean's type must be one of them for ListView to
        // recycle views by type.
        return 2;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item's id changes when rows are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        // These guards show a toast and return no view for a null list or for a position at or
        // past the end, for example position 5 with 5 items.
        if (items == null) {
            Toast.makeText(context, "数据为空", Toast.LENGTH_SHORT).show();
            return null;
        } else if (items.size() <= position) {
            Toast.makeText(context,
                    "数组角标越界," + "数据量为" + items.size() + "个," + "当前位置为:" + position,
                    Toast.LENGTH_SHORT).show();
            return null;
        } else {
            final PinnedItemBean pinnedItemBean = items.get(position);
            if (convertView == null) {
                switch (type) {
                    case ITEM: {
                        // The row is inflated with no parent, so the list view supplies the layout
                        // parameters when it adds the row.
                        convertView = inflater.inflate(R.layout.item_item3, null);
                        ItemViewHolder itemHolder = new ItemViewHolder(convertView);
                        // A contact row hides the title part and fills the content part from the
                        // bean's contact.
                        if (pinnedItemBean.secondType == 0) {// 正常的二级列表
                            itemHolder.itemTitle.setVisibility(View.GONE);
                            itemHolder.contentLayout.setVisibility(View.VISIBLE);
                            loadAvatar(itemHolder.avatar, pinnedItemBean.getSContactBean().getEmpPhotoUrl());// 头像

                            itemHolder.nameView.setText(pinnedItemBean.getSContactBean().getXingMing());
                            itemHolder.levelView.setText(pinnedItemBean.getSContactBean().getHead());
                            final ItemViewHolder tag = itemHolder;
                            convertView.setTag(tag);

                        } else {// 下一级的title
                            itemHolder.contentLayout.setVisibility(View.GONE);
                            itemHolder.itemTitle.setVisibility(View.VISIBLE);
                            itemHolder.itemTitle.setText(pinnedItemBean.getDepartmentName());
                            convertView.setTag(itemHolder);
                        }
                        break;
                    }
                    case SECTION:
                        convertView = inflater.inflate(R.layout.item_section, null);
                        final PinnedSectionViewHolder holder = new PinnedSectionViewHolder(convertView);
                        holder.sectionTitle.setText(pinnedItemBean.getDepartmentParentName());
                        convertView.setTag(holder);
                        break;
                }
            } else {
                // A recycled view always comes from the same view type, so its tag holds the
                // holder made for that type. Both visibility states are set again because the view
                // may last have shown the other kind of item row.
                switch (type) {
                    case ITEM:
                        final ItemViewHolder itemHolder = (ItemViewHolder) convertView.getTag();
                        if (pinnedItemBean.secondType == 0) {
                            itemHolder.contentLayout.setVisibility(View.VISIBLE);
                            itemHolder.itemTitle.setVisibility(View.GONE);
                            loadAvatar(itemHolder.avatar, pinnedItemBean.getSContactBean().getEmpPhotoUrl());// 头像
                            itemHolder.nameView.setText(pinnedItemBean.getSContactBean().getXingMing());
                            itemHolder.levelView.setText(pinnedItemBean.getSContactBean().getHead());

                        } else {// 下一级的title
                            itemHolder.contentLayout.setVisibility(View.GONE);
                            itemHolder.itemTitle.setVisibility(View.VISIBLE);
                            itemHolder.itemTitle.setText(pinnedItemBean.getDepartmentName());
                        }
                        break;
                    case SECTION:
                        PinnedSectionViewHolder holder = (PinnedSectionViewHolder) convertView.getTag();
                        // Only the title changes for a reused section view, since that is all a
                        // section row shows.
                        holder.sectionTitle.setText(pinnedItemBean.getDepartmentParentName());
                        break;
                }
            }
        }

        return convertView;

    }

    private class PinnedSectionViewHolder {
        private TextView sectionTitle;

        PinnedSectionViewHolder(View convertView) {
            sectionTitle = (TextView) convertView.findViewById(R.id.item_section);
        }
    }

    private class ItemViewHolder {
        private final LinearLayout contentLayout;
        private final TextView itemTitle;
        private final CircleImageView avatar;
        private final TextView nameView;
        private final TextView levelView;

        ItemViewHolder(View convertView) {
            itemTitle = (TextView) convertView.findViewById(R.id.item_item);
            avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            nameView = (TextView) convertView.findViewById(R.id.name);
            levelView = (TextView) convertView.findViewById(R.id.level);
            contentLayout = (LinearLayout) convertView.findViewById(R.id.item2);
        }
    }

    /**
     * Casts the context to Activity, so this adapter must be built with an Activity; the user icon
     * resource is passed along with the URL.
     */
    private void loadAvatar(CircleImageView imageView, String url) {
        if (imageView != null) {
            new GlideImageLoader().displayImage((Activity) context, url,
                    imageView, R.drawable.publictools_icon_user);

        }
    }

}
