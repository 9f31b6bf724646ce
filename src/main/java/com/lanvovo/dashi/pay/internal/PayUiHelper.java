/*
 * Fills a payment screen's views from a PayParams, letting the params' type decide which sections
 * are shown and filled. bind is the only entry point: it picks private bind methods that each look
 * up views by id in the held activity and hand the prices to PriceBinder. Views are found in the
 * activity's current layout, so bind must run after that layout is set. Only the service-card
 * detail path starts a five-minute countdown, which calls the FinishListener when it runs out, so
 * set the listener before calling bind.
 */
package com.lanvovo.dashi.pay.internal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.common.price.price.PriceBinder;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.QuestionParams;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.pay.R;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;
import com.talvavan.lingjidashi.base.lib.utils.CountdownUtil;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleUtil;
import com.talvavan.lingjidashi.base.lib.utils.NumberUtil;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtil;
import com.talvavan.lingjidashi.base.lib.utils.TimeUtil;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import mmc.image.ImageLoader;

/**
 * Description: 支付显示辅助类
 */
public class PayUiHelper {
    /**
     * Set as the price view's tag in debug mode by bindServerCard; the other two paths set the
     * same text as a literal.
     */
    private static final String TAG = "PayuiHelper";
    /**
     * Source of every view, resource, string and lifecycle binding used here.
     */
    private FragmentActivity activity;
    /**
     * Created in the constructor and used only to load the teacher avatar.
     */
    private LingJiImageLoader imageLoader;
    /**
     * May be null; the countdown checks it before calling it.
     */
    private FinishListener finishListener;
    /**
     * When true, each path that fills the main price view also tags that view with a fixed string.
     */
    private boolean debugMode;


    public PayUiHelper(FragmentActivity activity, boolean debugMode) {
        this.activity = activity;
        imageLoader = new LingJiImageLoader();
        this.debugMode = debugMode;
    }

    /**
     * 支付剩余时间倒计时，结束时回调 {@link FinishListener}
     */
    private void startCountdown(TextView countdown) {
        // Five minutes in milliseconds: 5 × 60 × 1000 = 300000, passed with TimeUnit.MILLISECONDS.
        int second = 5 * 60 * 1000;
        // Values are observed on the main thread because they update a TextView, and the stream is
        // composed with the activity's lifecycle binding.
        CountdownUtil.countdown(0L, 1L, second, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerUtil.main())
                .compose(LifecycleUtil.bind(getActivity()))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // A value of zero or below means time is up: the listener is told, and the
                        // label keeps its last text.
                        if (integer <= 0) {
                            if (finishListener != null) {
                                finishListener.onFinish();
                            }
                        } else {
                            // Remaining time is shown with the "mm:ss.S" pattern.
                            String countdownStr = TimeUtil.format("mm:ss.S", integer);
                            countdown.setText(countdownStr);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // If the countdown fails, the label shows a fixed full five minutes
                        // instead of a running time.
                        countdown.setText("5:00.0");
                    }
                });
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * 对页面进行绑定
     *
     * @param payParams 绑定参数
     */
    public void bind(PayParams payParams) {
        // Type codes: 3 is a service card, 1 and 2 a question plus teacher card, 6 a reward gift,
        // 5 nothing, 7 a question alone; any other type leaves the screen unchanged.
        switch (payParams.getType()) {
            case 3:
                // TextUtils.isEmpty is true for null as well, so a null or empty lid gives the
                // compact card and any other lid gives the detail view.
                if (TextUtils.isEmpty(payParams.getLid())) {
                    bindServerCard(payParams);
                } else {
                    bindServerCardDetail(payParams);
                }
                break;
            case 1:
            case 2:
                // Both calls read the same question params, and each returns on its own if they
                // are null.
                bindQuestion(payParams);
                bindTeacherInfo(payParams);
                break;
            case 6:
                bindRewardGift(payParams);
                break;
            case 5:
                // The target method is empty, so type 5 binds nothing.
                bindPlaceholder(payParams);
                break;
            case 7:
                // Same question section as types 1 and 2, but without the teacher card.
                bindQuestion(payParams);
                break;
        }
    }

    /**
     * 绑定服务卡详情
     *
     * @param payParams 参数
     */
    private void bindServerCardDetail(PayParams payParams) {
        TextView title = getActivity().findViewById(R.id.server_title);
        TextView desc = getActivity().findViewById(R.id.server_text);
        TextView discount = getActivity().findViewById(R.id.pay_discount);
        TextView prizeName = getActivity().findViewById(R.id.server_prize);
        TagFlowLayout tagLayout = getActivity().findViewById(R.id.server_tag);
        TextView priceOrigin = getActivity().findViewById(R.id.server_price_origin);
        TextView priceTv = getActivity().findViewById(R.id.server_price);
        TextView total = getActivity().findViewById(R.id.total);
        TextView extra = getActivity().findViewById(R.id.server_extra);
        TextView leftTime = getActivity().findViewById(R.id.pay_left_time);
        View topTagLayout = getActivity().findViewById(R.id.top_tag_lay);
        TextView remainDays = getActivity().findViewById(R.id.server_day);
        TextView givenCall = getActivity().findViewById(R.id.server_given_call);
        IMServerCardModel cardParams = payParams.getServerCardParams();
        // Views are looked up first, but none is changed when the card model is missing.
        if (cardParams == null) {
            return;
        }
        title.setText(cardParams.getName());
        String intro = cardParams.getIntro();
        // The intro is trimmed only when non-empty; null or empty is passed through as it is.
        desc.setText(!TextUtils.isEmpty(intro) ? intro.trim() : intro);
        PriceBinder.bindTags(getActivity(), tagLayout, cardParams.getTags());
        // A discounted card shows its formatted discount inside pay_discount; otherwise the fixed
        // pay_discount2 text is used.
        if (cardParams.isDiscount()) {
            discount.setText(getString(R.string.pay_discount,
                    NumberUtil.formatNumber(cardParams.getDiscount())));
        } else {
            discount.setText(getString(R.string.pay_discount2));
        }
        if (debugMode) {
            priceTv.setTag("PayuiHelper");
        }
        // The total shows the card's price alone, while the price and original-price views are
        // filled by bindServerCardPrice below.
        PriceBinder.bindSinglePrice(getActivity(), cardParams.getPrice(), total);

        PriceBinder.bindPrize(getActivity(), cardParams, prizeName);

        PriceBinder.bindServerCardPrice(getActivity(), cardParams, priceTv, priceOrigin);

        PriceBinder.bindExtra(getActivity(), extra, cardParams);

        // Each call starts a new countdown subscription on the pay_left_time label.
        startCountdown(leftTime);

        PriceBinder.bindDays(getActivity(), topTagLayout, remainDays, givenCall,
                cardParams.getServerDays(), cardParams.getGivingVoc());
    }


    private void bindRewardGift(PayParams payParams) {
        IMUserRewardCoinModel rewardParams = payParams.getRewardParams();
        if (rewardParams == null) {
            return;
        }
        // The gift section becomes visible only when a reward model is present.
        getActivity().findViewById(R.id.gift_layout).setVisibility(View.VISIBLE);
        ImageView giftIcon = getActivity().findViewById(R.id.reward_gift_icon);
        TextView giftName = getActivity().findViewById(R.id.reward_gift_name);
        TextView giftPrice = getActivity().findViewById(R.id.reward_gift_price);

        ImageLoader.getInstance().load(getActivity(),
                rewardParams.getIcon(),
                giftIcon,
                -1);

        giftName.setText(rewardParams.getDescription());
        PriceBinder.bindSinglePrice(getActivity(),
                rewardParams.getPrice(),
                giftPrice);

    }


    private void bindPlaceholder(PayParams payParams) {

    }

    /**
     * 绑定提问信息
     */
    private void bindQuestion(PayParams payParams) {
        QuestionParams questionParams = payParams.getQuestionParams();
        if (questionParams == null) {
            return;
        }
        // desc_layout is shared with bindServerCard; both paths make it visible.
        getActivity().findViewById(R.id.desc_layout).setVisibility(View.VISIBLE);
        TextView title = getActivity().findViewById(R.id.pay_title);
        TextView serviceTitle = getActivity().findViewById(R.id.server_title);
        TextView serviceDesc = getActivity().findViewById(R.id.server_text);
        TextView total = getActivity().findViewById(R.id.total);
        TextView priceTv = getActivity().findViewById(R.id.server_price);
        TextView priceOrigin = getActivity().findViewById(R.id.server_price_origin);
        // The header falls back to the question title when the top title is empty: for a top title
        // of "" and a title "Tarot", both pay_title and server_title show "Tarot".
        String payTitle = questionParams.getTopTitle();
        if (TextUtils.isEmpty(payTitle)) {
            payTitle = questionParams.getTitle();
        }
        if (debugMode) {
            priceTv.setTag("PayuiHelper");
        }

        title.setText(payTitle);
        serviceTitle.setText(questionParams.getTitle());
        serviceDesc.setText(questionParams.getContent());
        String price = questionParams.getPrice();
        String originP = questionParams.getOriginPrice();
        // The total always shows the current price, whichever branch fills the price views below.
        PriceBinder.bindSinglePrice(getActivity(), price, total);

        // With no original price, or one equal to the current price, there is no separate original
        // price to show. The price gets the hint colour and fills the main price view.
        if (TextUtils.isEmpty(originP) || originP.equals(price)) {
            priceTv.setTextColor(getActivity().getResources()
                    .getColor(com.lanvovo.consultservice.R.color.base_txt_color_hint7));
            PriceBinder.bindSinglePrice(getActivity(), questionParams.getPrice(), priceTv);
        } else {
            // When the two prices differ, bindOriginPrice receives both, along with the price view
            // and the original-price view.
            PriceBinder.bindOriginPrice(getActivity(), price, originP, priceTv, priceOrigin);
        }
    }

    /**
     * 绑定答主信息卡片
     *
     * @param payParams 整合的参数
     */
    private void bindTeacherInfo(PayParams payParams) {
        QuestionParams questionParams = payParams.getQuestionParams();
        // The teacher card stays hidden unless both the question params and their teacher info are
        // present.
        if (questionParams == null) {
            return;
        }
        QuestionParams.AskTeacherInfo askTeacherInfo = questionParams.getTeacherInfo();
        if (askTeacherInfo == null) {
            return;
        }
        getActivity().findViewById(R.id.teacher_info_layout).setVisibility(View.VISIBLE);
        ImageView avatar = getActivity().findViewById(R.id.teacher_avatar);
        TextView nickName = getActivity().findViewById(R.id.teacher_name);
        TextView jobTitle = getActivity().findViewById(R.id.job_title);
        TextView jobYear = getActivity().findViewById(R.id.work_year);

        TextView fans = getActivity().findViewById(R.id.fans_count);
        TextView answer = getActivity().findViewById(R.id.answer_count);
        TextView score = getActivity().findViewById(R.id.score);

        if (imageLoader != null) {
            // The avatar goes through the loader's corner-and-crop call, with a colour resource
            // and the value 5 as its last arguments.
            imageLoader.loadUrlImageToCornerWithCrop(getActivity(), avatar, askTeacherInfo.getAvatar(), R.color.base_txt_color_hint3, 5);
        }
        nickName.setText(askTeacherInfo.getNickname());
        jobTitle.setText(askTeacherInfo.getJobTitle());
        // The working years are formatted into the pay_ask_question_job_year string.
        jobYear.setText(getActivity().getResources().getString(R.string.pay_ask_question_job_year, askTeacherInfo.getYear()));

        // Counts become text first, because TextView.setText(int) would take an int as a string
        // resource id.
        fans.setText(String.valueOf(askTeacherInfo.getFansCount()));
        answer.setText(String.valueOf(askTeacherInfo.getAnswerCount()));
        score.setText(String.valueOf(askTeacherInfo.getScore()));

    }

    /**
     * 绑定服务卡
     *
     * @param payParams 参数
     */
    private void bindServerCard(PayParams payParams) {
        // Compact service card: unlike the detail view, it starts no countdown, binds no tags,
        // leaves the intro untrimmed and puts the discount in server_discount.
        IMServerCardModel cardParams = payParams.getServerCardParams();
        if (cardParams == null) {
            return;
        }
        getActivity().findViewById(R.id.desc_layout).setVisibility(View.VISIBLE);
        TextView title = getActivity().findViewById(R.id.pay_title);
        TextView serviceTitle = getActivity().findViewById(R.id.server_title);
        TextView serviceDesc = getActivity().findViewById(R.id.server_text);
        TextView discountName = getActivity().findViewById(R.id.server_discount);
        TextView prizeName = getActivity().findViewById(R.id.server_prize);
        TextView priceTv = getActivity().findViewById(R.id.server_price);
        TextView priceOrigin = getActivity().findViewById(R.id.server_price_origin);
        TextView total = getActivity().findViewById(R.id.total);
        View tagLayout = getActivity().findViewById(R.id.top_tag_lay);
        TextView remainDays = getActivity().findViewById(R.id.server_day);
        TextView givenCall = getActivity().findViewById(R.id.server_given_call);

        // The header is always the fixed pay_tea_recommend string rather than a value from the
        // card.
        title.setText(R.string.pay_tea_recommend);
        serviceTitle.setText(cardParams.getName());
        serviceDesc.setText(cardParams.getIntro());
        if (debugMode) {
            priceTv.setTag(TAG);
        }
        PriceBinder.bindSinglePrice(getActivity(), cardParams.getPrice(), total);

        PriceBinder.bindServerCardPrice(getActivity(), cardParams, priceTv, priceOrigin);

        // PriceBinder.bindDiscount decides the discount label text from the card model.
        PriceBinder.bindDiscount(getActivity(), cardParams, discountName);

        PriceBinder.bindPrize(getActivity(), cardParams, prizeName);

        // Same days binding as the detail view, given the top tag layout, the remaining-days and
        // given-call views, the card's service days and its giving value.
        PriceBinder.bindDays(getActivity(), tagLayout, remainDays, givenCall,
                cardParams.getServerDays(), cardParams.getGivingVoc());
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Formats a string resource with the given arguments through the held activity.
     */
    public final String getString(@StringRes int resId, Object... formatArgs) {
        return getActivity().getString(resId, formatArgs);
    }

    /**
     * Called on the main thread when the payment countdown reaches zero or below.
     */
    public interface FinishListener {
        void onFinish();
    }
}
