package com.pelletia.maomeng.utils.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 输入字数提示：输入变化后在 countView 中显示 “已输入字数/上限”，如 3/15
 */
public class TextLengthWatcher implements TextWatcher {
    private final TextView countView;
    private final int maxLength;

    public TextLengthWatcher(TextView countView, int maxLength) {
        this.countView = countView;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (countView != null)
            countView.setText(s.length() + "/" + maxLength);
    }
}
