/*
 * Activity that only calls super.onCreate, setting no layout and adding no behaviour.
 */
package com.beldarex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 每个Web界面
 */
public class WebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
