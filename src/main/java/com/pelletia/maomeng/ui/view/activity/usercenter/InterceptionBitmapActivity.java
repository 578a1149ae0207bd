/*
 * Lets the user crop a bitmap and passes both the input and the result through static fields
 * rather than the intent. gotoInterceptionBitmapActivity stores the source in toCutBitmap and
 * starts this screen for a result with Request_Code. onCreate shows the bitmap in the clip view,
 * and onDestroy drops it. Submit clips the image, saves it to bitmapFile and keeps a weak
 * reference. Back nulls both. Both return RESULT_OK, so the caller tells them apart by whether
 * bitmapFile is null.
 */
package com.pelletia.maomeng.ui.view.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.weidgt.interceptbitmap.ClipImageView;
import com.pelletia.maomeng.ui.weidgt.interceptbitmap.ClipView;
import com.pelletia.maomeng.utils.ImageUtils2;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 照片裁剪界面
 */
public class InterceptionBitmapActivity extends BaseActivity {
    @Bind(R.id.src_pic)
    ClipImageView srcPic;
    @Bind(R.id.clipview)
    ClipView clipview;
    @Bind(R.id.ib_back)
    ImageButton ibBack;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    private static Bitmap toCutBitmap;
    public static final int Request_Code =39;
    public static File bitmapFile;
    /**
     * Only a weak reference: the clipped bitmap can be collected once nothing else holds it, so
     * readers must check get() for null and can fall back to bitmapFile.
     */
    public static WeakReference<Bitmap> bitmapWeakReference;
    public static  void gotoInterceptionBitmapActivity(Activity activity ,@NonNull Bitmap interceptionBitmap){
        toCutBitmap=interceptionBitmap;
        Intent intent =new Intent();
        intent.setClass(activity,InterceptionBitmapActivity.class);
        activity.startActivityForResult(intent,Request_Code);
    }

    @OnClick({R.id.ib_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                setResult(RESULT_OK);
                bitmapFile=null;
                bitmapWeakReference=null;
                finish();
                break;
            case R.id.tv_submit:
                Bitmap clipBitmap =srcPic.clip();
                bitmapFile= ImageUtils2.saveBitmapToFile(clipBitmap);
                bitmapWeakReference=new WeakReference<>(clipBitmap);
                setResult(RESULT_OK, getIntent());
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interception_bitmap);
        ButterKnife.bind(this);
        // Null when the screen is opened without the launcher or after onDestroy has cleared it,
        // and then the clip view stays empty.
        if(toCutBitmap!=null)srcPic.setImageBitmap(toCutBitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toCutBitmap=null;
    }
}
