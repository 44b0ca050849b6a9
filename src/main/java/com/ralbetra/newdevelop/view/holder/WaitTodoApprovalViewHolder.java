/*
 * Binds one node of an approval history list and lets the user download the files attached to that
 * node. bind reads a WaitTodoDetailBean.NodeListBean from the row's wrapper and fills the
 * approver, a colored comment, the time and a month.day step label. It then adds one clickable
 * TextView per attached file to contentLayout. A tap on a file calls downloadFile, which saves the
 * file through FileDownloader and opens it with FileHelper, with LoadingDialog2 shown in the
 * meantime.
 */
package com.ralbetra.newdevelop.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.detail.WaitTodoDetailBean;
import com.ralbetra.newdevelop.utils.FileHelper;
import com.ralbetra.publictools.utils.DateUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.utils.download.DownloadCallback;
import com.ralbetra.publictools.utils.download.FileDownloader;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WaitTodoApprovalViewHolder extends BaseViewHolder<BeanWrapper> {

    private TextView approvalPersonNameText;
    private TextView approvalResultText;
    private TextView approvalReasonText;
    private TextView approvalTimeText;
    private TextView titleText;
    private TextView stepText;

    private LinearLayout contentLayout;
    private View dividerView;
    /**
     * Passed in separately from itemView. It is used to create the file TextViews, to read their
     * color, and for the download dialog and toast.
     */
    private Context context;
    public WaitTodoApprovalViewHolder(View itemView, Context context) {
        super(itemView);
        this.titleText = (TextView)itemView.findViewById(R.id.title);
        this.stepText = (TextView)itemView.findViewById(R.id.tv_step);
        this.approvalPersonNameText = (TextView)itemView.findViewById(R.id.tv_approval_person_name);
        this.approvalResultText = (TextView)itemView.findViewById(R.id.tv_approval_result);
        this.approvalReasonText = (TextView)itemView.findViewById(R.id.tv_approval_reason);
        this.approvalTimeText = (TextView)itemView.findViewById(R.id.tv_approval_time);
        this.contentLayout = (LinearLayout)itemView.findViewById(R.id.ll_content);
        this.dividerView = itemView.findViewById(R.id.view);
        this.context = context;
    }

    @Override
    public void bind(int position, List<BeanWrapper> datas) {
        // The approver, result, time and step texts and the attachment links are cleared first, so
        // a reused holder shows none of another node's values. Any exception while binding is
        // printed, and the time text is cleared. This includes a null approver, a null attachment
        // list or a non-numeric approve time. Views already set before the failure keep their new
        // values.
        approvalPersonNameText.setText("");
        approvalResultText.setText("");
        approvalTimeText.setText("");
        stepText.setText("");
        contentLayout.removeAllViews();
        try {
            if(datas != null && datas.size() > 0) {
                if(datas.get(position) != null) {
                    // The wrapper data must be a NodeListBean, because another type raises a
                    // ClassCastException, which the catch below prints and swallows.
                    final WaitTodoDetailBean.NodeListBean bean = (WaitTodoDetailBean.NodeListBean) datas.get(position).data;
                    if(bean != null) {
                        //显示标题
                        if(bean.isFirst) {
                            titleText.setVisibility(View.VISIBLE);
                        } else {
                            titleText.setVisibility(View.GONE);
                        }

                        // The last row hides its divider with INVISIBLE rather than GONE, so the
                        // divider still takes up its space.
                        if(position == datas.size()-1) {
                            dividerView.setVisibility(View.INVISIBLE);
                        } else {
                            dividerView.setVisibility(View.VISIBLE);
                        }

                        // The activity name and the approver name are joined by two spaces.
                        approvalPersonNameText.setText(bean.getActivityName()+"  "+bean.getApprover().getName());

                        if(!TextUtils.isEmpty(bean.getComment())) {
                            SpannableStringBuilder styledText = new SpannableStringBuilder(bean.getComment());
                            //审批意见为拒绝、不同意、驳回的标红
                            if(bean.getActionName().contains("拒绝") || bean.getActionName().contains("不同意") || bean.getActionName().contains("驳回")) {
                                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#E85043")), 0, bean.getComment().indexOf(']') + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#0091EA")), 0, bean.getComment().indexOf(']') + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            approvalResultText.setText(styledText);
                        }

                        // approveTime is parsed with Long.valueOf as milliseconds and shown as
                        // month and day, then hour and minute.
                        approvalTimeText.setText(DateUtils.getInstance().formatMillis("MM月dd  HH:mm", Long.valueOf(bean.getApproveTime())));

                        // Calendar.MONTH counts from 0, hence month + 1. A time on 5 March gives
                        // MONTH 2 and DATE 5, so the step label reads "3.5".
                        Date date = DateUtils.getInstance().toDate(bean.getApproveTime());
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        int month = cal.get(Calendar.MONTH);
                        int day = cal.get(Calendar.DATE);

                        stepText.setText((month + 1) + "." + day);

                        contentLayout.removeAllViews();
                        // Each attached file gets a new 15sp TextView in the main blue color at
                        // full width. The final fileNode lets each click listener download its own
                        // file.
                        for(final WaitTodoDetailBean.NodeListBean.FileProcessNodeListBean fileNode : bean.getFileProcessNodeList()) {
                            TextView approvalFileNameText = new TextView(context);
                            approvalFileNameText.setText(fileNode.getFileName());
                            approvalFileNameText.setTextSize(15);
                            approvalFileNameText.setTextColor(context.getResources().getColor(R.color.publictools_blue_color_main));
                            contentLayout.addView(approvalFileNameText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                            approvalFileNameText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    downloadFile(fileNode, context);
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            approvalTimeText.setText("");
        }
    }

    /**
     * Saves into the download directory under the last path part of the file name, so "a/b.pdf" is
     * written as b.pdf. A loading dialog stays up until the callback. An error dismisses it and
     * shows a toast, onSuccess opens targetFile, and onFinished dismisses it.
     */
    private void downloadFile(WaitTodoDetailBean.NodeListBean.FileProcessNodeListBean fileNode, Context context) {
        File downFolder = FileHelper.getDownloadDir(context);
        final File targetFile = new File(downFolder, new File(fileNode.getFileName()).getName());


        // The dialog and the failure toast use the holder's context field, while the download
        // folder and openFile use the parameter. bind passes that same field, so both refer to one
        // object.
        LoadingDialog2.show(this.context, true, "文件下载中", true);
        FileDownloader.download(fileNode.getUrl(), targetFile.getAbsolutePath(), true, false, new DownloadCallback<File>() {
            @Override
            public void onSuccess(File result) {
                super.onSuccess(result);
                FileHelper.openFile(targetFile, context);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LoadingDialog2.dismiss();
                ToastHelper.getInstance().showAppProgress(WaitTodoApprovalViewHolder.this.context, false, "文件下载失败");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                LoadingDialog2.dismiss();
            }

            // Progress updates only reach the base callback, and nothing here reacts to them.
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                super.onLoading(total, current, isDownloading);
            }
        });
    }
}
