/*
 * Shows a "相关附件" count for the develop file list of the RecognitionFundBean in the row's wrapper,
 * and opens WaitTodoFileListActivity when the label is tapped. The file list is read again at tap
 * time. Each FileListBean is turned into an UploadFileListBean holding a one-item fileList with
 * the file's name and url. The list is serialized by JsonUtils into the "filedata" extra, or that
 * extra is the empty string when there are no files.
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
import com.ralbetra.newdevelop.bean.detail.RecognitionFundBean;
import com.ralbetra.newdevelop.bean.detail.UploadFileListBean;
import com.ralbetra.newdevelop.view.waittodo.details.WaitTodoFileListActivity;
import com.ralbetra.publictools.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关附件数量
 */

public class FileCountViewHolder2 extends BaseViewHolder<BeanWrapper> {
    private Context context;
    private View rootView;

    private TextView fileCountText;
    private LinearLayout summaryLayout;

    public FileCountViewHolder2(Context context, View rootView) {
        super(rootView);
        this.context = context;
        this.rootView = rootView;

        fileCountText = rootView.findViewById(R.id.tv_file_count);
        summaryLayout = rootView.findViewById(R.id.ll_countersignsummary);
    }

    @Override
    public void bind(int position, List<BeanWrapper> datas) {
        if (datas==null || datas.size()<=0 || datas.get(position)==null) { return; }

        // wrapper.data must be a RecognitionFundBean, or this cast throws ClassCastException.
        final RecognitionFundBean fundBean = (RecognitionFundBean) datas.get(position).data;
        if (fundBean == null) { return; }

        // This runs only after both checks pass. A row that returns early keeps whatever
        // visibility, text and listener the reused holder already had.
        summaryLayout.setVisibility(View.GONE);
        // A null getDevelopFileList() is shown as zero attachments.
        fileCountText.setText("相关附件（" + (fundBean.getDevelopFileList() == null ? 0 : fundBean.getDevelopFileList().size()) + ")");
        // The listener is set even when the count is 0. Tapping then opens the activity with an
        // empty "filedata".
        fileCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String jsonStr = "";
                Intent intent = new Intent(context, WaitTodoFileListActivity.class);
                // The list is fetched here at tap time, not at bind time, so it reflects the
                // bean's state at the moment of the tap.
                if (fundBean.getDevelopFileList() != null && fundBean.getDevelopFileList().size() > 0) {
                    //转化成 标准的UploadFileListBean 用于列表加载信息
                    List<UploadFileListBean> fileListBeans = new ArrayList<>();
                    // One array element per file: for example, three files give three elements,
                    // each with fileUrl copied into url.
                    for (FileListBean fileBean : fundBean.getDevelopFileList()) {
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

                // The extra holds the JSON array, or the empty string when the list is null or
                // empty.
                intent.putExtra("filedata", jsonStr);
                FileCountViewHolder2.this.context.startActivity(intent);
            }
        });
    }
}
