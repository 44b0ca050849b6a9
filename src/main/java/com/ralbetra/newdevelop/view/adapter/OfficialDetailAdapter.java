/*
 * Builds the detail screen for a business letter approval from a list of BeanWrapper items,
 * choosing a row layout from each wrapper's type: a header with creator and department, a content
 * card with the letter fields and approval controls, and workflow record rows. getItemViewType
 * reads the wrapper type, onCreateViewHolder maps it to a holder, and each holder casts the
 * wrapper's data to the bean it expects, so type and data must agree. The node name given to
 * setNodeName is shared state that the content row reads to pick its sections. Its buttons start
 * pickers for result on the hosting activity.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.detail.OfficialDetailBean;
import com.ralbetra.newdevelop.bean.detail.WaitTodoDetailBean;
import com.ralbetra.newdevelop.view.holder.WaitTodoApprovalViewHolder;
import com.ralbetra.newdevelop.view.waittodo.SelectEndorseActivity;
import com.ralbetra.newdevelop.view.waittodo.WaitTodSelectReceiver;
import com.ralbetra.newdevelop.view.waittodo.details.WaitTodoOfficialDetailActivity;
import com.ralbetra.longyan.view2.CircleImageView;
import com.ralbetra.publictools.utils.DateUtils;
import com.ralbetra.publictools.utils.FormatUtils;
import com.ralbetra.publictools.views.FlowLayout;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/***
 * 发展业务公函详情适配器
 */
public class OfficialDetailAdapter extends StatefulRecyclerAdapter {

    /**
     * These values are stored in each BeanWrapper.type. onCreateViewHolder maps 1, 2 and 3 to the
     * header, content and record holders; for any other value the switch leaves the holder null.
     */
    public static final int TYPE_HEADER = 1; //头部view
    public static final int TYPE_CONTENT = 2; //内容view
    public static final int TYPE_RECORD = 3; //流程view


    /**
     * ContentViewHolder.bind reads this on each bind, not when it is set. Rows already on screen
     * keep their previous sections until they are bound again.
     */
    private String   nodeName;

    public OfficialDetailAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                //头部
                view = inflateView(R.layout.newdevelop_item_waittodo_detail_header, parent);
                holder = new HeaderViewHolder(view);
                break;
            case TYPE_CONTENT:
                //内容
                view = inflateView(R.layout.newdevelop_item_waittodo_detail_content, parent);
                holder = new ContentViewHolder(view);
                break;
            case TYPE_RECORD:
                //流程信息
                view = inflateView(R.layout.newdevelop_item_waittodo_detail_record, parent);
                // Record rows are bound by WaitTodoApprovalViewHolder, which receives the adapter
                // context as well as the row view.
                holder = new WaitTodoApprovalViewHolder(view,context);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null items list reports type 0, which matches none of the three constants. Otherwise
        // every element must be a BeanWrapper, or the cast throws ClassCastException.
        return items == null ? 0 : ((BeanWrapper) items.get(position)).type;
    }

    /**
     * 设置审批节点名称
     *
     * @param nodeName
     */
    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * 审批记录
     */
    private class ApprovalViewHolder extends BaseViewHolder<BeanWrapper> {

        /**
         * Binds one workflow node: an approver line, a result comment with a coloured prefix, the
         * approval time and a month.day step label. A section title and a trailing divider are
         * shown or hidden by position.
         */
        private LinearLayout contentLayout;
        private View         dividerView;
        private TextView     titleText;
        private TextView     stepText;
        private TextView     approverNameText;
        private TextView     resultText;
        private TextView     reasonText;
        private TextView     approveTimeText;

        /**
         * Every view is looked up once. The casts assume the record layout has these ids with
         * these widget types.
         */
        public ApprovalViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title);
            stepText = (TextView) itemView.findViewById(R.id.tv_step);
            approverNameText = (TextView) itemView.findViewById(R.id.tv_approval_person_name);
            resultText = (TextView) itemView.findViewById(R.id.tv_approval_result);
            reasonText = (TextView) itemView.findViewById(R.id.tv_approval_reason);
            approveTimeText = (TextView) itemView.findViewById(R.id.tv_approval_time);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
            dividerView = itemView.findViewById(R.id.view);
        }

        @Override
        public void bind(final int position, final List<BeanWrapper> list) {
            // A null list or null wrapper returns without touching the views. The wrapper's data
            // must be a NodeListBean, or the cast below throws.
            if (list == null || list.size() <= 0 || list.get(position) == null) {
                return;
            }
            //工作流程信息实体bean
            final WaitTodoDetailBean.NodeListBean data = (WaitTodoDetailBean.NodeListBean) list.get(position).data;
            if (data == null) {
                return;
            }

            // Only index 2 shows the section title. The title therefore sits on the first record
            // only when exactly two rows come before the records in the list.
            if (position == 2) {
                titleText.setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.GONE);
            }
            // The last row hides its divider with INVISIBLE, which keeps the divider's space in
            // the layout, unlike GONE.
            if (position == list.size()-1){
                dividerView.setVisibility(View.INVISIBLE);
            }else {
                dividerView.setVisibility(View.VISIBLE);
            }
            // The activity name and approver name are joined with two spaces. getApprover() must
            // return non-null here, or the call on it throws.
            approverNameText.setText(data.getActivityName() + "  " + data.getApprover().getName());
            // An empty comment skips this whole block and leaves resultText as it was.
            if (!TextUtils.isEmpty(data.getComment())){
                SpannableStringBuilder spanStr = new SpannableStringBuilder(data.getComment());
                // 拒绝类操作的结果前缀标红，其余标蓝
                if (data.getActionName().contains("拒绝") || data.getActionName().contains("不同意") || data.getActionName().contains("驳回")){
                    // Only the prefix up to and including the first ']' is coloured. For "[OK]
                    // fine", indexOf returns 3, so the span covers 0 to 4, which is "[OK]". With
                    // no ']', indexOf is -1 and the span is 0 to 0, so nothing is coloured.
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#E85043"));
                    spanStr.setSpan(foregroundColorSpan, 0, data.getComment().indexOf(']')+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0091EA"));
                    spanStr.setSpan(foregroundColorSpan, 0, data.getComment().indexOf(']')+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                resultText.setText(spanStr);
            }
            //审批时间
            approveTimeText.setText(DateUtils.getInstance().formatMillis("MM月dd  HH:mm", data.getApproveTime()));
            //状态日期
            Date date = DateUtils.getInstance().toDate(data.getApproveTime());
            // The Calendar only serves to pull month and day out of the approval time. setTime
            // replaces the current time it is created with.
            Calendar now = Calendar.getInstance();
            now.setTime(date);
            int month = now.get(Calendar.MONTH);
            int day = now.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, so one is added. MONTH 2 with DAY_OF_MONTH 5 gives the
            // label "3.5".
            stepText.setText((month + 1) + "." + day);

        }
    }


    /**
     * 头部ViewHolder
     */
    private class HeaderViewHolder extends BaseViewHolder<BeanWrapper> {

        /**
         * Shows the applicant: the name and department text views are bound from an
         * OfficialDetailBean. Nothing in this class loads an image into the avatar view.
         */
        private View itemView;

        //头像
        private CircleImageView avatarImage;

        //名字
        private TextView       creatorNameText;
        // 部门
        private TextView       applyDeptText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            avatarImage = (CircleImageView) itemView.findViewById(R.id.img_avatar);
            creatorNameText = (TextView) itemView.findViewById(R.id.tv_name);
            applyDeptText = (TextView) itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void bind(final int position, final List<BeanWrapper> list) {
            // Header data must be an OfficialDetailBean. A null list, entry or data returns
            // without setting the two texts.
            if (list == null || list.size() <= 0 || list.get(position) == null) {
                return;
            }
            //发展内容实体bean
            final OfficialDetailBean data = (OfficialDetailBean) list.get(position).data;

            if (data == null) {
                return;
            }
            creatorNameText.setText(data.getCreator());
            applyDeptText.setText(data.getApplyDeptName());
        }
    }

    /**
     * 内容ViewHolder
     */
    private class ContentViewHolder extends BaseViewHolder<BeanWrapper> {

        //文件名称
        private TextView       docNameText;
        //流程名称
        private TextView       workflowNameText;
        //发文文号
        private TextView       originalText;
        //时间
        private TextView       timeText;
        //流程编号
        private TextView       workflowNumberText;
        //接收人添加按钮
        private ImageView      addReceiverButton;

        /**
         * receiverLayout is shown only at the ManageDeptNode node. redirectLayout and
         * receiverNameText show data.redirectApproverName whenever it is non-empty.
         */
        private LinearLayout receiverLayout;
        //接收人姓名
        private TextView     receiverNameText;
        private FlowLayout   redirectLayout;
        private RadioGroup   radioGroup;
        /**
         * These are the finance approval radio group and the endorse section. bind decides their
         * visibility from dataType and nodeName.
         */
        private LinearLayout financeApproveLayout;
        private LinearLayout endorseLayout;
        private ImageView    addEndorseButton;
        private TextView     endorseNameText;
        private FlowLayout   endorseFlowLayout;
        /**
         * These are nested lists: one for seal names split from a semicolon string, one for the
         * letter's documents. Each bind installs fresh adapters on them.
         */
        private RecyclerView officialSealRecycler;
        private RecyclerView documentRecycler;
        private TextView     printNumText;


        /**
         * Views are looked up once per holder. The implicit casts from findViewById assume each id
         * has the matching widget type in the content layout.
         */
        public ContentViewHolder(View itemView) {
            super(itemView);
            docNameText = itemView.findViewById(R.id.tv_document_name);
            workflowNameText = itemView.findViewById(R.id.tv_workflow_name);
            originalText = itemView.findViewById(R.id.tv_document_original);
            timeText = itemView.findViewById(R.id.tv_time);
            workflowNumberText = itemView.findViewById(R.id.tv_workflow_number);
            addReceiverButton = itemView.findViewById(R.id.iv_add_receiver);
            receiverLayout = itemView.findViewById(R.id.ll_receiver);
            receiverNameText = itemView.findViewById(R.id.tv_receiver_name);
            redirectLayout = itemView.findViewById(R.id.flowlayout);
            radioGroup = itemView.findViewById(R.id.radio_group);
            financeApproveLayout = itemView.findViewById(R.id.ll_finance_approve);
            endorseLayout = itemView.findViewById(R.id.ll_endorse);
            addEndorseButton = (ImageView) itemView.findViewById(R.id.iv_add_endorse);
            endorseNameText = itemView.findViewById(R.id.tv_endorse_name);
            endorseFlowLayout = itemView.findViewById(R.id.flowlayout_endorse);
            officialSealRecycler = itemView.findViewById(R.id.recycle_official_seal);
            documentRecycler = itemView.findViewById(R.id.recycle_document);
            printNumText = itemView.findViewById(R.id.tv_print_num);

        }

        @Override
        public void bind(final int position, final List<BeanWrapper> list) {
            // data must be an OfficialDetailBean. The same wrapper list also holds record rows,
            // which the finance check below inspects.
            if (list == null || list.size() <= 0 || list.get(position) == null) {
                return;
            }
            //发展内容实体bean
            final OfficialDetailBean data = (OfficialDetailBean) list.get(position).data;

            if (data == null) {
                return;
            }
            // dataType 1 shows the endorse section and the node-specific controls. Any other value
            // hides the receiver, finance and endorse sections together.
            if (data.dataType == 1){
                endorseLayout.setVisibility(View.VISIBLE);
                // At ManageDeptNode the receiver picker is shown, and this branch leaves the
                // finance section's visibility unchanged.
                if ("ManageDeptNode".equals(nodeName)){
                    receiverLayout.setVisibility(View.VISIBLE);
                }else {
                    receiverLayout.setVisibility(View.GONE);
                    // Despite its name, this is the last element of the list. The finance choice
                    // is offered only when that element holds a NodeListBean and the node is
                    // FaWuTwoNode.
                    BeanWrapper headerWrapper = list.get(list.size() - 1);
                    if (headerWrapper.data instanceof WaitTodoDetailBean.NodeListBean) {
                        WaitTodoDetailBean.NodeListBean headerBean = (WaitTodoDetailBean.NodeListBean) headerWrapper.data;
                        if (headerBean != null && "FaWuTwoNode".equals(nodeName)) {
                            financeApproveLayout.setVisibility(View.VISIBLE);
                            // The listener writes the answer straight onto the bound bean's
                            // varValue, so the choice lives in the data object that this adapter's
                            // list shares, not in the view. Any other checked id leaves varValue
                            // unchanged.
                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    if (checkedId == R.id.btn_yes){
                                        data.varValue = true;
                                    }else if (checkedId == R.id.btn_no){
                                        data.varValue = false;
                                    }
                                }
                            });
                        } else {
                            financeApproveLayout.setVisibility(View.GONE);
                        }
                    } else {
                        financeApproveLayout.setVisibility(View.GONE);
                    }
                }
            }else {
                receiverLayout.setVisibility(View.GONE);
                financeApproveLayout.setVisibility(View.GONE);
                endorseLayout.setVisibility(View.GONE);
            }

            // The redirect approver and the next auditor are shown regardless of dataType. Each is
            // hidden when its name is empty or null.
            if (!TextUtils.isEmpty(data.redirectApproverName)) {
                redirectLayout.setVisibility(View.VISIBLE);
                receiverNameText.setText(data.redirectApproverName);
            } else {
                redirectLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.nextAuditorName)){
                endorseFlowLayout.setVisibility(View.VISIBLE);
                endorseNameText.setText(data.nextAuditorName);
            }else {
                endorseFlowLayout.setVisibility(View.GONE);
            }
            //设置文案
            docNameText.setText(TextUtils.isEmpty(data.procTitle)?"发展业务公函审批":data.procTitle);
            // The document name and the workflow name both use procTitle, and both fall back to
            // the same fixed approval title when it is empty or null.
            workflowNameText.setText(TextUtils.isEmpty(data.procTitle)?"发展业务公函审批":data.procTitle);
            // The process instance code follows the fixed label, passed through
            // FormatUtils.toDisplayText.
            workflowNumberText.setText("流程编号：" + FormatUtils.toDisplayText(data.procInstCode));
            timeText.setText(data.getCreateTime());
            // The print count gets a unit suffix; for example, 3 becomes "3份".
            printNumText.setText(data.getPrintNum()+"份");

            // Seal names arrive as one semicolon-separated string, so "A;B" becomes two rows. An
            // empty string skips this block, and the recycler keeps whatever adapter it had
            // before.
            if (!TextUtils.isEmpty(data.getOfficialSeals())){
                String officialSeals = data.getOfficialSeals();
                // Arrays.asList gives a fixed-size list backed by the split array, so
                // OfficialSealAdapter cannot add or remove elements from it.
                List<String> officialList = Arrays.asList(officialSeals.split(";"));
                //设置recycleView
                officialSealRecycler.setLayoutManager(new LinearLayoutManager(context));
                officialSealRecycler.setAdapter(new OfficialSealAdapter(context,officialList));
            }
            //设置recycleView
            documentRecycler.setLayoutManager(new LinearLayoutManager(context));
            documentRecycler.setAdapter(new DocumentAdapter(context,data.getOfficialList()));

            // The adapter's context must be a WaitTodoOfficialDetailActivity, or this cast throws
            // when the button is tapped. The picked receiver returns to that activity's
            // onActivityResult under request code 308.
            addReceiverButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WaitTodSelectReceiver.class);
                    ((WaitTodoOfficialDetailActivity) context).startActivityForResult(intent, 308);
                }
            });

            // Opens the endorse picker for result. Its answer returns to the same activity under
            // request code 1017, kept apart from the receiver code 308 so the activity can tell
            // the two results apart.
            addEndorseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加会签
                    Intent intent = new Intent(context, SelectEndorseActivity.class);
                    // The isEndorse extra set to true is read by SelectEndorseActivity.
                    intent.putExtra("isEndorse",true);
                    ((WaitTodoOfficialDetailActivity) context).startActivityForResult(intent, 1017);
                }
            });
        }
    }
}
