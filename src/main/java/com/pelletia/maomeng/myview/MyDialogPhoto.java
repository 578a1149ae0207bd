/*
 * A title-less dialog fragment that inflates the dialog_photo layout and passes the view to
 * initView, which binds nothing yet.
 */
package com.pelletia.maomeng.myview;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.pelletia.maomeng.R;

public class MyDialogPhoto extends DialogFragment {

    private LinearLayout np_active_number;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the inflated view becomes the dialog's content, or the title bar cannot
        // be removed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_photo, container,false);

        initView(v);
        return v;
    }

    private void initView(View view) {

    }

}
