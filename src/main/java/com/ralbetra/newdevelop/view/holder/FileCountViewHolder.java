/*
 * Binds the attachment row of a project detail. It shows the attachment count, opens the file list
 * screen on tap, and shows or hides the countersign summary depending on the process code. All
 * values come from the WaitTodoDetailBeanV2 in the row's wrapper. The click listener holds the
 * bean of the latest bind, and each bind replaces that listener.
 */
package com.ralbetra.newdevelop.view.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.detail.WaitTodoDetailBeanV2;
import com.ralbetra.newdevelop.view.waittodo.details.WaitTodoFileListActivity;
import com.ralbetra.publictools.utils.FormatUtils;
import com.ralbetra.publictools.utils.JsonUtils;

import java.util.List;

public class FileCountViewHolder extends BaseViewHolder<BeanWrapper> {
    private Context context;
    private View rootView;
    private TextView fileCountText;
    private LinearLayout summaryLayout;
    private TextView summaryText;
    public FileCountViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        this.fileCountText = (TextView)itemView.findViewById(R.id.tv_file_count);
        this.summaryLayout = (LinearLayout)itemView.findViewById(R.id.ll_countersignsummary);
        this.summaryText = (TextView)itemView.findViewById(R.id.tv_summary);
    }

    @Override
    public void bind(int position, List<BeanWrapper> datas) {
        if(datas != null && datas.size() > 0) {
            if(datas.get(position) != null) {
                final WaitTodoDetailBeanV2 detailBean = (WaitTodoDetailBeanV2) datas.get(position).data;
                // When the bean or its project is null nothing is changed, so the views keep the
                // values of any earlier bind.
                if(detailBean != null && detailBean.getProject() != null) {

                    // Only these two countersign processes show the summary section; every other
                    // process hides it.
                    if("CRS_NewFound_XFZHQLC".equals(detailBean.dataInfo.procCode) ||
                            "CRS_NewFound_XYJHQSPLC".equals(detailBean.dataInfo.procCode)) {
                        summaryLayout.setVisibility(View.VISIBLE);
                    } else {
                        summaryLayout.setVisibility(View.GONE);
                    }

                    // The count is placed inside the label, so a file count of 3 reads 相关附件（3).
                    fileCountText.setText("相关附件（"+detailBean.getFileCnt()+")");
                    fileCountText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, WaitTodoFileListActivity.class);
                            // fileData holds the JSON of the file list only when the list has
                            // entries. Otherwise it stays the initial empty text, and the
                            // "filedata" extra is set in both cases.
                            String fileData = "";
                            if(detailBean.getFileList() != null && detailBean.getFileList().size() > 0) {
                                fileData = JsonUtils.toJson(detailBean.getFileList());
                                intent.putExtra("filedata", fileData);
                            }
                            intent.putExtra("filedata", fileData);
                            context.startActivity(intent);
                        }
                    });

                    // The summary text is set whatever the process code, even when summaryLayout
                    // has just been hidden.
                    summaryText.setText(FormatUtils.formatText(detailBean.getProject().getCountersignSummary()));
                }
            }
        }
    }
}
