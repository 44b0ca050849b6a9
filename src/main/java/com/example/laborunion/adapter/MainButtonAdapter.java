/*
 * Builds the main grid of entry buttons from a configured list whose items carry a title, an icon
 * reference and a jump target. Binding chooses the icon source: a URL is loaded with Glide, one
 * special name leaves a transparent gap, any other name is looked up as a mipmap resource, and
 * empty or unknown names get a default icon. The click listener, made once per holder, resolves
 * the target at click time: web addresses open an in-app web page, and known keywords start a
 * native screen, some of them with the keyword passed on as an extra.
 */
package com.example.laborunion.adapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.longyan.framework.route.WebRouter;
import com.ralbetra.publictools.listener.ItemClickListener;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;
import com.example.laborunion.R;
import com.example.laborunion.bean.LaborUnionMainbean;
import com.example.laborunion.holder.UnionConfigHolder;
import com.example.laborunion.view.activity.LaborUnionHomeActivity;
import com.example.laborunion.view.activity.ProposalOfStaffActivity;

import java.util.List;

public class MainButtonAdapter extends RecyclerView.Adapter<UnionConfigHolder> {

    private Context context;
    private List<LaborUnionMainbean.DataMapBean> dataItems;

    public MainButtonAdapter(Context context, List<LaborUnionMainbean.DataMapBean> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    @Override public UnionConfigHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnionConfigHolder(
            LayoutInflater.from(context).inflate(R.layout.laborunion_item_union_main_button, parent, false), new ItemClickListener() {
            @Override public void onItemClick(View view, int pos) {
                String jumpUrl = dataItems.get(pos).getJumpUrl();
                Intent intent;
                Bundle bundle;
                // A null or empty target makes the click do nothing.
                if (jumpUrl != null && jumpUrl.length() > 0) {
                    // Any target starting with "http", including "https" ones, goes to the web
                    // router together with the item's title.
                    if (jumpUrl.startsWith("http")) {
                        WebRouter.openWeb(jumpUrl, true, dataItems.get(pos).getTitle());
                    } else {
                        // Keywords not listed in this switch match no case, so the click does
                        // nothing.
                        switch (jumpUrl) {
                            case "zhigongzj":
                                intent = new Intent();
                                // The screen is named by a string class name rather than a class
                                // literal, so this compiles without that class; if no such
                                // activity exists in the app, startActivity throws
                                // ActivityNotFoundException.
                                intent.setComponent(
                                    new ComponentName(context, "com.ralbetra.longyan.information.view.activity.HomeOfStaffActivity"));//包名和类名
                                context.startActivity(intent);
                                break;
                            case "advise":
                                context.startActivity(new Intent(context, ProposalOfStaffActivity.class));
                                break;
                            case "tijian":
                            // These five keywords share one screen and pass the keyword on under
                            // the extra "function".
                            case "gongzufang":
                            case "yiliao":
                            case "huiyuan":
                            case "love":
                                intent = new Intent(context, LaborUnionHomeActivity.class);
                                bundle = new Bundle();
                                bundle.putString("function", jumpUrl);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override public void onBindViewHolder(UnionConfigHolder holder, int position) {
        // Skips binding when the list is null or the position lies past its end.
        if (dataItems == null || dataItems.size() <= position) {
            return;
        }
        LaborUnionMainbean.DataMapBean item = dataItems.get(position);
        if (item != null) {
            holder.title.setText(item.getTitle());
            String icon = item.getIcon();
            if (icon != null && icon.length() > 0) {
                // contains rather than startsWith, so an icon with "http" anywhere in it is
                // treated as a URL; every such URL gets a trailing "!" before loading.
                if (icon.contains("http")) {
                    String iconUrl = icon + "!";
                    holder.image.setVisibility(View.VISIBLE);
                    GlideImageLoader glideImageLoader = new GlideImageLoader();
                    // The cast requires the adapter to be built with an Activity context; any
                    // other context type throws ClassCastException here.
                    glideImageLoader.displayImage((Activity) context, iconUrl, holder.image, R.mipmap.publictools_home_icon_moren);
                } else {
                    //占位
                    if ("icon_touming".equals(icon)) {
                        // INVISIBLE rather than GONE, so the grid cell still keeps its space for
                        // the placeholder.
                        holder.image.setVisibility(View.INVISIBLE);
                    } else {
                        holder.image.setVisibility(View.VISIBLE);
                        try {
                            // getIdentifier returns 0 when no mipmap of that name exists in
                            // com.ralbetra.longyan, which the id > 0 test turns into the
                            // default icon.
                            int id = context.getResources()
                                //主页的图标，直接放在mipmap中
                                .getIdentifier(item.getIcon(), "mipmap", "com.ralbetra.longyan");
                            if (id > 0) {
                                holder.image.setImageResource(id);
                            } else {
                                holder.image.setImageResource(R.mipmap.publictools_home_icon_moren);
                            }
                        } catch (Exception e) {
                            // Falls back to the default icon if the lookup or setting the image
                            // throws, so a bad icon name never breaks binding.
                            holder.image.setImageResource(R.mipmap.publictools_home_icon_moren);
                        }
                    }
                }
            } else {
                // Visibility is reset too, because a recycled holder may have been made invisible
                // by the placeholder branch.
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setImageResource(R.mipmap.publictools_home_icon_moren);
            }
        }
    }

    @Override public int getItemCount() {
        return dataItems.size();
    }
}
