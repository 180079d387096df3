/*
 * Tracks the webapp controllers opened for one activity and forwards that activity's lifecycle
 * events to each of them in registration order. Every registered controller gets the next value of
 * a counter that only increases, so an index is not reused after its controller is destroyed.
 * destroyWebapp destroys and removes one controller, while onDestroy destroys all of them and
 * empties the list.
 */
package com.beldarex.service.module.webapp.core;

import android.app.Activity;
import android.content.Intent;

import com.beldarex.service.module.webapp.core.config.IWebappLayout;
import com.beldarex.service.module.webapp.core.controller.BaseWebapp;
import com.beldarex.service.module.webapp.core.controller.WebappController;
import com.qualerel.utils.LogCat;

import java.util.ArrayList;

public class WebappControllerFactory {

    /**
     * Pre-incremented before use, so the first controller gets index 1.
     */
    private int currentIndex = 0;

    private Activity activity;
    private ArrayList<BaseWebapp> listWebapp = new ArrayList<>();

    public WebappControllerFactory(Activity activity) {
        this.activity = activity;
    }

    public WebappController initWebapp(IWebappLayout webappLayout) {
        WebappController webapp = new WebappController(activity, webappLayout);
        webapp.setIndex(++currentIndex);
        listWebapp.add(webapp);
        return webapp;
    }

    public void setWebapp(BaseWebapp webapp) {
        // A null or already-registered webapp is only logged, never thrown on, and does not
        // advance the counter.
        if (webapp != null && !listWebapp.contains(webapp)) {
            webapp.setIndex(++currentIndex);
            listWebapp.add(webapp);
        } else {
            LogCat.i("webapp", "set webapp err");
        }
    }

    public void destroyWebapp(BaseWebapp webapp) {
        if (webapp != null && listWebapp.contains(webapp)) {
            // The controller is destroyed before it leaves the list.
            webapp.onDestroy();
            listWebapp.remove(webapp);
        } else {
            LogCat.i("webapp", "remove webapp err");
        }
    }

    public void onDestroy() {
        LogCat.e("webapp", "onDestroy");
        for (BaseWebapp webapp :
                listWebapp) {
            webapp.onDestroy();
        }
        // Clearing after the loop drops every reference so destroyed controllers receive no
        // further events.
        listWebapp.clear();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogCat.e("webapp", "onActivityResult");
        for (BaseWebapp webapp : listWebapp) {
            webapp.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onPause() {
        LogCat.e("webapp", "onPause");
        for (BaseWebapp webapp : listWebapp) {
            webapp.onPause();
        }
    }

    public void onResume() {
        LogCat.e("webapp", "onResume");
        for (BaseWebapp webapp : listWebapp) {
            webapp.onResume();
        }
    }

    public boolean onBackPressedHandled() {
        LogCat.e("webapp", "onBackPressedHandled");
        // Stops at the first controller that handles back, so earlier-registered ones take
        // priority; with an empty list it returns false.
        boolean handled = false;
        for (BaseWebapp webapp : listWebapp) {
            handled = webapp.onBackPressedHandled();
            if (handled) {
                break;
            }
        }
        return handled;
    }

    public void onNewIntent(Intent intent) {
        LogCat.e("webapp", "onNewIntent");
        for (BaseWebapp webapp : listWebapp) {
            webapp.onNewIntent(intent);
        }
    }
}
