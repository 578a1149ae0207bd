/*
 * A TextView that inserts its own line breaks. When it is measured with exact width and height and
 * already has a size, it rewraps its current text character by character to the padded width and
 * sets it back before the normal measure. setAutoSplitEnabled switches this off.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoSplitTextView extends TextView {
    private boolean mEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度
        final String regex = "\r";
        //按照单行处理rawText，即去掉\r后将rawText按照\n分割
        final String[] rawTextLines = rawText.replaceAll(regex, "").split("\n");
        final StringBuilder sbNewText = new StringBuilder();
        for (final String rawTextLine : rawTextLines) {
            //如果整行宽度在控件可用宽度之内，就不处理了
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                // With 100 pixels of room and 30-pixel characters, "ABCD" reaches 120 at D. A
                // break is added, the width is reset and cnt steps back so D is measured again,
                // giving "ABC\nD". The lineWidth == chWidth test puts a character wider than the
                // view alone on its line instead of breaking forever.
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    final char ch = rawTextLine.charAt(cnt);
                    final float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            sbNewText.append("\n");
        }
        // Every line was given a trailing newline, so the last one is removed unless the original
        // text ended with one.
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                && getWidth() > 0 && getHeight() > 0) {
            if(mEnabled) {
                String newText = autoSplitText(this);
                if (!TextUtils.isEmpty(newText)) {
                    setText(newText);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAutoSplitEnabled(boolean mEnabled) {
        this.mEnabled = mEnabled;
    }
}
