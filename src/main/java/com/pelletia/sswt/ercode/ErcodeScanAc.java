package com.pelletia.sswt.ercode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * QR-code scanner screen. The camera is a device: this stand-in shows the viewfinder only and decodes
 * nothing by itself. A decoded text goes to handleDecode, which opens it in ErCodeWebViewAc.
 */
public class ErcodeScanAc extends Activity {
    private ErcodeScanView viewfinderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        viewfinderView = new ErcodeScanView(this);
        root.addView(viewfinderView);
        TextView hint = new TextView(this);
        hint.setText("将二维码放入框内，即可自动扫描");
        root.addView(hint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    public ErcodeScanView getViewfinderView() {
        return viewfinderView;
    }

    /** Shows a scanned text: a web address is loaded, any other text shown as a page. */
    public void handleDecode(String text) {
        Intent intent = new Intent(this, ErCodeWebViewAc.class);
        intent.putExtra("url", text);
        startActivity(intent);
        finish();
    }
}
