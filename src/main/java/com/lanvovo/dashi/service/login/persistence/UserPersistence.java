package com.lanvovo.dashi.service.login.persistence;

import com.lanvovo.dashi.service.login.LoginRepository;

/**
 * 用户数据的来源：后台接口与本机保存的用户（见 LoginRepository）。
 */
public class UserPersistence extends LoginRepository {
}
