/*
 * Decodes an image file on a background AsyncTask into a reduced bitmap and gives it to the
 * ImgCallBack on the main thread. Each imgExcute call starts its own task. The result is dropped
 * when decoding fails or the activity is finishing.
 */
package com.pelletia.maomeng.ui.weidgt.multiplepic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * 在后台把图片解码成缩略图，解好后交给 ImgCallBack
 */
public class Util {
    /**
     * Minimum edge, in pixels, that the sampled bitmap keeps on both axes.
     */
    private static final int THUMB_SIZE = 200;
    private final Activity activity;

    public Util(Activity activity) {
        this.activity = activity;
    }

    public void imgExcute(final ImageView imageView, final ImgCallBack callBack, final String path) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int sample = 1;
                // Doubles the sample while both halved sides stay at least THUMB_SIZE; e.g.
                // 1600x1200 goes to 2 and then 4, and stops there because 1600/8 x 1200/8 =
                // 200x150 is too short, giving a 400x300 bitmap. An unreadable file leaves
                // negative bounds, so sample stays 1.
                while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
                    sample *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
                // A second, real decode with the chosen sample size; it returns null if the file
                // cannot be decoded.
                return BitmapFactory.decodeFile(path, options);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the main thread; skips null results and skips a finishing activity, so
                // the callback never touches a closing screen.
                if (bitmap != null && !activity.isFinishing()) {
                    callBack.resultImgCall(imageView, bitmap);
                }
            }
        }.execute();
    }
}
