/*
 * Shows a profile card for a user on a live-room seat: avatar with head wear, nickname, sex and
 * level badges, follow, fans and integral counts, the user's birth and question details, tarot
 * cards, and a grid of operations that depend on the two users' roles. Callers build a
 * SeatUserInfo from profile and room-status models, call init with the viewer's and the target's
 * roles, then call showAsync; init stores everything in fields and refreshContent fills the views
 * bound in onContentCreated. initOperations asks OperationBuilder for the operations between the
 * two roles, shows the first three in a grid and stores the rest on SeatUserInfo.moreOperations.
 * Clicking an operation dismisses the dialog and goes through OperationListener, which showAsync
 * installs on subscription so that each click arrives as an OperationState with one click flag
 * set. The tarot buttons report to the OnOperationListener given to the constructor, and the
 * write-question link reports to LiveQuestionRouter.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveQuestionRouter;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.enums.LiveUserRole;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.dialog.popup.builder.OperationBuilder;
import com.lanvovo.dashi.live.room.dialog.popup.operation.UserStateProvider;
import com.lanvovo.dashi.live.room.model.RoomUserStatusModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.model.TarotModel;
import com.lanvovo.dashi.live.room.ui.dialog.item.TarotPicViewBinder;
import com.lanvovo.dashi.live.room.ui.dialog.item.OperationViewBinder;
import com.lanvovo.dashi.live.room.ui.dialog.model.UserOperationModel;
import com.lanvovo.dashi.service.base.SexEnum;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.CollectionUtils;
import com.talvavan.lingjidashi.base.lib.utils.DateUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanBuilder;
import com.talvavan.lingjidashi.base.lib.utils.SpanTextUtils;
import com.talvavan.lingjidashi.base.lib.view.AvatarHeadWearDialog;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import mmc.image.MMCImageLoader;
import oms.mmc.listener.SingleClickListener;

/**
 * Builds on AvatarHeadWearDialog, whose hooks are overridden below (content inflation, view
 * binding, size, show and avatar loading); bgView, setAvatarView, closeView and getLunarContext
 * come from that base class.
 */
public class UserSeatUpDialog extends AvatarHeadWearDialog {

    /**
     * Header and detail views, looked up once in onContentCreated; refreshContent and the init
     * helpers only change their text, images, listeners and visibility.
     */
    private ConstraintLayout normalArea;
    private TextView nameView;
    private ImageView levelView;
    private ImageView sexView;
    private ImageView freeGiftView;
    private TextView contentView;
    private TextView lunarView;

    /**
     * initTarotCards fills the tarot grid and initOperations fills the operation grid; the draw
     * button is labelled either begin-draw or see-detail, depending on whether the user already
     * has cards.
     */
    private RecyclerView tarotCardList;
    private RecyclerView userOperationList;
    private TextView drawTarotButton;

    private TextView followCount;
    private TextView fansCount;
    private TextView integralCount;

    /**
     * The two backgrounds open the member page like the level badge does, and the two groups are
     * shown only when isTarotShown is set.
     */
    private ImageView experienceBg;
    private TextView experienceNum;
    private ImageView pointCountBg;
    private TextView pointNum;
    private Group experienceGroup;
    private Group pointGroup;

    /**
     * initOperations hides the divider when it has no items, but initTarotCards runs after it and
     * can turn the divider back on with the draw button.
     */
    private View divider;
    /**
     * May be null; the member click listener checks for that before routing.
     */
    private MineService mineService;
    private Activity activity;
    private OperationBuilder operationBuilder;
    private RAdapter operationAdapter;
    private Items operationItems;
    /**
     * Stays null until setOperationListener or a showAsync subscription sets it; while it is null,
     * operation clicks do nothing and the dialog stays open.
     */
    private OperationListener operationListener;
    /**
     * currentRole decides the teacher-only details, and both roles are passed to OperationBuilder
     * to choose which operations appear.
     */
    private LiveUserRole currentRole;
    private LiveUserRole targetRole;
    private ViewGroup applyArea;
    /**
     * Receives the begin-draw and see-detail clicks; those click handlers call it without a null
     * check, so it must be non-null whenever the draw button can be shown.
     */
    private OnOperationListener listener;
    /**
     * Apply mode hides the tarot, question, lunar and draw-button views, keeps isTarotAllowed
     * true, and changes how operation entries are marked in initOperations.
     */
    private boolean isApplyMode;

    /**
     * Only stores the tarot listener; nothing is rendered until init is called.
     */
    public UserSeatUpDialog(@NonNull Context context, LifecycleOwner owner, OnOperationListener ls) {
        super(context, owner);
        listener = ls;
    }


    /**
     * Binds every view that refreshContent uses, so this must have run before init is called.
     */
    @Override
    protected void onContentCreated(View view) {
        nameView = view.findViewById(R.id.name);
        levelView = view.findViewById(R.id.user_symbol_level);
        sexView = view.findViewById(R.id.user_symbol_sex);
        freeGiftView = view.findViewById(R.id.user_symbol_free_gift);
        lunarView = view.findViewById(R.id.lunar);
        contentView = view.findViewById(R.id.content);
        userOperationList = view.findViewById(R.id.user_operation_list);
        normalArea = view.findViewById(R.id.normal_area);
        applyArea = view.findViewById(R.id.apply_area);
        tarotCardList = view.findViewById(R.id.tarot_card_list);
        drawTarotButton = view.findViewById(R.id.draw_tarot_card);
        followCount = view.findViewById(R.id.follow_count);
        fansCount = view.findViewById(R.id.fans_count);
        integralCount = view.findViewById(R.id.integral_count);
        experienceGroup = view.findViewById(R.id.experience_group);
        pointGroup = view.findViewById(R.id.point_group);
        experienceNum = view.findViewById(R.id.experience_num);
        experienceBg = view.findViewById(R.id.experience_bg);
        pointNum = view.findViewById(R.id.point_num);
        pointCountBg = view.findViewById(R.id.point_count_bg);
        divider = view.findViewById(R.id.divider);
    }

    /**
     * Returns this so a caller can chain init with showAsync. Because refreshContent reads the
     * bound views and these fields, the content view has to exist before this call.
     */
    public UserSeatUpDialog init(MineService mineService, Activity activity, SeatUserInfo userInfo,
            LiveUserRole currentRole, LiveUserRole targetRole, boolean isApplyMode) {
        this.mineService = mineService;
        this.activity = activity;
        this.userInfo = userInfo;
        this.currentRole = currentRole;
        this.targetRole = targetRole;
        this.isApplyMode = isApplyMode;
        refreshContent();
        return this;
    }

    /**
     * Renders the whole card from userInfo and the roles; later steps override visibility set by
     * earlier ones, so the apply-mode block has to stay last.
     */
    private void refreshContent() {

        bgView().setClickable(true);
        bgView().setBackgroundResource(R.drawable.live_room_confirm_dialog_top_circular_bg);
        setAvatarView(userInfo.getAvatarUrl());
        String nickname = userInfo.getNickname();
        nameView.setText(nickname);
        // The icon uses sex2, which always comes from the room base info; a sex that is neither
        // male nor female leaves the layout's default image.
        if (SexEnum.MALE == userInfo.getSex2()) {
            sexView.setImageResource(R.drawable.live_room_user_sex_male);
        } else if (SexEnum.FEMALE == userInfo.getSex2()) {
            sexView.setImageResource(R.drawable.live_room_user_sex_female);
        }
        // Teacher status comes from the viewer's currentRole, not from userInfo.isTeacher, which
        // only feeds the operation builder.
        boolean isTeacher = currentRole.getRole() == UserRoleEnum.TEACHER;
        // One single-click listener is shared by the level badge and both count backgrounds, and
        // all three open the member page.
        SingleClickListener memberListener = new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (null != mineService) {
                    mineService.routerMember();
                }
            }
        };
        levelView.setOnClickListener(memberListener);
        experienceBg.setOnClickListener(memberListener);
        pointCountBg.setOnClickListener(memberListener);
        String levelImage = userInfo.levelImage;
        // A null or empty level image URL hides the badge instead of loading an empty image.
        if (TextUtils.isEmpty(levelImage)) {
            levelView.setVisibility(View.GONE);
        } else {
            levelView.setVisibility(View.VISIBLE);
            MMCImageLoader.getInstance()
                    .load(activity, levelImage, levelView, 0);
        }
        // The free-gift badge is only visible to a teacher viewer, and only when the target user
        // has isFreeGiftBool set.
        if (isTeacher) {
            freeGiftView.setVisibility(userInfo.isFreeGiftBool ? View.VISIBLE : View.GONE);
        } else {
            freeGiftView.setVisibility(View.GONE);
        }

        // isShowBazi is only set when the SeatUserInfo constructor accepted a profile; without
        // one, the whole apply area is hidden and birthTime, issue and tarotList keep their
        // defaults.
        if (userInfo.isShowBazi) {
            applyArea.setVisibility(View.VISIBLE);
            Calendar calendar = Calendar.getInstance();
            // birthTime is stored in seconds and Calendar needs milliseconds, so 1,000 s becomes
            // 1,000,000 ms; the long literal keeps the product in long arithmetic.
            calendar.setTimeInMillis(userInfo.getBirthTime() * 1000L);

            // The gender label follows sex, which is the profile's sex when a profile was
            // accepted; an unknown sex gives an empty label.
            String sexBazi = SexEnum.MALE == userInfo.getSex() ? "男" : SexEnum.FEMALE == userInfo.getSex() ? "女" : "";

            SpanBuilder baziStringBuilder = new SpanBuilder();
            baziStringBuilder.append(getContext().getString(R.string.live_room_user_question_gender));
            baziStringBuilder.append(sexBazi);
            baziStringBuilder.append("    ");
            baziStringBuilder.append(getContext().getString(R.string.oms_mmc_date_lunar));
            baziStringBuilder.append(":");
            baziStringBuilder.append(DateUtils.getLunarDate(getLunarContext(), calendar, false));
            // A non-teacher viewer sees a placeholder string instead of the sex and lunar birth
            // line until the tarot details are shown.
            if (!userInfo.isTarotShown && !isTeacher) {
                lunarView.setText(R.string.live_room_bazi_secrect);
            } else {
                lunarView.setText(baziStringBuilder);
            }
            String question = userInfo.getIssue();
            // The question is formatted into a resource string. An empty question with
            // isTarotShown set becomes a tappable write-question prompt; an empty question without
            // it is shown as plain formatted text.
            String string = activity.getString(R.string.live_room_user_question_content, question);
            if (TextUtils.isEmpty(question) && userInfo.isTarotShown) {
                showWriteQuestion(string);
            } else {
                contentView.setText(string);
            }
        } else {
            applyArea.setVisibility(View.GONE);
        }
        // The counts are strings copied from the base info, so they are inserted into the format
        // resources as they are.
        followCount.setText(getContext()
                .getString(R.string.live_room_follow_count, userInfo.getFollowCount()));
        fansCount.setText(getContext()
                .getString(R.string.live_room_fans_count, userInfo.getFansCount()));
        integralCount.setText(userInfo.getIntegral());

        // Experience and points only appear once the tarot details are shown to this viewer;
        // otherwise both groups are gone.
        if (userInfo.isTarotShown) {
            experienceGroup.setVisibility(View.VISIBLE);
            pointGroup.setVisibility(View.VISIBLE);
            experienceNum.setText(String.valueOf(userInfo.exp));
            pointNum.setText(String.valueOf(userInfo.point));
        } else {
            experienceGroup.setVisibility(View.GONE);
            pointGroup.setVisibility(View.GONE);
        }

        // The operation grid is only built when isTarotAllowed returns true; otherwise no adapter
        // is set and the divider keeps its layout default.
        if (isTarotAllowed()) {
            initOperations();
        }

        // For a tarot question, the card grid replaces the lunar birth line.
        if (userInfo.isTarotIssue) {
            initTarotCards();
            tarotCardList.setVisibility(View.VISIBLE);
            lunarView.setVisibility(View.GONE);
        }

        // This runs after initTarotCards, so it also hides a draw button that the tarot setup had
        // just made visible.
        if (isApplyMode) {
            tarotCardList.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            drawTarotButton.setVisibility(View.GONE);
            lunarView.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the user's tarot cards in a three-column grid, or three empty TarotModel placeholders
     * when the list is null or empty. The draw button appears only when the tarot is shown and a
     * profile exists.
     */
    private void initTarotCards() {
        tarotCardList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        Items tarotItems = new Items();
        final List<TarotModel> tarotList;
        if (CollectionUtils.isEmpty(userInfo.tarotList)) {
            // no cards drawn yet: show three placeholder cards
            tarotList = new ArrayList<>();
            TarotModel tarotModel = new TarotModel();
            tarotList.add(tarotModel);
            tarotModel = new TarotModel();
            tarotList.add(tarotModel);
            tarotModel = new TarotModel();
            tarotList.add(tarotModel);
            // The begin-draw button dismisses the dialog before tracking the click and notifying
            // listener.onStartDraw.
            if (userInfo.isTarotShown && userInfo.isShowBazi) {
                drawTarotButton.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                drawTarotButton.setText(R.string.live_room_tarot_begin_draw);
                drawTarotButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        dismiss();
                        LiveRoomStats.trackTarotChooseCardClick(getContext());
                        listener.onStartDraw();
                    }
                });
            }
        } else {
            // The profile's card list is used as it is, and its length decides how many grid cells
            // appear.
            tarotList = userInfo.tarotList;
            // With cards already drawn, the same button switches to see-detail and calls
            // listener.onShowDetail after dismissing.
            if (userInfo.isTarotShown && userInfo.isShowBazi) {
                drawTarotButton.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                drawTarotButton.setText(R.string.live_room_tarot_see_detail);
                drawTarotButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        dismiss();
                        LiveRoomStats.trackTarotSelectedDetailsClick(getContext());
                        listener.onShowDetail();
                    }
                });
            }
        }
        // Every entry, placeholder or real, is a TarotModel, so the single TarotPicViewBinder
        // registration covers the whole list.
        tarotItems.addAll(tarotList);
        MultiTypeAdapter tarotAdapter = new RAdapter(tarotItems);
        tarotAdapter.register(TarotModel.class, new TarotPicViewBinder(activity));

        tarotCardList.setAdapter(tarotAdapter);
    }

    /**
     * Builds the operation grid: it gets the role-based operations, converts them into
     * UserOperationModel items, keeps up to three visible and wires each click to the matching
     * OperationListener callback.
     */
    private void initOperations() {
        operationBuilder = new OperationBuilder(getContext());
        operationItems = new Items();
        // The provider reads userInfo each time OperationBuilder asks, and every flag returns
        // false when userInfo is null.
        List<OperationModel> operationList = operationBuilder.buildOperations(currentRole, targetRole, new UserStateProvider() {

            @Override
            public boolean isTarotReady() {
                return userInfo != null && userInfo.isTarotReady;
            }

            @Override
            public boolean isTarotShown() {
                return userInfo != null && userInfo.isTarotShown;
            }

            @Override
            public boolean isTeacher() {
                return userInfo != null && userInfo.isTeacher;
            }

            @Override
            public boolean isFreeGift() {
                return userInfo != null && userInfo.isFreeGift;
            }

            @Override
            public boolean isGroupForbid() {
                return userInfo != null && userInfo.isGroupForbid;
            }

            @Override
            public boolean isFollow() {
                return userInfo != null && userInfo.isFollow;
            }

            @Override
            public boolean isRewardWeek() {
                return userInfo != null && userInfo.isRewardWeek;
            }
        }).build();
        // In apply mode, operations with these three ids are added without the last-item mark.
        List<Integer> allowedIds = Arrays.asList(R.id.live_room_enable_mic_me, R.id.live_room_disable_mic_me, R.id.live_room_leave_seat);
        // showCount is both the number of visible items and the grid's column count.
        int showCount = 3;
        List<UserOperationModel> tempOperationList = new ArrayList<>();
        for (int i = 0; i < operationList.size(); i++) {
            OperationModel model = operationList.get(i);
            if (isApplyMode && allowedIds.indexOf(model.getOperationId()) != -1) {
                tempOperationList.add(new UserOperationModel(model.getOperationName(), model.getOperationId(), model.getOperationColor()));
            } else {
                UserOperationModel operationModel = new UserOperationModel(model.getOperationName(), model.getOperationId(), model.getOperationColor());
                // The entry at the final index of operationList is marked last, unless it is one
                // of the apply-mode ids above.
                if (i == operationList.size() - 1) {
                    operationModel.setLast(true);
                }
                tempOperationList.add(operationModel);
            }

        }
        // With five operations, three are shown and two go to moreOperations; with exactly three,
        // all show and moreOperations becomes an empty view.
        if (tempOperationList.size() >= showCount) {
            final List<UserOperationModel> first3Operations = tempOperationList.subList(0, (showCount));
            final List<UserOperationModel> moreOperations = tempOperationList.subList((showCount), tempOperationList.size());
            // Both subList results are views backed by tempOperationList; moreOperations is stored
            // on userInfo for whichever code handles the more entry.
            userInfo.setMoreOperations(moreOperations);
            operationItems.addAll(first3Operations);
        } else {
            operationItems.addAll(tempOperationList);
            // With fewer than three items, the grid gets one column per item, so two operations
            // give two columns.
            showCount = operationItems.size();
        }
        // GridLayoutManager rejects a span count below 1, so an empty list falls back to three
        // columns.
        if (showCount <= 0) {
            showCount = 3;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), showCount);
        userOperationList.setLayoutManager(gridLayoutManager);
        if (operationItems.isEmpty()) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        operationAdapter = new RAdapter(operationItems);
        operationAdapter.register(UserOperationModel.class, new OperationViewBinder(new OperationViewBinder.OnOperationClickListener() {
            @Override
            public void onClick(UserOperationModel model) {
                // With no listener attached, the click is ignored and the dialog stays open.
                if (operationListener == null) {
                    return;
                }
                int opId = model.getOperationId();
                // The already-following entry does nothing and does not dismiss.
                if (R.id.live_room_following == opId) {
                    return;
                }
                // Every other id dismisses first, then dispatches. Pairs such as enable_mic and
                // enable_mic_me share one callback, and an id not listed below only dismisses.
                dismiss();
                if (R.id.live_room_follow == opId) {
                    operationListener.onFollowUser(userInfo);
                } else if (R.id.live_room_enable_mic == opId || R.id.live_room_enable_mic_me == opId) {
                    operationListener.onEnableMic(userInfo);
                } else if (R.id.live_room_disable_mic == opId || R.id.live_room_disable_mic_me == opId) {
                    operationListener.onDisableMic(userInfo);
                } else if (R.id.live_room_please_leave_seat == opId || R.id.live_room_leave_seat == opId) {
                    operationListener.onLeaveSeat(userInfo);
                } else if (R.id.live_room_watch_home == opId) {
                    operationListener.onWatchHome(userInfo);
                } else if (R.id.live_room_invitation_seat_up == opId) {
                    operationListener.onInviteSeatUp(userInfo);
                } else if (R.id.live_room_more == opId) {
                    operationListener.onMore(userInfo);
                } else if (R.id.live_room_jump_top_seat == opId) {
                    operationListener.onJumpTopSeat(userInfo);
                } else if (R.id.live_room_kick_out_queue == opId) {
                    operationListener.onKickOutQueue(userInfo);
                } else if (R.id.live_room_ban_talk == opId) {
                    operationListener.onForbidTalk(userInfo);
                } else if (R.id.live_room_cancel_ban_talk == opId) {
                    operationListener.onCancelForbidTalk(userInfo);
                } else if (R.id.live_room_kick_out_room == opId) {
                    operationListener.onKickOutRoom(userInfo);
                } else if (R.id.live_room_cancel_setup_manager == opId) {
                    operationListener.onCancelSetupManager(userInfo);
                } else if (R.id.live_room_setup_manager == opId) {
                    operationListener.onSetupManager(userInfo);
                }
            }
        }));
        userOperationList.setAdapter(operationAdapter);
    }

    /**
     * Set by init and read later by the click handlers and the state provider, so they see the
     * userInfo current at click time.
     */
    private SeatUserInfo userInfo;

    /**
     * Returns false only for a tarot question that is shown and enabled outside apply mode; for
     * example, isTarotIssue, isTarotShown and isTarotEnabled all true with isApplyMode false means
     * no operation grid.
     */
    private boolean isTarotAllowed() {
        if (userInfo.isTarotIssue) {
            SeatUserInfo info = userInfo;
            if (info.isTarotShown && info.isTarotEnabled && !isApplyMode) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends the write-question action text to the formatted question and passes the action
     * substring and an orange color resource to SpanTextUtils. A tap anywhere on contentView
     * dismisses the dialog and opens the question card with the user's id, name, title, tag,
     * source and tarot flag.
     */
    private void showWriteQuestion(String show) {
        String action = activity.getString(R.string.live_write_question);
        String original = show.concat(action);
        SpanTextUtils.setText(activity, contentView, original, action, R.color.live_color_orange);
        contentView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
                LiveQuestionRouter.trackQuesCardClick(getLunarContext(), userInfo.id, userInfo.name, userInfo.title,
                        userInfo.tag, userInfo.source, null, userInfo.isTarotIssue, 678);
            }
        });
    }


    @Override
    protected int[] getDialogSize(int windowWidth, int windowHeight) {
        // The width is 85% of the window, truncated toward zero, so a 1080 px window gives 918 px;
        // the height wraps its content.
        int width = (int) (windowWidth * 0.85);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new int[]{width, height};
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, FrameLayout content) {
        // Attaches the layout directly to the base class's content frame; onContentCreated then
        // finds its views inside it.
        inflater.inflate(R.layout.live_room_dialog_user_seat_up_operation_content, content, true);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Tapping outside the dialog cancels it, and the close button is made visible each time
        // the dialog is shown.
        setCanceledOnTouchOutside(true);
        closeView.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the dialog right away, even before anyone subscribes, and returns a stream of click
     * states. Each subscription installs a new OperationListener that replaces the previous one,
     * so only the latest subscriber receives clicks. The stream never completes or errors on its
     * own, so subscribers must dispose it themselves.
     */
    public Observable<OperationState> showAsync() {
        show();
        return Observable.create(new ObservableOnSubscribe<OperationState>() {
            @Override
            public void subscribe(final ObservableEmitter<OperationState> emitter) throws Exception {
                // Every callback builds a fresh OperationState for the clicked user, sets exactly
                // one flag on it and emits it.
                setOperationListener(new OperationListener() {
                    @Override
                    public void onEnableMic(SeatUserInfo info) {
                        OperationState state = createOperationState(info);
                        state.clickEnableMic = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onDisableMic(SeatUserInfo info) {
                        OperationState state = createOperationState(info);
                        state.clickDisableMic = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onFollowUser(SeatUserInfo info) {
                        OperationState state = createOperationState(info);
                        state.clickFollowUser = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onWatchHome(SeatUserInfo info) {
                        OperationState state = createOperationState(info);
                        state.clickUserHome = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onInviteSeatUp(SeatUserInfo info) {
                        OperationState state = createOperationState(info);
                        state.clickInviteSeatUp = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onMore(SeatUserInfo info) {
                        OperationState state = createOperationState(info);
                        state.clickSetupManager = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onJumpTopSeat(SeatUserInfo info) {
                        OperationState state = createOperationState(info);
                        state.clickJumpTopSeat = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onKickOutQueue(SeatUserInfo info) {
                        OperationState state = createOperationState(info);
                        state.clickKickOutQueue = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onForbidTalk(SeatUserInfo info) {
                        OperationState state = createOperationState(info);
                        state.clickForbidTalk = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onCancelForbidTalk(SeatUserInfo info) {
                        OperationState state = createOperationState(info);
                        state.clickCancelForbidTalk = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onKickOutRoom(SeatUserInfo info) {
                        OperationState state = createOperationState(info);
                        state.clickKickOutRoom = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onCancelSetupManager(SeatUserInfo info) {
                        OperationState state = createOperationState(info);
                        state.clickCancelSetupManager = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onSetupManager(SeatUserInfo info) {
                        OperationState state = createOperationState(info);
                        state.clickAddManager = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onLeaveSeat(SeatUserInfo info) {
                        OperationState state = createOperationState(info);
                        state.clickLeaveSeat = true;
                        emitter.onNext(state);
                    }
                });
            }
        });
    }

    /**
     * Replaces any existing listener; passing null makes operation clicks do nothing.
     */
    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void loadAvatar(ImageView avatarView) {
        ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
        SeatUserInfo info = userInfo;
        if (null != info && info.isShowBazi) {
            // The head-wear drawable depends on isTarotEnabled, which setTarotEnabled can change
            // before the avatar is loaded.
            avatarView.setBackgroundResource(userInfo.isTarotEnabled() ? R.drawable.live_room_user_seat_up_ing_head_wear : R.drawable.live_room_user_seat_up_head_wear);
            layoutParams.width = DensityUtils.dip2px(getContext(), 82f);
            layoutParams.height = DensityUtils.dip2px(getContext(), 86f);
        } else if (TextUtils.isEmpty(userInfo.frameImage)) {

            layoutParams.width = DensityUtils.dip2px(getContext(), 82f);
            layoutParams.height = DensityUtils.dip2px(getContext(), 82f);
            avatarView.setBackgroundResource(R.drawable.base_user_header_fg);
        } else {

            // A frame image needs the larger 120 dp box and a transparent background so the loaded
            // frame shows around the avatar.
            layoutParams.width = DensityUtils.dip2px(getContext(), 120f);
            layoutParams.height = DensityUtils.dip2px(getContext(), 120f);
            avatarView.setBackgroundResource(R.color.oms_mmc_transparent);
            avatarView.setVisibility(View.VISIBLE);
            FrameImageLoader.load(getLunarContext(), userInfo.frameImage, avatarView, 0);
        }
        // The fields of the existing params were changed in place, and setting them again makes
        // the view apply the new size.
        avatarView.setLayoutParams(layoutParams);
    }

    /**
     * Wraps the user in a new state whose click flags all start false; each caller then sets
     * exactly one.
     */
    private OperationState createOperationState(SeatUserInfo info) {
        OperationState state = new OperationState();
        state.userInfo = info;
        return state;
    }

    /**
     * Callbacks for the operation grid; most methods map to one operation id, and the mic and
     * leave-seat callbacks each cover two ids.
     */
    public interface OperationListener {

        void onEnableMic(SeatUserInfo userInfo);

        void onDisableMic(SeatUserInfo userInfo);

        void onFollowUser(SeatUserInfo userInfo);

        void onWatchHome(SeatUserInfo userInfo);

        void onInviteSeatUp(SeatUserInfo userInfo);

        void onMore(SeatUserInfo userInfo);

        void onJumpTopSeat(SeatUserInfo userInfo);

        void onKickOutQueue(SeatUserInfo userInfo);

        void onForbidTalk(SeatUserInfo userInfo);

        void onCancelForbidTalk(SeatUserInfo userInfo);

        void onKickOutRoom(SeatUserInfo userInfo);

        void onCancelSetupManager(SeatUserInfo userInfo);

        void onSetupManager(SeatUserInfo userInfo);

        void onLeaveSeat(SeatUserInfo userInfo);

    }

    /**
     * The value emitted by showAsync: the clicked user plus one true flag naming the operation
     * that was clicked.
     */
    public static class OperationState implements SeatActionState {
        private SeatUserInfo userInfo;
        private boolean clickEnableMic;
        private boolean clickDisableMic;
        private boolean clickFollowUser;
        private boolean clickUserHome;
        private boolean clickInviteSeatUp;
        private boolean clickLeaveSeat;
        private boolean clickSetupManager;
        private boolean clickJumpTopSeat;
        private boolean clickKickOutQueue;
        private boolean clickForbidTalk;
        private boolean clickCancelForbidTalk;
        private boolean clickKickOutRoom;
        private boolean clickCancelSetupManager;
        private boolean clickAddManager;

        /**
         * Not part of SeatActionState; subscribers use it to find which user the action targets.
         */
        public SeatUserInfo getUserInfo() {
            return userInfo;
        }

        @Override
        public boolean isClickEnableMic() {
            return clickEnableMic;
        }

        @Override
        public boolean isClickDisableMic() {
            return clickDisableMic;
        }

        @Override
        public boolean isClickFollowUser() {
            return clickFollowUser;
        }

        @Override
        public boolean isClickUserHome() {
            return clickUserHome;
        }

        @Override
        public boolean isClickInviteSeatUp() {
            return clickInviteSeatUp;
        }

        @Override
        public boolean isClickLeaveSeat() {
            return clickLeaveSeat;
        }

        /**
         * The make-manager entry. The flag set by the more entry is exposed through
         * isClickSetupManagerState instead.
         */
        @Override
        public boolean isClickSetupManager() {
            return clickAddManager;
        }

        public boolean isClickSetupManagerState() {
            return clickSetupManager;
        }

        @Override
        public boolean isClickJumpTopSeat() {
            return clickJumpTopSeat;
        }

        @Override
        public boolean isClickKickOutQueue() {
            return clickKickOutQueue;
        }

        @Override
        public boolean isClickForbidTalk() {
            return clickForbidTalk;
        }

        @Override
        public boolean isClickCancelForbidTalk() {
            return clickCancelForbidTalk;
        }

        @Override
        public boolean isClickKickOutRoom() {
            return clickKickOutRoom;
        }

        @Override
        public boolean isClickCancelSetupManager() {
            return clickCancelSetupManager;
        }
    }

    /**
     * Target-user data assembled once from the seat profile and the room base info. After
     * construction, only moreOperations and isTarotEnabled can change, through their setters.
     */
    public static class SeatUserInfo {
        /**
         * Filled by initOperations with the operations beyond the first three; it stays null when
         * the grid is never built.
         */
        List<UserOperationModel> moreOperations;
        /**
         * True only when the constructor accepted a profile; it gates the birth details, the
         * question and the tarot head wear.
         */
        private boolean isShowBazi;
        private boolean isTarotIssue;
        private long birthTime;
        private String issue;
        private List<TarotModel> tarotList;
        /**
         * sex comes from the profile when one is accepted and from the base info otherwise, while
         * sex2 always comes from the base info; the gender label uses sex and the header icon uses
         * sex2.
         */
        private SexEnum sex;

        private String avatarUrl;
        private String nicknameText;
        private SexEnum sex2;
        /**
         * These public fields are read directly by the dialog instead of through getters.
         */
        public boolean isTeacher;
        public boolean isFreeGiftBool;
        public String levelImage;
        private String fansCount;
        private String followCount;
        private String likeCount;
        private String integral;
        private boolean isTarotReady;

        public boolean isTarotEnabled() {
            return isTarotEnabled;
        }

        public SexEnum getSex() {
            return sex;
        }

        public SexEnum getSex2() {
            return sex2;
        }

        /**
         * Copied from the base info's weekly reward position; nothing in this file reads it.
         */
        public int getRewardPosition() {
            return rewardPosition;
        }

        private String frameImage;
        private String exp;
        private String point;
        private boolean isFollow;
        private int rewardPosition;

        public boolean isFollow() {
            return isFollow;
        }

        public boolean isShowBazi() {
            return isShowBazi;
        }

        public boolean isRoomManager() {
            return isRoomManager;
        }

        public boolean isTarotReady() {
            return isTarotReady;
        }

        public String getIssue() {
            return issue;
        }

        private String id;

        private String name;
        private String title;
        private String tag;
        public String source;

        private boolean isGroupForbid;
        private boolean isRoomManager;
        public boolean isTarotShown;
        private boolean isTarotEnabled;
        private boolean isFreeGift;
        private boolean isRewardWeek;

        public boolean isGroupForbid() {
            return isGroupForbid;
        }

        /**
         * The base info object is dereferenced on every path, so it must be non-null; profile may
         * be null. The four tarot and reward flags come straight from the caller.
         */
        public SeatUserInfo(boolean isTarotEnabled, boolean isTarotShown, boolean isTarotReady,
                            boolean isFreeGift, boolean isRewardWeek, SeatUpUserProfileModel profile, RoomUserStatusModel
                                    .BaseInfoBean userInfo, String name, String title, String tag, String source) {
            // a profile only counts when it carries a non-zero id
            boolean available = (profile != null && !TextUtils.isEmpty(profile.getId()) && !"0".equals(profile.getId()));
            // When no profile is accepted, birthTime stays 0, issue, tarotList and id stay null,
            // and isTarotIssue stays false.
            isShowBazi = available;
            if (available) {
                birthTime = profile.getBirthTime();
                issue = profile.getIssue();
                isTarotIssue = profile.getIsTarotIssue();
                tarotList = profile.getTarotIntro();
                sex = SexEnum.mapping(profile.getSex());
                id = profile.getId();
            } else {
                // Without a usable profile, sex falls back to the base info's value, which makes
                // it the same as sex2.
                sex = SexEnum.mapping(userInfo.getSex());
            }
            this.name = name;
            this.title = title;
            this.tag = tag;
            this.source = source;
            this.isTeacher = userInfo.isTeacherType();
            this.isTarotEnabled = isTarotEnabled;
            this.isTarotShown = isTarotShown;
            this.isTarotReady = isTarotReady;
            this.isFreeGift = isFreeGift;
            this.isRewardWeek = isRewardWeek;
            this.isGroupForbid = userInfo.isGroupForbid();
            this.isRoomManager = userInfo.isRoomManager();
            this.avatarUrl = userInfo.getAvatar();
            this.frameImage = userInfo.getFrameImage();
            this.nicknameText = userInfo.getNickname();
            this.sex2 = SexEnum.mapping(userInfo.getSex());
            // Follow, fans, like and integral are kept as the base info's strings and are never
            // parsed as numbers.
            this.followCount = userInfo.getCare();
            this.fansCount = userInfo.getFans();
            this.likeCount = userInfo.getLike();
            this.integral = userInfo.getIntegral();
            this.exp = userInfo.getExp();
            this.point = userInfo.getPoint();
            this.isFollow = userInfo.isFollowUser();
            this.rewardPosition = userInfo.getRewardWeekPosition();
            this.isFreeGiftBool = userInfo.isFreeRewardGift();
            this.levelImage = userInfo.getLevelImage();
        }

        public long getBirthTime() {
            return birthTime;
        }


        /**
         * Stores the list reference given; from initOperations this is a subList view backed by
         * that call's temporary list.
         */
        public void setMoreOperations(List<UserOperationModel> moreOperations) {
            this.moreOperations = moreOperations;
        }

        public String getFansCount() {
            return fansCount;
        }

        public String getFollowCount() {
            return followCount;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public String getIntegral() {
            return integral;
        }

        /**
         * Changes the head wear chosen by loadAvatar and the result of isTarotAllowed the next
         * time either one runs.
         */
        public void setTarotEnabled(boolean tarotEnabled) {
            isTarotEnabled = tarotEnabled;
        }

        public String getNickname() {
            return nicknameText;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public List<UserOperationModel> getMoreOperations() {
            return moreOperations;
        }


    }
}
