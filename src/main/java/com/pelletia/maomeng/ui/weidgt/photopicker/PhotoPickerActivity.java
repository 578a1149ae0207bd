/*
 * Lists the device's images or videos from MediaStore in a grid, newest first, with an optional
 * camera or recorder cell at position 0. In photo mode, single select commits the tapped path at
 * once. Multi select toggles paths in selected, up to maxNum, dims the chosen cells and updates
 * the counter on txtCommit. commit() either returns the list as a result under picker_result or
 * opens ApplyNewDynamic, and then finishes. A camera capture is written to a file and appended to
 * the current selection. In video mode, a tapped video goes to PreviewVideoActivity and the first
 * cell opens RecorderActivity.
 */
package com.pelletia.maomeng.ui.weidgt.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.contestants.PreviewVideoActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.RecorderActivity;
import com.pelletia.maomeng.ui.view.activity.mine.ApplyNewDynamic;
import com.pelletia.maomeng.ui.weidgt.photopicker.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * 选图（或选视频）发动态。
 * extras: is_show_camera 第一格为拍照/录像；select_mode 1 多选、0 单选；max_num 最多张数；
 * from 0 选完打开 ApplyNewDynamic，1 把结果（picker_result）交回调用它的界面；
 * isPhoto false 时列出视频，选中的视频先预览上传再去发视频动态。
 */
public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_SHOW_CAMERA = "is_show_camera";
    public static final String EXTRA_SELECT_MODE = "select_mode";
    public static final String EXTRA_MAX_NUM = "max_num";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_IS_PHOTO = "isPhoto";
    public static final String KEY_RESULT = "picker_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    private static final int REQUEST_CAMERA = 100;

    /** 当前打开的选图界面，发动态页打开后关掉它 */
    public static PhotoPickerActivity instance;

    private boolean showCamera;
    private int mode;
    private int maxNum;
    private int from;
    private boolean isPhoto;
    /**
     * Existing media files in query order; with showCamera the adapter positions are shifted by
     * one relative to this list.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    /**
     * Paths in the order they were ticked; drives the dimming, the counter and the committed list.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView txtCommit;
    private PickerAdapter adapter;
    /**
     * Target file of the most recent photo capture; onActivityResult checks that it exists.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_photo_picker);
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE);
        // Up to 9 images when the caller gives no limit.
        maxNum = intent.getIntExtra(EXTRA_MAX_NUM, 9);
        from = intent.getIntExtra(EXTRA_FROM, 0);
        isPhoto = intent.getBooleanExtra(EXTRA_IS_PHOTO, true);

        txtCommit = (TextView) findViewById(R.id.txt_commit);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit(selected);
            }
        });
        // The commit button appears only for multi-select photos; single mode and video mode act
        // directly on a tap.
        txtCommit.setVisibility(isPhoto && mode == MODE_MULTI ? View.VISIBLE : View.GONE);
        GridView gridView = (GridView) findViewById(R.id.grid_photos);
        adapter = new PickerAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    openCamera();
                } else {
                    pick(adapter.getItem(position));
                }
            }
        });
        loadMedia();
        // With the defaults this shows 完成(0/9) and disables the button until something is picked.
        refreshCommit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 从媒体库读出本机的图片或视频，最新的在前
     */
    private void loadMedia() {
        Uri uri = isPhoto ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            // A one-column projection, so the path is read at index 0; DATE_MODIFIED DESC puts the
            // newest first.
            cursor = getContentResolver().query(uri, new String[]{column}, null, null,
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Skips rows with no path or whose file no longer exists, so the grid shows no
                // dead entries.
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            // 没有读存储的权限或没有媒体库
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The adapter was attached before loading, so it must be told that paths changed.
        adapter.notifyDataSetChanged();
    }

    private void pick(String path) {
        if (!isPhoto) {
            // 视频：预览、上传后去发视频动态
            RecorderActivity.FROM_ID = "1";
            PreviewVideoActivity.gotoPreviewVideoActivityForResult(this, path, true);
            return;
        }
        if (mode == MODE_SINGLE) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            commit(one);
            return;
        }
        // Tapping a selected path removes it even at the cap; adding a new one at maxNum shows a
        // toast and returns before any refresh.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxNum) {
            Toast.makeText(this, "最多选择" + maxNum + "张", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        refreshCommit();
    }

    private void refreshCommit() {
        txtCommit.setText("完成(" + selected.size() + "/" + maxNum + ")");
        // Disabled while empty; commit also returns early on an empty list.
        txtCommit.setEnabled(!selected.isEmpty());
    }

    private void openCamera() {
        if (!isPhoto) {
            RecorderActivity.gotoRecorderActivityForResult(this, true, "1");
            return;
        }
        // Checked before capturing because the photo is appended to selected, which could push the
        // total past maxNum; e.g. 9 of 9 already chosen.
        if (selected.size() >= maxNum) {
            Toast.makeText(this, "最多选择" + maxNum + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files directory is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        // Millisecond timestamp in the name, so each capture gets a new file.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        // Covers a device with no camera app, since ActivityNotFoundException is a
        // RuntimeException.
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires that the capture actually wrote the file, not just that RESULT_OK came back.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            // A copy, so selected is left unchanged; in single mode selected is empty and the
            // result is the new photo alone.
            ArrayList<String> result = new ArrayList<>(selected);
            result.add(cameraFile.getAbsolutePath());
            commit(result);
        }
    }

    /**
     * 交出选好的图片：from 1 交回调用方，否则打开发动态页
     */
    private void commit(ArrayList<String> result) {
        if (result.isEmpty()) {
            return;
        }
        // from 1 sends the list back through setResult; any other value starts ApplyNewDynamic
        // with the same extra key.
        if (from == 1) {
            Intent data = new Intent();
            data.putStringArrayListExtra(KEY_RESULT, result);
            setResult(RESULT_OK, data);
        } else {
            Intent intent = new Intent(this, ApplyNewDynamic.class);
            intent.putStringArrayListExtra(KEY_RESULT, result);
            startActivity(intent);
        }
        // Finishes in both branches, so the picker closes after any commit that is not empty.
        finish();
    }

    private class PickerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell for the camera when it is shown.
            return paths.size() + (showCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            // Only valid for non-camera positions; the camera cell at 0 would map to index -1.
            return paths.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cell height is a third of the grid width, or 240 pixels before the grid has been
            // measured.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
            ImageView imageView;
            // Only recycled ImageViews are reused; anything else is replaced with a new
            // centre-cropped ImageView.
            if (convertView instanceof ImageView) {
                imageView = (ImageView) convertView;
            } else {
                imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Set on every call because the grid width, and with it the cell size, may have
            // changed since the view was created.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            if (showCamera && position == 0) {
                imageView.setImageResource(R.drawable.icon_dongtai_tianjia);
                // A recycled view may still be dimmed from a selected photo, so the camera cell
                // resets its alpha.
                imageView.setAlpha(1f);
                return imageView;
            }
            String path = getItem(position);
            ImageLoader.getInstance().display(path, imageView, size, size);
            // Half alpha marks a selected path; unselected cells are reset to full alpha.
            imageView.setAlpha(selected.contains(path) ? 0.5f : 1f);
            return imageView;
        }
    }
}
