/*
 * A title-less dialog fragment that inflates the dialog_active_number layout and passes the
 * inflated view to initView, which binds nothing yet.
 */
package com.pelletia.maomeng.myview;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelletia.maomeng.R;

public class MyDialogNumber extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be dropped here, before the fragment's view becomes the
        // dialog's content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_active_number, container,false);

        initView(v);
        return v;
    }

    private void initView(View view) {

    }

}
