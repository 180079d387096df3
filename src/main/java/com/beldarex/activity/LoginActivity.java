/*
 * Activity whose getLayoutId returns 0; it adds nothing else to BaseActivity.
 */
package com.beldarex.activity;

public class LoginActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
