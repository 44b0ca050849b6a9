/*
 * Fills one list row with a project's detail fields from the WaitTodoDetailBeanV2 held by a
 * BeanWrapper, and wires the row's buttons. The constructor looks up every child view once. bind
 * then writes text into those views, hides or shows the grade and comment rows by the hideScore
 * flag, rebuilds one tappable entry per exclusive-project item, and sets the click handlers. The
 * call button goes through showCallDialog, which reuses one confirm dialog per holder and opens
 * the dialer on confirm. The locate button and each exclusive entry start another activity with
 * extras taken from the bound bean.
 */
package com.ralbetra.newdevelop.view.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.detail.WaitTodoDetailBeanV2;
import com.ralbetra.newdevelop.view.waittodo.details.WaitTodoExclusiveInfoActivity;
import com.ralbetra.newdevelop.view.waittodo.details.WaitTodoMapActivity;
import com.ralbetra.publictools.utils.DeviceUtils;
import com.ralbetra.publictools.utils.FormatUtils;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;

import java.util.List;

public class ProjectDetailHolder extends BaseViewHolder<BeanWrapper> {
    /**
     * Used to build the exclusive entries and the dialog, and to start every activity and the
     * dialer this row opens.
     */
    private Context context;
    private View rootView;
    // 项目详情
    private TextView projectCodeView;
    private TextView projectNameView;
    private TextView projectKindNameView;
    private TextView developDeptNameView;
    private TextView projectUserNameView;
    private TextView approveContactView;
    private ImageView callButton;
    private TextView approveDateView;
    private TextView cityNameView;
    private TextView projectAddressView;
    private ImageView locateButton;
    private TextView projectCityArrangeView;
    private LinearLayout cityExclusiveLayout;
    private TextView specialPermitView;
    private TextView tlRemarkView;
    private TextView gradeView;
    private TextView commentView;
    private LinearLayout gradeLayout;
    private LinearLayout commentLayout;
    /**
     * Fixed when the holder is built; bind applies it on every call, so a holder cannot switch
     * between hiding and showing the score.
     */
    private boolean hideScore;

    /**
     * Built lazily by showCallDialog and then kept for the life of this holder.
     */
    private ExitConfirmDialog dialog;

    /**
     * bind writes into each of these views without null checks, so the layout passed in must
     * contain every ID looked up here.
     */
    public ProjectDetailHolder(Context context, View itemView, boolean hideScore) {
        super(itemView);
        this.context = context;
        rootView = itemView;
        projectCodeView = (TextView) itemView.findViewById(R.id.tv_projectcode);
        projectNameView = (TextView) itemView.findViewById(R.id.tv_projectname);
        projectKindNameView = (TextView) itemView.findViewById(R.id.tv_projectkindname);
        developDeptNameView = (TextView) itemView.findViewById(R.id.tv_develop_deptname);
        projectUserNameView = (TextView) itemView.findViewById(R.id.tv_project_username);
        approveContactView = (TextView) itemView.findViewById(R.id.tv_approvecontact);
        callButton = (ImageView) itemView.findViewById(R.id.iv_call);
        approveDateView = (TextView) itemView.findViewById(R.id.tv_approvedate);
        cityNameView = (TextView) itemView.findViewById(R.id.tv_cityname);
        projectAddressView = (TextView) itemView.findViewById(R.id.tv_project_address);
        locateButton = (ImageView) itemView.findViewById(R.id.iv_loacte);
        projectCityArrangeView = (TextView) itemView.findViewById(R.id.tv_project_city_arrange);
        cityExclusiveLayout = (LinearLayout) itemView.findViewById(R.id.ll_city_exclusive);
        specialPermitView = (TextView) itemView.findViewById(R.id.tv_isspecialpermit);
        tlRemarkView = (TextView) itemView.findViewById(R.id.tv_tlremark);
        gradeView = (TextView) itemView.findViewById(R.id.tv_grade);
        commentView = (TextView) itemView.findViewById(R.id.tv_comment);
        gradeLayout = (LinearLayout) itemView.findViewById(R.id.ll_grade);
        commentLayout = (LinearLayout) itemView.findViewById(R.id.ll_comment);
        this.hideScore = hideScore;
    }

    @Override
    public void bind(int position, List<BeanWrapper> data) {
        // An empty or null list, or a null entry, returns before anything is written, so the row
        // keeps whatever a previous bind put there.
        if (data == null || data.size() <= 0 || data.get(position) == null) {
            return;
        }

        BeanWrapper wrapper = data.get(position);
        // The cast assumes this position carries a WaitTodoDetailBeanV2; any other payload type
        // throws ClassCastException.
        final WaitTodoDetailBeanV2 bean = (WaitTodoDetailBeanV2) wrapper.data;
        if (bean == null || bean.getProject() == null) {
            return;
        }

        // 按标志隐藏或显示评分和评说
        final WaitTodoDetailBeanV2.ProjectBean projectBean = bean.getProject();
        // Visibility is set in both branches on every bind, because a reused holder would
        // otherwise keep the state of the last row it showed.
        if (hideScore) {
            gradeLayout.setVisibility(View.GONE);
            commentLayout.setVisibility(View.GONE);
        } else {
            gradeLayout.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.VISIBLE);
        }
        // 设置项目详情信息所有数据
        projectCodeView.setText(FormatUtils.format(projectBean.getProjectCode()));
        projectNameView.setText(FormatUtils.format(projectBean.getProjectName()));
        projectKindNameView.setText(projectBean.getProjectKindName());
        developDeptNameView.setText(FormatUtils.format(projectBean.getDevelopDeptName()));
        projectUserNameView.setText(FormatUtils.format(projectBean.getProjectUserName()));
        approveContactView.setText(FormatUtils.format(projectBean.getApproveContact()));
        approveDateView.setText(FormatUtils.format(projectBean.getApproveDate()));
        cityNameView.setText(FormatUtils.format(projectBean.getCityName()));
        // The address and its detail are joined before formatting; the locate handler builds the
        // same joined string for the map screen.
        projectAddressView.setText(FormatUtils.format(projectBean.getProjectAddress()+projectBean.getProjectAddressDetail()));
        projectCityArrangeView.setText(FormatUtils.format(bean.getDistributionDept()));
        // Only the value 1 shows 是 (yes); 0 and every other value show 否 (no).
        specialPermitView.setText(projectBean.getIsSpecialPermit() == 1 ? "是" : "否");
        tlRemarkView.setText(FormatUtils.format(projectBean.getPerimeterRemark()));
        // A positive score gets the 分 suffix, for example 85 becomes "85分"; zero or a negative
        // score clears the text so a reused row drops an older score.
        if (projectBean.getLeaderScore() > 0) {
            gradeView.setText(projectBean.getLeaderScore() + "分");
        } else {
            gradeView.setText("");
        }

        commentView.setText(FormatUtils.format(projectBean.getLeaderRemark()));

        // 清空城市排他项目数据
        cityExclusiveLayout.removeAllViews();

        // 城市排他项目
        if (bean.getExclusiveList() != null && bean.getExclusiveList().size() > 0) {
            // The loop index is passed as the position even when null entries are skipped. With
            // entries [null, A], A gets index 1 and therefore the top margin, even though it is
            // the first view added.
            for (int i = 0; i < bean.getExclusiveList().size(); i++) {
                final WaitTodoDetailBeanV2.ExclusiveListBean exclusiveListBean = bean.getExclusiveList().get(i);
                if (exclusiveListBean == null) continue;
                TextView itemView = createExclusiveItemView(exclusiveListBean, i);
                cityExclusiveLayout.addView(itemView);
            }
        }

        // Listeners are replaced on every bind, so each one captures the projectBean of the latest
        // bind and not of an earlier row.
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCallDialog(projectBean.getApproveContact());
            }
        });
        // The project code, city, city resource id and joined address go to WaitTodoMapActivity
        // under the string keys written here.
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mapIntent = new Intent(context, WaitTodoMapActivity.class);
                mapIntent.putExtra("projectCode", projectBean.getProjectCode());
                mapIntent.putExtra("projectcity", projectBean.getCityName());
                mapIntent.putExtra("cityResourceId",projectBean.getCityResourceId());
                mapIntent.putExtra("projectaddress", projectBean.getProjectAddress() + projectBean.getProjectAddressDetail());
                context.startActivity(mapIntent);
            }
        });
    }

    /**
     * 创建城市排他Item View
     */
    private TextView createExclusiveItemView(final WaitTodoDetailBeanV2.ExclusiveListBean bean, int position) {
        // Builds one clickable text entry showing the exclusive project's code, with a fixed
        // color, a 15sp size and wrap-content size.
        TextView itemView = new TextView(context);
        itemView.setText(FormatUtils.format(bean.getProjectCode()));
        itemView.setTextColor(Color.parseColor("#0091EA"));
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every entry gets a 5dp left margin. Only index 0 gets no top margin; later entries get
        // 5dp above them to space the stack.
        if (position == 0) {
            param.setMargins(DeviceUtils.dp2px(5f), 0, 0, 0);
        } else {
            param.setMargins(DeviceUtils.dp2px(5f), DeviceUtils.dp2px(5f), 0, 0);
        }
        itemView.setLayoutParams(param);
        itemView.setTextSize(15f);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent infoIntent = new Intent(context, WaitTodoExclusiveInfoActivity.class);
                // The whole ExclusiveListBean is put into the intent, which compiles only if that
                // type is Serializable or Parcelable.
                infoIntent.putExtra("exclusive_info", bean);
                context.startActivity(infoIntent);
            }
        });
        return itemView;
    }

    /**
     * The dialog is created on the first call only and reused afterwards by this holder. Its
     * message and button actions are set again on every call.
     */
    private void showCallDialog(final String phone) {
        if (dialog == null) {
            dialog = new ExitConfirmDialog(context);
        }
        // The phone number itself is the dialog's message.
        dialog.setMessage(phone);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The listener's parameter is also named dialog, so the holder's field is named
                // explicitly here.
                ProjectDetailHolder.this.dialog.dismiss();
            }
        });
        dialog.setYesButton("确定", new ExitConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and
                // places no call by itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setNoButton("取消", new ExitConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
