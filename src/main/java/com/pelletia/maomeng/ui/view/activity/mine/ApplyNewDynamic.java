/*
 * Lets the user compose a text post with optional photos and publish it. backImageList holds
 * picked file paths with a "0" entry kept last as the add tile. GridAdapter shares that same list,
 * so every change is followed by notifyDataSetChanged. Sending with photos runs a chain: request
 * an upload token, upload the photo at uploadIndex, append its URL to stringList, and repeat until
 * only the add tile is left, then call releaseDynamic. Network replies come back through
 * onEventMainThread, which routes them by bean class to handleQiniuData or handleUploadData.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.QiNiu;
import com.pelletia.maomeng.domain.response.QiNiuTokenRes;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.DynamicFragment;
import com.pelletia.maomeng.ui.weidgt.photopicker.PhotoPickerActivity;
import com.pelletia.maomeng.ui.weidgt.photopicker.utils.ImageLoader;
import com.pelletia.maomeng.utils.QiniuUploader;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 新动态
 */
public class ApplyNewDynamic extends BaseActivity {
    public static int FROM = 0x00;
    @Bind(R.id.edit_info)
    EditText edit_info;
    @Bind(R.id.txt_tip)
    TextView txt_tip;
    @Bind(R.id.photo_gridview)
    GridView photo_gridview;
    @Bind(R.id.txt_send)
    TextView txt_send;
    @Bind(R.id.rel_layout)
    RelativeLayout rel_layout;
    /**
     * Add-tile image, decoded once in initView and reused by every getView call.
     */
    private Bitmap addBitmap;
    private GridAdapter adapter;
    /**
     * Local file paths, with insertions made at the front and the "0" add-tile entry at the end,
     * so the photo count is size minus one.
     */
    private List<String> backImageList = new ArrayList<>();
    /**
     * Position in backImageList of the photo being uploaded; reset to 0 on each send.
     */
    private int uploadIndex;
    /**
     * Key and token from the latest token reply serve the next single upload; content and type are
     * captured when send is tapped.
     */
    private String qiniuKey, qiniuToken, content, type;
    /**
     * Accumulates uploaded URLs as ",url1,url2"; the leading comma is dropped when the post is
     * released.
     */
    private String stringList="";
    private LoadingDialog loadingDialog;
    public class ViewHolder {
        ImageView imageView;
        ImageView img_close;
    }


    /**
     * Opens the screen with no picker_result extra, so it starts with only the add tile.
     */
    public static void gotoApplyNewDynamic(Context context) {
        context.startActivity(new Intent(context, ApplyNewDynamic.class));
    }

    /**
     * Reads the token reply and uploads the photo at uploadIndex. Only the first QiNiu item in the
     * data is used, so each photo needs its own token request.
     */
    private void handleQiniuData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> responseType) {
                QiNiuTokenRes res = (QiNiuTokenRes) response;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    List<QiNiu> list = res.getData();
                    QiNiu qiniu = list.get(0);
                    qiniuKey = qiniu.getKey();
                    qiniuToken = qiniu.getToken();
                    // The "0" entry is the add tile, not a file, so it is never passed to the
                    // uploader.
                    if (!backImageList.get(uploadIndex).equals("0"))
                        upLoadQiNiu(new File(backImageList.get(uploadIndex)));
                }
            }
        }.dataSeparate(ApplyNewDynamic.this, event);
    }

    /**
     * 处理发表动态
     */
    private void handleUploadData(NetEvent event) {
        // Handles the releaseDynamic reply. onEnd hides the loading dialog shown for photo posts.
        // On success DynamicFragment.isApply is set and the screen closes, and the server message
        // is toasted either way.
        new ResponseDispatcher(){
            @Override
            protected void onEnd() {
                super.onEnd();
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> responseType) {
                CommonResponse cResponse = (CommonResponse) response;
                if (cResponse.getCode() == NetResponseType.SUCCESS){
                    DynamicFragment.isApply=true;
                    finish();
                }
                ToastUtils.showLong(cResponse.getMessage());
            }
        }.dataSeparate(this,event);
    }

    /**
     * 准备七牛的token
     */
    private void prepareQiniutoken() {
        // The reply is not returned here; it arrives later in onEventMainThread, tagged with this
        // class.
        ApiClient.getInstance(ApplyNewDynamic.this).getQiNiuToken(ApplyNewDynamic.class);
    }
    /**
     * 上传图片
     */
    private void upLoadQiNiu(File data) {
        // Uploads one file with the current key and token and drives the next step of the chain
        // from the callback.
        QiniuUploader.getInstance().upload(data, qiniuKey, qiniuToken,
                new QiniuUploader.UploadOverListener() {
                    @Override
                    public void uploadOver(boolean isOk) {
                        if (isOk) {
                            String bgimage = UserHelper.handleImageUrl(qiniuKey);
                            // Advancing first means uploadIndex now counts finished photos. With
                            // three photos the list is [a, b, c, "0"] of size 4. After c the index
                            // reaches 3 == size - 1 and the post is released with
                            // "urlA,urlB,urlC". After a or b it is 1 or 2, and another token is
                            // requested.
                            uploadIndex++;
                            if (bgimage != null && !"".equals(bgimage)) {
                                stringList=stringList+","+bgimage;
                            }
                            if (uploadIndex == (backImageList.size() - 1)) {
                                // substring(1) strips the leading comma added by the concatenation
                                // above.
                                ApiClient.getInstance(ApplyNewDynamic.this).releaseDynamic(ApplyNewDynamic.this, ApplyNewDynamic.class, type, "", content, stringList.substring(1,stringList.length()));
                            }else{
                                prepareQiniutoken();
                            }
                        } else {
                            // A failed upload stops the chain: the dialog closes and nothing is
                            // posted. Tapping send again restarts from the first photo.
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            ToastUtils.showLong(ApplyNewDynamic.this, "上传失败");
                        }
                    }
                });
    }
    /**
     * 接受传值参数
     */
    public void initIntentParams() {
        // Photos chosen before this screen opened arrive under the picker_result key.
        ArrayList<String> list = getIntent().getStringArrayListExtra("picker_result");
        // started without a picker result, e.g. through gotoApplyNewDynamic
        if (list != null) {
            // Inserting at index 0 keeps the "0" add tile last.
            backImageList.addAll(0,list);
        }
        // Needs the adapter built in initView, so this must run after it.
        adapter.notifyDataSetChanged();
    }
    /**
     * 初始化View
     */
    public void initView() {
        addBitmap= BitmapFactory.decodeResource(getResources(), R.drawable.icon_dongtai_tianjia);
        edit_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send stays enabled while there is text or at least one photo. It is disabled
                // only when both are absent; size <= 1 means just the add tile.
                int len = editable.length();
                if (len <= 0 && backImageList.size() <= 1) {
                    txt_send.setTextColor(getResources().getColor(R.color.gray));
                    txt_send.setClickable(false);
                } else {
                    txt_send.setTextColor(getResources().getColor(R.color.white));
                    txt_send.setClickable(true);
                }
                // Counter text is length/140, e.g. 12 characters gives "12/140".
                txt_tip.setText(len + "/140");
            }
        });
        // The adapter is given backImageList itself, so later edits to the list show after
        // notifyDataSetChanged.
        adapter = new GridAdapter(backImageList);
        photo_gridview.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发表临时展示图片
        if (resultCode == RESULT_OK) {
            ArrayList<String> list = data.getStringArrayListExtra("picker_result");
            backImageList.addAll(0,list);
            adapter.notifyDataSetChanged();
            if (list.size() > 0) {
                txt_send.setTextColor(getResources().getColor(R.color.white));
                txt_send.setClickable(true);
            }
        }
    }

    @OnClick({R.id.img_back, R.id.txt_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                new MaterialDialog.Builder(ApplyNewDynamic.this)
                        .content("确认退出吗？")
                        .cancelable(true)
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .build()
                        .show();

                break;
            case R.id.txt_send:
                content = edit_info.getText().toString();
                // Size 1 means only the add tile, so the post is plain text. It goes straight to
                // releaseDynamic with an empty image list and no loading dialog.
                if(backImageList.size()==1){
                    type="mood";//纯文本
                }else{
                    type="picture";
                }
                if (backImageList.size() > 1) {
                    // The loading dialog is created once and reused on later sends. It stays up
                    // across the whole upload chain until handleUploadData or an upload failure
                    // closes it.
                    if (loadingDialog == null)
                        loadingDialog = new LoadingDialog(ApplyNewDynamic.this).showLoading(ApplyNewDynamic.this);
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // Reset so a retry after a failed upload starts again from the first photo
                    // with an empty URL list.
                    uploadIndex = 0;
                    stringList = "";
                    prepareQiniutoken();
                } else {
                    ApiClient.getInstance(ApplyNewDynamic.this).releaseDynamic(ApplyNewDynamic.this, ApplyNewDynamic.class, type, "", content, "");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The add tile is appended before initView builds the adapter on the
        // list. initIntentParams runs last because it inserts picker paths ahead of the tile and
        // refreshes that adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_new_dynamic);
        ButterKnife.bind(this);
        backImageList.add(backImageList.size(), "0");
        initView();
        // 0xFF (255) makes the root background fully opaque.
        rel_layout.getBackground().setAlpha(0XFF);
        initIntentParams();
    }


    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        if (event.getUIClass() == ApplyNewDynamic.class) {
            if (event.getBeanClass() == QiNiuTokenRes.class) {
                handleQiniuData(event);
            }else if(event.getBeanClass() == CommonResponse.class){
                handleUploadData(event);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                new MaterialDialog.Builder(ApplyNewDynamic.this)
                        .content("确认退出吗？")
                        .cancelable(true)
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .build()
                        .show();
                result = true;
                break;
            default:
                result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    /**
     * Grid of picked photos plus the add tile, backed by the activity's backImageList.
     */
    private class GridAdapter extends BaseAdapter {
        private List<String> pathList;

        public GridAdapter(List<String> pathList) {
            this.pathList = pathList;
        }

        @Override
        public int getCount() {
            return pathList.size();
        }

        @Override
        public String getItem(int position) {
            return pathList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new item view is inflated on every call, so each item gets fresh listeners and no
            // state carries over from convertView.
            View v = getLayoutInflater().inflate(R.layout.img_item, null);
            ImageView imageView = (ImageView) v.findViewById(R.id.img);
            final ImageView img_close = (ImageView) v.findViewById(R.id.img_close);
            ScreenUtils2.initDisplayMetrics(ApplyNewDynamic.this.getBaseContext());
            // Each image is a square one third of the screen width, e.g. 360 px on a 1080 px wide
            // screen.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils2.getScreenWidth()/3, ScreenUtils2.getScreenWidth()/3);
            imageView.setLayoutParams(layoutParams);
            if (getItem(position).equals("0")) {
                // The add tile is active while the list has under 10 entries. At 9 photos plus the
                // tile it shows blank, and being a fresh view it has no click listener.
                if (pathList.size() < 10) {
                    imageView.setImageBitmap(addBitmap);
                    img_close.setVisibility(View.GONE);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 最多上传10张
                            Intent intent = new Intent(ApplyNewDynamic.this, PhotoPickerActivity.class);
                            intent.putExtra("is_show_camera", true);
                            intent.putExtra("select_mode", 1);
                            // max_num keeps the total at nine photos: with 3 photos the list size
                            // is 4, so the picker allows 6 more.
                            intent.putExtra("max_num", 10 - pathList.size());
                            intent.putExtra("from", 1);
                            // The chosen paths come back through onActivityResult.
                            startActivityForResult(intent, 1);
                        }
                    });
                } else {
                    img_close.setVisibility(View.GONE);
                    imageView.setImageBitmap(null);
                }
            } else {
                img_close.setVisibility(View.VISIBLE);
                // Photo tiles do not react to taps; only their close button acts.
                imageView.setOnClickListener(null);
                ImageLoader.getInstance().display(getItem(position), imageView, ScreenUtils2.getScreenWidth()/3, ScreenUtils2.getScreenWidth()/3);
            }
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when this view was built; the refresh
                    // rebuilds every view, so positions match the list again.
                    backImageList.remove(position);
                    adapter.notifyDataSetChanged();
                    // Same enable rule as the text watcher: send is disabled only with no text and
                    // no photos.
                    if (edit_info.getText().length() <= 0 && backImageList.size() <= 1) {
                        txt_send.setTextColor(getResources().getColor(R.color.gray));
                        txt_send.setClickable(false);
                    } else {
                        txt_send.setTextColor(getResources().getColor(R.color.white));
                        txt_send.setClickable(true);
                    }
                }
            });
            return v;
        }

        public void setPathList(List<String> pathList) {
            this.pathList = pathList;
        }
    }
}
