/*
 * Shows the attachments passed in the "filedata" intent extra as one flat list, and downloads and
 * opens a tapped file. initViewsAndEvents binds the views, then loadFileList parses the JSON
 * groups into the fileList field. That list is both the adapter's data and the lookup for the item
 * click listener that setListeners installs afterwards. downloadFile writes into the directory
 * from FileHelper after checking that the target path stays inside it. The downloadEnabled flag
 * lets only one download run at a time.
 */
package com.ralbetra.newdevelop.view.waittodo.details;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.detail.UploadFileListBean;
import com.ralbetra.newdevelop.utils.FileHelper;
import com.ralbetra.newdevelop.view.adapter.FileListAdapter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.JsonUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.utils.download.DownloadCallback;
import com.ralbetra.publictools.utils.download.FileDownloader;
import com.ralbetra.publictools.views.LyNavigationBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WaitTodoFileListActivity extends BaseActivity
{
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private TextView errorFreshText;
    /**
     * Files from all groups, flattened in group order, so an adapter position is directly an index
     * into this list.
     */
    private List<UploadFileListBean.FileListBean> fileList;
    private LinearLayout errorLayout;

    private List<UploadFileListBean> uploadFileLists;
    private FileListAdapter adapter;
    private RelativeLayout loadingLayout;


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_wait_todo_file_list;
    }


    @Override
    protected void initViewsAndEvents()
    {
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);

        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        errorFreshText = (TextView) findViewById(R.id.error_fresh_text);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);

        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        mToolbar.setTitlText("相关附件");
        mToolbar.setBackVisible(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        loadingLayout.setVisibility(View.GONE);
        // loadFileList must run before setListeners, because setListeners only attaches the item
        // listener when loadFileList has created an adapter.
        loadFileList();
        setListeners();
    }

    private void loadFileList() {
        fileList = new ArrayList<>();
        String file_data = getIntent().getStringExtra("filedata");
        if (TextUtils.isEmpty(file_data)) {
            showEmptyState();
        } else {
            // A parse that yields null is treated the same as an empty list.
            uploadFileLists = JsonUtils.listFromJson(file_data, UploadFileListBean.class);
            if (uploadFileLists == null || uploadFileLists.size() == 0) {
                showEmptyState();
            } else {
                for (UploadFileListBean bean : uploadFileLists) {
                    if (bean.fileList != null && bean.fileList.size() > 0) {
                        for (UploadFileListBean.FileListBean b : bean.fileList) {
                            // Each file is given its group's title, since the flat list otherwise
                            // loses which group the file came from.
                            b.title = bean.title;
                            fileList.add(b);
                        }
                    }
                }
                // When every group is empty, the empty layout is shown but an adapter over the
                // empty list is still attached below.
                if (fileList.size() == 0) {
                    showEmptyState();
                }
                adapter = new FileListAdapter(mContext, fileList);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    private void setListeners()
    {
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });

        // no adapter is created when there is no file data
        if (adapter == null) {
            return;
        }
        adapter.setListener(new StatefulRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                try {
                    // position indexes fileList, the same list the adapter displays; any failure
                    // here, such as an out-of-range index, is only printed.
                    UploadFileListBean.FileListBean bean = fileList.get(position);
                    downloadFile(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Cleared when a download starts and set again in onError or onFinished, so taps during a
     * running download are ignored.
     */
    private boolean downloadEnabled = true;
    private void downloadFile(final UploadFileListBean.FileListBean bean) {
        if (!downloadEnabled) {
            return;
        }
        File downloadDir = FileHelper.getDownloadDir(WaitTodoFileListActivity.this);
        // getName keeps only the last path segment of the supplied name, so "a/b/report.pdf" is
        // saved as report.pdf directly in downloadDir.
        final File targetFile = new File(downloadDir, new File(bean.fileName).getName());
        if (!isInsideDir(downloadDir, targetFile)) {
            ToastHelper.getInstance().showAppProgress(mContext, false, "文件下载失败");
            return;
        }
        LoadingDialog2.show(mContext, true, "文件下载中");
        downloadEnabled = false;
        // The file is opened in onSuccess, while the loading dialog is dismissed only in
        // onFinished or onError, so it stays up until the callback completes.
        FileDownloader.download(bean.url, targetFile.getAbsolutePath(), true, false, new DownloadCallback<File>() {
            @Override
            public void onSuccess(File result) {
                super.onSuccess(result);
                FileHelper.openFile(targetFile, WaitTodoFileListActivity.this);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LoadingDialog2.dismiss();
                downloadEnabled = true;
                ToastHelper.getInstance().showAppProgress(mContext, false, "文件下载失败");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                downloadEnabled = true;
                LoadingDialog2.dismiss();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                super.onLoading(total, current, isDownloading);
            }
        });
    }

    /**
     * Compares canonical paths, which resolves "." and "..", and requires the directory prefix to
     * end with a separator. With dir /d/dl, a name of ".." resolves to /d and fails, and /d/dl2/x
     * is not accepted as inside /d/dl. A null dir falls back to the canonical form of the empty
     * path, and any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            File base = dir != null ? dir : new File("");
            String basePath = base.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    private void showEmptyState()
    {
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }


    private void deleteRecursively(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (File child: children) {
                if (child.isFile()) {
                    child.delete();
                } else if (child.isDirectory()) {
                    deleteRecursively(child);
                }
            }
        }
    }
}
