/*
 * Routes a tapped app item to a native screen, a web page or an upgrade placeholder. For web items
 * that have preload paths, it first makes sure the local resource bundles match the server hashes.
 * openItem dispatches by item id, while openByUrl and openBySchema dispatch by URL prefix or
 * launch container; every web route passes through openWebView, which appends user parameters and
 * either opens WebActivity directly or calls openWithResources. openWithResources compares the
 * cached path-to-hash map with the server version JSON kept in preferences, downloads and unzips
 * stale or missing bundles, and counts finished bundles in resourceTotal and resourceLoaded. The
 * bundle that finishes last either opens the target itself or posts an EventBus event for
 * LoadingActivity. The static user fields and showErrorPage are shared by all of these steps.
 */
package com.ralbetra.longyan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.cache.storage.CacheUtils;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.AppItemBean;
import com.ralbetra.longyan.bean.NodeResourceVersionBean;
import com.ralbetra.longyan.common.ActivityNavigation;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.framework.http.RequestCallback;
import com.ralbetra.longyan.meeting.ListForMeetingHelper;
import com.ralbetra.longyan.ui.LoadingActivity;
import com.ralbetra.longyan.ui.activity.ErrorActivity;
import com.ralbetra.longyan.ui.activity.UpgradeActivity;
import com.ralbetra.longyan.ui.activity.community.CellDigitActivity;
import com.ralbetra.longyan.ui.activity.contact.ContactsActivity;
import com.ralbetra.longyan.ui.function.AppMarketActivity;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.longyan.utils.RequestUtils;
import com.ralbetra.longyan.utils.TrackingUtils;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.utils.zip.UnzipTask;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppItemNavigator {
    /**
     * Used only as a prefix for console output, so the tag does not have to match the class name.
     */
    private static final String TAG = "CommonAdapter";
    private static AppItemNavigator instance;

    /**
     * Filled from preferences by loadUserInfo and substituted into empty query keys by
     * appendParams; each is an empty string when nothing is stored.
     */
    private static String emplId;
    private static String token;
    private static String username;
    private static String deptId;

    /**
     * Set back to true at the start of each openWebView. The first error path that fires starts
     * ErrorActivity and sets it false, so later failures in the same open (other bundles, download
     * errors) show nothing more.
     */
    private static boolean showErrorPage = true;

    /**
     * Creates the single instance lazily under the class lock, then reloads the user fields on
     * every call, so a login or token change made in between is used by the next navigation.
     */
    public static synchronized AppItemNavigator getInstance() {
        if (instance == null) {
            instance = new AppItemNavigator();
        }
        loadUserInfo();
        return instance;
    }

    private static void loadUserInfo() {
        emplId = PreferenceHelper.getInstance().getString("emplId", "");

        token = PreferenceHelper.getInstance().getString("TOKEN", "");
        username = PreferenceHelper.getInstance().getString("sp_username", "");
        deptId = PreferenceHelper.getInstance().getString("deptid", "");
    }


    /**
     * For each listed id, launch container "2" opens the trimmed itemUrl as a web page and an
     * empty URL shows the path_error message instead. Any other container tracks the click, stores
     * the activity key through ConfigPrefs and starts the native screen. The list is used only for
     * its size in tracking.
     */
    public void openItem(Context context, AppItemBean item, List<AppItemBean> items) {

        switch (item.getItemId()) {
            case "LY0999":
                // Written before the container check, so it is stored even for the web route,
                // where openWebView then writes the URL under the same empty key.
                ConfigPrefs.putValue(context, "", "com.ralbetra.longyan+AppMarketActivity");
                if (TextUtils.equals("2", item.getLaunchContainer())) {
                    String url = item.getItemUrl().trim();
                    if (!TextUtils.isEmpty(url)) {
                        openWebView(context, url, item, items);
                    } else {
                        ToastHelper.getInstance().showProgressDialog(AppUtils.getResString(R.string.path_error));
                    }
                } else {
                    TrackingUtils.trackListClick(context, "com.ralbetra.longyan+AppMarketActivity", item.getItemId(), item.getTrackName(), item.getOrderId(), items.size());
                    Intent intentForWalletAuth = new Intent(context, AppMarketActivity.class);
                    context.startActivity(intentForWalletAuth);
                }
                break;
            case "LY0100":
                if (TextUtils.equals("2", item.getLaunchContainer())) {
                    String url = item.getItemUrl().trim();
                    if (!TextUtils.isEmpty(url)) {
                        openWebView(context, url, item, items);
                    } else {
                        ToastHelper.getInstance().showProgressDialog(AppUtils.getResString(R.string.path_error));
                    }
                } else {
                    TrackingUtils.trackListClick(context, "com.ralbetra.longyan+CellDigitActivity", item.getItemId(), item.getTrackName(), item.getOrderId(), items.size());
                    ConfigPrefs.putValue(context, "", "com.ralbetra.longyan+CellDigitActivity");
                    Intent intent = new Intent(context, CellDigitActivity.class);
                    intent.putExtra("itemUrl", item.getItemUrl());
                    context.startActivity(intent);
                }
                break;
            case "LY0201":
                if (TextUtils.equals("2", item.getLaunchContainer())) {
                    String url = item.getItemUrl().trim();
                    if (!TextUtils.isEmpty(url)) {
                        openWebView(context, url, item, items);
                    } else {
                        ToastHelper.getInstance().showProgressDialog(AppUtils.getResString(R.string.path_error));
                    }
                } else {
                    TrackingUtils.trackListClick(context, "com.ralbetra.longyan+ContactsActivity", item.getItemId(), item.getTrackName(), item.getOrderId(), items.size());
                    ConfigPrefs.putValue(context, "", "com.ralbetra.longyan+ContactsActivity");
                    context.startActivity(new Intent(context, ContactsActivity.class));
                }

                break;
            case "LY0219":
                if (TextUtils.equals("2", item.getLaunchContainer())) {
                    String url = item.getItemUrl().trim();
                    if (!TextUtils.isEmpty(url)) {
                        openWebView(context, url, item, items);
                    } else {
                        ToastHelper.getInstance().showProgressDialog(AppUtils.getResString(R.string.path_error));
                    }
                } else {
                    TrackingUtils.trackListClick(context, "com.ralbetra.longyan+LaborUnionMainActivity", item.getItemId(), item.getTrackName(), item.getOrderId(), items.size());
                    ConfigPrefs.putValue(context, "", "com.ralbetra.longyan+LaborUnionMainActivity");
                    ActivityNavigation.routeToLaborUnionMainActivity();
                }
                break;
            case "LY0302":
                if(TextUtils.equals("2", item.getLaunchContainer())){
                    // Unlike the other cases, this web branch passes an empty string as the URL,
                    // so the address opened is built from the item's parameters alone.
                    openWebView(context, "", item, items);
                } else {
                    TrackingUtils.trackListClick(context, "com.ralbetra.longyan+ListForMeetingActivity", item.getItemId(), item.getTrackName(), item.getOrderId(), items.size());
                    ConfigPrefs.putValue(context, "", "com.ralbetra.longyan+ListForMeetingActivity");
                    ListForMeetingHelper.getInstance().openMeetingList(context, item.getItemUrl(), null);
                }
                break;
            case "LY0303":
                if(TextUtils.equals("2", item.getLaunchContainer())){
                    String url = item.getItemUrl().trim();
                    if (!TextUtils.isEmpty(url)) {
                        openWebView(context, url, item, items);
                    } else {
                        ToastHelper.getInstance().showProgressDialog(AppUtils.getResString(R.string.path_error));
                    }
                } else {
                    TrackingUtils.trackListClick(context, "com.ralbetra.longyan+EfficacyMainActivity", item.getItemId(), item.getTrackName(), item.getOrderId(), items.size());
                    ConfigPrefs.putValue(context, "", "com.ralbetra.longyan+EfficacyMainActivity");
                    ActivityNavigation.routeToEfficacyMainActivity();
                }
                break;


            case "LY0218":
                Logger.getInstance().info("  wuye  "+item.getLaunchContainer());
                if (TextUtils.equals("2", item.getLaunchContainer())) {
                    String url = item.getItemUrl().trim();
                    if (!TextUtils.isEmpty(url)) {
                        Logger.getInstance().info("  wuye  "+url);
                        openWebView(context, url, item, items);
                    } else {
                        ToastHelper.getInstance().showProgressDialog(AppUtils.getResString(R.string.path_error));
                    }
                } else {
                    TrackingUtils.trackListClick(context, "com.ralbetra.longyan+WyMainActivity", item.getItemId(), item.getTrackName(), item.getOrderId(), items.size());
                    ConfigPrefs.putValue(context, "", "com.ralbetra.longyan+WyMainActivity");
                    Logger.getInstance().info("  wuye  else");
                    ActivityNavigation.routeToWyMainActivity();
                }
                break;
            case "LY0305":
                if (TextUtils.equals("2", item.getLaunchContainer())) {
                    String url = item.getItemUrl().trim();
                    if (!TextUtils.isEmpty(url)) {
                        openWebView(context, url, item, items);
                    } else {
                        ToastHelper.getInstance().showProgressDialog(AppUtils.getResString(R.string.path_error));
                    }
                } else {
                    TrackingUtils.trackListClick(context, "com.ralbetra.longyan+NewDevMainActivity", item.getItemId(), item.getTrackName(), item.getOrderId(), items.size());
                    ConfigPrefs.putValue(context, "", "com.ralbetra.longyan+NewDevMainActivity");
                    ActivityNavigation.routeToNewDevMainActivity();
                }
                break;
            default:
                // Ids not listed above, LY0210 included, end on the upgrade placeholder when
                // opened through this method.
                openUpgrade(context, item);
                break;
        }
    }

    /**
     * Uses the trimmed item name as the title and falls back to the default title resource when
     * the name is blank. The marked text is always the fixed Upgrade_word resource.
     */
    private void openUpgrade(Context context, AppItemBean item) {
        Bundle bundle = new Bundle();

        if (!TextUtils.isEmpty(item.getItemName().trim())) {
            bundle.putString("title", item.getItemName().trim());
        } else {
            bundle.putString("title", AppUtils.getResString(R.string.Upgrade_title_default));
        }
        bundle.putString("marked", AppUtils.getResString(R.string.Upgrade_word));


        openActivity(context, UpgradeActivity.class, bundle);
    }

    public void openByUrl(Context context, AppItemBean item, List<AppItemBean> itemBeans) {
        String url = item.getItemUrl().trim();
        if (url.startsWith("http")) {
            openWebView(context, url, item, itemBeans);
        } else {
            openUpgrade(context, item);
        }
    }

    /**
     * Container "0" reads itemSchema and opens it only when it starts with "#"; otherwise it shows
     * the upgrade page. Container "2" reads itemUrl and does nothing when that is empty. Any other
     * container value does nothing at all.
     */
    public void openBySchema(Context context, AppItemBean item, List<AppItemBean> itemBeans) {
        if (TextUtils.equals("0", item.getLaunchContainer())) {
            String url = item.getItemSchema().trim();
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("#")) {
                    openWebView(context, url, item, itemBeans);
                } else {
                    openUpgrade(context, item);
                }
            } else {
                openUpgrade(context, item);
            }
        } else if (TextUtils.equals("2", item.getLaunchContainer())) {
            String url = item.getItemUrl().trim();
            if (!TextUtils.isEmpty(url)) {
                openWebView(context, url, item, itemBeans);
            }
        }
    }


    /**
     * Shows the loading dialog and expects each branch to dismiss it. The direct branches dismiss
     * it before launching, and openWithResources dismisses it on each of its own exits.
     */
    private void openWebView(Context context, String url, AppItemBean item, List<AppItemBean> itemList) {
        LoadingDialog2.show(context, false);

        // The tracking key is itemUrl unless that is exactly "", in which case itemSchema is used.
        TrackingUtils.trackListClick(context, "".equals(item.getItemUrl()) ? item.getItemSchema() : item.getItemUrl(), item.getItemId(), item.getTrackName(),
                item.getOrderId(), itemList.size()
        );
        // Stores the URL before parameters are appended, under the same empty key that openItem
        // uses for activity names.
        ConfigPrefs.putValue(context, "", url);

        String urlStr = appendParams(url, item.getItemParams());
        // stripQuery keeps the token and user values out of the console output.
        System.out.println(TAG + ":gotoWebView      ===url===  " + stripQuery(urlStr));
        showErrorPage = true;
        // LY0210 skips the preload check and opens WebActivity with the ad flags, using the item
        // name as the detail title.
        if ("LY0210".equals(item.getItemId())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", urlStr);
            bundle.putString("detailtitle", item.getItemName());
            bundle.putBoolean("isDetailforInformation", false);
            bundle.putBoolean("isAdWebView", true);
            LoadingDialog2.dismiss();
            openActivity(context, WebActivity.class, bundle);
        } else {
            try {
                System.out.println(TAG + ":gotoWebView      ===LaunchContainer===  " + item.getLaunchContainer() + "==PreLoadPath==" + item.getPreLoadPath());
                // Preloading applies only to item types 0 and 2 with container "2" and a non-empty
                // preload path. In that case type 0 ends in a web page and type 2 ends in a native
                // screen once the resources are ready; every other item opens the web page
                // straight away.
                if (item.getItemType() == 0 && TextUtils.equals("2", item.getLaunchContainer()) && item.getPreLoadPath() != null && !TextUtils.equals("", item.getPreLoadPath())) {
                    System.out.println(TAG + ":gotoWebView      ===goWebView===  " + 10);
                    openWithResources(context, item, urlStr);

                } else if (2 == item.getItemType() && TextUtils.equals("2", item.getLaunchContainer()) && item.getPreLoadPath() != null && !TextUtils.equals("", item.getPreLoadPath())) {
                    System.out.println(TAG + ":gotoWebView      ===goWebView===  " + 11);
                    openWithResources(context, item, urlStr);

                } else {
                    System.out.println(TAG + ":gotoWebView      ===goWebView===  " + 9);
                    LoadingDialog2.dismiss();
                    openWeb(context, urlStr);
                }

            } catch (Exception exception) {
                // Any exception from the resource check, such as a JSON parse failure, shows the
                // error page at most once per open.
                LoadingDialog2.dismiss();
                if (showErrorPage) {
                    System.out.println(TAG + ":gotoWebView      ===goWebView===  " + 8 + exception.getMessage());
                    Intent intentErr = new Intent(context, ErrorActivity.class);
                    context.startActivity(intentErr);
                }
                showErrorPage = false;
            }
        }
    }

    /**
     * The preload path is a comma-separated list, so "/a,/b" gives resourceTotal 2. A path that is
     * cached with a matching hash and has its folder on disk counts as loaded at once; every other
     * path starts a download, and its unzip adds to the count. When the count reaches the total,
     * the target opens: directly here if the last path was already local, or through EventBus from
     * the unzip callback.
     */
    private void openWithResources(Context context, AppItemBean item, String urlStr) {
        String itemPath = item.getPreLoadPath();

        // The counters sit on the shared singleton, so they are reset for each open.
        resourceTotal = 0;
        resourceLoaded = 0;
        String[] itemPathArr = itemPath.split(",");
        resourceTotal = itemPathArr.length;
        // An empty value leads to the error branch at the end of this method.
        String jsonData = PreferenceHelper.getInstance().getString("resource_version_json", "");
        System.out.println(TAG + ":gotoWebView      ===resource_version_json===  " + jsonData);

        if (jsonData != null && jsonData.length() > 0) {
            Gson gson = new Gson();
            NodeResourceVersionBean nodeResourceVersionBean = gson.fromJson(jsonData, NodeResourceVersionBean.class);
            HashMap<String, String> noderesource_maps = CacheUtils.get("noderesource_map", new HashMap<String, String>());
            // The placeholder entry makes the inner loop run at least once. For example, with an
            // empty cache and path "/a", entry "-" sits at index 0, which equals size-1, so "/a"
            // is looked up in the server list.
            if (noderesource_maps.size() == 0) {
                noderesource_maps.put("-", "-");
            }

            // For each path, the cached entries are scanned. A matching key leads to a hash
            // comparison with the server; reaching the last entry without a match leads to a
            // lookup of the path in the server list.
            for (String itemPathStr : itemPathArr) {
                int noderesource_mi = -1;
                // noderesource_mi tracks the position within the cache so that the last entry can
                // be recognised.
                for (HashMap.Entry<String, String> entry : noderesource_maps.entrySet()) {// path-hash
                    noderesource_mi++;
                    if (TextUtils.equals(itemPathStr, entry.getKey())) {
                        String hashLoc = entry.getValue();
                        boolean onServer = false;
                        for (int i = 0; i < nodeResourceVersionBean.getDataMap().getDataList().size(); i++) {
                            NodeResourceVersionBean.DataMapBean.DataListBean dataListBean = nodeResourceVersionBean.getDataMap().getDataList().get(i);
                            String path = dataListBean.getPath();
                            if (TextUtils.equals(path, entry.getKey())) {
                                onServer = true;
                                System.out.println(TAG + ":gotoWebView      ===path===  " + path + "===hash===" + hashLoc + "===dataListBean.getHash()===" + dataListBean.getHash());
                                // With equal hashes the unzipped folder must also exist; if it is
                                // missing, the bundle is downloaded again.
                                if (TextUtils.equals(hashLoc, dataListBean.getHash())) {
                                    File file = new File(AppConfig.PATH_NODERESOURCE + "/nodeResource" + path);
                                    System.out.println(TAG + ":gotoWebView      ===PATH_NODERESOURCE===  " + AppConfig.PATH_NODERESOURCE + "/nodeResource" + path);
                                    if (!file.exists()) {
                                        System.out.println(TAG + ":gotoWebView      ===goWebView===  " + 1);
                                        LoadingDialog2.dismiss();
                                        Intent intent = new Intent(context, LoadingActivity.class);
                                        intent.putExtra("itemName", item.getItemName());
                                        context.startActivity(intent);
                                        // The URL argument is the login base URL plus urlStr, and
                                        // it is later posted to LoadingActivity as the page to
                                        // open.
                                        downloadNodeResource(context, AppConfig.WWW_LOGINURL2 + urlStr, dataListBean.getResource(), path, dataListBean.getHash(), item);
                                        // The hash is unchanged here. onError overwrites it with
                                        // "-" so the next open downloads again.
                                        noderesource_maps.put(path, dataListBean.getHash());
                                        CacheUtils.put("noderesource_map", noderesource_maps);
                                    } else {
                                        resourceLoaded++;
                                        // For example, with "/a,/b" both current and present, the
                                        // second path makes the count 2 == 2 and the target opens
                                        // here.
                                        if (resourceLoaded == resourceTotal) {
                                            LoadingDialog2.dismiss();
                                            // Type 0 opens the base URL plus urlStr. Type 2 opens
                                            // the native screen for the ids listed below; any
                                            // other id opens nothing from this branch.
                                            if (item.getItemType() == 0) {
                                                System.out.println(TAG + ":gotoWebView      ===goWebView===  " + 0);

                                                openWeb(context, AppConfig.WWW_LOGINURL2 + urlStr);

                                            } else if (item.getItemType() == 2) {
                                                System.out.println(TAG + ":gotoWebView      ===goWebView===  " + 13);
                                                switch (item.getItemId()) {
                                                    case "LY0999":
                                                        Intent intentForWalletAuth = new Intent(context, AppMarketActivity.class);
                                                        context.startActivity(intentForWalletAuth);
                                                        break;
                                                    case "LY0201":
                                                        context.startActivity(new Intent(context, ContactsActivity.class));
                                                        break;
                                                    case "LY0100": {
                                                        Intent intentForCell = new Intent(context, CellDigitActivity.class);
                                                        intentForCell.putExtra("itemUrl", item.getItemUrl());
                                                        context.startActivity(intentForCell);
                                                        break;
                                                    }
                                                    case "LY0302":
                                                        ListForMeetingHelper.getInstance().openMeetingList(context, item.getItemUrl(), null);
                                                        break;
                                                    case "LY0218":
                                                        ActivityNavigation.routeToWyMainActivity();
                                                        break;
                                                }

                                            }
                                        }
                                    }
                                } else {
                                    // The hash differs, so the bundle is stale and is downloaded
                                    // again.
                                    System.out.println(TAG + ":gotoWebView      ===goWebView===  " + 2);
                                    LoadingDialog2.dismiss();
                                    Intent intent = new Intent(context, LoadingActivity.class);
                                    intent.putExtra("itemName", item.getItemName());
                                    context.startActivity(intent);
                                    downloadNodeResource(context, AppConfig.WWW_LOGINURL2 + urlStr, dataListBean.getResource(), path, dataListBean.getHash(), item);
                                    // "-" until the unzip completes and records the new hash.
                                    noderesource_maps.put(path, "-");
                                    CacheUtils.put("noderesource_map", noderesource_maps);
                                }

                                // Stops the server scan at the first entry whose path matches.
                                break;
                            }
                        }

                        // The path is cached, but the server list no longer contains it.
                        if (!onServer) {
                            showErrorPageOnce(context);
                        }

                        // Leaves the cache loop after the matching entry, so the remaining entries
                        // are not checked for this path.
                        break;

                    } else {
                        // Only after the last entry is a path treated as unknown. A path that is
                        // missing from the server list as well starts no download and shows the
                        // error page.
                        if (noderesource_mi == noderesource_maps.size() - 1) {
                            boolean onServer = false;
                            for (int i = 0; i < nodeResourceVersionBean.getDataMap().getDataList().size(); i++) {
                                NodeResourceVersionBean.DataMapBean.DataListBean dataListBean = nodeResourceVersionBean.getDataMap().getDataList().get(i);
                                if (TextUtils.equals(dataListBean.getPath(), itemPathStr)) {
                                    onServer = true;
                                    System.out.println(TAG + ":gotoWebView      ===goWebView===  " + 4);
                                    LoadingDialog2.dismiss();
                                    Intent intent = new Intent(context, LoadingActivity.class);
                                    intent.putExtra("itemName", item.getItemName());
                                    context.startActivity(intent);
                                    downloadNodeResource(context, AppConfig.WWW_LOGINURL2 + urlStr, nodeResourceVersionBean.getDataMap().getDataList().get(i).getResource(), itemPathStr, nodeResourceVersionBean.getDataMap().getDataList().get(i).getHash(), item);
                                    // Marked "-" until the unzip completes and records the server
                                    // hash.
                                    noderesource_maps.put(itemPathStr, "-");
                                    CacheUtils.put("noderesource_map", noderesource_maps);
                                }
                            }
                            if (!onServer) {
                                showErrorPageOnce(context);
                            }
                        }

                    }
                }
            }
        } else {
            // Without any server version data, no bundle can be checked, so only the error page is
            // shown, at most once per open.
            LoadingDialog2.dismiss();
            if (showErrorPage) {
                System.out.println(TAG + ":gotoWebView      ===goWebView===  " + 5);
                Intent intentErr = new Intent(context, ErrorActivity.class);
                context.startActivity(intentErr);
            }
            showErrorPage = false;
        }

    }

    /** Ends the loading and opens the error page, once until the next open resets showErrorPage. */
    private static void showErrorPageOnce(Context context) {
        LoadingDialog2.dismiss();
        if (showErrorPage) {
            context.startActivity(new Intent(context, ErrorActivity.class));
        }
        showErrorPage = false;
    }

    /**
     * Instance fields on the singleton. openWithResources sets them, and they are incremented both
     * synchronously there and later in the unzip callbacks.
     */
    private int resourceTotal;
    private int resourceLoaded;

    /**
     * Rejects a null path, and any path that would resolve outside the download folder or the
     * unzip folder, by showing the error page. Otherwise it downloads the zip to the download
     * folder plus path plus "/node.zip" and unzips it. On completion it records the hash and
     * counts the bundle; on error it marks the path "-".
     */
    private void downloadNodeResource(final Context context, final String url, final String resource, final String path, final String hash, final AppItemBean item) {
        System.out.println(TAG + ":gotoWebView      ===downloadzip===  " + AppConfig.PATH_DOWNLOAD_NODERESOURCE + path);
        // For example, with base "/d", path "/a" resolves to "/d/a" and is accepted, while "/../e"
        // resolves to "/e" and is rejected.
        if (path == null || !isWithin(AppConfig.PATH_DOWNLOAD_NODERESOURCE, path)
                || !isWithin(AppConfig.PATH_NODERESOURCE + "/nodeResource", path)) {
            showErrorPageOnce(context);
            return;
        }
        RequestUtils.request(resource, AppConfig.PATH_DOWNLOAD_NODERESOURCE + path + "/node.zip", new RequestCallback<File>() {
            @Override
            public void onSuccess(File result) {
                super.onSuccess(result);
                System.out.println(TAG + ":gotoWebView      ===onSuccess===    ===resource===  " + resource + "  ===path===  " + path);
                UnzipTask unzipTask = new UnzipTask(context, result, "/nodeResource" + path, true, true, new UnzipTask.UnzipCallback() {
                    @Override
                    public void onComplete() {
                        // Reads the map from the cache again instead of reusing the one from
                        // openWithResources, so entries written since then are kept.
                        HashMap<String, String> noderesource_maps = CacheUtils.get("noderesource_map", new HashMap<String, String>());
                        noderesource_maps.put(path, hash);
                        CacheUtils.put("noderesource_map", noderesource_maps);
                        resourceLoaded++;
                        System.out.println(TAG + ":gotoWebView      ===onPostExecute===  " + stripQuery(url) + "  ===  " + resourceLoaded + "  ===  " + resourceTotal);
                        // Only the bundle that completes last posts an event, and LoadingActivity,
                        // started before the download, receives it. For type 2, LY0100 and LY0302
                        // carry the itemUrl; every other id carries the item id.
                        if (resourceLoaded == resourceTotal) {
                            LoadingDialog2.dismiss();
                            if (item.getItemType() == 0) {
                                System.out.println(TAG + ":gotoWebView      ===goWebView===  " + 6);
                                // The url already contains the login base prefix added by
                                // openWithResources.
                                EventBus.getDefault().post(new EventCenter<String>(LoadingActivity.EVENT_OPEN_URL, url));
                            } else if (item.getItemType() == 2) {
                                System.out.println(TAG + ":gotoWebView      ===goWebView===  " + 12);

                                if(TextUtils.equals("LY0100", item.getItemId())) {
                                    EventBus.getDefault().post(new EventCenter<String>(LoadingActivity.EVENT_OPEN_CELL_DIGIT, item.getItemUrl()));
                                }else if(TextUtils.equals("LY0302", item.getItemId())){
                                    EventBus.getDefault().post(new EventCenter<String>(LoadingActivity.EVENT_OPEN_MEETING, item.getItemUrl()));
                                }else {
                                    EventBus.getDefault().post(new EventCenter<String>(LoadingActivity.EVENT_OPEN_ITEM, item.getItemId()));
                                }

                            }
                        }
                    }
                });
                unzipTask.execute();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                System.out.println(TAG + ":gotoWebView      ===onError===  " + ex.getMessage());
                HashMap<String, String> noderesource_maps = CacheUtils.get("noderesource_map", new HashMap<String, String>());
                // Marking the path "-" means the next open downloads it again, whatever hash the
                // server reports.
                noderesource_maps.put(path, "-");
                CacheUtils.put("noderesource_map", noderesource_maps);
                LoadingDialog2.dismiss();
                if (showErrorPage) {
                    System.out.println(TAG + ":gotoWebView      ===goWebView===  " + 7);
                    Intent intent = new Intent(context, ErrorActivity.class);
                    context.startActivity(intent);
                }
                showErrorPage = false;

            }

            @Override
            public void onFinished() {
                super.onFinished();
                System.out.println(TAG + ":gotoWebView      ===onFinished===  ");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                super.onLoading(total, current, isDownloading);
                System.out.println(TAG + ":gotoWebView      ===onLoading===  " + current);
            }

            @Override
            public void onStarted() {
                super.onStarted();
                System.out.println(TAG + ":gotoWebView      ===onStarted===  ");
            }
        });

    }

    /**
     * Resolves the base and base+child canonically, which follows ".." and symbolic links. It
     * accepts the child only when the result is the base itself or lies under the base plus a
     * separator, so a sibling such as "/d2" does not match base "/d". An IOException counts as
     * outside.
     */
    private static boolean isWithin(String base, String child) {
        try {
            File baseDir = new File(base).getCanonicalFile();
            File target = new File(base + child).getCanonicalFile();
            return target.equals(baseDir) || target.getPath().startsWith(baseDir.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Passes only the URL to WebActivity; a failure to start it shows a fixed toast message.
     */
    private void openWeb(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        try {
            openActivity(context, WebActivity.class, bundle);
        } catch (Exception e) {
            ToastHelper.getInstance().showProgress("网络跳转失败！");
        }
    }

    /**
     * Any exception thrown while starting the activity is shown as a toast with its message
     * instead of being passed on to the caller.
     */
    private void openActivity(Context context, Class<?> page, Bundle bundle) {
        Intent intent = new Intent(context, page);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastHelper.getInstance().showProgress(e.getMessage());
        }
    }


    private String appendParams(String url, String params) {
        if (params.length() > 0 && !url.contains("?")) {
            if (!url.contains("token=")) {
                if (params.contains("token=")) {
                    url += "?" + params;
                } else {
                    url += "?token=";
                    url += "&" + params;
                }
            } else {
                url += "?" + params;
            }

            // Only the user name is URI-encoded; the id, department and token are inserted as
            // stored.
            url = url.replace("empcode=", "empcode=" + emplId)
                    .replace("empCode=", "empCode=" + emplId)
                    .replace("empname=", "empname=" + Uri.encode(username))
                    .replace("deptcode=", "deptcode=" + deptId)
                    .replace("token=", "token=" + token);

            // A source key left empty, either in the middle or at the end, becomes "LY"; a source
            // that already has a value keeps it.
            if(url.contains("source=&")||url.endsWith("source=")){
                url = url.replace("source=", "source=LY");
            }
        }
        return url;
    }

    // Drops the query part so that the token and user parameters are not written to the log
    private static String stripQuery(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        return index >= 0 ? url.substring(0, index) : url;
    }

}
