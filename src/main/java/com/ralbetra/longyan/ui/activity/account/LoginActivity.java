/*
 * Drives the account login screen. On start it wipes stored session data (config, the Hawk store
 * and the TOKEN preference), stops push, and lets a watcher over the phone and password fields
 * manage the login button. A login click strips spaces from the inputs and hands the phone, the
 * password and, once required, a captcha code to a DispatchPresenter; the result comes back
 * through onMessage on success or showError on failure. An error with code 90005 switches the
 * screen into captcha mode for the rest of its life: it reveals the code row and fetches a captcha
 * image on a worker thread, which hands the bitmap to codeHandler on the main thread. After
 * success it resumes push with an alias and moves on to MainActivity.
 */
package com.ralbetra.longyan.ui.activity.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.orhanobut.hawk.Hawk;
import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view.base.ErrorView;
import com.ralbetra.longyan.view.base.MessageView;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.h5sdk.ExitWebApp;
import com.ralbetra.longyan.presenter.SelectablePresenter;
import com.ralbetra.longyan.presenter.impl.DispatchPresenter;
import com.ralbetra.longyan.ui.function.MainActivity;
import com.ralbetra.longyan.utils.ButtonEnabledWatcher;
import com.ralbetra.longyan.utils.TrackingUtils;
import com.ralbetra.longyan.view2.PwdView;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.ValidateUtils;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.ClearEditText;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registered with ARouter under this path, so other modules can open the screen by route without
 * referencing the class.
 */
@Route(path = "/longyan/login")
public class LoginActivity extends BaseActivity implements View.OnClickListener, ErrorView, MessageView {
	private static final String TAG = "LoginActivity";
	@BindView(R.id.login_sure)
	Button login_sure;
	@BindView(R.id.login_et_phone)
	ClearEditText et_phone;
	@BindView(R.id.login_pwd)
	PwdView login_pwd;
	@BindView(R.id.login_tv_forget)
	TextView tv_forget;
	@BindView(R.id.divider_id_login)
	TextView divider_id_login;
	@BindView(R.id.divider_psw_login)
	TextView divider_psw_login;
	@BindView(R.id.divider_login_code)
	TextView divider_login_code;
	@BindView(R.id.et_code)
	ClearEditText et_code;
	@BindView(R.id.iv_getcode)
	ImageView iv_getcode;
	@BindView(R.id.telephone)
	TextView telephone;
	@BindView(R.id.login_tv_tease)
	TextView login_tv_tease;

	/**
	 * Read from the launching intent's "versionNetIsOk" extra and passed on unchanged to
	 * MainActivity in goToMain.
	 */
	private boolean versionNetOk = false;

	@BindView(R.id.et_linear_code)
	LinearLayout et_linear_code;
	@BindView(R.id.title_bar_guider)
	TextView title_bar_guider;

	/**
	 * Created in initViewsAndEvents with this activity passed twice; onClick sends it either
	 * {phone, pwd} or {phone, pwd, code}.
	 */
	private SelectablePresenter presenter;

	/**
	 * Set to true only in showError and never reset here, so once the server has asked for a
	 * captcha, every later login attempt must carry one.
	 */
	private boolean codeRequired = false;

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_login;
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {
	}

	@Override
	protected void initViewsAndEvents() {
		// Opening the login screen acts as a logout: cached config, the Hawk store and the saved
		// TOKEN are cleared, and push stays stopped until setPushAlias resumes it after a
		// successful login.
		BaseMgr.getInstance().clearConfigInfo();
		JPushInterface.stopPush(MyApplication.getAppContext());
		Hawk.deleteAll();
		PreferenceHelper.getInstance().setString("TOKEN", null);
		Bundle extras = getIntent().getExtras();

		// Missing extras leave versionNetOk false.
		if (extras != null) versionNetOk = extras.getBoolean("versionNetIsOk");

		ImageUtils.adjustViewForStatusBar(title_bar_guider, this);
		et_phone.setBackgroundView(divider_id_login);
		et_code.setBackgroundView(divider_login_code);
		login_pwd.editText.setBackgroundView(divider_psw_login);
		presenter = new DispatchPresenter(this, this);
		login_sure.setOnClickListener(this);
		tv_forget.setOnClickListener(this);
		login_tv_tease.setOnClickListener(this);
		iv_getcode.setOnClickListener(this);
		telephone.setOnClickListener(this);
		// The watcher is attached to both fields and holds the login button, so typing in either
		// field reaches it.
		EditText et_pwd = login_pwd.getEt_pwd();
		List<EditText> edittextList = new ArrayList<>();
		edittextList.add(et_phone);
		edittextList.add(et_pwd);
		ButtonEnabledWatcher watcher = new ButtonEnabledWatcher(edittextList, login_sure);
		et_phone.addTextChangedListener(watcher);
		et_pwd.addTextChangedListener(watcher);
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Spaces are stripped from every input, so "138 0000 0000" is sent as "13800000000";
			// an empty phone or a password rejected by checkPassword ends the click with no
			// request.
			case R.id.login_sure:
				String phone = et_phone.getText().toString();//电话号码
				String pwd = login_pwd.getText().toString();//密码

				String code = et_code.getText().toString();
				if (phone == null) {
					ToastHelper.getInstance().showProgress("请输入账号！");
					et_phone.setSelected(true);
					break;
				}
				phone = phone.replace(" ", "");
				if (pwd == null) {
					ToastHelper.getInstance().showProgress("请输入密码！");
					break;
				}
				pwd = pwd.replace(" ", "");
				if (code != null) code = code.replace(" ", "");
				// In captcha mode an empty code only shows a toast; otherwise the loading dialog
				// is shown before the request and is dismissed in onMessage or showError.
				if (codeRequired) {
					if (TextUtils.isEmpty(phone) || !ValidateUtils.checkPassword(pwd)) break;
					if (!TextUtils.isEmpty(code)) {
						LoadingDialog2.show(this, false, null, true);
						presenter.request(new Object[]{phone, pwd, code});
					} else {
						ToastHelper.getInstance().showProgress("请填写验证码");
					}
				} else {
					if (TextUtils.isEmpty(phone) || !ValidateUtils.checkPassword(pwd)) break;
					LoadingDialog2.show(this, false, null, true);
					// Without captcha mode only the phone and password are sent, as a two-element
					// array.
					presenter.request(new Object[]{phone, pwd});
				}
				break;

			case R.id.login_tv_tease:
				startActivity(new Intent(this, FeedBackActivity.class));
				break;
			// Example: "138 1234 5678" becomes "13812345678", which has 11 digits and starts with
			// 1 followed by 3, 5 or 8, so it is prefilled on the reset screen through the
			// "phonenumber" extra; "12812345678" fails the pattern and the reset screen opens
			// empty.
			case R.id.login_tv_forget:
				//忘记密码
				if (et_phone.getText() != null) {
					String string = et_phone.getText().toString();
					string = string.replace(" ", "");
					if (string.length() == 11 && string.matches("[1][358]\\d{9}")) {
						Bundle bundle = new Bundle();
						bundle.putString("phonenumber", string);
						readyGo(LostPwdActivity.class, bundle);
					} else
						readyGo(LostPwdActivity.class);
				} else {
					readyGo(LostPwdActivity.class);
				}
				ConfigPrefs.putValue(this, "", "com.ralbetra.longyan+lostpwdactivity");
				break;

			// The download runs asynchronously, so the toast appears before the new image has
			// actually arrived.
			case R.id.iv_getcode:
				loadCodeImage();
				ToastHelper.getInstance().showProgress("验证码图片刷新成功！");
				break;
			case R.id.telephone:
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000123456"));
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logged on every resume, not only on first creation, so returning from the reset or
		// feedback screens counts again.
		TrackingUtils.trackPvUv(LoginActivity.this, "910.000.01.00.00.000.00", "page.login",
				"loginpage", "com.ralbetra.longyan+loginactivity", "androidid");
	}

	/**
	 * Success path: the dialog is dismissed first, then the push alias is set, then goToMain
	 * leaves for MainActivity before the success toast is shown.
	 */
	@Override
	public void onMessage(String s) {
		//登录成功
		LoadingDialog2.dismiss();
		ConfigPrefs.putValue(this, "", "com.ralbetra.longyan+loginactivity");
		ConfigPrefs.putValue(this, "", "com.ralbetra.longyan+loginactivity");
		setPushAlias();
		goToMain();
		ToastHelper.getInstance().showAppProgress(this, true, "登录成功");
	}

	/**
	 * Resumes the push service stopped in initViewsAndEvents and registers the stored emplId as
	 * the alias with the single tag "Android"; the callback only prints the alias and tags it
	 * receives.
	 */
	public void setPushAlias() {
		JPushInterface.resumePush(getApplicationContext());
		Set<String> tagSet = new HashSet<>();
		String emplId = com.ralbetra.publictools.utils.PreferenceHelper.getInstance().getString("emplId", "");
		tagSet.add("Android");
		JPushInterface.setAliasAndTags(getApplicationContext(), emplId, tagSet, new TagAliasCallback() {
			@Override
			public void gotResult(int responseCode, String alias, Set<String> tags) {
				System.out.println("LoginActivity line333 极光注册成功：  alis=  " + alias + " tag= " + tags.toString());
			}
		});
	}

	/**
	 * Any non-null message with code 90005 turns on captcha mode. From then on every later error
	 * also re-shows the code row and fetches a fresh image, so a wrong code brings a new captcha.
	 * The loading dialog is dismissed and the message shown whether or not errorMsg is null.
	 */
	@Override
	public void showError(int code, String errorMsg) {
		if (errorMsg != null) {
			if (code == 90005) codeRequired = true;
			if (codeRequired) {
				showCodeInput();
				loadCodeImage();
			}
		}
		LoadingDialog2.dismiss();
		ToastHelper.getInstance().showAppProgress(this, false, errorMsg);
	}

	/**
	 * Does nothing if any of the bound views is null; besides revealing the code row, it turns the
	 * password divider and text red to flag the password field.
	 */
	private void showCodeInput() {
		if ( et_linear_code != null && divider_login_code != null
				&& divider_psw_login != null && login_pwd != null) {
			et_linear_code.setVisibility(View.VISIBLE);
			divider_login_code.setVisibility(View.VISIBLE);

			//密码栏标红
			String redColorCode = "#e65046";
			divider_psw_login.setBackgroundColor(Color.parseColor(redColorCode));
			login_pwd.editText.setTextColor(Color.parseColor(redColorCode));
		}
	}

	/**
	 * Created while the activity is constructed on the main thread and given no explicit Looper,
	 * so it runs on the main looper; this lets the worker thread in loadCodeImage hand over the
	 * bitmap so the image view is updated on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	public Handler codeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle b = msg.getData();
			// The "hhe" key must match the one used in decodeImage; a null bitmap leaves the
			// previous image in place.
			Bitmap bmp = b.getParcelable("hhe");
			if (iv_getcode != null && bmp != null) {
				iv_getcode.setImageBitmap(bmp);
				iv_getcode.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
		}
	};

	/**
	 * Starts a new thread on each call, which calls downloadStream; the decoded bitmap travels
	 * back through codeHandler instead of touching views from the callback. A failed download is
	 * only logged, so the previous captcha image stays visible.
	 */
	private void loadCodeImage() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = ApiConstants.CODE_IMAGE_URL;
				HttpUtils.getInstance().downloadStream(url, new HttpCallback() {
					@Override
					public void onSuccess(Object response) {
						decodeImage((InputStream) response);
					}

					@Override
					public void onError(HttpError error) {
						Logger.getInstance().error(TAG, error.getMessage());
					}

					public void decodeImage(InputStream inputStream) {
						try {
							// decodeStream returns null for unreadable data, and the handler then
							// ignores the message.
							Bitmap bmp = BitmapFactory.decodeStream(inputStream);
							Message msg = new Message();
							Bundle b = new Bundle();// 存放数据
							b.putParcelable("hhe", bmp);
							msg.setData(b);

							codeHandler.sendMessage(msg);
						} catch (Exception e) {
							Logger.getInstance().logException(e);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Treats msg as raw image data: its bytes in the platform default charset are printed and
	 * decoded into the captcha view; if they do not form an image, decodeByteArray gives null and
	 * the view is cleared.
	 */
	@Override
	public void onError(int type, String msg) {
		final byte[] bytes = msg.getBytes();
		System.out.println(Arrays.toString(bytes));
		final Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		iv_getcode.setImageBitmap(bmp);
	}

	/**
	 * Repeats the session wipe inside a try, so a failing store only logs the error instead of
	 * stopping screen creation, then resets ExitWebApp.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			BaseMgr.getInstance().clearConfigInfo();
			Hawk.deleteAll();
		} catch (Exception e) {
			Logger.getInstance().logException(e);
		}

		ExitWebApp.reset();
	}

	/**
	 * Forwards versionNetOk to MainActivity under the same "versionNetIsOk" key it was read from,
	 * using readyGoThenKill.
	 */
	private void goToMain() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("versionNetIsOk", versionNetOk);
		readyGoThenKill(MainActivity.class, bundle);
	}
}
