package com.lanvovo.dashi.service.login;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

/**
 * <p>Description  : 用户信息管理器.</p>
 */
public interface UserRepository {

    /**
     * 缓存用户对象
     *
     * @param user 用户对象
     */
    void cacheUser(User user);

    /**
     * 获取用户信息
     *
     * @param userId 用户id
     * @return 用户信息
     */
    User loadUser(String userId);

    /**
     * 拉取用户信息
     *
     * @param token token
     * @return 用户信息
     */
    Observable<HttpModel<User>> fetchUser(String token);

    /**
     * 拉取最新用户信息
     *
     * @param token token
     * @return 当前用户配置信息
     */
    Observable<HttpModel<User>> fetchProfile(String token);

    /**
     * 拉取用户信息
     *
     * @param mobile 手机号
     * @return 用户信息
     */
    Observable<HttpModel<User>> getUserInfo(String mobile);

    /**
     * 注册登录
     *
     * @param mobile   手机号
     * @param smsCode  验证码
     * @return         用户信息
     */
    Observable<HttpModel<User>> register(String mobile, String smsCode);

    /**
     * 登录
     *
     * @param mobile   手机号
     * @param smsCode  验证码
     * @return         用户信息
     */
    Observable<HttpModel<User>> login(String mobile, String smsCode);


    /**
     * 本地保存用户信息
     *
     * @param user  新用户
     */
    void saveUser(User user);

    /**
     * 更新用户信息
     *
     * @param user  新用户
     */
    void updateUser(User user);


    /**
     * 清除用户信息
     */
    void clearUser();
}
