/*
 * Wraps a given EditText and forwards text reads, text writes and watcher registration to it.
 * getText returns the current content as a String, and setText(int) passes its argument on as a
 * string resource id.
 */
package com.beldarex.service.component.widget;

import android.text.TextWatcher;
import android.widget.EditText;

public class MobileDivideEditText {

    private EditText mEditText;
    public MobileDivideEditText(EditText editText) {
        mEditText = editText;
        initFormatter();
    }

    private void initFormatter() {

    }

    public String getText(){
        return mEditText.getText().toString();
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
    }

    public void setText(int res) {
        mEditText.setText(res);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        mEditText.addTextChangedListener(textWatcher);
    }

}
