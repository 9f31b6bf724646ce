/*
 * Keeps the signed-in user's profile as eight LiveData fields for the edit page and sends the
 * page's saves. requestUser fetches the user with the stored token and copies each field into its
 * LiveData as the Observable emits, so the fields stay empty until someone subscribes.
 * updateUserInfo and updateAvatarFrame only POST to the backend and never touch the LiveData, so a
 * page that wants to show a saved value must set it or call requestUser again. getAvatarFrames
 * hands the frame list request straight to the UserViewModel with the application context.
 */
package com.lanvovo.dashi.login.info;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanvovo.dashi.service.login.BirthdayInfo;
import com.lanvovo.dashi.service.login.LoginRepository;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.model.UserFrameImageModels;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * The signed-in user's profile as the edit page shows it, and the profile's saves.
 */
public class UserInformationViewModel extends ViewModel {
    /** POST token and the fields to change: nickname, avatar, birthday, calendar_type, sex, marital_status, working_status, location. */
    static final String UPDATE_URL = ApiUrls.HOST + "v1/user/update";
    /** POST token, frame_id (empty: no frame). */
    static final String FRAME_UPDATE_URL = ApiUrls.HOST + "v1/user/avatar_frame/update";

    /**
     * The getters hand out the MutableLiveData itself, so a page can both observe a field and set
     * it directly, for example right after a successful save.
     */
    private final MutableLiveData<String> avatar = new MutableLiveData<>();
    private final MutableLiveData<String> avatarFrame = new MutableLiveData<>();
    private final MutableLiveData<String> nickname = new MutableLiveData<>();
    private final MutableLiveData<Integer> sex = new MutableLiveData<>();
    private final MutableLiveData<String> birthday = new MutableLiveData<>();
    private final MutableLiveData<String> location = new MutableLiveData<>();
    private final MutableLiveData<Integer> maritalStatus = new MutableLiveData<>();
    private final MutableLiveData<Integer> workingStatus = new MutableLiveData<>();
    /**
     * Each instance of this view model builds its own UserViewModel over a new LoginRepository
     * when it is constructed.
     */
    private final UserViewModel userViewModel = new UserViewModel(new LoginRepository());

    public MutableLiveData<String> getAvatar() {
        return avatar;
    }

    public MutableLiveData<String> getAvatarFrame() {
        return avatarFrame;
    }

    public MutableLiveData<String> getNickname() {
        return nickname;
    }

    public MutableLiveData<Integer> getSex() {
        return sex;
    }

    public MutableLiveData<String> getBirthday() {
        return birthday;
    }

    public MutableLiveData<String> getLocation() {
        return location;
    }

    public MutableLiveData<Integer> getMaritalStatus() {
        return maritalStatus;
    }

    public MutableLiveData<Integer> getWorkingStatus() {
        return workingStatus;
    }

    /**
     * Loads the user from the backend and shows its fields; delivered on the main thread.
     */
    public Observable<User> requestUser(String tag) {
        // The token is read from LoginPrefs when requestUser is called, not when the result is
        // subscribed, and loadUserInfo gets true as its second argument, the same as in the phone
        // login.
        return userViewModel.loadUserInfo(LoginPrefs.getToken(), true)
                .compose(RxSchedulers.<User>ioToMain())
                .doOnNext(user -> {
                    avatar.setValue(user.getAvatar());
                    avatarFrame.setValue(user.getAvatarFrame());
                    nickname.setValue(user.getNickname());
                    sex.setValue(user.getSex());
                    birthday.setValue(user.getBirthday());
                    location.setValue(user.getLocation());
                    maritalStatus.setValue(user.getMaritalStatus());
                    workingStatus.setValue(user.getWorkingStatus());
                });
    }

    public Observable<HttpModel<List<UserFrameImageModels>>> getAvatarFrames() {
        return userViewModel.getUserFrameImageList(AppContextProvider.getInstance().getContext());
    }

    /**
     * Wears the frame (an empty id takes the frame off); iconId is the page's icon of the choice.
     */
    public Observable<HttpModel> updateAvatarFrame(String frameId, String frameUrl, int iconId) {
        HttpParams params = new HttpParams();
        params.put("token", LoginPrefs.getToken());
        // A null id is sent as an empty frame_id, which the endpoint takes as "no frame".
        params.put("frame_id", frameId == null ? "" : frameId);
        // The request tag is fixed to "UserInformation", and the reply is parsed into a raw
        // HttpModel.
        return HttpRequestUtils.request(AppContextProvider.getInstance().getContext(), "UserInformation",
                HttpMethod.POST, FRAME_UPDATE_URL, HttpModel.class, params);
    }

    /**
     * Saves the fields that are given (null leaves a field as it is).
     */
    public Observable<HttpModel> updateUserInfo(Context context, String tag, String nicknameValue, String avatarValue,
                                                BirthdayInfo birthdayInfo, Integer sexValue, Integer marital,
                                                Integer working, String locationValue) {
        // The token is sent with every save. The other fields are added only when they are
        // non-null, so a call that passes just a nickname changes only the nickname.
        HttpParams params = new HttpParams();
        params.put("token", LoginPrefs.getToken());
        if (nicknameValue != null) params.put("nickname", nicknameValue);
        if (avatarValue != null) params.put("avatar", avatarValue);
        // The birthday always sends three parameters together: its display text, its timestamp as
        // birthday_time, and its calendar type.
        if (birthdayInfo != null) {
            params.put("birthday", birthdayInfo.getDisplayText());
            params.put("birthday_time", birthdayInfo.getTimestamp());
            // calendar_type is the lowercase form of the enum constant's name.
            params.put("calendar_type", birthdayInfo.getCalendarType().name().toLowerCase());
        }
        if (sexValue != null) params.put("sex", sexValue);
        if (marital != null) params.put("marital_status", marital);
        if (working != null) params.put("working_status", working);
        // Location is the only field that also skips the empty string. A blank location never
        // reaches the server, while an empty nickname would still be sent.
        if (locationValue != null && !locationValue.isEmpty()) params.put("location", locationValue);
        // Unlike the frame update, this request uses the caller's context and tag.
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, UPDATE_URL, HttpModel.class, params);
    }
}
