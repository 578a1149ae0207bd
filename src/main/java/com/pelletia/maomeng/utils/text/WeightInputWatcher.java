/*
 * Clamps a numeric EditText to maxCount and shows count times gramsPerUnit divided by 1000, using
 * integer division, as a kg label in resultView. Both onTextChanged and afterTextChanged clamp and
 * update the label. A maxCount of -1 switches off both.
 */
package com.pelletia.maomeng.utils.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class WeightInputWatcher implements TextWatcher{

    final long maxCount;
    final int gramsPerUnit;
    EditText editText;
    TextView resultView;
    public WeightInputWatcher(EditText editText, long maxCount, TextView resultView, int gramsPerUnit) {
        this.editText = editText;
        this.maxCount = maxCount;
        this.resultView = resultView;
        this.gramsPerUnit = gramsPerUnit;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){
        // Edits that start at the first two positions are skipped here and are left to
        // afterTextChanged.
        if (start > 1) {
            if (maxCount == -1) {
                return;
            }
            long value;
            try {
                value = Long.parseLong(s.toString());
            } catch (NumberFormatException e) {
                // An all-digit string that fails to parse is too large for a long, so it is
                // treated as Long.MAX_VALUE and clamped. Any other text is ignored.
                if (!s.toString().matches("\\d+")) {
                    return;
                }
                value = Long.MAX_VALUE;
            }
            if (value > maxCount) {
                s = String.valueOf(maxCount);
                editText.setText(s);
            }
            // Example: with maxCount 50 and gramsPerUnit 500, typing 120 is replaced by 50 and the
            // label reads 25kg.
            resultView.setText("可获得"+Long.parseLong(s.toString()) * gramsPerUnit / 1000 + "kg");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && !s.equals("")) {
            if (maxCount != -1) {
                long num = 0;
                try {
                    // Unparsable text leaves num at 0, so the label shows 0kg.
                    num = Long.parseLong(s.toString());
                } catch (NumberFormatException e) {

                }
                if (num > maxCount) {
                    editText.setText(String.valueOf(maxCount));
                    resultView.setText("可获得"+maxCount * gramsPerUnit / 1000 + "kg");
                } else {
                    resultView.setText("可获得"+num * gramsPerUnit / 1000 + "kg");
                }
            }
        }
    }
}
