/*
 * Locates the device, turns the location into a readable address and submits a check-in with an
 * optional remark. startLocate locks clocking and starts AddressLocator, whose onAddressSelected
 * callback either shows a failure or runs a reverse geocode through GeoSearchManager; that result
 * fills the address views and ends the pull-to-refresh. A map screen can replace the address
 * through onActivityResult, and addressChosen then stops onResume and onNetWorkAvailable from
 * relocating. canClock and keyboardVisible together gate the clock button, and the submit results
 * in onData and onFail open it again.
 */
package com.ralbetra.newdevelop.view.clockin;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.NewDevAddressBean;
import com.ralbetra.newdevelop.bean.NewDevClockInBean;
import com.ralbetra.newdevelop.presenter.ClockInPresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.utils.AddressLocator;
import com.ralbetra.newdevelop.utils.GeoSearchManager;
import com.ralbetra.newdevelop.widget.EditInputTextView;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.keyboard.TouchHelper;
import com.ralbetra.publictools.views.CircleClockView;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;

import java.util.List;

/**
 * <p/>
 * 新开发打卡界面
 */
public class NewDevClockInActivity extends BaseActivity implements View.OnClickListener
        , ListCallback<NewDevClockInBean>, AddressLocator.AddressSelectListener {

    private RelativeLayout netErrorLayout;
    private PullToRefreshLayout refreshLayout;

    /**
     * 状态  结束  定位中
     */
    private TextView stateText;

    /**
     * 定位点Icon
     */
    private ImageView locateIcon;

    /**
     * 定位地址
     */
    private TextView addressText;

    /**
     * 街道名称
     */
    private TextView streetText;

    /**
     * 备注信息
     */
    private TextView remarkText;

    private TextView realRemarkText;

    /**
     * 签到打卡按钮
     */
    private CircleClockView clockView;

    /**
     * 地址容器
     */
    private LinearLayout messageLayout;

    /**
     * 定位
     */
    private TextView locatingText;

    /**
     * 输入框
     */
    private EditText editText;

    private EditInputTextView editView;

    /**
     * 阴影
     */
    private View shadowView;

    /**
     * 地址定位
     */
    private AddressLocator mLocator;

    /**
     * 签到bean
     */
    private NewDevAddressBean mAddressBean;

    /**
     * Request code for the map screen, matched in onActivityResult.
     */
    public static final int REQUEST_ADDRESS = 0x266;

    /**
     * Reports back to this activity's onData and onFail, so only check-in submissions go through
     * it.
     */
    private ClockInPresenter clockInPresenter;

    /**
     * Has its own callback so the initial load only updates the counter and never triggers the
     * clock animation and reset in onData.
     */
    private ClockInPresenter initPresenter;

    /**
     * Holds the delayed resets from onData and onFail; onDestroy removes them so they cannot touch
     * views after the screen is gone.
     */
    private Handler handler = new Handler();

    /**
     * EditInputTextView 是否点击在 Input 输入空间上
     */
    private boolean touchInInput;

    /**
     * 地址是否被选中
     */
    private boolean addressChosen;

    /**
     * Set true by onAddressSelected, onActivityResult, onFail and the delayed step in onData;
     * cleared by startLocate and by each submit in onClick.
     */
    private boolean canClock = false;

    /**
     * 软键盘是否弹出
     */
    private boolean keyboardVisible;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        // The map SDK is initialized with the application context as a side step of supplying the
        // layout.
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.newdevelop_activity_new_dev_clock_in;
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        netErrorLayout = (RelativeLayout) findViewById(R.id.rl_net_error);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pulltorefresh);
        stateText = (TextView) findViewById(R.id.state_tv);
        addressText = (TextView) findViewById(R.id.tv_address);
        messageLayout = (LinearLayout) findViewById(R.id.ll_message);
        locateIcon = (ImageView) findViewById(R.id.iv_locate);
        streetText = (TextView) findViewById(R.id.tv_street);
        remarkText = (TextView) findViewById(R.id.tv_remark);
        realRemarkText = (TextView) findViewById(R.id.tv_real_remark);
        locatingText = (TextView) findViewById(R.id.tv_locating);
        clockView = (CircleClockView) findViewById(R.id.clock_view);
        editView = (EditInputTextView) findViewById(R.id.edit_view);
        shadowView = findViewById(R.id.shadow);
        // The inner EditText of editView, used to raise and hide the keyboard and to clear the
        // draft after a check-in.
        editText = editView.getEditTextView();

        //Todo 适配完全沉浸式 Toolbar
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), mContext);

        stateText.setTextColor(getResources().getColor(R.color.publictools_text_color_gray_ligth9));
        mToolbar.setTitlText("打卡");
        mToolbar.setBackVisible(true);
        mToolbar.setButtonRightVisible(true);
        mToolbar.setButtonRightResource(R.drawable.newdevelop_icon_record);

        editView.setDateHintVisibility(false);
        // The locator reports back through onAddressSelected, since this activity is its listener.
        mLocator = new AddressLocator(this);
        mLocator.init(mContext);

        clockInPresenter = new ClockInPresenter(this, mContext);

        // 初始请求数据
        initPresenter = new ClockInPresenter(new ListCallback<NewDevClockInBean>() {
            @Override
            public void onData(NewDevClockInBean list, int what) {
                // The counter shows the total plus one, e.g. 3 earlier records display as 4; a
                // failed load leaves it unchanged.
                clockView.setCount(list.data_list.totalRecords + 1);
            }

            @Override
            public void onFail(String msg, int what) {
            }
        }, mContext);

        setListeners();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the screen relocates unless a map-picked address is held.
        if (!addressChosen) {
            startLocate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared geocoder instance and drops pending delayed runnables before the
        // locator is destroyed.
        GeoSearchManager.getInstance().release();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (mLocator != null) {
            mLocator.destroy();
            mLocator = null;
        }
    }

    @Override
    public void onAddressSelected(NewDevAddressBean addressBean) {

        // Set before the code check, so both branches reopen the clock button.
        canClock = true;
        this.mAddressBean = addressBean;

        // Calling equals on the literal means a null code goes to the geocoding branch.
        if ("no_network".equals(mAddressBean.getCode())) {
            // 获取不到地址
            locatingText.setText("定位失败");
            // The spinner ends, but messageLayout stays hidden from startLocate and the failure
            // text stays in its place.
            refreshLayout.refreshFinish(0);
        } else {
            locateAddress();
        }
    }

    @Override
    public void onData(NewDevClockInBean bean, int what) {

        // On success the animation starts at once; the remark is cleared and clocking reopened
        // only 2 seconds later, so a second submit is blocked for that time.
        clockView.startClock();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setText("");
                realRemarkText.setText("");
                realRemarkText.setVisibility(View.GONE);
                remarkText.setVisibility(View.VISIBLE);
                canClock = true;
            }
        }, 2000);
    }

    @Override
    public void onFail(String msg, int what) {
        // On failure the error banner shows for 2 seconds, while clocking reopens at once.
        netErrorLayout.setVisibility(View.VISIBLE);
        canClock = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                netErrorLayout.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Override
    public void onNetWorkAvailable() {
        super.onNetWorkAvailable();

        // A map-picked address is kept when the network comes back; relocation only happens while
        // nothing was chosen.
        if (!addressChosen) {
            startLocate();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clock_view) {
            // 这里是打卡按钮
            if (canClock && !keyboardVisible) {
                canClock = false;
                // Sends the confirmed remark from realRemarkText, not the unsent draft in
                // editText.
                clockInPresenter.commitCheckin(mAddressBean, realRemarkText.getText().toString());
            }
        } else if (id == R.id.tv_real_remark || id == R.id.tv_remark) {
            // touchInInput was recorded on ACTION_DOWN in dispatchTouchEvent, so a tap inside the
            // input area does not reopen it.
            if (touchInInput) {
                return;
            }
            TouchHelper.showSoftInput(editText);
            editView.setInputVisibility(true);
        } else if (id == R.id.tv_address) {
            // 地址
            Intent intent = new Intent(this, ClockInMapActivity.class);
            intent.putExtra("addressBean", mAddressBean);
            startActivityForResult(intent, REQUEST_ADDRESS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_ADDRESS:
                if (resultCode == RESULT_OK) {
                    // The returned intent is only read under RESULT_OK.
                    NewDevAddressBean addressBean = data.getParcelableExtra("addressBean");
                    if (addressBean != null) {
                        // 地址被选中了
                        mAddressBean = addressBean;

                        PoiInfo info = mAddressBean.getPoiInfo();
                        // With a POI, its name and address are shown; otherwise district, street
                        // and number are joined, e.g. "A", "B", "3" gives "AB3".
                        if (info != null) {
                            addressText.setText(info.name);
                            streetText.setText(info.address);
                        } else {
                            addressText.setText(addressBean.getDistrict() + addressBean.getStreet() + addressBean.getStreetNumber());
                            streetText.setText(addressBean.getAddress());
                        }

                        // Stops onResume and onNetWorkAvailable from replacing the pick;
                        // pull-to-refresh still relocates and leaves this flag true.
                        addressChosen = true;
                        canClock = true;
                    } else {
                        // Without a returned bean the flag is cleared, so the following onResume
                        // relocates.
                        addressChosen = false;
                    }

                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 获取点击状态
                touchInInput = TouchHelper.dispatchTouch(this, ev);
                break;
        }

        // The event is always passed on, so this only observes touches.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Relocates whether or not an address was picked on the map.
                startLocate();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        mToolbar.setOnButtonRightClickListener(new LyNavigationBar.OnButtonRightClickListener() {
            @Override
            public void onButtonRightClick(View v) {
                Intent intent = new Intent(NewDevClockInActivity.this, ClockRecordActivity.class);
                startActivity(intent);
            }
        });

        TouchHelper.setKeyboardStateListener(this, new TouchHelper.KeyboardStateListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean visible) {

                // Clocking is blocked while the keyboard is up. Hiding it leaves canClock as it
                // was, so a pending location or the post-submit lockout still applies.
                keyboardVisible = visible;
                editView.setInputVisibility(visible);
                //Todo 当输入框被呼出的时候，阴影显示
                shadowView.setVisibility(!visible ? View.INVISIBLE : View.VISIBLE);
            }
        });

        editView.setOnSendClickListener(new EditInputTextView.OnSendClickListener() {
            @Override
            public void onSend(String content) {

                // 发送点击了
                if (!TextUtils.isEmpty(content)) {
                    realRemarkText.setText(content);
                    realRemarkText.setVisibility(View.VISIBLE);
                    remarkText.setVisibility(View.GONE);
                    Log.e("TAG", "执行了");
                } else {
                    realRemarkText.setText("");
                    realRemarkText.setVisibility(View.GONE);
                    remarkText.setVisibility(View.VISIBLE);
                }

                TouchHelper.hideSoftInput(editText);
            }
        });

        // All four clickable views go through onClick, which tells them apart by id.
        clockView.setOnClickListener(this);
        realRemarkText.setOnClickListener(this);
        remarkText.setOnClickListener(this);
        addressText.setOnClickListener(this);
    }

    /**
     * 初始请求数据
     */
    private void initData() {
        initPresenter.loadCheckinInit();
    }

    /**
     * 开启定位
     */
    private void startLocate() {
        // Returns without change if views or the locator are unset, as after onDestroy nulls
        // mLocator.
        if (messageLayout == null || locatingText == null || mLocator == null) return;

        messageLayout.setVisibility(View.INVISIBLE);
        locatingText.setText("定位中...");
        locatingText.setVisibility(View.VISIBLE);
        // Clocking stays locked until onAddressSelected or a map pick opens it.
        canClock = false;
        mLocator.start();
    }

    /**
     * 反向地理编码获取地址
     */
    private void locateAddress() {
        // The listener is registered before the request in reverseGeoCode, so it is in place when
        // the result arrives.
        GeoSearchManager.getInstance().setOnGetGeoCoderResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            // Shows the locator's district, street and number first, then overrides them with the
            // first POI when the lookup succeeded; that POI and the whole list are stored in the
            // bean, which onClick passes to the map screen and submits.
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // 设置
                addressText.setText(mAddressBean.getDistrict() + mAddressBean.getStreet() + mAddressBean.getStreetNumber());
                streetText.setText(mAddressBean.getAddress());

                // 设置POI点信息
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> infos = reverseGeoCodeResult.getPoiList();

                    if (infos != null && infos.size() > 0) {
                        PoiInfo tempInfo = infos.get(0);
                        addressText.setText(tempInfo.name);
                        streetText.setText(tempInfo.address);

                        mAddressBean.setPoiInfo(tempInfo);
                        mAddressBean.setPoiInfoList(infos);
                    }
                }

                // Whatever the lookup result, the address block is shown, the locating text is
                // hidden and the refresh ends.
                messageLayout.setVisibility(View.VISIBLE);
                locatingText.setVisibility(View.INVISIBLE);
                refreshLayout.refreshFinish(0);
            }
        });

        // The lookup is driven by the location held in mAddressBean.
        GeoSearchManager.getInstance().reverseGeoCode(mAddressBean);
    }

}
