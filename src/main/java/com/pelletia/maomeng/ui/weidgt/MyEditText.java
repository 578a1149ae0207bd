/*
 * An EditText that caps its content by a weighted length and copies each change into one slot of a
 * shared list. setData supplies the list and setLength the slot index. onTextChanged trims
 * over-long text with getLimitSubstring, writes the result back into the field and stores it at
 * that index.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Limits its text to 20 units and writes every change into mList at position.
 */
public class MyEditText extends EditText {
    /**
     * 上下文
     */
    private Context mContext;
    private int maxLength;
    private ArrayList<String> mList;
    private int position;

    public MyEditText(Context context) {
        super(context);
        this.mContext = context;
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    /**
     * Walks one char at a time, counting 2 for each char whose UTF-8 form is 3 bytes and 1
     * otherwise. It cuts before the first char that pushes the total past 20. For example, ten
     * 3-byte chars total 20 and pass; an eleventh raises the total to 22, so the first ten are
     * kept and a long toast is shown. Text that fits is returned unchanged.
     */
    private String getLimitSubstring(String text) {
        int strlen = text.length();
        int len = 0;
        for (int i = 0; i < strlen; i++) {
            String s = text.substring(i, i + 1);
            try {
                if (s.getBytes("utf-8").length == 3) {
                    len = len + 2;
                }else{
                    len++;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (len > 20) {
                Toast.makeText(mContext, "选项内容限制为十个字以内", Toast.LENGTH_LONG).show();
                text = text.substring(0, i);
                break;
            }
        }
        return text;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!TextUtils.isEmpty(text)) {
            String text0 = getLimitSubstring(text.toString());
            if (!TextUtils.isEmpty(text0) && !text0.equals(text.toString())) {
                // Writing the trimmed text calls onTextChanged again. That pass finds the text
                // within the limit, so it does not loop, and the cursor is then moved to the end.
                setText(text0);
                setSelection(text0.length());
            }
            if (text0 == null) {
                text0 = "";
            }
            Log.e("", "mAppList===>"+mList);
            Log.e("", "position===>"+position);
            // setData and setLength must be called before any text is entered, so that mList is
            // set and position is a valid index. Clearing the field stores an empty string.
            mList.set(position, text0);
        } else if (mList != null) {
            // An emptied field stores "" in the slot, but only when a list is attached.
            mList.set(position, "");
        }
    }
    public void setData(ArrayList<String> mList) {
        this.mList = mList;
    }
    /**
     * position is the index written on every change, so it must be within mList's bounds.
     */
    public void setLength(int maxLength, int position) {
        this.maxLength = maxLength;
        this.position = position;
    }
}
