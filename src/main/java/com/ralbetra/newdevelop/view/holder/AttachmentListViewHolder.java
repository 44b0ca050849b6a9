/*
 * Shows a "相关附件" count label for the List of FileListBean held in the row's wrapper. When that
 * list is non-empty, tapping the label opens WaitTodoFileListActivity. On tap, each attachment
 * becomes an UploadFileListBean whose fileList holds one entry with the file's name and url. The
 * resulting list is serialized by JsonUtils and passed as the "filedata" extra.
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
import com.ralbetra.newdevelop.bean.detail.FileListBean;
import com.ralbetra.newdevelop.bean.detail.UploadFileListBean;
import com.ralbetra.newdevelop.view.waittodo.details.WaitTodoFileListActivity;
import com.ralbetra.publictools.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关附件
 */

public class AttachmentListViewHolder extends BaseViewHolder<BeanWrapper> {
    /**
     * Builds the Intent and starts the activity when the label is tapped.
     */
    private Context context;
    private View rootView;

    private TextView fileCountText;
    private LinearLayout summaryLayout;

    public AttachmentListViewHolder(Context context, View rootView) {
        super(rootView);
        this.context = context;
        this.rootView = rootView;

        fileCountText = rootView.findViewById(R.id.tv_file_count);
        summaryLayout = rootView.findViewById(R.id.ll_countersignsummary);
    }

    @Override
    public void bind(int position, List<BeanWrapper> datas) {
        // Hidden on every bind, before any data check, so the layout stays hidden even for rows
        // that return early.
        summaryLayout.setVisibility(View.GONE);

        if (datas==null || datas.size()<=0 || datas.get(position)==null) { return; }
        // Unchecked cast: wrapper.data must be a List of FileListBean, or reading its elements
        // fails.
        final List<FileListBean> attachments = (List<FileListBean>) datas.get(position).data;
        // A null or empty list shows a zero count and clears the click target before returning.
        if (attachments == null || attachments.size() <= 0) {
            fileCountText.setText("相关附件（0)");
            // Clearing the listener stops a reused holder from opening a previous row's files.
            fileCountText.setOnClickListener(null);
            return;
        }

        // For example, three attachments show "相关附件（3)".
        fileCountText.setText("相关附件（" + attachments.size() + ")");
        fileCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list captured at bind time is non-empty whenever this listener is set, so
                // the JSON branch below is taken.
                String jsonStr = "";
                Intent intent = new Intent(context, WaitTodoFileListActivity.class);
                if (attachments!=null && !attachments.isEmpty()) {
                    //转化成 标准的UploadFileListBean 用于列表加载信息
                    List<UploadFileListBean> fileListBeans = new ArrayList<>();
                    // Each attachment gives one array element with a one-item fileList, so two
                    // files give two elements; fileUrl is copied into url.
                    for (FileListBean fileBean : attachments) {
                        UploadFileListBean bean = new UploadFileListBean();
                        UploadFileListBean.FileListBean uploadFileListBean = new UploadFileListBean.FileListBean();

                        uploadFileListBean.fileName = fileBean.fileName;
                        uploadFileListBean.url = fileBean.fileUrl;
                        List<UploadFileListBean.FileListBean> tempList = new ArrayList<UploadFileListBean.FileListBean>();
                        tempList.add(uploadFileListBean);
                        bean.fileList = tempList;
                        fileListBeans.add(bean);
                    }

                    //转出json
                    jsonStr = JsonUtils.toJson(fileListBeans);
                    intent.putExtra("filedata", jsonStr);
                }

                // The extra holds either the JSON array or, if the list were empty, the empty
                // string.
                intent.putExtra("filedata", jsonStr);
                AttachmentListViewHolder.this.context.startActivity(intent);
            }
        });
    }

}
