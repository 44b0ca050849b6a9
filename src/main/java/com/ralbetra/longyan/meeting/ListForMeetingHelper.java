/*
 * Singleton that fetches the meeting list and live-stream data over HTTP and sends the user to the
 * matching screen. It also keeps the meeting hall's downloaded web bundle current. The list calls
 * either hand the parsed list to a MeetingListInteractor or pick a screen from how many meetings
 * came back, and openLiveVideo passes the raw live JSON to the player. For the bundle,
 * checkNodeResource reads a cached version JSON or requests one. handleResourceVersion then
 * compares the server hash for activityPath with the hash kept in Hawk under "noderesource_map".
 * When the hashes differ, or the unpacked folder is missing, it shows LoadingActivity, downloads
 * and unzips the bundle, records the hash and posts an event to open the page. State shared by
 * these steps lives on the single instance and in Hawk and PreferenceHelper storage.
 */
package com.ralbetra.longyan.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralbetra.longyan.bean.NodeResourceVersionBean;
import com.ralbetra.longyan.callback.TaskCallback;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.RequestCallback;
import com.ralbetra.longyan.interactor.MeetingListInteractor;
import com.ralbetra.longyan.meeting.data.bean.ListForMeetingBean;
import com.ralbetra.longyan.meeting.live.LiveVideoPlayerActivity;
import com.ralbetra.longyan.meeting.view.ListForMeetingActivity;
import com.ralbetra.longyan.meeting.view.MainMeetingActivity;
import com.ralbetra.longyan.ui.LoadingActivity;
import com.ralbetra.longyan.ui.activity.ErrorActivity;
import com.ralbetra.longyan.utils.RequestUtils;
import com.ralbetra.longyan.utils.TrackingUtils;
import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.utils.zip.UnzipTask;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ListForMeetingHelper {

    /**
     * Holds the list parsed by the latest successful requestMeetingList; openMeetingList parses
     * its own copy and leaves this field unchanged.
     */
    private List<ListForMeetingBean.MeetingListBean> meetingList;
    private static ListForMeetingHelper instance;

    private static final String TAG = "ListForMeetingUtils";

    /**
     * Lazily creates the one shared instance; synchronized so that concurrent first calls cannot
     * create two, since meetingList and pendingNodeHash live on it.
     */
    public static synchronized ListForMeetingHelper getInstance() {
        if (instance == null) {
            instance = new ListForMeetingHelper();
        }
        return instance;
    }


    /**
     * Parses the response into ListForMeetingBean and hands its data map to the interactor;
     * context is not used. An HTTP error and an exception while parsing reach the interactor as
     * the same error text, so the interactor cannot tell them apart.
     */
    public void requestMeetingList(final Context context, final MeetingListInteractor interactor) {
        Map<String, Object> params = new HashMap<>();
        params.put("test", "");

        HttpUtils.getInstance().request(1, ApiConstants.GET_LISTFORMEETING,
                params, this, new HttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleSuccess((String) data);
                    }

                    public void handleSuccess(String data) {
                        try {
                            Gson gson = new Gson();
                            // A null body makes Gson return null, and the exception from
                            // getDataMap is caught below and reported as a failure.
                            ListForMeetingBean listForMeetingBean = gson.fromJson(data, ListForMeetingBean.class);
                            meetingList = listForMeetingBean.getDataMap();
                            interactor.showMeetings(meetingList);
                        } catch (Exception e) {
                            interactor.showError("直播列表获取失败！");
                        }
                    }

                    @Override
                    public void onError(HttpError e) {
                        interactor.showError("直播列表获取失败！");
                    }
                });
    }


    /**
     * Chooses the next screen from the meeting count. Exactly one meeting opens
     * MainMeetingActivity with that bean under "meetingMessage"; zero or several open
     * ListForMeetingActivity with the raw JSON under "listformeeting". On failure,
     * ListForMeetingActivity opens with an empty list and an "HttpError" extra, so the user still
     * reaches the list screen. The callback, when given, runs after the launch.
     */
    public void openMeetingList(final Context context, final String activityId, final TaskCallback callback) {
        LoadingDialog2.show(context, false, "加载中...", true);
        Map<String, Object> params = new HashMap<>();
        params.put("test", "");
        HttpUtils.getInstance().request(1, ApiConstants.GET_LISTFORMEETING,
                params, this, new HttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleSuccess((String) data);
                    }

                    public void handleSuccess(String data) {
                        Logger.getInstance().info(TAG, data);

                        try {
                            Gson gson = new Gson();
                            // The dialog is dismissed before parsing, so it closes even when
                            // parsing fails and the catch path takes over.
                            LoadingDialog2.dismiss();
                            ListForMeetingBean listForMeetingBean = gson.fromJson(data, ListForMeetingBean.class);
                            List<ListForMeetingBean.MeetingListBean> meetingListBeanList = listForMeetingBean.getDataMap();

                            // For example, a list of 3 meetings or an empty list goes to the else
                            // branch with the whole JSON; only a size of exactly 1 skips the list
                            // screen.
                            if (meetingListBeanList.size() == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("meetingMessage", meetingListBeanList.get(0));
                                try {
                                    startActivityWithBundle(context, MainMeetingActivity.class, bundle);
                                } catch (Exception e) {
                                    Logger.getInstance().logException(e);
                                    Intent intent = new Intent(context, ListForMeetingActivity.class);
                                    intent.putExtra("listformeeting", "");
                                    intent.putExtra("HttpError", "");
                                    context.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(context, ListForMeetingActivity.class);
                                intent.putExtra("listformeeting", data);
                                Logger.getInstance().info(TAG, AppConfig.H5_BASE_URL + "/longyan-common/dist/release_index.html");
                                context.startActivity(intent);
                            }
                            if (callback != null) {
                                callback.onTaskFinished();
                            }
                        } catch (Exception e) {
                            Logger.getInstance().logException(e);

                            Intent intent = new Intent(context, ListForMeetingActivity.class);
                            intent.putExtra("listformeeting", "");
                            intent.putExtra("HttpError", "");
                            context.startActivity(intent);
                            if (callback != null) {
                                callback.onTaskFinished();
                            }
                        }
                    }

                    @Override
                    public void onError(HttpError e) {
                        // The HTTP error message is forwarded in "HttpError", unlike the
                        // parse-failure path, which sends an empty string.
                        Logger.getInstance().error(TAG, e.getMessage());
                        LoadingDialog2.dismiss();
                        Intent intent = new Intent(context, ListForMeetingActivity.class);
                        intent.putExtra("listformeeting", "");
                        intent.putExtra("HttpError", e.getMessage());
                        context.startActivity(intent);
                        if (callback != null) {
                            callback.onTaskFinished();
                        }
                    }

                });
    }

    /**
     * Requests live-stream data, sending activityId only when it is non-null, and opens
     * LiveVideoPlayerActivity with the raw response under "live_info" and the same activityId.
     */
    public void openLiveVideo(final Context context, final String activityId) {
        // Dismissed on any response or on HTTP error.
        LoadingDialog2.show(context, false, "加载中...", true);
        Map<String, Object> params = new HashMap<>();
        params.put("live", "test");
        if (activityId != null) {
            params.put("activityId", activityId);
        }
        HttpUtils.getInstance().request(1, ApiConstants.LIVE,
                params, this, new HttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleSuccess((String) data);
                    }

                    public void handleSuccess(String data) {
                        LoadingDialog2.dismiss();
                        // A null body only closes the dialog; no screen opens and no toast is
                        // shown.
                        if (data != null) {
                            Logger.getInstance().info(TAG, data);
                            try {
                                Intent intent = new Intent(context, LiveVideoPlayerActivity.class);
                                intent.putExtra("live_info", data);
                                intent.putExtra("activityId", activityId);
                                // The click is tracked before the launch, so it is recorded even
                                // if startActivity then throws.
                                TrackingUtils.trackClick(context, "910.000.02.01.00.000.16", "button.live",
                                        "com.ralbetra.longyan+livevideoplayeractivity", "middle_list", "page.main", "mainpage");
                                context.startActivity(intent);
                            } catch (Exception e) {
                                Logger.getInstance().logException(e);
                            }
                        }
                    }

                    @Override
                    public void onError(HttpError e) {
                        Logger.getInstance().error(TAG, e.getMessage());
                        // On an HTTP error the user stays on the current screen and only sees a
                        // toast.
                        ToastHelper.getInstance().showProgress("直播数据获取失败,请检查网络后重新进入!");
                        LoadingDialog2.dismiss();
                    }

                });
    }


    /**
     * Launches cls with the bundle when one is given. A launch failure is shown as a toast with
     * its message instead of being thrown, so callers carry on as if the launch succeeded.
     */
    protected void startActivityWithBundle(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastHelper.getInstance().showProgress(e.getMessage());
        }
    }


    // 大厅资源更新

    private String activityPath = "/longyan-activity";

    /**
     * Hash of the node being downloaded. It is set just before the download starts and written to
     * noderesource_map when unpacking completes. A second launch before that completion replaces
     * it, so the later hash is the one recorded.
     */
    private String pendingNodeHash;

    /**
     * A response that parses is cached in preferences, so later checkNodeResource calls reuse it
     * without a network request.
     */
    private void requestNodeResourceVersion(final Context context) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("test", "");
        HttpUtils.getInstance().request(1, ApiConstants.NODE_RESOURCE_VERSION, params, this, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            public void handleSuccess(final String data) {

                // When the stored map is empty, one seed entry under a key other than activityPath
                // is saved. The activityPath lookup in handleResourceVersion therefore still finds
                // no hash and starts a download.
                HashMap<String, String> map = Hawk.get("noderesource_map", new HashMap<String, String>());
                if (map == null || map.size() == 0) {
                    map.put("wqwq", "wqwqwq");
                    Hawk.put("noderesource_map", map);
                }

                // A null or empty body is neither stored nor processed.
                if (data != null && data.length() > 0) {
                    handleResourceVersion(context, data);
                }
            }

            @Override
            public void onError(HttpError e) {
                // An HTTP error only shows its message; nothing is cached, so the next
                // checkNodeResource asks the network again.
                ToastHelper.getInstance().showProgress(e.getMessage());
            }

        });
    }

    /**
     * A cached version JSON wins: MainActivity refreshes it when the server's resource version
     * changes, HomeFragment on each refresh. The network is asked only when nothing is cached.
     */
    public void checkNodeResource(final Context context) {
        String versionData = PreferenceHelper.getInstance().getString("resource_version_json", "");
        if (versionData != null && versionData.length() > 0) {
            handleResourceVersion(context, versionData);
        } else {
            requestNodeResourceVersion(context);
        }
    }

    /**
     * Only the entry whose path equals activityPath is handled, then the loop stops. With no
     * stored hash it downloads, and the hash is recorded once unpacking completes. With an equal
     * hash it downloads only if the unpacked folder is missing, otherwise it opens the list. With a
     * different hash it downloads, and the new one is recorded once unpacking completes.
     */
    private void handleResourceVersion(final Context context, final String data) {

        Gson gson = new Gson();
        NodeResourceVersionBean bean;
        int size;
        try {
            // Parsing and reading the list share one try, so malformed JSON or a missing dataMap
            // or dataList returns early before anything is cached.
            bean = gson.fromJson(data, NodeResourceVersionBean.class);
            size = bean.getDataMap().getDataList().size();
        } catch (Exception e) {
            Logger.getInstance().logException(e);
            return;
        }
        // Only JSON that parsed is stored, overwriting the previous version, and later
        // checkNodeResource calls read it from here.
        PreferenceHelper.getInstance().setString("resource_version_json", data);
        for (int i = 0; i < size; i++) {
            NodeResourceVersionBean.DataMapBean.DataListBean node = bean.getDataMap().getDataList().get(i);
            String path = node.getPath();
            if (!TextUtils.equals(activityPath, path)) {
                continue;
            }
            // The map is reloaded from Hawk at this point, so it reflects what the last unzip
            // completion or download error saved.
            HashMap<String, String> map = Hawk.get("noderesource_map", new HashMap<String, String>());
            String local_hash = map.get(path);
            if (TextUtils.isEmpty(local_hash)) {
                launchLoadingAndDownload(context, node);

                // "-" is saved until unpacking completes and records the real hash, so an
                // interrupted download or unpack is fetched again on the next check.
                map.put(path, "-");
                Hawk.put("noderesource_map", map);
            } else {
                if (TextUtils.equals(local_hash, node.getHash())) {
                    // For example targetDir + "/nodeResource" + "/longyan-activity", the same
                    // folder UnzipTask extracts into.
                    if (!new File(AppConfig.targetDir + "/nodeResource" +
                            path).exists()) {
                        // Equal hash but no unpacked folder: the download starts without writing
                        // the "-" marker here, so the stored hash stays until unpacking records
                        // the same value again.
                        launchLoadingAndDownload(context, node);
                    } else {
                        // Up to date and unpacked: no LoadingActivity and no download, just the
                        // normal meeting-list flow with no callback.
                        openMeetingList(context, "", null);
                    }
                } else {
                    launchLoadingAndDownload(context, node);

                    map.put(path, "-");
                    Hawk.put("noderesource_map", map);
                }
            }
            break;
        }
    }

    /**
     * Opens LoadingActivity labelled for the meeting hall, stores the node's hash in
     * pendingNodeHash, then starts downloading the node's resource URL. The hash is set before the
     * download because the unzip completion reads it.
     */
    private void launchLoadingAndDownload(final Context context, NodeResourceVersionBean.DataMapBean.DataListBean node) {
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.putExtra("itemName", "会议大厅");
        context.startActivity(intent);
        pendingNodeHash = node.getHash();
        downloadNodeResource(context, node.getResource());
    }

    public void downloadNodeResource(final Context context, String url) {
        // The zip goes to DOWNLOAD_DIR + "/longyan-activity/node.zip" and is unpacked into
        // "/nodeResource/longyan-activity", the folder handleResourceVersion checks for.
        RequestUtils.request(url, AppConfig.DOWNLOAD_DIR + activityPath + "/node.zip", new RequestCallback<File>() {
            @Override
            public void onStarted() {
                super.onStarted();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                super.onLoading(total, current, isDownloading);
            }

            @Override
            public void onSuccess(File result) {
                super.onSuccess(result);
                UnzipTask unzipTask = new UnzipTask(context, result, "/nodeResource" + activityPath, true, true, new UnzipTask.UnzipCallback() {
                    @Override
                    public void onComplete() {
                        // The hash is recorded only once unpacking completes, so an unpack that
                        // never finishes leaves "-" or the old hash in place. After that,
                        // EVENT_OPEN_MEETING is posted with the bundle's page path.
                        HashMap<String, String> map = Hawk.get("noderesource_map", new HashMap<String, String>());
                        map.put(activityPath, pendingNodeHash);
                        Hawk.put("noderesource_map", map);
                        EventBus.getDefault().post(new EventCenter<String>(LoadingActivity.EVENT_OPEN_MEETING, "/longyan-activity/dist/release_index.html"));
                    }
                });
                unzipTask.execute();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed download resets the stored hash to "-", which differs from a real
                // server hash, so the next check downloads again; ErrorActivity is then shown.
                HashMap<String, String> map = Hawk.get("noderesource_map", new HashMap<String, String>());
                map.put(activityPath, "-");
                Hawk.put("noderesource_map", map);
                Intent intent = new Intent(context, ErrorActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
