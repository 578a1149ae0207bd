package com.pelletia.maomeng.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.google.gson.Gson;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;

/**
 * Base of the old screens' fragments: a Gson and the afinal http and bitmap helpers (made in onCreate).
 */
public class BaseFragment extends Fragment {
    protected FinalHttp finalHttp;
    protected FinalBitmap finalBitmap;
    protected final Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finalHttp = new FinalHttp();
        finalBitmap = FinalBitmap.create(getActivity());
    }

    protected void toast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
