// Stand-in for the LeanChat demo's EmotionEditText (missing from the tree): the comment input box, an EditText.
package com.avoscloud.chat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmotionEditText extends EditText {
    public EmotionEditText(Context context) {
        super(context);
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
