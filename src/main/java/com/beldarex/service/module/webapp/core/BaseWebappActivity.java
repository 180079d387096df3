/*
 * Each container activity builds its own WebappControllerFactory and forwards resume, pause, new
 * intents, activity results, back presses and destruction to it. Most calls reach the factory
 * after the platform's own handling; back presses and destruction reach it first.
 */
package com.beldarex.service.module.webapp.core;

import android.content.Intent;
import android.os.Bundle;

import com.beldarex.service.component.activity.ActionBarActivity;
import com.beldarex.service.module.webapp.core.utils.handler.IWebappActivityHandler;

/**
 * web应用容器页面的基类：持有本页的 WebappControllerFactory，并把页面生命周期、返回键与页面结果交给其中的各个 webapp
 */
public abstract class BaseWebappActivity extends ActionBarActivity implements IWebappActivityHandler {
    private WebappControllerFactory webappControllerFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, so getWebappControllerFactory already returns it while the
        // parent's onCreate runs.
        webappControllerFactory = new WebappControllerFactory(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public WebappControllerFactory getWebappControllerFactory() {
        return webappControllerFactory;
    }

    @Override
    protected void onResume() {
        super.onResume();
        webappControllerFactory.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webappControllerFactory.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        webappControllerFactory.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webappControllerFactory.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The default back action runs only when the factory reports that no webapp handled the
        // press.
        if (!webappControllerFactory.onBackPressedHandled()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webappControllerFactory.onDestroy();
        super.onDestroy();
    }
}
