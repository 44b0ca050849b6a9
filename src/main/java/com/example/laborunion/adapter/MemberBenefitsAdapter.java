/*
 * Shows member benefit cards, each with a cover image and title, and opens a card's detail screen
 * when tapped. A tap shows a loading dialog, requests the card by id over HTTP, parses the JSON
 * reply with Gson and starts the detail screen with title, content, cover image and creation time
 * as extras. On failure the dialog is closed and the error message is shown and logged. The cover
 * width given to the constructor fixes every image's size.
 */
package com.example.laborunion.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;
import com.example.laborunion.R;
import com.example.laborunion.api.LaborHttpClient;
import com.example.laborunion.api.UrlConfig;
import com.example.laborunion.bean.CardListBean;
import com.example.laborunion.bean.DetailForCardListBean;
import com.example.laborunion.holder.MemberBenefitsHolder;
import com.example.laborunion.view.activity.CardListForDetailActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MemberBenefitsAdapter extends RecyclerView.Adapter<MemberBenefitsHolder> {
    private static final String TAG = "MemberBenefitsAdapter";
    private final Context context;
    //数据
    private final ArrayList<CardListBean.DataMapBean> cardItems;
    /**
     * Width in pixels for each cover image; the height is derived from it at a 9:4 ratio.
     */
    private final int coverWidth;
    //布局
    private MemberBenefitsHolder holder;

    public MemberBenefitsAdapter(Context context, ArrayList<CardListBean.DataMapBean> cardItems, int coverWidth) {
        this.context = context;
        this.cardItems = cardItems;
        this.coverWidth = coverWidth;
    }

    @Override public MemberBenefitsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        holder = new MemberBenefitsHolder(LayoutInflater.from(context).inflate(R.layout.laborunion_recycle_cardlist_memberbenefits, parent, false));
        return holder;
    }

    @Override public void onBindViewHolder(MemberBenefitsHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.icon.getLayoutParams();
        // Integer arithmetic multiplies before dividing, so a coverWidth of 720 gives 720 * 4 / 9
        // = 320; computing 4 / 9 first would give 0 for any width.
        layoutParams.height = coverWidth * 4 / 9;
        layoutParams.width = coverWidth;

        GlideImageLoader imageLoader = new GlideImageLoader();
        // The cast requires an Activity context; any other context type throws ClassCastException
        // here.
        imageLoader.displayImage((Activity) context, cardItems.get(position).getCoverImage(), holder.icon, R.mipmap.publictools_default_loading);

        holder.text.setText(cardItems.get(position).getTitle());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                //开启加载框
                LoadingDialog2.show(context, false, "小龙奔跑中", true);
                // The request URL is cardBaseUrl followed directly by the card id, so id 15 gives
                // cardBaseUrl + "15".
                LaborHttpClient.getInstance().requestString(0, UrlConfig.cardBaseUrl + cardItems.get(position).getId(), null, null, this,
                        new HttpCallback() {
                            @Override public void onSuccess(Object object) {
                                // The reply arrives as an Object and is cast to String; any other
                                // type would throw ClassCastException.
                                showDetail((String) object);
                            }

                            public void showDetail(final String result) {
                                Logger.getInstance().info(TAG, result);
                                //关闭加载框
                                LoadingDialog2.dismiss();
                                // The reply is parsed as a DetailForCardListBean, and only the
                                // fields of its dataMap are passed on to the detail screen.
                                DetailForCardListBean detailForCardListBean = new Gson().fromJson(result, DetailForCardListBean.class);
                                DetailForCardListBean.DataMapBean dataMapBean = detailForCardListBean.getDataMap();
                                Bundle bundle = new Bundle();
                                bundle.putString("title", dataMapBean.getTitle());
                                bundle.putString("content", dataMapBean.getContent());
                                bundle.putString("coverImage", dataMapBean.getCoverImage());
                                // createTime travels as a long, so it has to be read back with
                                // getLong under the same key.
                                bundle.putLong("createTime", dataMapBean.getCreateTime());

                                Intent nIntent = new Intent(context, CardListForDetailActivity.class);
                                if (bundle != null) {
                                    //把bundle对象的数据传递给nIntent
                                    nIntent.putExtras(bundle);
                                }
                                context.startActivity(nIntent);
                            }

                            // The error path mirrors the success path: the dialog is dismissed
                            // first, then the message is shown through ToastHelper and logged
                            // under TAG.
                            @Override public void onError(HttpError error) {
                                //关闭加载框
                                LoadingDialog2.dismiss();
                                ToastHelper.getInstance().showProgress(error.getMessage());
                                Logger.getInstance().error(TAG, error.getMessage());
                            }
                        });
            }
        });
    }

    @Override public int getItemCount() {
        return cardItems.size();
    }
}
