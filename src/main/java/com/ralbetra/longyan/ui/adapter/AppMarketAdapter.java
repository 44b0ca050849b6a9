/*
 * Binds app items to grid cells and keeps the home page ids as one comma-separated string. A
 * corner-icon tap calls toggle, which edits that string, passes it through the presenter's
 * removeDuplicates, stores it and reports it to the listener. onItemClick opens a tapped app
 * through AppItemNavigator according to its item type. setPresenter must be called before any
 * toggle, because both branches use the presenter.
 */
package com.ralbetra.longyan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.AppItemBean;
import com.ralbetra.longyan.common.Constants;
import com.ralbetra.longyan.presenter.impl.ShopPresenter;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.longyan.view2.AppLinearView;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;

import java.util.List;

/**
 * One grid of the app store: type 1 holds the apps on the home page, type 2 the others. While
 * editable, each app shows a corner icon that removes it from (type 1) or adds it to (type 2) the
 * home page ids, which go to the listener. A blank item is the placeholder of the next slot.
 */
public class AppMarketAdapter extends BaseAdapter {
    /**
     * The type value of the home page grid. Any other value is treated as the grid of apps not yet
     * added.
     */
    public static final int TYPE_ADDED = 1;
    /** The home page holds at most this many chosen apps, beside "all apps". */
    private static final int MAX_HOME_APPS = 11;

    private final Context context;
    private final List<AppItemBean> items;
    private final int type;
    private final OnAppsChangedListener listener;
    /**
     * Only toggle reads this field, and setHomeAppIds changes it without redrawing the grid.
     */
    private String homeAppIds;
    private ShopPresenter presenter;
    private boolean editable;

    public interface OnAppsChangedListener {
        void onAppsChanged(String ids);
    }

    public AppMarketAdapter(Context context, List<AppItemBean> items, String ids, int type,
                            OnAppsChangedListener listener) {
        this.context = context;
        this.items = items;
        this.homeAppIds = ids;
        this.type = type;
        this.listener = listener;
    }

    public void setHomeAppIds(String ids) {
        this.homeAppIds = ids;
    }

    public void setPresenter(ShopPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Redraws every cell so that the corner icons appear or vanish at once.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, so every piece of state below must be set again on
        // each bind.
        AppLinearView view = (AppLinearView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_app_market, parent, false));
        final AppItemBean item = items.get(position);
        // A blank item is made INVISIBLE rather than GONE, so it keeps its slot in the grid.
        boolean blank = TextUtils.isEmpty(item.getItemId());
        view.setVisibility(blank ? View.INVISIBLE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.app_market_name)).setText(item.getItemName());
        ImageView icon = (ImageView) view.findViewById(R.id.app_market_icon);
        String iconName = item.getItemIcon();
        if (TextUtils.isEmpty(iconName)) {
            icon.setImageResource(R.mipmap.publictools_home_icon_moren);
        } else {
            // An icon name containing "http" is used as a full address. Otherwise it is joined to
            // the icon path with the density suffix, so "mail" becomes PATH_H5_APP_ICONS + "mail"
            // + suffix.
            String url = iconName.contains("http") ? iconName
                    : Constants.PATH_H5_APP_ICONS + iconName + AppUtils.getDensityImageSuffix();
            new GlideImageLoader().displayImage((Activity) context, url, icon, R.mipmap.publictools_home_icon_moren);
        }
        // Blank placeholders never get a corner icon, even while the grid is editable.
        view.setIconState(editable && !blank, type == TYPE_ADDED ? AppLinearView.MODE_DELETE : AppLinearView.MODE_ADD);
        view.setOnTagDeleteOrAddListener(new AppLinearView.OnTagDeleteOrAddListener() {
            @Override
            public void onTagClick(View v) {
                toggle(item.getItemId());
            }
        });
        return view;
    }

    /**
     * Removes the id from the home page ids, or appends it, and hands the new ids on.
     */
    private void toggle(String id) {
        // A null id string is treated as no ids at all.
        String ids = homeAppIds == null ? "" : homeAppIds;
        if (type == TYPE_ADDED) {
            // Wrapping the ids in commas lets a single replace remove an id at the start, middle
            // or end. For example, "a,b,c" without "b" becomes ",a,c,".
            ids = ("," + ids + ",").replace("," + id + ",", ",");
        } else {
            String current = presenter.removeDuplicates(ids);
            // The current ids are deduplicated before counting, and with 11 already on the home
            // page the add is refused with a toast and nothing changes. An empty string would
            // split into one element, hence the isEmpty check.
            if (!current.isEmpty() && current.split(",").length >= MAX_HOME_APPS) {
                ToastHelper.getInstance().showProgress("首页最多添加" + MAX_HOME_APPS + "个应用");
                return;
            }
            // Appending to an empty string yields ",id", and the result then goes through
            // removeDuplicates below.
            ids = ids + "," + id;
        }
        homeAppIds = presenter.removeDuplicates(ids);
        // The listener must be non-null, since it is called for every accepted change.
        listener.onAppsChanged(homeAppIds);
    }

    /**
     * Opens the app, as the home page grid does, by its item type.
     */
    public void onItemClick(int position) {
        AppItemBean item = items.get(position);
        // Blank placeholders and items without a type do nothing when tapped.
        if (TextUtils.isEmpty(item.getItemId()) || item.getItemType() == null) {
            return;
        }
        switch (item.getItemType()) {
            // Type 0 opens the app by schema, 1 by address and 2 as an item, and the whole list is
            // passed along with the item. Any other type is ignored.
            case 0:
                AppItemNavigator.getInstance().openBySchema(context, item, items);
                break;
            case 1:
                AppItemNavigator.getInstance().openByUrl(context, item, items);
                break;
            case 2:
                AppItemNavigator.getInstance().openItem(context, item, items);
                break;
            default:
                break;
        }
    }
}
