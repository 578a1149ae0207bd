/*
 * Keeps an EditText's content to at most seven characters once it is trimmed. afterTextChanged
 * cuts longer text, writes it back and puts the cursor at the end; the other two callbacks do
 * nothing.
 */
package com.pelletia.maomeng.utils.text;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaxLengthWatcher implements TextWatcher {
    private EditText editText;

    public MaxLengthWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String editStr = editText.getText().toString().trim();
        if (editStr.length() > 7) {
            editStr = editStr.substring(0, 7);
            // setText fires this watcher again, but the text is now seven characters long, so the
            // second pass changes nothing.
            editText.setText(editStr);
            Selection.setSelection(editText.getText(), editStr.length());
        }
    }
}
