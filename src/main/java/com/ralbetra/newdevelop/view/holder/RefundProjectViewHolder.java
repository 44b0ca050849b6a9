/*
 * Binds a project refund row: the project code, name and status, three money amounts picked out by
 * money type, and a list of related documents drawn from a contract list and an official list. The
 * first document goes into the fixed dataText view, and each further one is inflated as an extra
 * row appended to the row's own LinearLayout. Those rows are kept in itemViews so that the next
 * bind can remove exactly them before building new ones. Official-list rows open a detail screen
 * through ARouter.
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
import com.ralbetra.newdevelop.bean.detail.ProjectMoneyBean;
import com.ralbetra.newdevelop.bean.detail.RefundDeptBean;
import com.ralbetra.newdevelop.bean.detail.RefundInfomationBean;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundProjectViewHolder extends BaseViewHolder<BeanWrapper> {

    private TextView projectCodeText;
    private TextView projectNameText;
    private TextView projectStatusText;
    private TextView consultingText;
    private TextView commissionText;
    private TextView entrustText;
    private TextView dataText;

    private LinearLayout itemContainer;
    /**
     * Rows this holder added to itemContainer during the last bind; the layout's own views are
     * never put here, so clearing this list leaves them in place.
     */
    private List<View> itemViews;

    /**
     * Used only to get a LayoutInflater for the extra document rows.
     */
    private Context context;

    public RefundProjectViewHolder(View itemView, Context context) {
        super(itemView);
        itemViews = new ArrayList<>();
        projectCodeText = (TextView) itemView.findViewById(R.id.refund_detail_project_code);
        projectNameText = (TextView) itemView.findViewById(R.id.refund_detail_project_name);
        projectStatusText = (TextView) itemView.findViewById(R.id.refund_detail_project_status);
        consultingText = (TextView) itemView.findViewById(R.id.refund_detail_project_consulting);
        commissionText = (TextView) itemView.findViewById(R.id.refund_detail_project_commission);
        entrustText = (TextView) itemView.findViewById(R.id.refund_detail_project_entrust);
        dataText = (TextView) itemView.findViewById(R.id.refund_detail_project_data);
        // The container is the item view itself, so the root of the row layout must be a
        // LinearLayout or this cast throws ClassCastException.
        itemContainer = (LinearLayout) itemView;
        this.context = context;
    }

    @Override
    public void bind(int position, List<BeanWrapper> datas) {
        // The wrapper's data must be a RefundDeptBean carrying a non-null projectMoney, because
        // both are dereferenced without a check.
        if (datas != null && datas.size() > 0 && datas.get(position) != null) {
            RefundDeptBean detail = (RefundDeptBean) datas.get(position).data;
            ProjectMoneyBean projectMoney = detail.projectMoney;
            projectCodeText.setText(projectMoney.getProjectCode());
            projectNameText.setText(projectMoney.getProjectName());
            projectStatusText.setText(projectMoney.getProjectStatusName());
            // Money types 10, 20 and 30 fill the three amount fields, and any other type is
            // ignored. All three fields are cleared first, so a field whose type is absent from
            // the list is left empty.
            consultingText.setText("");
            commissionText.setText("");
            entrustText.setText("");
            // When two money items share a type, the later one in the list overwrites the earlier
            // one's text.
            for (ProjectMoneyBean.ListBean moneyItem : projectMoney.getList()) {
                switch (moneyItem.getMoneyType()) {
                    case 10:
                        consultingText.setText(FormatUtils.formatAmount(moneyItem.getRealAmount()) + "万（" + moneyItem.getRealAmountName() + ")");
                        break;
                    case 20:
                        commissionText.setText(FormatUtils.formatAmount(moneyItem.getRealAmount()) + "万（" + moneyItem.getRealAmountName() + ")");
                        break;
                    case 30:
                        entrustText.setText(FormatUtils.formatAmount(moneyItem.getRealAmount()) + "万（" + moneyItem.getRealAmountName() + ")");
                        break;
                    default:
                        break;
                }
            }

            // Removes the rows added by the previous bind of this recycled holder; without this,
            // the document rows from each binding would pile up under the row.
            if (!itemViews.isEmpty()) {
                for (View v : itemViews) {
                    itemContainer.removeView(v);
                }
            }
            itemViews.clear();
            // Text and listener are cleared so that a binding with no documents does not show or
            // act on the previous record's first document.
            dataText.setText("");
            dataText.setOnClickListener(null);

            // The first contract document always takes the dataText slot.
            if (detail.contractList != null && detail.contractList.size() > 0) {
                dataText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                if (detail.contractList.size() > 1) {
                    // With more than one contract, the first name gets "1" appended, and documents
                    // 2..n become extra rows; a list of 3 contracts gives dataText plus 2 rows.
                    dataText.setText(detail.contractList.get(0).getSourceName() + "1");
                    for (int i = 1; i < detail.contractList.size(); i++) {
                        RefundInfomationBean item = detail.contractList.get(i);
                        View itemView = LayoutInflater.from(context)
                                .inflate(R.layout.newdevelop_item_waittodo_refund_data_detail, null);
                        TextView title = (TextView) itemView.findViewById(R.id.refund_data_title);
                        title.setText(item.getSourceName());
                        itemViews.add(itemView);
                        // Rows are appended after every view already in the container, so they
                        // appear in list order below the fixed fields.
                        itemContainer.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                } else {
                    dataText.setText(detail.contractList.get(0).getSourceName());
                }
            }

            if (detail.officialList != null && detail.officialList.size() > 0) {
                // When dataText already holds a contract, every official document becomes an extra
                // row. Example: 2 contracts and 3 officials give dataText plus 1 contract row and
                // 3 official rows, 4 added rows in all.
                if (detail.contractList != null && detail.contractList.size() >= 1) {
                    for (RefundInfomationBean item : detail.officialList) {
                        View itemView = LayoutInflater.from(context)
                                .inflate(R.layout.newdevelop_item_waittodo_refund_data_detail, null);
                        TextView title = (TextView) itemView.findViewById(R.id.refund_data_title);
                        title.setText(item.getSourceName());
                        itemViews.add(itemView);
                        itemContainer.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The item from the enhanced for loop is effectively final, so
                                // each row's listener opens its own document.
                                openWaitTodoDetail(item);
                            }
                        });
                    }
                } else if (detail.officialList.size() > 1) {
                    dataText.setText(detail.officialList.get(0).getSourceName() + "1");
                    // Captured into a local so the listener opens the first document as it was at
                    // bind time.
                    final RefundInfomationBean first = detail.officialList.get(0);
                    dataText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openWaitTodoDetail(first);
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
                    // Exactly one official document and no contracts: it alone fills dataText.
                    dataText.setText(detail.officialList.get(0).getSourceName());
                    dataText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list is read when the click happens, not at bind time.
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
        // TextUtils.isEmpty is true for both null and "", so nothing opens without a process
        // instance id.
        if (!TextUtils.isEmpty(item.getProcInstId())) {
            // The parameters are appended with "&", so they extend whatever query the base URL
            // already carries. The employee id and access token come from the shared BaseMgr
            // instance.
            WebRouter.openWeb(ApiUrls.approvalDetailsPageUrl +
                    "&processInstanceId=" + item.getProcInstId()
                    + "&employeecode=" + BaseMgr.getInstance().getEmplid()
                    + "&token=" + BaseMgr.getInstance().getAccessToken(), true, item.getSourceName());
        }
    }

    private void openWaitTodoDetail(RefundInfomationBean item) {
        // The source id is parsed with Integer.parseInt, which throws NumberFormatException when
        // it is null or not a plain integer, so the click would fail before any navigation
        // happens.
        WaitTodoListToDetailBean bean = new WaitTodoListToDetailBean("FINISHED", null, item.getProcCode(), item.getProcInstId(),
                null, Integer.parseInt(item.getSourceId()), item.getSourceName(), 0);
        Bundle bundle = new Bundle();
        // The bean goes into the bundle under a fixed key, and the destination reads it back from
        // the bundle that arrives with it.
        bundle.putSerializable("waitdo_info_from_list", bean);
        // ARouter resolves the path to its registered screen and passes the bundle along as
        // extras.
        ARouter.getInstance().build("/newDev/WaitTodoDetailActivity")
                .with(bundle).navigation();
    }
}
