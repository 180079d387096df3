/*
 * Builds the login view model through one factory shared across the process. The factory holds the
 * Application and the login data proxy object, and passes both into each LoginViewModel it
 * creates.
 */
package com.ly.tmc.login.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.login.proxy.LoginDataProxy as LoginRepository

/**
 * ViewModel工厂类
 */
class LoginViewModelFactory(private val mApplication: Application,
                            private val mTasksRepository: LoginRepository) : ViewModelProvider.NewInstanceFactory() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: LoginViewModelFactory? = null

        /**
         * Uses double-checked locking on the class object, so only one factory is ever built. The
         * Application from the first call is kept, and the application passed to any later call is
         * ignored.
         */
        fun obtainInstance(application: Application): LoginViewModelFactory? {
            if (instance == null) {
                synchronized(LoginViewModelFactory::class.java) {
                    if (instance == null) {
                        instance = LoginViewModelFactory(application,
                                LoginRepository)
                    }
                }
            }
            return instance
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true when the requested class is LoginViewModel or one of its supertypes, such
        // as ViewModel itself.
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel(mApplication, mTasksRepository) as T
        }
        // Any other requested class fails here instead of returning null.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
