/*
 * Collects the post text and the chosen picture paths, then sends them as a chain of asynchronous
 * requests. The grid's last cell is the add button; chosen pictures are inserted before it, and
 * files holds their paths in the same order. On publish, upload walks files one at a time, and
 * each success appends the server's path and starts the next upload, so the paths keep their
 * order; after the last one, publish posts everything. Any failure goes through failed, which
 * clears sending so the user can try again. A subclass can override title, target and doneResult
 * to change the header, what the post is attached to and the result code.
 */
package com.pelletia.maomeng;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.MyPhotoGridViewAdapter;
import com.pelletia.maomeng.bean.MyPhotoEntity;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.MyGridView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImageTools;
import com.pelletia.upload.ImageGridActivity;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布社团动态: text and up to 9 pictures (from ImageGridActivity) posted to the club of the "org_id" extra,
 * whose name ("nameString") is the title. The pictures are uploaded first (Port.imgUrl, each answer's "value"),
 * then Port.newsAddnews gets the text and the comma-joined picture paths; on success the screen closes with
 * result 1, on which ClubDetailActivity reloads its posts.
 */
public class ClubPublishDynamicActivity extends BaseActivity {
    /**
     * Request code for ImageGridActivity; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int FLAG_CHOOSE_IMG = 5;
    private static final int MAX_PIC = 9;
    protected String org_id;
    private EditText et_publish_content;
    /**
     * Grid items: the chosen pictures followed by the add cell, so the size is files.size() + 1.
     */
    private final List<MyPhotoEntity> photo_list = new ArrayList<MyPhotoEntity>();
    private final List<String> files = new ArrayList<String>();
    private MyPhotoGridViewAdapter adapter;
    private String content;
    /**
     * Set while the upload and publish chain runs, so a second tap on the header does not start
     * another chain; failed clears it, and success closes the screen.
     */
    private boolean sending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_publish_dynamic);
        setHeaderShow();
        setLeftImgResource(R.drawable.icon_back);
        setTitle(title());
        setRightTxtResource(getString(R.string.old_publish));
        org_id = getIntent().getStringExtra("org_id");
        et_publish_content = (EditText) findViewById(R.id.et_publish_content);
        MyGridView gridView_photo = (MyGridView) findViewById(R.id.gridView_photo);
        // The add cell goes in first, and every picture is later inserted before it, which keeps
        // it at the end.
        MyPhotoEntity add = new MyPhotoEntity();
        add.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tianjia));
        photo_list.add(add);
        adapter = new MyPhotoGridViewAdapter(this, photo_list, true);
        gridView_photo.setAdapter(adapter);
        gridView_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add cell, at the last position, reacts to taps; taps on pictures do
                // nothing.
                if (position != photo_list.size() - 1) {
                    return;
                }
                // With 9 pictures already chosen the picker is not opened. The limit is checked
                // again in onActivityResult, since one pick can return several paths.
                if (files.size() >= MAX_PIC) {
                    Toast.makeText(ClubPublishDynamicActivity.this, getString(R.string.old_publish_max_pic, MAX_PIC),
                            Toast.LENGTH_SHORT).show();
                } else {
                    startActivityForResult(new Intent(ClubPublishDynamicActivity.this, ImageGridActivity.class),
                            FLAG_CHOOSE_IMG);
                }
            }
        });
    }

    /** The header title: the club's name. */
    protected String title() {
        String name = getIntent().getStringExtra("nameString");
        return name == null ? getString(R.string.old_publish_dynamic) : name;
    }

    /** What the post is attached to. */
    protected void target(AjaxParams params) {
        params.put("org_id", org_id);
    }

    /** The result the caller gets after a post. */
    protected int doneResult() {
        return 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != FLAG_CHOOSE_IMG || resultCode != RESULT_OK || data == null
                || data.getStringArrayListExtra("files") == null) {
            return;
        }
        for (String path : data.getStringArrayListExtra("files")) {
            // Paths beyond the limit and duplicates are skipped: with 7 chosen and 4 new paths
            // returned, only the first 2 new ones are added.
            if (files.size() >= MAX_PIC || files.contains(path)) {
                continue;
            }
            files.add(path);
            Bitmap b = BitmapFactory.decodeFile(path);
            MyPhotoEntity photo = new MyPhotoEntity();
            // A file that cannot be decoded still counts as chosen and keeps its path, but shows
            // no thumbnail; the others are scaled to 250x250 for the grid.
            photo.setBitmap(b == null ? null : ImageTools.zoomBitmap(b, 250, 250));
            photo.setFilePath(path);
            // Inserting at size() - 1 puts the picture just before the add cell.
            photo_list.add(photo_list.size() - 1, photo);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRightTextViewClick(View view) {
        content = et_publish_content.getText().toString().trim();
        // A post needs text or at least one picture; either one alone is enough.
        if (content.length() == 0 && files.isEmpty()) {
            Toast.makeText(this, R.string.old_publish_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (sending) {
            return;
        }
        sending = true;
        showLoading();
        // Starts the chain at picture 0 with no paths collected; with no pictures it publishes at
        // once.
        upload(0, new StringBuilder());
    }

    /** Uploads picture i and the ones after it, then publishes. */
    private void upload(final int i, final StringBuilder pics) {
        // After the last picture, or when there are none, the joined paths go to publish: two
        // uploads answering "a.jpg" and "b.jpg" give pic "a.jpg,b.jpg", and with no pictures pic
        // is empty.
        if (i == files.size()) {
            publish(pics.toString());
            return;
        }
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("filename", "file0");
        try {
            params.put("file0", new File(files.get(i)));
        } catch (Exception e) {
            failed(getString(R.string.old_upload_failed));
            return;
        }
        finalHttp.post(Port.imgUrl, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                failed(getString(R.string.old_upload_failed));
            }

            @Override
            public void onSuccess(Object t) {
                try {
                    String value = new JSONObject(t.toString()).getString("value");
                    // The comma goes only before the second and later values. The next upload
                    // starts from inside this callback, so uploads run one at a time and never
                    // overlap.
                    pics.append(pics.length() > 0 ? "," : "").append(value);
                    upload(i + 1, pics);
                } catch (Exception e) {
                    failed(getString(R.string.old_upload_failed));
                }
            }
        });
    }

    private void publish(String pic) {
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        // target adds what the post belongs to; in this class that is the org_id extra.
        target(params);
        params.put("content", content);
        params.put("pic", pic);
        finalHttp.post(Port.newsAddnews, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                failed(getString(R.string.old_publish_failed));
            }

            @Override
            public void onSuccess(Object t) {
                try {
                    JSONObject json = new JSONObject(t.toString());
                    // A nonzero code shows the server's msg through failed, which leaves the
                    // screen open and clears sending.
                    if (json.getInt("code") != 0) {
                        failed(json.optString("msg"));
                        return;
                    }
                    dismissLoading();
                    Toast.makeText(ClubPublishDynamicActivity.this, R.string.old_publish_ok, Toast.LENGTH_SHORT).show();
                    setResult(doneResult());
                    finish();
                } catch (Exception e) {
                    failed(getString(R.string.old_publish_failed));
                }
            }
        });
    }

    /**
     * Shared end of every failed step: it clears sending so publish can be pressed again and
     * removes the loading view. A retry restarts the chain at picture 0, so pictures that were
     * already uploaded are sent again.
     */
    private void failed(String msg) {
        sending = false;
        dismissLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
