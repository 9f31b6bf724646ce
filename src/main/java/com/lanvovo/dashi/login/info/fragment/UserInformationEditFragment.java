/*
 * Shows the signed-in user's profile for editing and saves birthday and city changes made here.
 * onBindView gets the activity-scoped UserInformationViewModel, binds views and wires the top bar
 * and row clicks; loadData then attaches LiveData observers that fill every text row and requests
 * the user, switching the status view between loading, content and error. Nickname, sex, marital,
 * working and avatar rows open other screens through LoginRouter. Birthday and city use pickers
 * whose results go through updateUserInfo and, on success, back into the LiveData the observers
 * render. Avatar wears fill a RecyclerView whose list and expanded state are shared with
 * WearListConsumer and MoreToggleListener.
 */
package com.lanvovo.dashi.login.info.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.LoginRouter;
import com.lanvovo.dashi.login.info.UserInformationViewModel;
import com.lanvovo.dashi.login.info.item.UserFrameViewBinder;
import com.lanvovo.dashi.service.base.CalendarTypeEnum;
import com.lanvovo.dashi.service.base.MaritalStatusEnum;
import com.lanvovo.dashi.service.base.WorkingStatusEnum;
import com.lanvovo.dashi.service.login.BirthdayInfo;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.model.UserFrameImageModels;
import com.talvavan.lingjidashi.base.lib.app.AppConfig;
import com.talvavan.lingjidashi.base.lib.app.bus.MessageBus;
import com.talvavan.lingjidashi.base.lib.stat.StatHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleBinder;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxUtil;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtil;
import com.talvavan.lingjidashi.base.lib.utils.picker.LunarDatePickerDialog;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.LocationPickerDialog;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.WheelDataView;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.Unit;

import mmc.image.ImageLoader;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarConverter;
import oms.mmc.util.ActivityUtil;
import oms.mmc.widget.LunarDateTimeView;

public class UserInformationEditFragment extends BaseLingJiFragment {
    private static final String TAG = UserInformationEditFragment.class.getName();

    private SmartRefreshLayout refreshLayout;
    private StatusView stateView;
    private TopBar topBar;
    private ConstraintLayout avatarLayout;
    private ImageView avatarView;
    private ImageView avatarWearIcon;
    private TextView maritalView;
    private LinearLayout maritalLayout;
    private TextView workingView;
    private LinearLayout workingLayout;
    private TextView cityView;
    private LinearLayout cityLayout;
    private TextView birthdayView;
    private LinearLayout birthdayLayout;
    private TextView sexView;
    private LinearLayout sexLayout;
    private TextView nicknameView;
    private LinearLayout nicknameLayout;
    /**
     * Package-private so WearListConsumer can show, hide and title the wear section once frames
     * arrive, and MoreToggleListener can relabel the more button.
     */
    LinearLayout wearsLayout;
    TextView wearsTitle;
    TextView moreButton;
    private RecyclerView wearList;

    private LunarDatePickerDialog lunarPicker;
    private LocationPickerDialog cityPicker;
    private UserInformationViewModel viewModel;

    /**
     * True while the wear list shows every frame. It starts false, so the list begins collapsed,
     * and only MoreToggleListener flips it.
     */
    boolean expanded;
    /**
     * Holds the default item followed by the server frames. It is created empty in initAvatarWears
     * and refilled in place by WearListConsumer rather than replaced.
     */
    ArrayList<UserFrameImageModels> frameList;
    /**
     * Frame id sent by applyAvatarWear. WearListConsumer sets it from the item marked selected,
     * and applyAvatarWear overwrites it when its second argument is non-empty.
     */
    String selectedFrameId;

    /**
     * Wires each profile row to its action. Every subscription is bound to this fragment's
     * lifecycle through LifecycleBinder, and ofType(BaseLingJiActivity.class) passes a click on
     * only when the host is that activity type, which is what the router calls take.
     */
    private void setupEditItemClicks() {
        // 头像、昵称区域的点击事件
        RxUtil.clicks(avatarLayout, getHostActivity())
                .filter(new Predicate<Activity>() {
                    @Override
                    public boolean test(Activity activity) throws Exception {
                        // Avatar editing opens only once the avatar LiveData holds a non-empty
                        // URL, so taps before the user is loaded do nothing.
                        return !TextUtils.isEmpty(viewModel.getAvatar().getValue());
                    }
                })
                .ofType(BaseLingJiActivity.class)
                .as(LifecycleBinder.bind(this))
                .subscribe(new Consumer<BaseLingJiActivity>() {
                    @Override
                    public void accept(BaseLingJiActivity activity) throws Exception {
                        StatHelper.onEvent( "my_edit_data_headimage", "我的-编辑资料-头像");
                        LoginRouter.openAvatarEdit(activity);
                    }
                });

        RxUtil.clicks(nicknameLayout, getHostActivity())
                .ofType(BaseLingJiActivity.class)
                .as(LifecycleBinder.bind(this))
                .subscribe(new Consumer<BaseLingJiActivity>() {
                    @Override
                    public void accept(BaseLingJiActivity activity) throws Exception {
                        StatHelper.onEvent( "my_edit_data_nickname", "我的-编辑资料-昵称");
                        LoginRouter.openNicknameEdit(activity);
                    }
                });

        // 其他区域的点击事件
        RxUtil.clicks(sexLayout, getHostActivity())
                .ofType(BaseLingJiActivity.class)
                .as(LifecycleBinder.bind(this))
                .subscribe(new Consumer<BaseLingJiActivity>() {
                    @Override
                    public void accept(BaseLingJiActivity activity) throws Exception {
                        StatHelper.onEvent( "my_edit_data_gender", "我的-编辑资料-性别");
                        LoginRouter.openSexEdit(activity);
                    }
                });
        RxUtil.clicks(maritalLayout, getHostActivity())
                .ofType(BaseLingJiActivity.class)
                .as(LifecycleBinder.bind(this))
                .subscribe(new Consumer<BaseLingJiActivity>() {
                    @Override
                    public void accept(BaseLingJiActivity activity) throws Exception {
                        StatHelper.onEvent( "my_edit_data_emotional", "我的-编辑资料-感情状态");
                        LoginRouter.openMaritalStatusEdit(activity);
                    }
                });
        RxUtil.clicks(workingLayout, getHostActivity())
                .ofType(BaseLingJiActivity.class)
                .as(LifecycleBinder.bind(this))
                .subscribe(new Consumer<BaseLingJiActivity>() {
                    @Override
                    public void accept(BaseLingJiActivity activity) throws Exception {
                        StatHelper.onEvent( "my_edit_data_working", "我的-编辑资料-工作状态");
                        LoginRouter.openWorkingStatusEdit(activity);
                    }
                });
        RxUtil.clicks(birthdayLayout, getHostActivity())
                .ofType(BaseLingJiActivity.class)
                .as(LifecycleBinder.bind(this))
                .subscribe(new Consumer<BaseLingJiActivity>() {
                    @Override
                    public void accept(BaseLingJiActivity activity) throws Exception {
                        // Birthday and city are edited in place through the dialogs built in
                        // initPickers rather than through a separate screen.
                        lunarPicker.show();
                    }
                });

        RxUtil.clicks(cityLayout, getHostActivity())
                .ofType(BaseLingJiActivity.class)
                .as(LifecycleBinder.bind(this))
                .subscribe(new Consumer<BaseLingJiActivity>() {
                    @Override
                    public void accept(BaseLingJiActivity activity) throws Exception {
                        cityPicker.show();
                    }
                });

        // Arguments are forwarded unchanged and in order; onLunarDateChanged reads the five ints
        // as calendar-type flag, year, month, day and hour.
        lunarPicker.setOnDateChangedListener((view, year2, month2, day2, hour2, minute2, ysdhs) -> onLunarDateChanged(view, year2, month2, day2, hour2, minute2, ysdhs));
        // The picker's three strings reach onCityChanged as province, city and area.
        cityPicker.setOnDataSelectedListener((view1, id, value, index) -> onCityChanged(view1, id, value, index));
    }

    /**
     * Sets the title and back handling, turns off both refresh and load-more on the refresh
     * layout, then wires the row clicks and leaves the status view loading until requestUserInfo
     * answers.
     */
    private void setupTopBar() {
        topBar.setTitle(R.string.login_user_edit_information);
        RxUtil.clicks(topBar.getBackView(), getHostActivity())
                .as(LifecycleBinder.bind(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        activity.finish();
                    }
                });
        // Retry shows loading again and repeats the user request; requestUserInfo then resolves
        // the view to content or error.
        stateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateView.showLoading();
                requestUserInfo();
            }
        });

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // setupEditItemClicks attaches listeners to lunarPicker and cityPicker, so initPickers
        // must have run before onBindView reaches this call.
        setupEditItemClicks();
        stateView.showLoading();
    }

    /**
     * Builds the wear list with one RAdapter that renders UserFrameImageModels through
     * UserFrameViewBinder, whose click callback goes to applyAvatarWear. It then fetches frames on
     * the io scheduler and delivers them on the main thread to WearListConsumer, which fills
     * frameList and the adapter. Errors go to RxUtil.errorConsumer.
     */
    private void initAvatarWears(View view) {
        wearsLayout = view.findViewById(R.id.avatar_wears_layout);
        wearsTitle = view.findViewById(R.id.avatar_wears_title);
        wearList = view.findViewById(R.id.avatar_wear_list);
        moreButton = view.findViewById(R.id.avatar_wear_more);

        RAdapter adapter = new RAdapter();

        adapter.register(UserFrameImageModels.class,
                new UserFrameViewBinder(getHostActivity(), (s, s1, i) -> applyAvatarWear(s, s1, (int) i))
        );
        wearList.setAdapter(adapter);

        // Must exist before the fetch returns, because WearListConsumer clears and refills this
        // list instead of assigning a new one.
        frameList = new ArrayList<>();

        viewModel.getAvatarFrames()
                .compose(RxSchedulers.ioToMain())
                .as(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new WearListConsumer(this, adapter), RxUtil.errorConsumer());
    }

    /**
     * Click handler for a wear item; it returns Unit because the binder's callback is a Kotlin
     * function type. On a successful response it toasts, posts refresh_user_avatar_frame on
     * MessageBus and updates the overlay. A null or unsuccessful response changes nothing on
     * screen.
     */
    private Unit applyAvatarWear(String frameId, String frameUrl, int iconId) {
        // An empty second argument keeps the previous selectedFrameId, which is then sent
        // unchanged along with the new iconId.
        if (!TextUtils.isEmpty(frameUrl)) {
            this.selectedFrameId = frameUrl;
        }
        viewModel.updateAvatarFrame(selectedFrameId, null, iconId)
                .compose(RxSchedulers.ioToMain())
                .as(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel model) throws Exception {
                        if (model != null && model.success()) {
                            ToastUtil.showText(getContext(), getResources().getString(R.string.login_set_success_tip));
                            MessageBus.getInstance()
                                    .post("refresh_user_avatar_frame", "");
                            // iconId 0 hides the overlay whatever the first argument is. Any other
                            // iconId loads the first argument as the overlay image only when it is
                            // non-empty; otherwise the overlay stays as it was.
                            if (iconId == 0) {
                                avatarWearIcon.setVisibility(View.GONE);
                            } else if (!TextUtils.isEmpty(frameId)) {
                                avatarWearIcon.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().loadImage(getHostActivity(), frameId, avatarWearIcon, -1);
                            }
                        }
                    }
                }, RxUtil.errorConsumer());

        return Unit.INSTANCE;
    }

    /**
     * Null views are ignored. An empty or null value shows the base_user_not_set string in place
     * of the value.
     */
    private void setTextOrDefault(TextView textView, String value) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            textView.setText(R.string.base_user_not_set);
        } else {
            textView.setText(value);
        }
    }

    /**
     * Looks up every view by id, then calls initAvatarWears, which needs viewModel to be set
     * already.
     */
    private void bindViews(View view) {
        topBar = view.findViewById(R.id.top_bar);
        stateView = view.findViewById(R.id.base_state_container);
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        avatarView = view.findViewById(R.id.avatar);
        avatarWearIcon = view.findViewById(R.id.iv_avatar_wear);
        avatarLayout = view.findViewById(R.id.avatar_layout);
        nicknameView = view.findViewById(R.id.nickname);
        nicknameLayout = view.findViewById(R.id.nickname_layout);
        sexView = view.findViewById(R.id.sex);
        sexLayout = view.findViewById(R.id.sex_layout);
        birthdayLayout = view.findViewById(R.id.birthday_layout);
        birthdayView = view.findViewById(R.id.birthday);
        cityLayout = view.findViewById(R.id.city_layout);
        cityView = view.findViewById(R.id.city);
        maritalView = view.findViewById(R.id.marital_status);
        maritalLayout = view.findViewById(R.id.marital_status_layout);
        workingView = view.findViewById(R.id.working_status);
        workingLayout = view.findViewById(R.id.working_status_layout);

        initAvatarWears(view);
    }

    /**
     * Converts a solar Calendar to lunar and joins the lunar year, the year suffix, the lunar
     * month text, the lunar day text and the day suffix with no separators. It is static, so it
     * needs only a Context.
     */
    public static String formatLunarBirthday(Context context, Calendar solar) {
        Lunar lunar = LunarConverter.solarToLunar(solar, false);
        String month = Lunar.getLunarMonthString(context, lunar);
        String day = Lunar.getLunarDayString(context, lunar);
        day += context.getString(oms.mmc.R.string.oms_mmc_day);
        return lunar.getLunarYear() + context.getString(oms.mmc.R.string.oms_mmc_year) + month + day;
    }

    /**
     * Only decides the status view; the user's fields are drawn by the observers from
     * observeViewModel. A null user or a detached fragment (null context) shows error, and so does
     * any thrown failure.
     */
    private void requestUserInfo() {
        viewModel.requestUser(TAG)
                .as(LifecycleBinder.bind(this))
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        if (user != null && getContext() != null) {
                            stateView.showContent();
                            return;
                        }
                        stateView.showError();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        stateView.showError();
                    }
                });
    }

    /**
     * Builds the chosen moment from the picker values, shows it in the birthday row and saves it.
     * The Calendar starts at the current time and has every field from year down to milliseconds
     * overwritten, so the result is exactly the selected hour.
     */
    private void onLunarDateChanged(LunarDateTimeView view, int lunarOrSolar, int selectedYear, int selectedMonth, int selectedDay, int selectedHour, String ysdhs) {
        final Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.set(Calendar.YEAR, selectedYear);
        // Calendar months are 0-based: picker month 3 becomes Calendar.MONTH 2, which is March.
        selectedCalendar.set(Calendar.MONTH, selectedMonth - 1);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, selectedDay);
        selectedCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
        selectedCalendar.set(Calendar.MINUTE, 0);
        selectedCalendar.set(Calendar.SECOND, 0);
        selectedCalendar.set(Calendar.MILLISECOND, 0);

        String showText;
        CalendarTypeEnum calendarTypeNum;
        // 0 为公历，其余为农历
        if (lunarOrSolar == 0) {
            calendarTypeNum = CalendarTypeEnum.SOLAR;
            // Solar text comes from a format string filled with year, month and day, for example
            // 1990, 3 and 15.
            showText = getString(R.string.login_ask_user_bazi_birthday, selectedYear, selectedMonth, selectedDay);
        } else {
            calendarTypeNum = CalendarTypeEnum.LUNAR;
            // The picker values are treated as a solar date and converted, so this text gives that
            // same day in lunar terms.
            showText = formatLunarBirthday(getContext(), selectedCalendar);
        }

        // The row is updated before the request, so it keeps the new value even when saving fails;
        // a failure only toasts.
        birthdayView.setText(showText);

        // Stored as Unix seconds by dividing milliseconds by 1000, so 1700000000123 ms becomes
        // 1700000000.
        long timestamp = selectedCalendar.getTime().getTime() / 1000;
        BirthdayInfo birthday = new BirthdayInfo(timestamp, calendarTypeNum);
        birthday.setDisplayText(showText);

        // An empty location makes updateUserInfo leave the city LiveData alone.
        updateUserInfo(birthday, "");
    }

    /**
     * Shows and saves province and city joined by a hyphen, so province A and city B give "A-B";
     * the area argument is discarded.
     */
    private void onCityChanged(WheelDataView view, String province, String city, String area) {
        cityView.setText(province + "-" + city);
        // A null birthday makes updateUserInfo skip the birthday LiveData.
        updateUserInfo(null, province + "-" + city);
    }

    public static UserInformationEditFragment newInstance() {
        UserInformationEditFragment fragment = new UserInformationEditFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_user_information_edit;
    }

    /**
     * An empty value shows the base_set_birthday prompt in place of the generic not-set text.
     */
    private void showBirthday(String birthday) {
        Resources rs = getContext().getResources();
        if (TextUtils.isEmpty(birthday)) {
            setTextOrDefault(birthdayView, rs.getString(R.string.base_set_birthday));
        } else {
            setTextOrDefault(birthdayView, birthday);
        }
    }

    /**
     * An empty value shows the base_set_location prompt in place of the generic not-set text.
     */
    private void showCity(String cityText) {
        Resources rs = getContext().getResources();
        if (TextUtils.isEmpty(cityText)) {
            setTextOrDefault(cityView, rs.getString(R.string.base_set_location));
        } else {
            setTextOrDefault(cityView, cityText);
        }
    }

    /**
     * Scoped to the host activity, so the instance outlives this fragment's view and is shared
     * with anything else in that activity that asks for the same class.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(getHostActivity()).get(UserInformationViewModel.class);
    }


    /**
     * Connects each LiveData field to its row, with the host activity as lifecycle owner for every
     * observer. It returns without observing anything when the activity is finishing.
     */
    private void observeViewModel() {
        FragmentActivity activity = getHostActivity();
        if (ActivityUtil.isFinishing(activity)) {
            return;
        }

        // Sets a fixed image first; the avatar observer below may replace it once a URL arrives.
        if (AppConfig.useMeAvatar()) {
            avatarView.setImageResource(R.drawable.base_avatar_round_me);
        }

        Resources rs = activity.getResources();

        viewModel.getAvatar().observe(getHostActivity(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String url) {
                ImageLoader.getInstance().loadRoundImage(getHostActivity(), url, avatarView, R.drawable.base_avatar_round);
            }
        });

        viewModel.getAvatarFrame().observe(getHostActivity(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // An empty frame URL hides the overlay; otherwise the overlay is shown and the URL
                // is loaded into it.
                avatarWearIcon.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(s)) {
                    ImageLoader.getInstance().loadImage(getHostActivity(), s, avatarWearIcon, R.drawable.login_user_avatar_wear_item);
                }
            }
        });

        viewModel.getNickname().observe(getHostActivity(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String nickname) {
                setTextOrDefault(nicknameView, nickname);
            }
        });

        viewModel.getSex().observe(getHostActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer sex) {
                // Any value User.isMale rejects shows the female text.
                if (User.isMale(sex)) {
                    setTextOrDefault(sexView, rs.getString(R.string.base_user_sex_male));
                } else {
                    setTextOrDefault(sexView, rs.getString(R.string.base_user_sex_female));
                }
            }
        });

        viewModel.getBirthday().observe(getHostActivity(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String birthday) {
                showBirthday(birthday);
            }
        });

        viewModel.getLocation().observe(getHostActivity(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showCity(s);
            }
        });

        viewModel.getMaritalStatus().observe(getHostActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer emotionalId) {
                // The enum helper maps the stored id to display text for this row.
                maritalView.setText(MaritalStatusEnum.getTargetDesc(activity, emotionalId));
            }
        });

        viewModel.getWorkingStatus().observe(getHostActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer workingStatusId) {
                workingView.setText(WorkingStatusEnum.getTargetDesc(activity, workingStatusId));
            }
        });
    }


    /**
     * Sends only birthday and location, passing null for every other field; the callers here send
     * one of the two at a time. On success the matching LiveData is set, which redraws its row
     * through the observer. A null response or an exception shows the generic failure toast, and a
     * failed response shows the server message unless it is null.
     */
    private void updateUserInfo(BirthdayInfo birthday, String location) {
        viewModel.updateUserInfo(getContext(), TAG, null, null, birthday, null,
                null, null, location)
                .compose(RxSchedulers.ioToMain())
                .as(LifecycleBinder.bind(this))
                .subscribe(new Consumer<HttpModel>() {

                    @Override
                    public void accept(HttpModel model) throws Exception {
                        if (model == null) {
                            ToastUtil.showRes(getContext(), R.string.login_user_edit_information_modify_fail);
                        } else if (model.success()) {
                            // Only the field that was sent is written back, so a city save leaves
                            // the birthday LiveData untouched and the reverse.
                            if (birthday != null) {
                                viewModel.getBirthday().setValue(birthday.getDisplayText());
                            }
                            if (!TextUtils.isEmpty(location)) {
                                viewModel.getLocation().setValue(location);
                            }
                        } else if (model.isMsgNull()) {
                            ToastUtil.showRes(getContext(), R.string.login_user_edit_information_modify_fail);
                        } else {
                            ToastUtil.showText(getContext(), model.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showRes(getContext(), R.string.login_user_edit_information_modify_fail);
                    }
                });

    }

    /**
     * Attaches the observers first, then requests the user; requestUserInfo only switches the
     * status view.
     */
    @Override
    public void loadData() {
        observeViewModel();
        requestUserInfo();
    }

    @Override
    public void initPickers() {
        lunarPicker = new LunarDatePickerDialog(getContext());
        cityPicker = new LocationPickerDialog(getContext());

        lunarPicker.getDateTimeView().getYearWheelView().setCyclic(false);
    }

    /**
     * Order matters here: bindViews calls initAvatarWears, which needs viewModel, and setupTopBar
     * needs the bound views.
     */
    @Override
    public void onBindView(View view) {
        initViewModel();
        bindViews(view);
        setupTopBar();
    }
}
