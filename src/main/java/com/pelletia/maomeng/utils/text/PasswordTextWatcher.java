package com.pelletia.maomeng.utils.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 密码输入：最多保留 16 位（密码长度为6到16位）
 */
public class PasswordTextWatcher implements TextWatcher {
    public static final int MAX_LENGTH = 16;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > MAX_LENGTH)
            s.delete(MAX_LENGTH, s.length());
    }
}
