/*
 * Base activity that sets the content view from the subclass's getLayoutId in onCreate. It keeps
 * this activity in the activity and context fields for subclasses to use.
 */
package com.beldarex.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity{
    protected Activity activity;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        context = this;
        activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取layout_id
     * @return
     */
    protected abstract int getLayoutId();
}
