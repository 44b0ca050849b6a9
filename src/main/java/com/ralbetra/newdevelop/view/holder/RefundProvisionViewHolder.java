/*
 * Binds a refund provision row: the amount and its source type, and then a list of related
 * documents drawn from a contract list and an official list. The first document fills the fixed
 * dateText view, and each further one is inflated as an extra row in the row's own LinearLayout.
 * The holder tracks those rows in itemViews so that each bind removes them first. Contract
 * documents open a web approval page, while official documents open a detail screen through
 * ARouter.
 */
package com.ralbetra.newdevelop.view.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.route.WebRouter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.WaitTodoListToDetailBean;
import com.ralbetra.newdevelop.bean.detail.MoneyDeptBean;
import com.ralbetra.newdevelop.bean.detail.RefundDeptBean;
import com.ralbetra.newdevelop.bean.detail.RefundInfomationBean;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundProvisionViewHolder extends BaseViewHolder<BeanWrapper> {

    TextView amountText;
    TextView sourceText;
    TextView dateText;

    private LinearLayout itemContainer;
    /**
     * Rows added during the last bind, so they can be removed before the next bind; the layout's
     * own views never enter this list.
     */
    private List<View> itemViews;
    Context context;

    public RefundProvisionViewHolder(View itemView, Context context) {
        super(itemView);
        itemViews = new ArrayList<>();
        amountText = (TextView) itemView.findViewById(R.id.refund_provisions_amount);
        sourceText = (TextView) itemView.findViewById(R.id.refund_provisions_from);
        dateText = (TextView) itemView.findViewById(R.id.refund_provisions_date);
        // The root of the row layout must be a LinearLayout; extra document rows are appended to
        // it directly.
        itemContainer = (LinearLayout) itemView;
        this.context = context;
    }

    @Override
    public void bind(int position, List<BeanWrapper> datas) {
        if (datas != null && datas.size() > 0 && datas.get(position) != null) {
            // Declared final so the click listeners below can read detail.contractList and
            // detail.officialList when they are clicked.
            final RefundDeptBean detail = (RefundDeptBean) datas.get(position).data;
            MoneyDeptBean moneyDept = detail.moneyDept;
            // getAmount is converted to a double before formatting; a null moneyDept or a null
            // amount throws NullPointerException here.
            amountText.setText(FormatUtils.formatAmount(moneyDept.getAmount().doubleValue()) + "万（" + moneyDept.getAmountName() + ")");
            sourceText.setText(moneyDept.getSourceTypeDesc());

            // Without this removal, each rebinding of a recycled holder would add another set of
            // document rows.
            if (!itemViews.isEmpty()) {
                for (View v : itemViews) {
                    itemContainer.removeView(v);
                }
            }
            itemViews.clear();
            // Cleared so that a record with no documents shows nothing and does not act on the
            // previous record's first document.
            dateText.setText("");
            dateText.setOnClickListener(null);

            if (detail.contractList != null && detail.contractList.size() > 0) {
                // dateText opens the first contract's approval page. That happens only when the
                // contract has a process instance id, and the listener is kept even if official
                // documents are also present.
                dateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openProcessInstance(detail.contractList.get(0));
                    }
                });
                if (detail.contractList.size() > 1) {
                    for (int i = 1; i < detail.contractList.size(); i++) {
                        // This is set on every pass of the loop, always to the same value: the
                        // first contract name with "1" appended.
                        dateText.setText(detail.contractList.get(0).getSourceName() + "1");
                        final RefundInfomationBean item = detail.contractList.get(i);
                        View itemView = LayoutInflater.from(context)
                                .inflate(R.layout.newdevelop_item_waittodo_refund_data_detail, null);
                        TextView title = (TextView) itemView.findViewById(R.id.refund_data_title);
                        title.setText(item.getSourceName());
                        itemViews.add(itemView);
                        itemContainer.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Contract rows open the approval web page, unlike official rows,
                                // which open the detail screen.
                                openProcessInstance(item);
                            }
                        });
                    }
                } else {
                    // A single contract fills dateText with its name alone.
                    dateText.setText(detail.contractList.get(0).getSourceName());
                }
            }

            if (detail.officialList != null && detail.officialList.size() > 0) {
                // When a contract already holds dateText, every official document is added as a
                // row. Example: 1 contract and 2 officials give dateText plus 2 official rows.
                if (detail.contractList != null && detail.contractList.size() >= 1) {
                    for (final RefundInfomationBean item : detail.officialList) {
                        View itemView = LayoutInflater.from(context)
                                .inflate(R.layout.newdevelop_item_waittodo_refund_data_detail, null);
                        TextView title = (TextView) itemView.findViewById(R.id.refund_data_title);
                        title.setText(item.getSourceName());
                        itemViews.add(itemView);
                        itemContainer.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openWaitTodoDetail(item);
                            }
                        });
                    }
                } else if (detail.officialList.size() > 1) {
                    // With no contracts and several official documents, the first one goes into
                    // dateText with "1" appended, and the rest become rows that each open their
                    // own detail.
                    dateText.setText(detail.officialList.get(0).getSourceName() + "1");
                    dateText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list is read at click time, so this opens whatever is first in
                            // detail.officialList when the tap happens.
                            openWaitTodoDetail(detail.officialList.get(0));
                        }
                    });
                    for (int i = 1; i < detail.officialList.size(); i++) {
                        final RefundInfomationBean item = detail.officialList.get(i);
                        View itemView = LayoutInflater.from(context)
                                .inflate(R.layout.newdevelop_item_waittodo_refund_data_detail, null);
                        TextView title = (TextView) itemView.findViewById(R.id.refund_data_title);
                        title.setText(item.getSourceName());
                        itemViews.add(itemView);
                        itemContainer.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openWaitTodoDetail(item);
                            }
                        });
                    }
                } else {
                    // With no contracts and exactly one official document, it alone fills dateText
                    // and opens its detail on click.
                    dateText.setText(detail.officialList.get(0).getSourceName());
                    dateText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openWaitTodoDetail(detail.officialList.get(0));
                        }
                    });
                }
            }
        }
    }


    /**
     * 打开审批页
     */
    private void openProcessInstance(RefundInfomationBean item) {
        // Nothing opens when the process instance id is null or empty.
        if (!TextUtils.isEmpty(item.getProcInstId())) {
            // The query parameters are appended with "&" to the base approval URL. They carry the
            // process instance id, and the employee id and access token from BaseMgr.
            WebRouter.openWeb(ApiUrls.approvalDetailsPageUrl +
                    "&processInstanceId=" + item.getProcInstId()
                    + "&employeecode=" + BaseMgr.getInstance().getEmplid()
                    + "&token=" + BaseMgr.getInstance().getAccessToken(), true, item.getSourceName());
        }
    }

    private void openWaitTodoDetail(RefundInfomationBean item) {
        // The source id is parsed with Integer.parseInt, so a null or non-numeric id throws
        // NumberFormatException before any navigation.
        WaitTodoListToDetailBean bean = new WaitTodoListToDetailBean("FINISHED", null, item.getProcCode(), item.getProcInstId(),
                null, Integer.parseInt(item.getSourceId()), item.getSourceName(), 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("waitdo_info_from_list", bean);
        // ARouter looks up the screen registered under this path and passes the bundle along with
        // it.
        ARouter.getInstance().build("/newDev/WaitTodoDetailActivity")
                .with(bundle).navigation();
    }

}
