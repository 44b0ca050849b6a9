/*
 * Bridges JavaScript requests from web pages to native handling of several stacked WebViews that
 * share one container. inject records who is calling and dispatches by action name to handlers
 * that open, close, list, query, reconfigure or fire events on views, or send HTTP requests. Most
 * handlers reply by loading a javascript:_app_callback URL into a page. Views are kept in a
 * Multimap keyed by group, then alias, and each view carries its WebViewBean in the R.id.multi
 * tag. An alias list in Hawk storage orders the views with the most recent last, and setNativeBar
 * and reloadCurrentAlias read that list. viewGroupSize counts the live views, including the root
 * page, and the hosting WebActivity is finished when that count reaches zero.
 */
package com.ralbetra.longyan.web;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.CreateResponse;
import com.ralbetra.longyan.bean.EventBean;
import com.ralbetra.longyan.bean.Http;
import com.ralbetra.longyan.bean.NativeBarBean;
import com.ralbetra.longyan.bean.Response;
import com.ralbetra.longyan.bean.ResultCodeBean;
import com.ralbetra.longyan.bean.WebViewBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.RequestCallback;
import com.ralbetra.longyan.framework.web.CommonWebView;
import com.ralbetra.longyan.framework.http.HttpConstants;
import com.ralbetra.longyan.view.SerializationService;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JSMultiWebView  {

    /**
     * Values of the Http method field that httpAction accepts; any other value sends no request
     * and gets no answer.
     */
    private static final String METHOD_GET = "get";
    private static final String METHOD_POST = "post";

    /**
     * Action names that inject matches exactly against its action argument; an action not listed
     * here falls to the default branch and gets no reply at all.
     */
    private static final String FIRE_WEBVIEW_EVENT = "fire_webview_event";
    private static final String SETTING_WEBVIEW_ATTRIBUTE = "setting_webview_attribute";
    private static final String GET_TOP_WEBVIEW = "get_top_webview";
    private static final String GET_WEBVIEW_LIST_BY_VISIBLE = "get_webview_list_by_visible";
    private static final String GET_CURRENT_WEBVIEW = "get_current_webview";
    private static final String OPEN_WEBVIEW = "open_webview_v2";
    private static final String CLOSE_WEBVIEW = "close_webview";
    private static final String GET_LIST = "get_webview_list";
    private static final String ACTION_HTTP = "http";


    /**
     * Codes put in Response or CreateResponse for the page to read; event() also uses the literal
     * code event_not_exist.
     */
    private static final String CALLBACK_OK = "ok";
    private static final String CALLBACK_NOT_EXIST = "alias_not_exist";
    private static final String CALLBACK_ERROR = "other_error";
/**
 * Request id from the latest inject call; closeWeb answers this id, so each later inject replaces
 * the id it answers.
 */
private  String muuid;
    private Activity mActivity;
    public static final String TAG = "JSMultiWebView";
    /**
     * Bodies that logicError sends for failed HTTP calls; each is wrapped with jsString, so the
     * page receives them as a string, not as an object.
     */
    private static final String RESPONSE_TIMEOUT = "{\"ok\":false," +
            "\"code\":-502,\"message\":\"请求超时\"}";
    private static final String RESPONSE_NETWORK_ERROR = "{\"ok\":false," +
            "\"code\":-400,\"message\":\"无网络\"}";
    /**
     * Two-level map from group to alias to view; the constructor enters the root page, create()
     * enters opened views, and release() takes them out again.
     */
    public Multimap children = new Multimap();
    private WebView parent;
    private ViewGroup viewGroup;
    private WebViewAdapter adapter;
    private Gson gson = new Gson();

    /**
     * Live views, with the root page counted as the first. create() adds one only for a new alias,
     * and each close path takes one away per view found; finishAll() ends the activity at zero.
     * Example: root plus two opened views is 3; closing both leaves 1, and the activity stays.
     */
    private int viewGroupSize = 1;
    /**
     * Alias of the page to answer, set by inject and setCaller and possibly replaced by
     * reloadCurrentAlias when it is no longer in the stored list; null or "undefined" means the
     * root page.
     */
    private String currentAlias;
    /**
     * View passed to the last inject; webviewGoUrl loads into it when mIsMulti is not "multi".
     */
    private WebView mWebView;

    public void setAdapter(WebViewAdapter adapter) {
        this.adapter = adapter;
    }

/**
 * Registers the root page under its own bean's group and alias and tags it with that bean, so
 * lookup by alias, listing and getTopView treat it like an opened view.
 */
public  JSMultiWebView(CommonWebView parent, WebViewBean child, ViewGroup viewGroup){
    this.parent = parent;
    this.viewGroup = viewGroup;
    children.put(child.getGroup(),child.getAlias(),parent);
    parent.setTag(R.id.multi, child);
}

/** The page whose call the screen answers itself (loadJS), as inject() takes it for the others. */
public void setCaller(String currentAlias, Activity activity) {
    this.currentAlias = currentAlias;
    mActivity = activity;
}

/**
 * Stores the caller's alias, view, request id, activity and mode in fields before dispatching.
 * Later replies (HTTP results, posted runnables, webviewGoUrl) read those fields when they run, so
 * an inject made before a pending HTTP reply arrives changes where that reply is loaded.
 */
public void inject(String uuid, String action, String body, String currentAlias, String pathFileNoderesource,Activity activity,WebView webView,String isMulti) {
    this.currentAlias = currentAlias;
    mWebView = webView;
    muuid = uuid;
    mActivity = activity;
    mIsMulti = isMulti;
    switch (action) {
        case ACTION_HTTP:
        httpAction(uuid, body, activity);
        break;
        case GET_LIST:
            getList(uuid, body);
            break;
        case CLOSE_WEBVIEW:
            close(uuid, body, currentAlias);
            break;
        case OPEN_WEBVIEW:
            create(uuid, body, pathFileNoderesource);
            break;
        case GET_CURRENT_WEBVIEW:
            getCurrentObj(uuid, currentAlias);
            break;
        case GET_WEBVIEW_LIST_BY_VISIBLE:
            getVisibleView(uuid);
            break;
        case GET_TOP_WEBVIEW:
            getTopView(uuid);
            break;
        case SETTING_WEBVIEW_ATTRIBUTE:
            setWebViewParams(uuid, body);
            break;
        case FIRE_WEBVIEW_EVENT:
            event(uuid, body);
            break;
        default:
            break;
    }
}

    /**
     * Gson wrapper used for the request bodies and replies of the view-management actions; HTTP
     * bodies are parsed with fastjson instead.
     */
    private SerializationService serializationService = new SerializationService() {
        @Override
        public <T> T json2Object(String input, Class<T> clazz) {
            return gson.fromJson(input, clazz);
        }

        @Override
        public String object2Json(Object instance) {
            return gson.toJson(instance);
        }
    };

    /**
     * Answers with the beans of one group's views when the body names a group, else with the beans
     * of all views; an unknown group gives an empty list, still with code ok.
     */
    private void getList(String uuid, String body) {
    WebViewBean request = serializationService.json2Object(body, WebViewBean.class);
    Response response = new Response();
    if (request.getGroup() != null) {
        response.setCode(CALLBACK_OK);
        response.setWeview(covertViews(children.getByGroup(request.getGroup())));
    } else {
        response.setCode(CALLBACK_OK);
        response.setWeview(covertViews(children.getAll()));
    }
    callback(uuid, serializationService.object2Json(response));
}
    /**
     * Closes the alias named in the body, or the caller itself when none is named, updating the
     * stored alias list, the live count, the view tree and the native bar.
     */
    private void close(String uuid, String body, String currentAlias) {
    try {
        // The bar is hidden first; setNativeBar() at the end shows it again only if the alias now
        // last in the list saved visible bar settings.
        WebActivity.webactivity.setNativeBar(false,"");
        WebViewBean request = serializationService.json2Object(body, WebViewBean.class);
        Response response = new Response();
        // The alias is removed from the stored list before the view is looked up, so it leaves the
        // list even when no view has it.
        ArrayList<String> multiview_alias = Hawk.get("multiview_alias",new ArrayList<String>());
        if (request.getAlias()!=null) {
            multiview_alias.remove(request.getAlias());
        }else {
            multiview_alias.remove(currentAlias);
        }
        System.out.println("JSMultiWebView:setNativeBar  ===closeealias==="+currentAlias);
        Hawk.put("multiview_alias",multiview_alias);
        if (request.getAlias() != null) {
           final WebView view = children.getByAlias(request.getAlias());
            if (view == null) {
                response.setCode(CALLBACK_NOT_EXIST);
            } else {
            // Decremented at once, before the posted release runs, so finishAll() below already
            // sees the new count.
            viewGroupSize--;
            // The release runs later on the UI thread; the answer posted below is queued after it
            // on the same container.
            viewGroup.post(new Runnable() {
                @Override
                public void run() {
                    if (release(view)) {
                        response.setCode(CALLBACK_OK);
                    } else {
                        response.setCode(CALLBACK_ERROR);
                    }

                }
            });

            }
        } else {
          // With no alias in the body the caller closes itself, using the alias that inject
          // stored.
          final WebView view = children.getByAlias(currentAlias);
            if (view == null) {
                response.setCode(CALLBACK_NOT_EXIST);

            } else {
            viewGroupSize--;
            viewGroup.post(new Runnable() {
                @Override
                public void run() {
                    if (release(view)) {
                        response.setCode(CALLBACK_OK);

                    } else {
                        response.setCode(CALLBACK_ERROR);

                    }

                }
            });
            }
        }
        // answered, to the page that asked, after the posted release above has set the close's code
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                callback(uuid, serializationService.object2Json(response), currentAlias);
            }
        });

        // Both run synchronously, ahead of the posted release: finishAll uses the count already
        // decremented, and setNativeBar uses the list already updated.
        finishAll();
        setNativeBar();

    } catch (Exception e) {
        Logger.getInstance().logException(e);
    }
}


/**
 * Opens a view for the requested alias or, when that alias already has a view, updates it and
 * raises it; either way the page is then told it is ready through _app_ready_call.
 */
private void create(String uuid, String body, final String pathFileNoderesource) {
    WebActivity.webactivity.setNativeBar(false,"");
    final WebViewBean request = serializationService.json2Object(body, WebViewBean.class);
    final CreateResponse response = new CreateResponse();
    try {
        // Removing and then adding moves the alias to the end of the stored list, which marks it
        // as most recent for setNativeBar and reloadCurrentAlias. Example: list [a, b] and opening
        // a gives [b, a].
        ArrayList<String> multiview_alias = Hawk.get("multiview_alias",new ArrayList<String>());
        // Counted only for a new alias, since reopening an existing one reuses its view.
        if (children.getByAlias(request.getAlias()) == null) {
            viewGroupSize++;
        }
        multiview_alias.remove(request.getAlias());
        multiview_alias.add(request.getAlias());
        System.out.println("JSMultiWebView:setNativeBar  ===createalias==="+request.getAlias());
        Hawk.put("multiview_alias",multiview_alias);
        // All view work is posted to the container's UI queue; the reply posted at the end of the
        // method is queued after it.
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                int mHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                final CommonWebView child = children.getByAlias(request.getAlias());
                if (child != null) {
                    // Existing view: geometry, URL, visibility and bean come from the new request,
                    // then it moves to the end of the child order, which makes it the view
                    // getTopView reports.
                    resetParams(child, request);
                    viewGroup.bringChildToFront(child);
                    child.post(new Runnable() {
                        @Override
                        public void run() {
                            if (child != null) {
                                child.loadUrl(ready(request.getAlias()));
                            }
                        }
                    });
                }
                else {
                    // New view: the adapter configures a fresh CommonWebView. Width and height are
                    // used as given here, with 0 meaning MATCH_PARENT; resetParams, by contrast,
                    // passes sizes through convertPX.
                    final CommonWebView view = adapter.adapt(request.getAlias(), new CommonWebView(viewGroup.getContext()), request);

                    view.setX(request.getLeft());
                    view.setY(request.getTop());
                    view.setLayoutParams(new ViewGroup.LayoutParams(request.getWidth()==0?
                            ViewGroup.LayoutParams.MATCH_PARENT:request.getWidth(),
                            request.getHeight()==0?
                                    mHeight:request.getHeight()));
                    // Tagged with its bean and registered before loading, so lookups by alias find
                    // the view while its page loads.
                    view.setTag(R.id.multi, request);
                    children.put(request.getGroup(), request.getAlias(), view);
                    view.setVisibility(request.isVisible() ? View.VISIBLE : View.GONE);
                    viewGroup.addView(view);
                    // A URL that starts with "/" is joined to pathFileNoderesource by plain
                    // concatenation. Example: "/a.html" after a base "res" gives "res/a.html".
                    if (request.getUrl().startsWith("/")){
                        if (view != null) {
                            view.loadUrl(pathFileNoderesource+request.getUrl());
                        }
                    }else {
                        if (view != null) {
                            view.loadUrl(request.getUrl());
                        }
                    }
                    // The ready call is posted so that it runs in a later UI pass, after the view
                    // has been added and its load has started.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.loadUrl(ready(request.getAlias()));
                            }
                        }
                    });
                }
                // The code is set inside the runnable, so the reply posted after it is the first
                // point where the code is known.
                response.setCode(CALLBACK_OK);
                response.setWebViewBean(request);
            }
        });
    } catch (Exception e) {
        Logger.getInstance().logException(e);
        // Only failures before posting land here, such as reading or writing the stored alias
        // list; this block does not catch failures inside the posted runnable.
        response.setCode(CALLBACK_ERROR);
    }
    // answered, to the view that was there when asked, after the posted runnable above has set the code
    final WebView caller = currentAlias == null || currentAlias.equals("undefined") ? parent : children.getByAlias(currentAlias);
    viewGroup.post(new Runnable() {
        @Override
        public void run() {
            webviewLoadURL(caller, formatCallback(uuid, serializationService.object2Json(response)));
        }
    });
}

    /**
     * Builds the ready URL with the alias as a quoted, escaped JS string. Example: alias home
     * gives javascript:_app_ready_call("home").
     */
    public String ready(String alias) {
        return String.format("javascript:_app_ready_call(%s)", jsString(alias));
    }
    /**
     * Answers with the bean tagged on the caller's view; an alias with no view gives other_error.
     */
    private void getCurrentObj(String uuid, String alias) {
    final CommonWebView currentView = children.getByAlias(alias);
    WebViewBean webViewBean = currentView == null ? null : (WebViewBean) currentView.getTag( R.id.multi );
    CreateResponse response = new CreateResponse();
    if (webViewBean != null) {
        response.setCode(CALLBACK_OK);
        response.setWebViewBean(webViewBean);
    } else {
        response.setCode(CALLBACK_ERROR);
    }
    callback(uuid, serializationService.object2Json(response));

}

/**
 * Collects the beans whose stored visible flag is set, reading the bean and not the view's actual
 * visibility; an empty result is answered with other_error, not with an empty list.
 */
private void getVisibleView(String uuid)   {
    List<WebViewBean> webViewList = new LinkedList<WebViewBean>();
     // Each view is read for a bean tag, which the constructor and create() both set.
     for (WebView webView : children.getAll()){
        WebViewBean webViewBean = (WebViewBean) webView.getTag(R.id.multi);
        if (webViewBean.isVisible()){
            webViewList.add((WebViewBean) webView.getTag(R.id.multi));
        }
    }
    Response response = new Response();
    if (webViewList.size() > 0) {
        response.setCode(CALLBACK_OK);
        response.setWeview(webViewList);
    } else {
        response.setCode(CALLBACK_ERROR);
    }
    callback( uuid, serializationService.object2Json(response));

}

/**
 * The last child of the container is drawn on top, and bringChildToFront in create() moves a
 * reopened view there. An empty container makes getChildAt return null, which is answered with
 * other_error.
 */
private void getTopView(String uuid) {
    WebView topView = (WebView) viewGroup.getChildAt(viewGroup.getChildCount() - 1);
    CreateResponse response = new CreateResponse();
    if (topView != null) {
        response.setCode(CALLBACK_OK);
        response.setWebViewBean((WebViewBean) topView.getTag(R.id.multi));
    } else {
       response.setCode(CALLBACK_ERROR);
    }
    callback(uuid, serializationService.object2Json(response));
}

/**
 * Applies new geometry, URL and visibility to an existing alias through resetParams and replies
 * with the stored bean, which resetParams has just replaced with the request.
 */
private void setWebViewParams(String uuid, String body)     {
    WebViewBean request = serializationService.json2Object(body, WebViewBean.class);
    WebView child = children.getByAlias(request.getAlias());
    CreateResponse response = new CreateResponse();
    try
    {
        if (child != null) {
            resetParams(child, request);
            response.setCode(CALLBACK_OK);
            WebViewBean webViewBean = (WebViewBean) child.getTag( R.id.multi );
            response.setWebViewBean(webViewBean);

        } else {
           response.setCode(CALLBACK_NOT_EXIST);
        }
    }catch (Exception e) {
        Logger.getInstance().logException(e);
        response.setCode(CALLBACK_ERROR);
    }
    callback(uuid, serializationService.object2Json(response));
}

/**
 * Compares the request with the bean stored on the view and posts only the changes it finds;
 * visibility is always posted. It then stores the request as the new bean.
 */
private void resetParams(final WebView child, final WebViewBean request) {
    WebViewBean webViewBean = (WebViewBean) child.getTag(R.id.multi);
    // Geometry is redone only if width, height, top or left differs.
    if (!(request.getWidth()==webViewBean.getWidth() && request.getHeight()==webViewBean.getHeight()
            && request.getTop()==webViewBean.getTop() && request.getLeft()==webViewBean.getLeft())){
        child.post(new Runnable() {
            @Override
            public void run() {
                child.setX(request.getLeft());
                child.setY(request.getTop());
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                // A size of 0 fills the parent; other sizes go through convertPX.
                layoutParams.height = request.getHeight() == 0 ?
                        ViewGroup.LayoutParams.MATCH_PARENT : (int) convertPX(request.getHeight());
                layoutParams.width = request.getWidth() == 0 ?
                        ViewGroup.LayoutParams.MATCH_PARENT : (int) convertPX(request.getWidth());
                child.setLayoutParams(layoutParams);
                                        }
        });
    }
    // An empty URL keeps the current page, as does a URL equal to the stored one.
    if (!request.getUrl().isEmpty() && !request.getUrl().equals(webViewBean.getUrl())) {
        child.post(new Runnable() {
            @Override
            public void run() {
                if (child != null) {
                    child.loadUrl(request.getUrl());
                }
            }
        });

    }
        child.post(new Runnable() {
            @Override
            public void run() {
                child.setVisibility(request.isVisible() ? View.VISIBLE : View.GONE);
             }
        });
        // Replaced synchronously, so a lookup right after this call already sees the new values
        // although the posted view changes have not run yet; the next call compares against this
        // request.
        child.setTag(R.id.multi, request);
}

/**
 * Fires a named event into another view by loading a trigger call into it, then answers the
 * caller, not the target, with the target's bean.
 */
private void event(String uuid, String body)  {
    final CreateResponse response = new CreateResponse();
    final EventBean eventBean = serializationService.json2Object(body, EventBean.class);
    final WebView view = eventBean == null ? null : children.getByAlias(eventBean.getAlias());
    try {
        // A body that parses to null or has no event name gets event_not_exist; a named event with
        // an unknown alias gets alias_not_exist.
        if (eventBean == null || TextUtils.isEmpty(eventBean.getEventName())) {
            response.setCode("event_not_exist");

        } else if (view == null) {
            response.setCode(CALLBACK_NOT_EXIST);

        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.loadUrl(convertJSMethod(eventBean.getEventName(), eventBean.getData()));
                    }
                }
            });

            response.setCode(CALLBACK_OK);
            WebViewBean webViewBean = (WebViewBean) view.getTag( R.id.multi );
            response.setWebViewBean(webViewBean);

        }
    } catch (Exception e) {
        Logger.getInstance().logException(e);
        response.setCode(CALLBACK_ERROR);
    }
    callback(uuid, serializationService.object2Json(response));
}

/**
 * Only the name is quoted; data is inserted as written, so it must already be a JS expression such
 * as a JSON object. Example: name refresh and data {"id":1} give javascript:trigger("refresh",
 * {"id":1}).
 */
private String convertJSMethod(String eventName, String data) {
    return String.format("javascript:trigger(%s, %s)", jsString(eventName), data);
}

/**
 * Answers the alias stored by the latest inject or setCaller.
 */
private void callback(String uuid, String response) {
    callback(uuid, response, currentAlias);
}

/**
 * Routes the reply to the view of the given alias, or to the root page when the alias is null or
 * "undefined". An alias with no view leaves webView null, so post throws; the fallback then runs
 * with the same null view, which webviewLoadURL skips.
 */
private void callback(String uuid, String response, String currentAlias) {
        final String call = formatCallback(uuid, response);
    if (currentAlias != null && !currentAlias.equals("undefined")) {
        final WebView webView = children.getByAlias(currentAlias);
        try {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webviewLoadURL(webView, call);
                }
            });
        } catch (Exception e) {
           Logger.getInstance().logException(e);

            try {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webviewLoadURL(webView, call);
                    }
                });
            } catch (Exception e1) {
                Logger.getInstance().logException(e1);
            }
        }
    } else {
        parent.post(new Runnable() {
            @Override
            public void run() {
                webviewLoadURL(parent, call);
            }
        });
    }
}

    /**
     * Skips a null view or call, and logs any exception from loadUrl instead of passing it on.
     */
    private void webviewLoadURL(WebView webView, String call) {
        if (webView == null || call == null) {
            return;
        }
        try {
            webView.loadUrl(call);
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
    }

/**
 * The id is quoted, but the response is spliced in as a JSON literal, so the page receives an
 * object. Example: id a1 and {"code":"ok"} give javascript:_app_callback("a1", {"code":"ok"}).
 */
private String formatCallback(String uuid, String response) {
    return String.format("javascript:_app_callback(%s, %s)", jsString(uuid), response);
}

/**
 * Gson turns a Java string into a quoted JS string literal with quotes and backslashes escaped, so
 * ids, aliases and names cannot end the literal early inside the script URL.
 */
private String jsString(String value) {
    return gson.toJson(value);
}

/**
 * Null input, which getByGroup returns for an unknown group, yields an empty list; views without a
 * bean tag are left out.
 */
private List<WebViewBean> covertViews(Collection<CommonWebView> views) {
    List<WebViewBean> result = new ArrayList<>();
    if (views != null) {
        for (CommonWebView view : views) {
             if (view.getTag(R.id.multi)!=null){
                 result.add((WebViewBean) view.getTag(R.id.multi));
             }
            }
    }
    return result;
}
    /**
     * Clears, destroys and detaches the view, then removes it from every group. If clearing the
     * cache or history throws, it returns false before destroying, so the view stays in the
     * container and in the map. Emptied groups keep their key.
     */
    private boolean release(WebView view) {
        boolean success = true;
    if (view != null) {
        view.removeAllViews();
        try {
            view.clearCache(true);
            view.clearHistory();
        } catch (Exception e) {
            Logger.getInstance().logException(e);
            return false;
        }
        view.destroy();
        viewGroup.removeView(view);
        for (HashMap<String, CommonWebView> group : children.values()) {
            group.values().remove(view);
        }
    }
    return success;
}

/**
 * Halves the requested size, reads the result as dp and converts it to pixels with the root page's
 * display metrics. Example: 200 at density 3.0 is 100 dp, which is 300 px.
 */
private float convertPX(float size) {
        return TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, size/2 ,
                parent.getContext().getResources().getDisplayMetrics());
}

    /**
     * Maps HTTP failures to reply bodies: a socket timeout gives code -502, and any other failure,
     * including a refused connection, gives -400.
     */
    private void logicError(Throwable t, String uuid) {
        if (t instanceof SocketTimeoutException) {
            webviewGoUrl("javascript:_app_callback(" + jsString(uuid) + "," + jsString(RESPONSE_TIMEOUT) + ")");
        } else if (t instanceof ConnectException) {
            webviewGoUrl("javascript:_app_callback(" + jsString(uuid) + "," + jsString(RESPONSE_NETWORK_ERROR) + ")");
        } else {
            webviewGoUrl("javascript:_app_callback(" + jsString(uuid) + "," + jsString(RESPONSE_NETWORK_ERROR) + ")");
        }
    }
 //http请求方法
    private void httpAction(final String uuid, String body, final Activity activity) {
        // The body is parsed with fastjson, and the ${nvwa-api} and ${bulletin-api} placeholders
        // in the URL are replaced by the ApiConstants bases before sending.
        final Http http = JSON.parseObject(body,new com.alibaba.fastjson.TypeReference<Http>(){});
        String url = http.getUrl().replace("${nvwa-api}",ApiConstants.BASE_SEVER2).replace("${bulletin-api}",ApiConstants.NOTICE_BASE_SEVER);
        final String method = http.getMethod();
        android.support.v4.util.ArrayMap<String,String> header = http.getCookie();
        android.support.v4.util.ArrayMap<String,String>  bodyMap = http.getParameter();
        // A post request goes through requestUrl and a get request through postUrlParams; each
        // sends the cookie map as headers together with the parameter map.
        if (method.equals(METHOD_POST)) {
            HttpUtils.getInstance().requestUrl(url,header,bodyMap, new RequestCallback<String>() {

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    System.out.println("WebActivity line521  onSuccess  " + s);
                    try {
                        ResultCodeBean resultCodeBean = new Gson().fromJson(s, ResultCodeBean.class);
                        Integer code = resultCodeBean.getCode();
                        // A parsed reply whose code is not the success code gets no answer; a
                        // reply that fails to parse is passed on unchanged by the catch below.
                        if (code==HttpConstants.SUCCESS_CODE) {
                            // The raw body is wrapped with jsString, so the page receives it as a
                            // string to parse, unlike the object replies that formatCallback
                            // builds.
                            String callbackJs = "javascript:_app_callback(" + jsString(uuid) + "," + jsString(s) + ")";
                            webviewGoUrl(callbackJs);
                        }
                    } catch (Exception e) {
                        Logger.getInstance().logException(e);
                        webviewGoUrl("javascript:_app_callback(" + jsString(uuid) + "," + jsString(s) + ")");
                    }
                }

                @Override
                public void onError(Throwable e, boolean isOnCallback) {
                    super.onError(e, isOnCallback);
                    System.out.println("WebActivity line521  onError  " + e.getMessage());
                    logicError(e,uuid);

                }
            });
        }else if (method.equals(METHOD_GET)) {
            HttpUtils.getInstance().postUrlParams(url, header,bodyMap, new RequestCallback<String>() {

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    System.out.println("WebActivity line495"+s);
                    // Replies to get requests are passed on without any check of their code.
                    String callbackJs = "javascript:_app_callback("+jsString(uuid)+","+jsString(s)+")";
                    webviewGoUrl(callbackJs);
                }

                @Override
                public void onError(Throwable e, boolean isOnCallback) {
                    super.onError(e, isOnCallback);
                    System.out.println("WebActivity line495"+e.getMessage());
                    logicError(e,uuid);
                }
            });
        }
    }
    //退出登录接口
    private void request() {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");
        params.put("appSecret", "YOUR_APP_SECRET");
        HttpUtils.getInstance().requestJsonResult(1, ApiConstants.USER_LOGOUT, params, this, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                System.out.println("UserInfoInteractorImpl line81 onSuccess" + jsonObject);
                PreferenceHelper.getInstance().setString("userDate","");
                try {
                    jsonObject.getString("msg");
                } catch (JSONException e) {
                    Logger.getInstance().logException(e);
                }
            }
            @Override
            public void onError(HttpError error) {
                System.out.println("UserInfoInteractorImpl line92 onError" + error.getMessage());
            }
        });

    }
    /**
     * Set from inject; "multi" makes webviewGoUrl answer the current alias's view, and any other
     * value makes it answer the view from the last inject.
     */
    protected String mIsMulti;
    //按照alias获取webview
    public WebView getChildWebview(String alias) {
        try {
            if (!TextUtils.equals("",alias)){
              return children.getByAlias(alias);
            }
        }catch (Exception e){
            Logger.getInstance().logException(e);
        }
        return null;

    }
    //在当前webview中加载url
    private void webviewGoUrl(final String tourl) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.equals("multi", mIsMulti)) {
                        WebView childByAlias;
                        // Falls back to the most recent stored alias when the current one is no
                        // longer listed.
                        reloadCurrentAlias(currentAlias);
                        childByAlias = children.getByAlias(currentAlias);
                        if (childByAlias != null) {
                            childByAlias.loadUrl(tourl);
                        }
                    } else {
                        if (mWebView != null) {
                            mWebView.loadUrl(tourl);
                        }
                    }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }

            }
        });
    }
    /**
     * Lets screen code answer the current page with a Gson object, sent as a string through
     * jsString; the alias is re-resolved first, and the reply is dropped when no view has it.
     */
    public void multiWebviewJS(final String uuid, final JsonObject jsonObj) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    System.out.println("JSMultiWebView:multiWebviewJS   1");
                    WebView childByAlias;
                    reloadCurrentAlias(currentAlias);
                    childByAlias = children.getByAlias(currentAlias);
                    if (childByAlias != null) {
                        System.out.println("JSMultiWebView:multiWebviewJS   2");
                        String callbackJs = "javascript:_app_callback(" + jsString(uuid) + "," + jsString(jsonObj.toString()) + ")";
                        childByAlias.loadUrl(callbackJs);
                    }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
            }
        });
    }
    /**
     * Same as multiWebviewJS, but for a ready-made JSON string, which also reaches the page as a
     * string.
     */
    public void multiWebviewJSString(final String uuid, final String json) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WebView childByAlias;
                    reloadCurrentAlias(currentAlias);
                    childByAlias = children.getByAlias(currentAlias);
                    if (childByAlias != null) {
                        String callbackJs = "javascript:_app_callback(" + jsString(uuid) + "," + jsString(json.toString()) + ")";
                        childByAlias.loadUrl(callbackJs);
                    }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
            }
        });
    }
    /**
     * Raises the given event name on the current page's window through $(window).trigger, so the
     * page must define $.
     */
    public void multiWebviewJSNativeBar(final String eventClick) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WebView childByAlias;
                    reloadCurrentAlias(currentAlias);
                    childByAlias = children.getByAlias(currentAlias);
                    if (childByAlias != null) {
                        childByAlias.loadUrl("javascript:$(window).trigger(" + jsString(eventClick) + ")");
                    }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
            }
        });
    }
    /**
     * Same as multiWebviewJSNativeBar, with back-event- put before the key. Example: key home
     * triggers back-event-home.
     */
    public void multiWebviewJSEventKey(final String event_tag_key) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WebView childByAlias;
                    reloadCurrentAlias(currentAlias);
                    childByAlias = children.getByAlias(currentAlias);
                    if (childByAlias != null) {
                        childByAlias.loadUrl("javascript:$(window).trigger("+jsString("back-event-"+event_tag_key)+")");
                    }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
            }
        });
    }
    //关闭指定alias的webview
    public void closeWeb(String alias){
        // Closes a view by alias for screen code in the same steps as close(), and answers the id
        // of the last inject when there is one.
        try {
            WebActivity.webactivity.setNativeBar(false, "");
            ArrayList<String> multiview_alias = Hawk.get("multiview_alias",new ArrayList<String>());
        // Removes the alias if it is listed; if it is not, the last entry is removed when the loop
        // reaches it. Example: [a, b, c] with b gives [a, c], and with x gives [a, b].
        for (int i = 0; i < multiview_alias.size(); i++) {
            if (TextUtils.equals(alias,multiview_alias.get(i))) {
                multiview_alias.remove(alias);
                break;
            }else if (i==multiview_alias.size()-1){
                multiview_alias.remove(multiview_alias.get(i));
            }
        }
            System.out.println("JSMultiWebView:setNativeBar  ===closeWebealias==="+alias);
            Hawk.put("multiview_alias",multiview_alias);
            final Response response = new Response();
            // A null alias closes the current alias instead.
            if (alias != null) {
                final WebView view = children.getByAlias(alias);
                if (view == null) {
                    response.setCode(CALLBACK_NOT_EXIST);
                } else {
                    viewGroupSize--;
                    viewGroup.post(new Runnable() {
                        @Override
                        public void run() {
                            if (release(view)) {
                                response.setCode(CALLBACK_OK);
                            } else {
                                response.setCode(CALLBACK_ERROR);
                            }

                        }
                    });
                }
            } else {
                final WebView view = children.getByAlias(currentAlias);
                if (view == null) {
                    response.setCode(CALLBACK_NOT_EXIST);
                } else {
                    viewGroupSize--;
                    viewGroup.post(new Runnable() {
                        @Override
                        public void run() {
                            if (release(view)) {
                                response.setCode(CALLBACK_OK);
                            } else {
                                response.setCode(CALLBACK_ERROR);
                            }

                        }
                    });
                }
            }
            // Answered only when an inject has stored a non-empty id.
            if (muuid != null && !TextUtils.equals("",muuid)) {
                callback(muuid, serializationService.object2Json(response));

            }
            finishAll();
            setNativeBar();
        }catch (Exception e){
            Logger.getInstance().logException(e);
        }

    }
    //关闭页面
    public void finishAll() {
        // Finishes the hosting activity only when the count is exactly 0.
        try {
            System.out.println("JSMultiWebView:finishAll  ===viewGroupSize==="+viewGroupSize);
            if (viewGroupSize==0){
                WebActivity.webactivity.finish();
            }
        }catch (Exception e){
            Logger.getInstance().logException(e);
        }
    }

    //判断Nativebar显示隐藏
    public void setNativeBar() {
        try {
            // Reads the last alias of the stored list and its saved bar settings; an empty list
            // throws on index -1, which is logged, and the bar stays as it was.
            ArrayList<String> multiview_alias = Hawk.get("multiview_alias",new ArrayList<String>());
           String alias = multiview_alias.get(multiview_alias.size() - 1);
            System.out.println("JSMultiWebView:setNativeBar  ===setNativeBaralias==="+alias);
            Map<String,String> multiview_nativebar = Hawk.get("multiview_nativebar",new HashMap<String,String>());
            String parameter = multiview_nativebar.get(alias);
            System.out.println("JSMultiWebView:setNativeBar  ===parameter==="+parameter);
            // Missing or empty settings for that alias leave the bar as it is; otherwise the
            // visible flag decides, and the whole settings string is passed on when the bar is
            // shown.
            if (parameter!=null && !TextUtils.equals("",parameter)){
                boolean visible = (new Gson()).fromJson(parameter, NativeBarBean.class).isVisible();
                if (visible)   {
                    WebActivity.webactivity.setNativeBar(true, parameter);
                }else {
                    WebActivity.webactivity.setNativeBar(false, "");
                }
            }
        }catch (Exception e){
            Logger.getInstance().logException(e);
        }
    }
    //获取当前的alias
    public void reloadCurrentAlias(String currentAlias) {
        System.out.println("JSMultiWebView:reloadCurrentAlias  ===currentAlias000===" + this.currentAlias);
        // Keeps the given alias if it is in the stored list and otherwise takes the last entry; an
        // empty list leaves it unchanged. Example: [a, b, c] with b keeps b, and with x gives c.
        ArrayList<String> multiview_alias = Hawk.get("multiview_alias", new ArrayList<String>());
        for (int i = 0; i < multiview_alias.size(); i++) {
            if (TextUtils.equals(currentAlias, multiview_alias.get(i))) {
                break;
            } else if (i == multiview_alias.size() - 1) {
                this.currentAlias = multiview_alias.get(i);
            }
        }
        System.out.println("JSMultiWebView:reloadCurrentAlias  ===currentAlias111===" + this.currentAlias);
    }
    /**
     * Outer keys are groups and inner keys are aliases; the same alias may appear in more than one
     * group.
     */
    protected static class Multimap extends HashMap<String, HashMap<String, CommonWebView>> {
        /**
         * Creates the group's map on first use; a repeated alias within a group replaces the
         * earlier view.
         */
        void put(String dividend, String divisor, CommonWebView quotient) {
            if (!containsKey(dividend)) {
                put(dividend, new HashMap<String, CommonWebView>());
            }
            get(dividend).put(divisor, quotient);
        }
        /**
         * Returns null when there are no groups at all, else a new list of every view across all
         * groups, which may be empty.
         */
        Collection<CommonWebView> getAll() {
            Collection<CommonWebView> result = null;
            for (HashMap<String, CommonWebView> subMap:values()) {
                if (result==null) {
                    result = new ArrayList<CommonWebView>();
                    result.addAll(subMap.values());
                }else {
                    result.addAll(subMap.values());
                }
            }
            return  result;
        }
        /**
         * Returns the group's live values collection, or null for an unknown group.
         */
        Collection<CommonWebView> getByGroup(String dividend) {
            HashMap<String, CommonWebView> group = get(dividend);
            return  group == null ? null : group.values();
        }

        /**
         * Searches the groups in HashMap order and returns the first view found, or null if no
         * group has the alias.
         */
        CommonWebView getByAlias(String divisor){
            CommonWebView result = null;
            for (HashMap<String, CommonWebView> subMap:values()) {
                result = subMap.get(divisor);
                if (result != null){
                    break;
                }
            }
            return result;
        }
    }

}
