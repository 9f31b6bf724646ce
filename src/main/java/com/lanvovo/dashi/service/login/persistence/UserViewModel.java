/*
 * Links the login screens to LoginRepository by turning token-based requests into RxJava
 * Observables of User, and writes each result into UserPreferences, LoginCache and the
 * repository's local user store along the way. loadUserInfo either fetches or reads the signed-in
 * user and renews its cloud signature when it is close to expiry. updateCloudSign renews that
 * signature for a given user. loginByAndroidChannel and loadCachedUser share a User kept as JSON
 * in preferences under a device-based key. isSignNearExpiry decides, for loadUserInfo and
 * loadCachedUser, when a signature must be renewed.
 */
package com.lanvovo.dashi.service.login.persistence;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.LoginCache;
import com.lanvovo.dashi.service.login.LoginRepository;
import com.lanvovo.dashi.service.login.model.UserFrameImageModel;
import com.lanvovo.dashi.service.login.model.UserFrameImageModels;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpResultFunction;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.preference.UserPreferences;
import com.talvavan.lingjidashi.base.lib.utils.JsonUtils;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.util.List;

import oms.mmc.lib.app.AppHolder;
import oms.mmc.util.DeviceUtils;

public class UserViewModel extends ViewModel {

    /**
     * Supplies the network logins, the signature and profile requests, and the local user table
     * that saveUser, insertLocalUser and getLocalUser wrap.
     */
    private final LoginRepository loginRepository;

    public UserViewModel(LoginRepository loginRepository) {
        this.loginRepository = loginRepository;
    }

    public void saveUser(User user) {
        loginRepository.saveUser(user);
    }

    public Observable<HttpModel> requestLoginCode(Context context, String mobile, String code, int exist) {
        // The class name goes to UserApi next to the context, the same way getUserFrameImageList
        // and getUserFrameImage pass it.
        return UserApi.requestLoginCode(context, this.getClass().getName(), mobile, code, exist);
    }

    /**
     * Requests a fresh signature with the token and copies its cloud id, sign and expiry onto
     * localUser itself, so the caller's object is changed and then emitted. The id and sign are
     * also stored in UserPreferences. On a failed response localUser passes on unchanged, and
     * either way it is then written to the local store.
     */
    public Observable<User> updateCloudSign(final String token, final User localUser) {
        return requestSignedUser(token).flatMap(new Function<HttpModel<User>, ObservableSource<User>>() {
            @Override
            public ObservableSource<User> apply(HttpModel<User> userHttpModel) throws Exception {
                User user = localUser;
                if (userHttpModel.success()) {
                    user.setCloudId(userHttpModel.getData().getCloudId());
                    user.setCloudSign(userHttpModel.getData().getCloudSign());
                    user.setSignExpire(userHttpModel.getData().getSignExpire());
                    UserPreferences.setCloudId(userHttpModel.getData().getCloudId());
                    UserPreferences.setCloudSign(userHttpModel.getData().getCloudSign());
                    return Observable.just(user);
                } else {
                    return Observable.just(user);
                }

            }
        }).flatMap(new Function<User, ObservableSource<User>>() {
            @Override
            public ObservableSource<User> apply(User user) throws Exception {
                // A new id is inserted. Otherwise the stored createTime is copied over before
                // saving, so the save does not replace the original creation time with the value
                // this object holds.
                User user1 = getLocalUser(user.getId());
                if (user1 == null) {
                    insertLocalUser(user);
                } else {
                    user.setCreateTime(user1.getCreateTime());
                    saveUser(user);
                }
                return Observable.just(user);
            }
        });
    }

    public Observable<HttpModel<User>> loginByCode(String mobile, String code) {
        return loginRepository.loginByCode(mobile, code);
    }

    public Observable<HttpModel<List<UserFrameImageModels>>> getUserFrameImageList(Context context) {
        return UserApi.getFrameImageList(context, getClass().getName());
    }

    public Observable<HttpModel<UserFrameImageModel>> getUserFrameImage(Context context) {
        return UserApi.getFrameImage(context, getClass().getName(), null);
    }

    public Observable<User> loginByAndroidChannel(String token) {
        // The same device-based string serves as the preference key under which cacheUserResult
        // stores the user and as the channel id sent to loginByChannel, so loadCachedUser can
        // later read back what this login saved.
        String cacheKey = "android_" + DeviceUtils.getDeviceId(AppHolder.getContext());
        return cacheUserResult(cacheKey, loginRepository.loginByChannel(cacheKey, token));
    }

    /**
     * Subscribes the source on the io scheduler and passes each HttpModel through
     * HttpResultFunction before unwrapping its data. Each emitted user is then stored as JSON
     * under cacheKey before subscribers receive it.
     */
    private Observable<User> cacheUserResult(final String cacheKey, Observable<HttpModel<User>> source) {
        return source.map(new HttpResultFunction<>()).flatMap(new Function<HttpModel<User>, ObservableSource<User>>() {
            @Override
            public ObservableSource<User> apply(HttpModel<User> userHttpModel) throws Exception {
                return Observable.just(userHttpModel.getData());
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnNext(new Consumer<User>() {
            @Override
            public void accept(User user) throws Exception {
                //保存到本地
                UserPreferences.putString(cacheKey, JsonUtils.toJson(user));
            }
        });
    }

    public User getLocalUser(String id) {
        return loginRepository.getUser(id);
    }

    /**
     * The network branch fetches the profile and mirrors it into LoginCache and UserPreferences.
     * It renews the cloud signature if that expires within eight hours, then inserts or updates
     * the local row. The other branch emits a stored user with the current id without any request.
     * Only when no such user is stored does it fetch the profile and write it to preferences, with
     * no signature check and no local-store write.
     */
    public Observable<User> loadUserInfo(final String token, boolean forceRefresh) {
        String currentUserId = UserPreferences.getUserId();
        // 如果当前用户 id 为空或强制刷新, 需要去获取用户信息
        if (TextUtils.isEmpty(currentUserId) || forceRefresh) {
            return requestUserInfo(token).map(new Function<HttpModel<User>, User>() {
                @Override
                public User apply(HttpModel<User> userHttpModel) throws Exception {
                    if (userHttpModel.success()) {
                        User user = userHttpModel.getData();
                        LoginCache.setUser(user);
                        UserPreferences.setUserId(user.getId());
                        UserPreferences.setTeacher(user.isTeacher());
                        UserPreferences.setAdviser(user.isAdviser());
                        UserPreferences.setLevel(user.getLevel());
                        UserPreferences.setDefaultAvatar(user.isDefaultAvatar());
                        UserPreferences.setCloudId(user.getCloudId());
                        UserPreferences.setAvatar(user.getAvatar());
                        UserPreferences.setCloudSign(user.getCloudSign());
                        return user;
                    } else if (userHttpModel.notLogin() && !UserPreferences.isLoginInvalid()) {
                        UserPreferences.setLoginInvalid(true);
                    }

                    return null;
                }
            }).flatMap(new Function<User, ObservableSource<User>>() {
                @Override
                public ObservableSource<User> apply(final User loginUser) throws Exception {
                    if (loginUser != null) {
                        // Renewal reuses the same token. On failure the user keeps the sign and
                        // expiry that came with the profile response.
                        if (isSignNearExpiry(loginUser.getSignExpire())) {
                            return requestSignedUser(token).map(new Function<HttpModel<User>, User>() {
                                @Override
                                public User apply(HttpModel<User> userHttpModel) throws Exception {
                                    User user = loginUser;
                                    if (userHttpModel.success()) {
                                        user.setCloudId(userHttpModel.getData().getCloudId());
                                        user.setCloudSign(userHttpModel.getData().getCloudSign());
                                        user.setSignExpire(userHttpModel.getData().getSignExpire());
                                        UserPreferences.setCloudId(userHttpModel.getData().getCloudId());
                                        UserPreferences.setCloudSign(userHttpModel.getData().getCloudSign());
                                    }
                                    return user;
                                }
                            });
                        } else {
                            return Observable.just(loginUser);
                        }
                    } else {
                        return null;
                    }
                }
            }).doOnNext(new Consumer<User>() {
                @Override
                public void accept(User user) throws Exception {
                    if (user != null) {
                        User user1 = getLocalUser(user.getId());
                        if (user1 == null) {
                            insertLocalUser(user);
                        } else {
                            user.setCreateTime(user1.getCreateTime());
                            saveUser(user);
                        }
                    }
                }
            });
        } else {
            User localUser = getLocalUser(currentUserId);
            if (localUser != null)
                return Observable.just(localUser);
            return requestUserInfo(token).map(new Function<HttpModel<User>, User>() {
                @Override
                public User apply(HttpModel<User> userHttpModel) throws Exception {
                    // Success is judged here by BaseClient.isSuccess rather than by
                    // HttpModel.success as in the other branch, and LoginCache is not updated.
                    if (BaseClient.isSuccess(userHttpModel)) {
                        User user = userHttpModel.getData();
                        UserPreferences.setUserId(user.getId());
                        UserPreferences.setTeacher(user.isTeacher());
                        UserPreferences.setAdviser(user.isAdviser());
                        UserPreferences.setLevel(user.getLevel());
                        UserPreferences.setDefaultAvatar(user.isDefaultAvatar());
                        UserPreferences.setAvatar(user.getAvatar());
                        UserPreferences.setCloudId(user.getCloudId());
                        UserPreferences.setCloudSign(user.getCloudSign());
                        return user;
                    } else if (userHttpModel.notLogin()) {
                        UserPreferences.setLoginInvalid(true);
                    }
                    return null;
                }
            });
        }
    }

    /**
     * 有缓存的情况下 获取用户信息
     */
    public Observable<User> loadCachedUser(String token) {
        // Reads the User that cacheUserResult saved under the device key. A missing entry leaves
        // signExpire at 0, so it takes the same refreshSign path as a cached user with no
        // signature.
        String cacheKey = "android_" + DeviceUtils.getDeviceId(AppHolder.getContext());
        User cacheUser = JsonUtils.fromJson(UserPreferences.getString(cacheKey), User.class);
        long signExpire = 0;
        if (cacheUser != null) {
            signExpire = cacheUser.getSignExpire();
        }
        // 如果缓存的签名信息无效, 要刷新签名信息
        if (signExpire == 0) {
            return cacheUserResult(cacheKey, loginRepository.refreshSign(token));
        } else {
            // 当缓存签名信息快过期时, 需要刷新
            if (isSignNearExpiry(signExpire)) {
                // The channel login is repeated with the device key, and its result overwrites the
                // cached JSON.
                return cacheUserResult(cacheKey, loginRepository.loginByChannel(cacheKey, token));
            } else {
                // A still-valid cache is wrapped in an HttpModel with code 200, so it passes
                // through the same HttpResultFunction and unwrap steps as a network result. It is
                // emitted on the io scheduler without a request and without rewriting the cache.
                HttpModel<User> httpModel = new HttpModel<>();
                httpModel.setData(cacheUser);
                httpModel.setCode(200);
                return Observable.just(httpModel).map(new HttpResultFunction<>()).flatMap(new Function<HttpModel<User>, ObservableSource<User>>() {
                    @Override
                    public ObservableSource<User> apply(HttpModel<User> userHttpModel) throws Exception {
                        return Observable.just(userHttpModel.getData());
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            }
        }
    }

    private Observable<HttpModel<User>> requestSignedUser(String token) {
        return loginRepository.signUser(token);
    }

    private Observable<HttpModel<User>> requestUserInfo(String token) {
        return loginRepository.getUserInfo(token);
    }

    /**
     * signExpire is in seconds and is scaled to milliseconds. The result is true when less than 8
     * hours (28,800,000 ms) remain, including an expiry already in the past. An expiry 3,600 s
     * ahead leaves 3,600,000 ms, which is under the limit, so it counts as near. An expiry 10
     * hours ahead leaves 36,000,000 ms, which does not.
     */
    private boolean isSignNearExpiry(long signExpire) {
        long currentSignExpire = signExpire * 1000;
        return (currentSignExpire - System.currentTimeMillis()) < 8 * 60 * 60 * 1000;
    }

    private void insertLocalUser(User user) {
        loginRepository.insertUser(user);
    }

    private void updateLocalUser(User user) {
        loginRepository.updateUser(user);
    }

    private void clearLocalUser() {
        loginRepository.clearUser();
    }

    /** The signed-in user (LoginPrefs' token), fetched again when forceRefresh or not stored yet. */
    public Observable<User> fetchUser(String tag, boolean forceRefresh) {
        return loadUserInfo(LoginPrefs.getToken(), forceRefresh);
    }

    /** Same as fetchUser. */
    public Observable<User> getUser(String tag, boolean forceRefresh) {
        return fetchUser(tag, forceRefresh);
    }

    /** Same as fetchUser. */
    public Observable<User> loadUser(String tag, boolean forceRefresh) {
        return fetchUser(tag, forceRefresh);
    }

    /** The stored user of this id, or null. */
    public User getUser(String id) {
        return getLocalUser(id);
    }

    /** Forgets the signed-in user: the stored users, the cached one and the stored id. */
    public Observable<Boolean> logout(String tag) {
        // Runs lazily: nothing is cleared until the Observable is subscribed, and the work runs on
        // whatever scheduler the subscriber picks. The stored id becomes the empty string, which
        // loadUserInfo treats as no current user, so the next load goes to the network.
        return Observable.fromCallable(() -> {
            clearLocalUser();
            LoginCache.setUser(null);
            UserPreferences.setUserId("");
            return true;
        });
    }
}
