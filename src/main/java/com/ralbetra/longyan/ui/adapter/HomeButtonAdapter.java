/*
 * Shows a grid of home-screen app entries from a list of AppItemBean and opens an entry when it is
 * tapped. createHolder inflates one fixed layout and attaches a click listener. The listener looks
 * up the tapped item by list index and stops if a low-version dialog is shown. It then checks the
 * network for all but one item id and hands off to openItem, which picks an AppItemNavigator call
 * by item type. bindItem fills the title, label and icon, choosing the icon source from the item's
 * icon string. Both paths cast the context to Activity, so it must be one.
 */
package com.ralbetra.longyan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.AppItemBean;
import com.ralbetra.longyan.common.Constants;
import com.ralbetra.longyan.ui.holder.HomeItemViewHolder;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.longyan.utils.VersionUpdater;
import com.ralbetra.publictools.listener.ItemClickListener;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;

import java.util.List;

public class HomeButtonAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second argument is the view type supplied by RecyclerView, despite its name;
        // createHolder builds the same holder whatever the value.
        return createHolder(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter creates comes from createHolder.
        bindItem((HomeItemViewHolder) holder, position);
    }

    private Context context;
    /**
     * Shared by binding, counting and click handling; the list is kept by reference, so caller
     * changes show once the adapter is notified.
     */
    private List<AppItemBean> items;

    public HomeButtonAdapter(Context context, List<AppItemBean> items) {
        this.context = context;
        this.items = items;
    }

    public HomeItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new HomeItemViewHolder(LayoutInflater.from(context).inflate
                (R.layout.item_homebutton_3, parent, false), new ItemClickListener() {
            @Override
            public void onItemClick(View v, int id) {
                // The id is used directly as a list index; an id outside the list throws
                // IndexOutOfBoundsException.
                AppItemBean itemBean = items.get(id);
                if (itemBean == null) {
                    return;
                }
                // When showLowVersionDialog returns true the tap ends here, so an item whose
                // minimum version is not met never reaches openItem.
                if (VersionUpdater.getInstance().showLowVersionDialog(((Activity) context),
                        itemBean
                        .getMinVersion())) {
                    return;
                }
                Integer itemType = itemBean.getItemType();
                switch (itemBean.getItemId()) {
                    case "LY0218":
                        // opened without the network check
                        openItem(itemType, itemBean);
                        break;
                    default:
                        // Every other id needs a network connection; without one a toast with the
                        // no-network string is shown and nothing opens.
                        if (!NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
                            ToastHelper.getInstance().showProgressFromContext(context,
                                    AppUtils.getResString(R.string.no_netto_subApp));
                            return;
                        }
                        openItem(itemType, itemBean);
                }
            }
        }, 2);
    }

    private void openItem(Integer itemType, AppItemBean itemBean) {
        // A switch on an Integer unboxes it, so a null itemType throws NullPointerException; types
        // other than 0, 1 and 2 open nothing.
        switch (itemType) {
            case 0:
                // Each branch passes the whole items list along with the tapped item.
                AppItemNavigator.getInstance().openBySchema(context, itemBean, items);
                break;
            case 1:
                AppItemNavigator.getInstance().openByUrl(context, itemBean, items);
                break;
            case 2:
                AppItemNavigator.getInstance().openItem(context, itemBean, items);
                break;
        }
    }

    public void bindItem(HomeItemViewHolder holder, int position) {
        // A null list binds nothing and leaves the holder as it was.
        if (items != null) {
            AppItemBean itemBean = items.get(position);
            if (itemBean == null) {
                return;
            }
            // pointView is hidden on every bind, whatever the item.
            holder.pointView.setVisibility(View.INVISIBLE);
            if (itemBean.getItemId().equals("LY0000")) {
                // INVISIBLE rather than GONE keeps the cell's space, so an item with this id
                // leaves a blank slot in the grid.
                holder.container.setVisibility(View.INVISIBLE);
            } else {
                holder.container.setVisibility(View.VISIBLE);
                String itemName = itemBean.getItemName();
                // A null name leaves whatever title a recycled holder already showed.
                if (itemName != null) {
                    if (holder.titleView != null) {
                        holder.titleView.setText(itemName);
                    }
                }
                String lableTitle = itemBean.getLableShowName();
                if (holder.redTextView != null) {
                    // The label shows only for a non-empty string; null or "" hides it.
                    if (lableTitle != null && lableTitle.length() > 0) {
                        holder.redTextView.setVisibility(View.VISIBLE);
                        holder.redTextView.setText(lableTitle);
                    } else {
                        holder.redTextView.setVisibility(View.INVISIBLE);
                    }
                }
                // Items without an itemUrl get the default icon, whatever their icon string.
                if (holder.iconView != null && itemBean.getItemUrl() != null) {
                    String itemIcon = itemBean.getItemIcon();
                    if (!TextUtils.isEmpty(itemIcon)) {
                        // Any icon string containing "http" is loaded as a full URL, with the
                        // default icon as placeholder.
                        if (itemIcon.contains("http")) {
                            holder.iconView.setVisibility(View.VISIBLE);
                            new GlideImageLoader().displayImage((Activity) context, itemIcon,
                                    holder.iconView, R.mipmap.publictools_home_icon_moren);
                        } else if ("icon_touming".equals(itemIcon)) {
                            // The literal "icon_touming" hides the icon view while keeping its
                            // space.
                            holder.iconView.setVisibility(View.INVISIBLE);
                        } else {
                            holder.iconView.setVisibility(View.VISIBLE);
                            // Any other value is treated as a file name: "abc" becomes
                            // PATH_H5_APP_ICONS + "abc" + the density suffix from AppUtils.
                            String iconUrl = Constants.PATH_H5_APP_ICONS + itemIcon +
                                    AppUtils.getDensityImageSuffix();
                            new GlideImageLoader().displayImage((Activity) context, iconUrl,
                                    holder.iconView, R.mipmap.publictools_home_icon_moren);
                        }
                    } else {
                        holder.iconView.setVisibility(View.VISIBLE);
                        holder.iconView.setImageResource(R.mipmap.publictools_home_icon_moren);
                    }
                } else if (holder.iconView != null) {
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.iconView.setImageResource(R.mipmap.publictools_home_icon_moren);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts straight from the list, so the adapter expects a non-null list here.
        return items.size();
    }


}
