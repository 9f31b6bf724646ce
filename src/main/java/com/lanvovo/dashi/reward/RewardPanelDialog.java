/*
 * Shows the live-room gift panel as a dialog: the backpack arrives as LiveData from the
 * activity-scoped RewardLiveModel, the user picks a gift and a count, and send posts it through
 * RewardApi. show marks the panel visible and asks the model to load; dismissing marks it hidden,
 * stops observing and unregisters the count launcher. A custom count comes back from
 * InputRewardNumActivity through that launcher. selected and num are shared by the list, the count
 * label and send.
 */
package com.lanvovo.dashi.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.reward.model.BackPackModel;
import com.lanvovo.dashi.reward.model.RewardLiveModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

/**
 * 直播间的礼物面板：列出背包里的礼物（RewardLiveModel 从服务端取），选一件、选数量（默认 1，
 * "自定义数量"打开 InputRewardNumScene），经 RewardApi 打赏给主播；打赏在直播间的聊天里由 IM 消息显示。
 */
public class RewardPanelDialog extends Dialog {

    private static final String TAG = "RewardPanel";

    private final FragmentActivity activity;
    private final String hostUid;
    private final String roomId;
    private final String liveId;
    private final RewardLiveModel rewardModel;
    private final Items items = new Items();
    private final RAdapter adapter = new RAdapter(items);
    /**
     * Kept in a field so the same observer instance can be removed on dismiss.
     */
    private final Observer<BackPackModel> backPackObserver = this::showBackPack;
    private final ActivityResultLauncher<Intent> numLauncher;
    private BackPackModel.Gift selected;
    /**
     * Starts at 1; only onCustomNum changes it.
     */
    private int num = 1;
    private TextView numView;

    public RewardPanelDialog(FragmentActivity activity, String hostUid, String roomId, String liveId) {
        super(activity);
        this.activity = activity;
        this.hostUid = hostUid;
        this.roomId = roomId;
        this.liveId = liveId;
        // Scoped to the activity, so the panel shares one model instance with other users of that
        // activity's ViewModelProvider.
        rewardModel = new ViewModelProvider(activity).get(RewardLiveModel.class);
        // Registered straight on the registry under key TAG, which ties it to no lifecycle, so it
        // stays registered until unregister, which the dismiss listener calls. FragmentActivity
        // extends ComponentActivity, so the cast holds.
        numLauncher = ((ComponentActivity) activity).getActivityResultRegistry().register(TAG,
                new ActivityResultContracts.StartActivityForResult(),
                result -> onCustomNum(result.getResultCode(), result.getData()));
        View view = LayoutInflater.from(activity).inflate(R.layout.reward_panel_dialog, null, false);
        setContentView(view);
        RecyclerView list = view.findViewById(R.id.reward_gift_list);
        adapter.register(BackPackModel.Gift.class, new GiftBinder());
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        numView = view.findViewById(R.id.reward_num);
        showNum();
        view.findViewById(R.id.reward_num_custom).setOnClickListener(v ->
                numLauncher.launch(new Intent(activity, InputRewardNumActivity.class)));
        view.findViewById(R.id.reward_send).setOnClickListener(v -> send());
        // With the activity as owner, LiveData keeps the observer until the activity is destroyed,
        // so dismiss removes it explicitly.
        rewardModel.getBackPack().observe(activity, backPackObserver);
        setOnDismissListener(d -> {
            rewardModel.setRewardVisible(false);
            rewardModel.getBackPack().removeObserver(backPackObserver);
            numLauncher.unregister();
        });
    }

    @Override
    public void show() {
        super.show();
        rewardModel.setRewardVisible(true);
        // Each show reloads the backpack; the answer arrives through backPackObserver.
        rewardModel.loadBackPack(activity, activity);
    }

    private void showBackPack(BackPackModel backPack) {
        items.clear();
        if (backPack != null && backPack.getList() != null) {
            items.addAll(backPack.getList());
        }
        // A fresh list brings new gift objects and selection is matched by identity, so the old
        // choice is cleared.
        selected = null;
        adapter.notifyDataSetChanged();
    }

    private void showNum() {
        numView.setText(activity.getString(R.string.reward_panel_num, num));
    }

    /** 自定义数量的结果：空或不大于 0 的数量不采用 */
    void onCustomNum(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String count = data.getStringExtra(InputRewardNumScene.REWARD_COUNT);
        int value;
        try {
            // Integer.parseInt throws NumberFormatException on null, empty, non-numeric or
            // out-of-int-range text, and all of these become 0. "12" sets num to 12, while "abc",
            // "0" or "-3" show the no-count toast and keep the old num.
            value = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            ToastUtils.showToast(activity, R.string.reward_panel_no_num);
            return;
        }
        num = value;
        showNum();
    }

    void send() {
        // A gift must be picked first; num is at least 1 here, since onCustomNum rejects anything
        // not positive.
        if (selected == null) {
            ToastUtils.showToast(activity, R.string.reward_panel_no_gift);
            return;
        }
        RewardApi.sendReward(activity, TAG, hostUid, roomId, liveId, selected.getId(), num)
                .compose(RxSchedulers.ioToMain())
                .subscribe(result -> {
                    // Success closes the panel, which runs the dismiss cleanup; a refused send
                    // keeps the panel open with the server's message.
                    if (result.success()) {
                        ToastUtils.showToast(activity, R.string.reward_panel_success);
                        dismiss();
                    } else {
                        ToastUtils.showToast(activity, result.getMsg());
                    }
                }, error -> ToastUtils.showToast(activity, R.string.base_operation_fail));
    }

    /** 背包里的一件礼物：名字和数量，选中的高亮 */
    private class GiftBinder extends ItemViewBinder<BackPackModel.Gift, GiftBinder.Holder> {

        @NonNull
        @Override
        protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new Holder(inflater.inflate(R.layout.reward_panel_gift_item, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull Holder holder, @NonNull BackPackModel.Gift gift) {
            holder.name.setText(activity.getString(R.string.reward_panel_gift, gift.getName(), gift.getNum()));
            // Identity check against selected: the chosen row gets the highlight color, others a
            // fully transparent background.
            holder.name.setBackgroundColor(gift == selected ? 0xFFFFE0CC : 0x00000000);
            holder.name.setOnClickListener(v -> {
                selected = gift;
                // Redraws every row so the old highlight clears and the new one shows.
                adapter.notifyDataSetChanged();
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.reward_gift_name);
            }
        }
    }
}
