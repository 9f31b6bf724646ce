/*
 * Binds each order row of a chat-room order list: avatar, online badge, nickname, job title, price
 * and service, then a status line and buttons chosen by the order's state (waiting for an answer,
 * finished and waiting for evaluation, evaluated, rejected, or otherwise waiting for payment).
 * Rows waiting for an answer run a one-second countdown, stored in a map keyed by the row's
 * remaining-time view, so rebinding a row cancels its old timer and cancelAllTimers stops them
 * all. Button clicks either route through the router-supplied services or report the adapter
 * position to OrderOperateCallback. The evaluate click stores its item as currentModel, so the
 * host can read it back through getCurrentModel.
 */
package com.lanvovo.dashi.answer.order.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.common.widget.price.PriceTextHelper;
import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.answer.AnswerEntry;
import com.lanvovo.dashi.answer.HomeTabEntry;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.calldetail.CallDetailActivity;
import com.lanvovo.dashi.answer.order.OrderOperateCallback;
import com.lanvovo.dashi.answer.order.model.ChatInfoModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.VipModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.analytics.EventTracker;
import com.talvavan.lingjidashi.base.lib.common.UrlConstants;
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.OnSingleClickListener;
import com.talvavan.lingjidashi.base.lib.manager.ConfigManager;
import com.talvavan.lingjidashi.base.lib.manager.UserManager;
import com.talvavan.lingjidashi.base.lib.router.RouterUtil;
import com.talvavan.lingjidashi.base.lib.utils.JsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeUtil;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtil;
import mmc.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class ChatRoomAdapter extends RItemViewBinder<ChatInfoModel, ChatRoomAdapter.ViewHolder> {
	private FragmentActivity activity;
	private ImageLoader imageLoader;
	/**
	 * One timer per bound row, keyed by that row's remaining-time TextView; since holders are
	 * recycled, the key identifies the row on screen, not the order.
	 */
	private Map<TextView, CountdownTimer> timerMap;
	private HomeService homeService;
	private LifecycleOwner lifecycleOwner;
	/**
	 * Written by the evaluate click and by setCurrentModel; read only through getCurrentModel.
	 */
	private ChatInfoModel currentModel;
	private UCenterService uCenterService;
	private AnswerService answerService;

	private OrderOperateCallback callback;

	public ChatRoomAdapter(FragmentActivity activity, LifecycleOwner lifecycleOwner, OrderOperateCallback callback) {
		this.activity = activity;
		this.callback = callback;
		this.imageLoader = ImageLoader.getInstance();
		this.lifecycleOwner = lifecycleOwner;
		// Services are looked up by router path; answerService is null-checked before every use
		// below.
		this.answerService = (AnswerService) RouterUtil.getService("/answers/main");
		this.uCenterService = (UCenterService) RouterUtil.getService("/ucenters/main");
		this.homeService = (HomeService) RouterUtil.getService("/homes/main");
		timerMap = new HashMap<>();
	}

	/**
	 * Teachers open a free room created from the row user's id; everyone else opens the paid room
	 * by sender uid and room id.
	 */
	private void routeToConsultingRoom(String id, String fromUid, String roomId) {
		if (UserManager.isTeacher()) {
			if (answerService != null) {
				answerService.routerFreeConsultingRoomAutoCreateFromTea(lifecycleOwner, id, null);
			}
		} else {
			if (answerService != null) {
				answerService.routerPayConsultingRoom(fromUid, roomId, false);
			}
		}
	}

	/**
	 * Cancels every running row countdown and empties the map; without it the timers keep calling
	 * onTick on rows of a list that may no longer be shown.
	 */
	public void cancelAllTimers() {

		if (timerMap != null && timerMap.size() > 0) {
			for (Map.Entry<TextView, CountdownTimer> entry : timerMap.entrySet()) {
				if (entry.getValue() != null) {
					entry.getValue().cancel();
				}
			}

			timerMap.clear();
		}

	}

	public void setCurrentModel(ChatInfoModel currentModel) {
		this.currentModel = currentModel;
	}

	@NonNull
	@Override
	protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View view = inflater.inflate(R.layout.answer_order_chatroom_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ChatInfoModel item) {
		// The user is dereferenced without a check, so every model bound here must carry one.
		User user = item.getUser();
		getImageLoader().loadUrlImage(getActivity(), user.getAvatar(), holder.avatarImage, R.drawable
			.base_avatar_round);
		holder.timeText.setText(item.getPayTime());
		if (user.isOnline()) {
			holder.onlineText.setVisibility(View.VISIBLE);
		} else {
			holder.onlineText.setVisibility(View.GONE);
		}
		holder.nicknameText.setText(user.getNickname());
		// An empty job title also hides the separator dot, so no dot appears before blank text.
		if (TextUtils.isEmpty(user.getJobTitle())) {
			holder.dotView.setVisibility(View.GONE);
			holder.jobTitleText.setText("");
		} else {
			holder.dotView.setVisibility(View.VISIBLE);
			holder.jobTitleText.setText(user.getJobTitle());
		}
		PriceTextHelper.showPrice(activity, item.getFinalPrice(), holder.priceText);
		holder.questionText.setText(item.getServiceName());
		holder.serviceTimeText.setText(String.format("%s: %s%s", holder.getString(R.string.answer_ask_mine_question_service_time),
			item.getServiceHour(), holder.getString(R.string.answer_ask_mine_question_hour)));
		holder.orderMoreImage.setVisibility(View.VISIBLE);
		holder.orderMoreImage.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				// Teachers only get a toast; deletion is reported to the callback for other users.
				if (UserManager.isTeacher()) {
					ToastUtil.show(getActivity(), R.string.answer_order_delete_tea);
					return;
				}
				if (callback != null) {
					EventTracker.onEvent("my_order_consulting_room_delete", "我的订单-咨询室-删除订单");
					// Uses the position at click time, not at bind time, so rows that moved since
					// binding still report the right index.
					callback.onDeleteOrder(holder.getAdapterPosition(), item.getRoomId());
				}
			}
		});
		// Defaults are reset before the state branches: orange status, left button hidden, right
		// button shown, evaluate, unread dots, priority tag and countdown hidden. Each branch only
		// switches on what it needs; without this reset a recycled row would keep the previous
		// order's buttons.
		holder.statusText.setTextColor(holder.getColor(R.color.base_orange2));
		holder.leftText.setVisibility(View.GONE);
		holder.rightText.setVisibility(View.VISIBLE);
		holder.unreadDotText.setVisibility(View.GONE);
		holder.evaluateText.setVisibility(View.GONE);
		holder.unreadDotRightText.setVisibility(View.GONE);

		holder.priorityFirstText.setVisibility(View.GONE);
		holder.remainTimeLayout.setVisibility(View.GONE);
		// A recycled row may still run the countdown of the order it showed before; its onFinish
		// would overwrite this order's status.
		CountdownTimer oldTimer = timerMap.remove(holder.remainTimeText);
		if (oldTimer != null) {
			oldTimer.cancel();
		}
		// The checks run in this order and the first match wins, so an order that passes more than
		// one check shows only the earliest state.
		if (item.waitAnswer()) {
			holder.statusText.setText(holder.getString(R.string.answer_ask_mine_question_servicing));
			holder.orderMoreImage.setVisibility(View.GONE);

			holder.remainTimeLayout.setVisibility(View.VISIBLE);
			// Sets the remaining time at once so the row is not blank until the first tick, one
			// second later.
			holder.remainTimeText.setText(TimeUtil.formatCountdown(item.getServiceOver()));

			ChatInfoModel.AddressBean address = item.getAddress();
			// A goods order with no address, or an empty one, turns the right button into the
			// address prompt; the click handler repeats this same test to pick its action.
			if (item.isGoods() && (address == null || TextUtils.isEmpty(address.getAddress()))) {
				//没地址/地址为空
				holder.rightText.setText(R.string.answer_order_list_shop_address_hint);
			} else {//有地址/不是实物
				holder.rightText.setText(R.string.answer_ask_teacher_mine_look_msg);
			}
			holder.priorityFirstText.setVisibility(item.isPriority() ? View.VISIBLE : View.GONE);
			VipModel vipModel = item.getVipModel();
			// The priority button needs a VIP level of 7 or more plus the priority flag; for
			// example level 7 with an order not yet prioritized shows it, level 6 leaves it hidden
			// from the defaults.
			boolean showPriority = vipModel != null && vipModel.isPriority() && vipModel.getLevel() >= 7;
			if (showPriority) {
				holder.leftText.setVisibility(item.isPriority() ? View.GONE : View.VISIBLE);

				holder.leftText.setText(R.string.answer_priority_first);
			}
			CountdownTimer timer = timerMap.get(holder.remainTimeText);
			if (timer != null) {
				timer.cancel();
			}
			// getServiceOver is seconds, scaled to milliseconds; 90 becomes 90000 ms, ticking
			// every 1000 ms.
			timer = new CountdownTimer(item.getServiceOver() * 1000,
				1000, holder);
			timer.start();
			// Stored so the next bind of this row, or cancelAllTimers, can stop it.
			timerMap.put(holder.remainTimeText, timer);

		} else if (item.isFinish()) { //待评价
			// The status is prefixed with the time left until automatic completion;
			// getSystemCompleteTime is in seconds, so one that is 7200 past now formats a duration
			// of 7200.
			if (item.isShowComplete()) {
				String content = TimeUtil.formatDuration(item.getSystemCompleteTime() - System.currentTimeMillis() / 1000)
					+ holder.getString(R.string.answer_ask_question_auto_complete) + "\n" + holder.getString(R.string.answer_ask_evaluate_status_wait_evaluate);
				holder.statusText.setText(content);
				holder.rightText.setText(R.string.answer_ask_question_sure_complete);
			} else {
				holder.statusText.setText(R.string.answer_ask_evaluate_status_wait_evaluate);
				holder.rightText.setText(R.string.answer_ask_question_one_again);
			}
			holder.evaluateText.setVisibility(View.VISIBLE);
			holder.evaluateText.setText(R.string.answer_ask_evaluate);
			holder.leftText.setVisibility(View.VISIBLE);
			holder.leftText.setText(R.string.answer_ask_teacher_mine_look_msg);

		} else if (item.isEvaluate()) {
			if (item.isShowComplete()) {
				String content = TimeUtil.formatDuration(item.getSystemCompleteTime() - System.currentTimeMillis() / 1000)
					+ holder.getString(R.string.answer_ask_question_auto_complete) + "\n" + holder.getString(R.string.answer_ask_evaluate_status_has_evaluate);
				holder.statusText.setText(content);
				holder.rightText.setText(R.string.answer_ask_question_sure_complete);
				holder.statusText.setTextColor(holder.getColor(R.color.base_orange2));
			} else {
				holder.statusText.setText(R.string.answer_ask_question_status_end);
				holder.rightText.setText(R.string.answer_ask_question_one_again);
				holder.statusText.setTextColor(holder.getColor(R.color.base_txt_color_normal_second));
			}

			holder.leftText.setVisibility(View.VISIBLE);
			holder.leftText.setText(R.string.answer_ask_teacher_mine_look_msg);

		} else if (item.isRejected()) {//已拒绝
			holder.statusText.setText(R.string.answer_ask_question_status_end);
			holder.statusText.setTextColor(holder.getColor(R.color.base_txt_color_normal_second));
			holder.rightText.setText(R.string.answer_ask_question_one_again);
		} else {
			holder.statusText.setText(R.string.answer_ask_question_status_wait_pay);
			holder.statusText.setTextColor(holder.getColor(R.color.base_txt_color_normal_second));
			holder.rightText.setText(R.string.answer_ask_question_go_pay);
		}

		holder.itemView.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				openCallDetail(item);
			}
		});

		holder.evaluateText.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {

				if (UserManager.isTeacher()) {
					ToastUtil.show(getActivity(), R.string.answer_order_evaluate_tea);
					return;
				}
				EventTracker.onEvent("my_order_consulting_room_evaluation", "我的订单-咨询室-评价");
				// Remembers which row is being evaluated; 10002 is the request code passed to the
				// evaluate screen.
				currentModel = item;
				AnswerEntry.launchEvaluate(10002, item.getRoomId(), null,
					item.getServiceName(), item.getServiceIntro(), user);
			}
		});

		//查询消息
		holder.leftText.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// The event is sent on every click of this button, including the view-messages
				// path.
				reportPriorityClick();

				VipModel vipModel = item.getVipModel();
				// While the order waits for an answer, a VIP of level 7 or more spends a priority:
				// zero or fewer remaining shows a toast, otherwise the callback gets the current
				// position. In every other case the button opens the message room.
				boolean havePriority = vipModel != null && vipModel.getLevel() >= 7;
				if (item.waitAnswer() && havePriority) {
					if (vipModel.getPriorityRemainNum() <= 0) {
						ToastUtil.showText(activity, activity.getResources().getString(R.string
							.answer_priority_first_court_use_up_tip));
					} else if (callback != null) {
						callback.onPriorityFirst(holder.getAdapterPosition());
					}
				} else {
					EventTracker.onEvent("my_order_consulting_room_view_messages", "我的订单-咨询室-查看消息");
					routeToConsultingRoom(item.getUser().getId(), item.getFromUid(), item.getRoomId());
				}
			}

			private void reportPriorityClick() {
				HashMap<String, String> params = new HashMap<>();
				params.put("grade", String.valueOf(UserManager.getVipGrade()));
				EventTracker.onEventWithParams("my_order_consulting_room_priority", "我的订单_咨询室_优先服务", params);
			}
		});

		holder.rightText.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				// Mirrors the labels chosen at bind time so each button does what its text says.
				if (item.waitAnswer()) {

					ChatInfoModel.AddressBean address = item.getAddress();
					if (item.isGoods() && (address == null || TextUtils.isEmpty(address.getAddress()))) {
						//没地址/地址为空->跳转地址获取

						EventTracker.onEvent("my_order_consulting_room_site", "我的订单_咨询室_填写收货地址");
						String baseUrl = ConfigManager.getInstance()
							.getString("shop_address", UrlConstants.DEFAULT_SHOP_ADDRESS_URL);

						// The room id is appended with "?", so the configured base URL, or the
						// default, must not already carry a query string.
						homeService.routerUrl(baseUrl + "?room_id=" + item.getRoomId());

					} else {//有地址/不是实物
						if (answerService != null) {
							EventTracker.onEvent("my_order_consulting_room_view_messages", "我的订单-咨询室-查看消息");
							answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, item.getUser().getId(), null);
						}
					}

				} else if (item.isFinish() || item.isEvaluate()) {
					// Confirmation is offered only while the order is not complete and the
					// automatic completion time is still ahead; the seconds value times 1000L is
					// compared in long milliseconds, so a time 1000 s ahead is 1,000,000 ms ahead
					// and shows confirm.
					if (!item.isComplete() && item.getSystemCompleteTime() * 1000L > System.currentTimeMillis()) {//确认完成
						if (callback != null) {
							EventTracker.onEvent("my_order_consulting_room_completed", "我的订单-咨询室-确认完成");
							callback.onConfirmComplete(holder.getAdapterPosition());
						}
					} else {//再次提问
						EventTracker.onEvent("my_order_consulting_room_reconsult", "我的订单-咨询室-再次咨询");
						if (answerService != null) {
							answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, item.getUser().getId(), null);
						}
					}
				} else {
					// Waiting-for-payment and rejected orders switch to the home tab before
					// opening a free room with the same user.
					EventTracker.onEvent("my_order_consulting_room_reconsult", "我的订单-咨询室-再次咨询");
					HomeTabEntry.openHomeTab(getActivity());
					if (answerService != null) {
						answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, item.getUser().getId(), null);
					}
				}
			}
		});
	}

	/**
	 * Serializes the whole item to JSON under "ext_data" and marks the source with "FROM_CHAT"
	 * under "ext_data_1"; the bundle goes both into the intent extras and into startActivity as
	 * its options.
	 */
	public void openCallDetail(ChatInfoModel item) {
		Intent intent = new Intent(activity, CallDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("ext_data", JsonUtils.toJson(item));
		bundle.putString("ext_data_1", "FROM_CHAT");
		intent.putExtras(bundle);
		activity.startActivity(intent, bundle);
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public ChatInfoModel getCurrentModel() {
		return currentModel;
	}

	public FragmentActivity getActivity() {
		return activity;
	}

	/**
	 * Caches every row view once, found by id in answer_order_chatroom_item, so binding does no
	 * lookups.
	 */
	static class ViewHolder extends RViewHolder {
		private TextView statusText;
		private TextView timeText;
		private RCImageView avatarImage;
		private TextView onlineText;
		private TextView nicknameText;
		private View dotView;
		private TextView jobTitleText;
		private TextView priceText;
		private TextView questionText;
		private TextView serviceTimeText;
		private ImageView orderMoreImage;
		private LinearLayout remainTimeLayout;
		private TextView remainTimeText;
		private TextView evaluateText;
		private TextView leftText;
		private TextView rightText;
		private TextView unreadDotText;
		private TextView unreadDotRightText;
		private TextView priorityFirstText;

		ViewHolder(View itemView) {
			super(itemView);
			statusText = (TextView) findView(R.id.answer_status);
			timeText = (TextView) findView(R.id.answer_time);
			avatarImage = (RCImageView) findView(R.id.t_avatar);
			onlineText = (TextView) findView(R.id.on_line);
			nicknameText = (TextView) findView(R.id.nickname);
			dotView = findView(R.id.dot);
			jobTitleText = (TextView) findView(R.id.job_title);
			priceText = (TextView) findView(R.id.answer_price);
			questionText = (TextView) findView(R.id.question);
			serviceTimeText = (TextView) findView(R.id.service_time);
			orderMoreImage = (ImageView) findView(R.id.order_more);
			remainTimeLayout = (LinearLayout) findView(R.id.llRemainTime);
			remainTimeText = (TextView) findView(R.id.tvRemainTime);
			evaluateText = (TextView) findView(R.id.operation_evaluate);
			leftText = (TextView) findView(R.id.operation_left);
			rightText = (TextView) findView(R.id.operation_right);
			unreadDotText = (TextView) findView(R.id.unread_dot);
			unreadDotRightText = (TextView) findView(R.id.unread_dot_right);
			priorityFirstText = (TextView) findView(R.id.tvPriorityFirst);

		}
	}

	/**
	 * Drives one row's countdown through the holder it was created with; when it runs out it
	 * changes only the status text and the countdown area, not the buttons.
	 */
	private static class CountdownTimer extends CountDownTimer {

		private ViewHolder holder;

		public CountdownTimer(long millisInFuture, long countDownInterval, ViewHolder holder) {
			super(millisInFuture, countDownInterval);
			this.holder = holder;

		}

		@Override
		public void onTick(long l) {
			// l is the milliseconds remaining, shown in whole seconds; 59999 becomes 59.
			holder.remainTimeText.setText(TimeUtil.formatCountdown(l / 1000));
		}

		@Override
		public void onFinish() {

			// When the time runs out the row shows waiting for evaluation until the list is
			// rebound with fresh data.
			holder.remainTimeLayout.setVisibility(View.GONE);
			holder.statusText.setText(R.string.answer_ask_evaluate_status_wait_evaluate);
			cancel();
		}
	}
}
