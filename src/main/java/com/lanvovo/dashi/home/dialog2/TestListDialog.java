/*
 * Builds a debug menu dialog whose rows each open a tool: app and device info, the live fragment
 * tree, a second test dialog, a test network request, a channel toggle and a call page for a typed
 * user id. onBindView looks up the row views and bindListeners attaches a SafeClickListener to
 * each one, so the view lookup has to happen first. Three of the tools keep the dialog they opened
 * in a field and return early while it is still showing, so repeated taps never stack copies. The
 * fragment tree is built recursively: collectFragments walks the activity's active fragments, and
 * addFragmentInfo descends through collectChildFragments.
 */
package com.lanvovo.dashi.home.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentationMagician;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.service.call.CallNavigator;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.RequestHeaderHelper;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.prefs.DevicePrefs;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.TextBuilder;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.nameText;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.AppInfoDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.debug.DebugFragmentRecord;
import me.yokeyword.fragmentation.debug.DebugHierarchyViewContainer;

import oms.mmc.sdk.SdkConfig;
import oms.mmc.util.AppConfig;
import oms.mmc.util.DeviceUtils;

public class TestListDialog extends LifecycleDialog {

	private static final String TAG = "TestListDialog";
	private TextView appInfoView;
	private TextView fragmentInfoView;
	private TextView setInfoView;
	private TextView netInfoView;
	private TextView setNewView;
	private TextView channelView;
	private TextView callUserView;
	/**
	 * Holds the user id that callUser reads when the call row is tapped.
	 */
	private EditText callUserIdInput;

	public TestListDialog(@NonNull Context context, LifecycleOwner owner) {
		super(context, owner);
	}

	/**
	 * Closes this menu first and then opens the AppContext dialog, unless the one opened earlier
	 * is still showing.
	 */
	private void showTestDialog() {
		dismiss();
		if(activeDialog != null && activeDialog.isShowing()){
			return;
		}
		// Overwrites the reference to any earlier AppContext that has already closed, so the guard
		// above always checks the newest one.
		activeDialog = new AppContext(getActivity(), getLifecycleOwner());
		activeDialog.show();
	}

	/**
	 * Closes the menu, resets the stored gift tip time to 0 and sends the test request, composed
	 * with nameText's test parameters and with RxSchedulers bound to the lifecycle owner.
	 */
	private void requestTest() {
		dismiss();
		AppSettings.setRoomShowGiftTipTime(0L);
		HomeApi.testRequest(getActivity(), TAG)
				.compose(nameText.getTestParam())
				.compose(RxSchedulers.bind(getLifecycleOwner()))
				.subscribe(new Consumer<HttpModel>() {
					@Override
					public void accept(HttpModel model) throws Exception {
						// A toast appears only when BaseClient.isSuccess accepts the model; any
						// other response is dropped without feedback.
						if (BaseClient.isSuccess(model)) {
							ToastUtils.show(getActivity(), model.getMsg());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable e) throws Exception {
						BaseClient.handleError();
					}
				});
	}

	AppContext activeDialog;

	/**
	 * Toggles the stored app channel based on what RequestHeaderHelper currently reports, either
	 * storing the encoded channel or clearing it, and then refreshes the row label.
	 */
	private void setHuaweiChannel(){
		if(""
				.equals(RequestHeaderHelper.getChannel(getActivity()))){
			AppSettings.setAppChannel(RequestHeaderHelper.getEncodedChannel(getActivity()));
		}else{
			AppSettings.setAppChannel("");
		}
		// The channel is read again after the setter so the label shows the value from after the
		// toggle.
		channelView.setText("\u8bbe\u7f6e\u4e3a\u534e\u4e3a\u6e20\u9053,\u5f53\u524d\u6e20\u9053\uff1a\n"
				+ RequestHeaderHelper.getChannel(getActivity()));
		ToastUtils.toast(getActivity(),"");
	}

	/**
	 * 收集所有的Fragment
	 */
	private List<DebugFragmentRecord> collectFragments() {
		// Returns null rather than an empty list when the activity has no active fragments, and
		// that null is what the hierarchy container receives.
		List<DebugFragmentRecord> fragmentList = new ArrayList<>();
		List<Fragment> activeFragments = FragmentationMagician.getActiveFragments(((FragmentActivity) getActivity()).getSupportFragmentManager());
		if (activeFragments == null || activeFragments.size() < 1) {
			return null;
		}
		for (Fragment frag : activeFragments) {
			addFragmentInfo(fragmentList, frag);
		}
		return fragmentList;
	}


	/**
	 * Appends one record for the fragment, marking the title with " *" when its tag matches no
	 * back stack entry name. Example: entry names [A, B] and tag C run to the last index without a
	 * match, so the mark is added; tag B breaks at index 1 before the last-index check, so it is
	 * not. An empty back stack always gets the mark.
	 */
	private void addFragmentInfo(List<DebugFragmentRecord> fragmentList, Fragment fragment) {
		if (fragment == null) {
			return;
		}
		int backStackEntryCount = fragment.getFragmentManager().getBackStackEntryCount();
		CharSequence title = fragment.getClass().getSimpleName();
		if (backStackEntryCount != 0) {
			for (int i = 0; i < backStackEntryCount; i++) {
				FragmentManager.BackStackEntry stackEntry = fragment.getFragmentManager().getBackStackEntryAt(i);
				// A match means the names are equal, or the name and the tag are both null.
				if ((stackEntry.getName() != null && stackEntry.getName().equals(fragment.getTag())) ||
						(stackEntry.getName() == null && fragment.getTag() == null)) {
					break;
				}
				if (i == backStackEntryCount - 1) {
					title = appendSuffix(title, " *");
				}
			}
		} else {
			title = appendSuffix(title, " *");
		}

		if (fragment instanceof ISupportFragment && ((ISupportFragment) fragment).isSupportVisible()) {
			title = appendSuffix(title, "");
		}

		// Recursion happens here, so the nesting of the records follows the nesting of the child
		// fragment managers.
		DebugFragmentRecord info = new DebugFragmentRecord(title, collectChildFragments(fragment));
		fragmentList.add(info);
	}

	private CharSequence appendSuffix(CharSequence title, String suffix) {
		return title + suffix;
	}

	/**
	 * Walks the child manager's active list from the end to the start, unlike the forward loop at
	 * the top level, and returns null when there are no children.
	 */
	private List<DebugFragmentRecord> collectChildFragments(Fragment parent) {
		List<DebugFragmentRecord> fragmentList = new ArrayList<>();
		List<Fragment> activeFragments = FragmentationMagician.getActiveFragments(parent.getChildFragmentManager());
		if (activeFragments == null || activeFragments.size() < 1) {
			return null;
		}
		for (int i = activeFragments.size() - 1; i >= 0; i--) {
			Fragment frag = activeFragments.get(i);
			addFragmentInfo(fragmentList, frag);
		}

		return fragmentList;
	}

	private AlertDialog hierarchyDialog;

	/**
	 * Unlike showTestDialog, this leaves the menu open and builds a new snapshot of the fragment
	 * tree on each call.
	 */
	private void showViewHierarchy() {
		if(hierarchyDialog != null && hierarchyDialog.isShowing()){
			return;
		}
		DebugHierarchyViewContainer container = new DebugHierarchyViewContainer(getActivity());
		container.bindFragmentRecords(collectFragments());
		container.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The cancel button has a null listener, so it only closes the dialog.
		hierarchyDialog = new AlertDialog.Builder(getActivity()).setView(container)
				.setPositiveButton(android.R.string.cancel, null)
				.setCancelable(true)
				.create();
		hierarchyDialog.show();
	}

	/**
	 * An empty id shows a toast and stops there; otherwise the activity is cast to
	 * FragmentActivity and the call page is started.
	 */
	private void callUser(){
		String userId = callUserIdInput.getText().toString();
		if(TextUtils.isEmpty(userId)){
			ToastUtils.toast(getContext(),"");
			return;
		}
		CallNavigator.startCallPage((FragmentActivity) getActivity(),userId);
	}

	private AppInfoDialog infoDialog;

	private void showAppInfo() {
		if(infoDialog != null && infoDialog.isShowing()){
			return;
		}
		infoDialog = new AppInfoDialog(getActivity(), getLifecycleOwner());
		// 这里进行赋值
		String pkg = "" + getContext().getPackageName();
		String name = "" + AppConfig.getAppName(getActivity());
		String version = "" + AppConfig.getAppVersion(getActivity());
		String appkey = "" + SdkConfig.getAppKey(getActivity());
		String token = "" + DeviceUtils.getDeviceId(getActivity());
		String uid = "" + LoginPrefs.getUid();
		String deviceToken = "" + DevicePrefs.getInstance().getDeviceToken();

		// Seven values are joined by newlines in a fixed order, with no trailing newline.
		TextBuilder builder = new TextBuilder();
		builder.append(pkg);
		builder.append("\n");
		builder.append(name);
		builder.append("\n");
		builder.append(version);
		builder.append("\n");
		builder.append(appkey);
		builder.append("\n");
		builder.append(token);
		builder.append("\n");
		builder.append(uid);
		builder.append("\n");
		builder.append(deviceToken);
		infoDialog.setContent(builder);

		infoDialog.show();
	}

	@Override
	public int getLayoutId() {
		return R.layout.home_test_list;
	}

	@Override
	public void bindListeners() {
		// Runs the base binding first, then wires each row; every field used here must already
		// have been set by onBindView.
		super.bindListeners();

		appInfoView.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				showAppInfo();
			}
		});
		fragmentInfoView.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				showViewHierarchy();
			}
		});
		netInfoView.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				ToastUtils.show(getActivity(), "");
			}
		});
		setInfoView.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				showTestDialog();
			}
		});
		setNewView.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				requestTest();
			}
		});
		channelView.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				setHuaweiChannel();
			}
		});

		// Sets the first label text with the same prefix that setHuaweiChannel uses later.
		String channel = RequestHeaderHelper.getChannel(getActivity());
		channelView.setText("\u8bbe\u7f6e\u4e3a\u534e\u4e3a\u6e20\u9053,\u5f53\u524d\u6e20\u9053\uff1a\n"
				+ channel);

		callUserView.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				callUser();
			}
		});

	}

	@Override
	public void onBindView(View view) {
		super.onBindView(view);

		// Lets the menu close on the back key or on a touch outside it.
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		appInfoView = (TextView) view.findViewById(R.id.app_info);
		fragmentInfoView = (TextView) view.findViewById(R.id.fragment_info);
		netInfoView = (TextView) view.findViewById(R.id.net_info);
		setInfoView = (TextView) view.findViewById(R.id.set_info);
		setNewView = (TextView) view.findViewById(R.id.set_new);
		channelView = (TextView) view.findViewById(R.id.set_channel);
		callUserView = (TextView) view.findViewById(R.id.call_user);
		callUserIdInput = (EditText) view.findViewById(R.id.call_user_id);
	}

	@Override
	protected int[] computeSize(int width, int height) {
		// Width is 70% of the given width, truncated, and height wraps the content; for example,
		// 1080 gives 756.
		return new int[]{
				(int) (width * 0.7d), ViewGroup.LayoutParams.WRAP_CONTENT,
		};
	}
}
