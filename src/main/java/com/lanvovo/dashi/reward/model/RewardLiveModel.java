/*
 * Holds the reward screen's observable state in three LiveData holders: visibility, an enabled
 * flag and the loaded backpack. Fluent setters push values and return the model so calls can be
 * chained, and getters expose the holders for observation. loadBackPack fetches the backpack over
 * HTTP, tied to a lifecycle owner, and publishes the result, or null on failure, into the backpack
 * holder.
 */
package com.lanvovo.dashi.reward.model;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanvovo.dashi.reward.RewardApi;
import com.talvavan.lingjidashi.base.lib.http.rx.RxObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

public class RewardLiveModel extends ViewModel {

    private MutableLiveData<Boolean> rewardVisible = new MutableLiveData<>();

    private MutableLiveData<Boolean> rewardEnabled = new MutableLiveData<>();

    private MutableLiveData<BackPackModel> backPack = new MutableLiveData<>();

    /**
     * Replaces the holder object itself rather than setting a value, so anyone observing the
     * holder returned earlier by getRewardEnabled keeps watching the old object; re-fetch it after
     * calling this.
     */
    public RewardLiveModel setRewardEnabled(MutableLiveData<Boolean> isEnabled) {
        this.rewardEnabled = isEnabled;
        return this;
    }

    /**
     * Uses setValue, so by the LiveData rule this and setBackPack must be called on the main
     * thread.
     */
    public RewardLiveModel setRewardVisible(Boolean isVisible) {
        rewardVisible.setValue(isVisible);
        return this;
    }

    public RewardLiveModel setBackPack(BackPackModel backpack) {
        this.backPack.setValue(backpack);
        return this;
    }

    /**
     * The subscription is bound to owner, so it stops when that lifecycle ends; the class name is
     * passed as the request tag.
     */
    public void loadBackPack(FragmentActivity activity, LifecycleOwner owner) {
        RewardApi.requestBackPack(activity, this.getClass().getName())
                 .compose(RxSchedulers.applySchedulers())
                 .as(RxLifecycle.bindToLifecycle(owner))
                 .subscribe(new RxObserver<HttpModel<BackPackModel>>() {
                     @Override
                     public void onNext(HttpModel<BackPackModel> httpModel) {
                         BackPackModel data = httpModel.getData();
                         setBackPack(data);
                     }

                     @Override
                     public void onError(Throwable e) {
                         super.onError(e);
                         // Publishing null on failure lets observers tell a failed load apart from
                         // one that has not finished yet.
                         setBackPack(null);
                     }
                 });
    }


    public MutableLiveData<Boolean> getRewardEnabled() {
        return rewardEnabled;
    }

    public MutableLiveData<Boolean> getRewardVisible() {
        return rewardVisible;
    }

    public MutableLiveData<BackPackModel> getBackPack() {
        return backPack;
    }
}
