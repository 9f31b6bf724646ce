/*
 * A single shared factory that builds UserViewModel over a new LoginRepository.
 */
package com.lanvovo.dashi.service.login.persistence;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanvovo.dashi.service.login.LoginRepository;

/**
 * Makes UserViewModel over the app's LoginRepository.
 */
public class UserViewModelFactory implements ViewModelProvider.Factory {

    private static final UserViewModelFactory INSTANCE = new UserViewModelFactory();

    public static UserViewModelFactory getInstance() {
        return INSTANCE;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Ignores modelClass and always builds a UserViewModel, so it serves only that class. Each
        // call gets its own repository.
        return (T) new UserViewModel(new LoginRepository());
    }
}
