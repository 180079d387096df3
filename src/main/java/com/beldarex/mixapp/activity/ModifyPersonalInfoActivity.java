/*
 * Lets the user edit one name value passed in through the launching Intent's "name" extra, and
 * hands the edited value back as an activity result. onCreate reads the extra before initView so
 * the field can be prefilled. A text watcher keeps the delete icon in step with whether the field
 * is empty. onClick either cancels, clears the field, or writes the trimmed text back into the
 * same Intent and finishes with RESULT_OK.
 */
package com.beldarex.mixapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.service.component.activity.BaseActivity;

public class ModifyPersonalInfoActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rlBack;
    private ImageView ivDelete;
    private EditText etInput;
    private TextView tvComplete;
    /**
     * The launch Intent is kept so the result can be sent back on it, and any other extras it
     * arrived with go back to the caller unchanged.
     */
    private Intent mIntent;
    private String defaultStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifyinfo_layout);
        mIntent = getIntent();
        defaultStr = mIntent.getStringExtra("name");
        initView();
    }

    private void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(this);
        tvComplete = (TextView) findViewById(R.id.tv_complete);
        etInput = (EditText) findViewById(R.id.et_input);
        etInput.setText(defaultStr);
        // Puts the cursor at the end of the prefilled text but never past position 20; for example
        // "abc" gives 3 and a 25-character name gives 20.
        etInput.setSelection(defaultStr.length() <= 20 ? defaultStr.length() : 20);
        if (defaultStr.isEmpty())
            ivDelete.setVisibility(View.GONE);
        else
            ivDelete.setVisibility(View.VISIBLE);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs the same empty check as the initial setup, so the delete icon hides
                // whenever the text becomes empty, including after iv_delete clears it.
                if (s.toString().isEmpty())
                    ivDelete.setVisibility(View.GONE);
                else
                    ivDelete.setVisibility(View.VISIBLE);
            }
        });
        tvComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.iv_delete:
                etInput.setText("");
                break;
            case R.id.tv_complete:
                // Trimming happens only here, so leading or trailing spaces the user typed never
                // reach the caller.
                mIntent.putExtra("name", etInput.getText().toString().trim());
                setResult(RESULT_OK, mIntent);
                finish();
                break;
        }
    }
}
