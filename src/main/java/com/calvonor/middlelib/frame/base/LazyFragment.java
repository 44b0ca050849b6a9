/*
 * Fragment base that defers setup until the page is actually shown. setUserVisibleHint(true), or
 * onActivityCreated when layoutId equals position, calls loadLazily. On the first load after
 * onCreate, loadLazily runs lazyInit, lazyBind, lazyRefresh, lazyLoad and lazyShow, each in its
 * own try, then clears initialized so later loads only run lazyShow. The fragment also keeps an
 * overlay, shows a loading dialog through a main-looper handler, reports analytics on resume and
 * pause, and hands itself to a leak watcher on destroy.
 */
package com.calvonor.middlelib.frame.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.calvonor.library.base.BaseFragment;
import com.calvonor.middlelib.frame.application.AppPageParams;
import com.calvonor.middlelib.frame.base.common.PageTracker;
import com.calvonor.middlelib.frame.utils.LeakWatcherHolder;
import com.calvonor.middlelib.frame.utils.LoadingDialogs;
import com.calvonor.middlelib.frame.utils.StatKeys;
import com.ralbetra.longyan.framework.BaseApplication;
import com.squareup.leakcanary.RefWatcher;

import java.util.HashMap;

public abstract class LazyFragment extends BaseFragment {
	protected int layoutId;
	protected boolean hasLayoutId;
	protected Context attachedContext;
	protected int position;
	private Handler uiHandler;
	protected boolean initialized;
	private View placeholderView;
	private View overlayView;
	public final String pageName = getClass().getSimpleName();
	private Dialog loadingDialog = null;

	public void onResume() {
		super.onResume();
		// Tracking is skipped while mRootView or context is null.
		if (mRootView != null && context != null) {
			StatService.onPageStart(getContext(), pageName);
			// The flag is false here, while HeaderActivity passes true.
			HashMap<String, Object> pageParams = AppPageParams.getPageParams(getClass().getName(), false);
			HashMap<String, Object> abPageParams = null;
			if (pageParams != null) {
				abPageParams = new HashMap<>();
				HashMap<String, Object> eventParams = new HashMap<>();
				eventParams.put(StatKeys.AbKeys.TEST_ID, pageParams.get(StatKeys.AbKeys.TEST_ID));
				eventParams.put(StatKeys.AbKeys.GROUP_ID, pageParams.get(StatKeys.AbKeys.GROUP_ID));
				eventParams.put(StatKeys.AbKeys.PLAN_ID, pageParams.get(StatKeys.AbKeys.PLAN_ID));
				eventParams.put(StatKeys.AbKeys.VERSION, pageParams.get(StatKeys.AbKeys.VERSION));
				eventParams.put(StatKeys.AbKeys.VERSION, pageParams.get(StatKeys.AbKeys.VERSION));
				pageParams = eventParams;
				putTrackingParams(abPageParams, eventParams);
			}
			// The last argument is true exactly when AppPageParams returned params.
			PageTracker.trackResume(this, getClass().getName(), abPageParams, pageParams, abPageParams != null || pageParams != null);
		}
	}

	public LazyFragment(){
		super();
	}

	/**
	 * Sets hasLayoutId, so getLayoutIdValue returns this id and onActivityCreated can trigger
	 * loading.
	 */
	public LazyFragment(int layoutId) {
		super();
		this.layoutId = layoutId;
		hasLayoutId = true;
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
		hasLayoutId = true;
	}

	public void onAttach(Context context) {
		super.onAttach(context);
		// Kept for creating the loading dialog.
		this.attachedContext = context;
	}

	protected void putTrackingParams(HashMap<String, Object> abPageParams, HashMap<String, Object> eventParams) {

	}

	// Hooks run in order by loadLazily on the first load; later loads only call lazyShow.
	protected void lazyInit() {
	}

	/**
	 * Runs fourth, after lazyBind and lazyRefresh, not in declaration order.
	 */
	protected void lazyLoad() {
	}

	protected void lazyBind() {
	}

	protected void lazyRefresh() {
	}

	protected void lazyShow() {
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each onCreate re-arms the full first-load sequence, including for a recreated instance.
		initialized = true;
	}

	/**
	 * Tracking runs for both true and false. A visible hint that arrives before the views exist
	 * loads nothing, and initialized stays true for the next attempt.
	 */
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		if (visible) {
			loadLazily();
		}
		PageTracker.trackVisibility(this, getClass().getName(), visible);
	}

	/**
	 * Same overlay behaviour as HeaderActivity. inflater comes from the base class.
	 */
	public void addOverlayLayout(ViewGroup layout, int id) {
		try {
			if (overlayView == null) {
				overlayView = inflater.inflate(id, null);
				overlayView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				layout.addView(overlayView, params);
			} else {
				overlayView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}

	}

	public void addOverlayView(ViewGroup layout, View view) {
		try {
			if (overlayView == null) {
				overlayView = view;
				overlayView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				layout.addView(overlayView, params);
			} else {
				if (overlayView == view) {
					overlayView.setVisibility(View.VISIBLE);
				} else {
					layout.removeView(overlayView);
					overlayView = view;
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					layout.addView(overlayView, params);
					overlayView.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Default does not consume the key; subclasses override it.
	 */
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getContext(), pageName);
		PageTracker.trackPause(this);
	}


	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loads only when setLayoutId or the int constructor was used and layoutId equals the
		// value from setCurrentPosition.
		if (layoutId == position && hasLayoutId) {
			loadLazily();
		}
	}

	public void setCurrentPosition(int position) {
		this.position = position;
	}

	public View findViewSafe(int resId) {
		View view = null;
		try {
			if (mRootView != null) {
				view = mRootView.findViewById(resId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	public void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		RefWatcher refWatcher = LeakWatcherHolder.getWatcher();
		if (refWatcher != null) {
			// The watcher reports the fragment if it is still reachable after destruction.
			refWatcher.watch(this);
		}
	}

	public int getLayoutIdValue() {
		// Returns 0 when no layout id was set.
		return hasLayoutId ? layoutId : 0;
	}

	public void loadLazily() {
		try {
			if (mRootView != null && context != null) {
				// Each hook has its own try, so one failing hook does not stop the rest.
				// initialized is cleared even after failures.
				if (initialized) {
					try {
						lazyInit();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						lazyBind();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						lazyRefresh();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						lazyLoad();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						lazyShow();
					} catch (Exception e) {
						e.printStackTrace();
					}
					this.initialized = false;
				} else {
					// Not individually guarded; only the outer catch covers it.
					lazyShow();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public Handler getUiHandler() {
		if (uiHandler == null) {
			// Built on the application's main looper, so it works before attach and after detach.
			uiHandler = new Handler(BaseApplication.getAppContext()
					.getMainLooper());
		}
		return uiHandler;
	}

	public void showLoading() {
		getUiHandler().post(new Runnable() {

			@Override
			public void run() {
				// The dialog is created once from attachedContext and shown only while the
				// activity exists and is not destroyed.
				if (getActivity() != null && !getActivity().isDestroyed()) {
					if (loadingDialog == null) {
						loadingDialog = LoadingDialogs.createLoadingDialog(
								LazyFragment.this.attachedContext, "");
					}
					loadingDialog.show();
				}
			}
		});
	}

	public void hideLoading() {
		getUiHandler().post(new Runnable() {

			@Override
			public void run() {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		});
	}

	public void onPreLoad() {

	}

	public void hideOverlay() {
		if (overlayView != null) {
			overlayView.setVisibility(View.GONE);
		}
	}

	public void onReload() {
	}

	public void onRetry() {
	}

	public void onDestroyView() {
		try {
			// Removes this fragment while the activity stays alive. A null activity throws, and
			// the exception is printed before super still runs.
			if (!getActivity().isFinishing()
					&& !getActivity().isDestroyed()) {
				getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroyView();
	}

}
