/*
 * Renders one video message row: it inflates a sent or received layout, fills in avatar,
 * thumbnail, duration and size, and opens a video player on tap. Thumbnails come from a shared
 * in-memory cache keyed by local path. On a cache miss they are decoded from disk on a background
 * task and then cached. Received rows stop after the thumbnail step, while sent rows go on to the
 * inherited handleSendMessage. Fields such as message, activity, context and inflater are declared
 * outside this class.
 */
package com.pelletia.maomeng.ui.view.activity.live.easemob.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.model.EaseImageCache;
import com.hyphenate.easeui.ui.EaseShowVideoActivity;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.TextFormater;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

import java.io.File;

public class MyEaseChatRowVideo extends MyEaseChatRowFile{
    /**
     * These views are set in onFindViewById and stay null until it runs, so onSetUpView depends on
     * it having run first.
     */
    private ImageView iv_userhead;
    private ImageView imageView;
    private TextView sizeView;
    private TextView timeLengthView;
    public MyEaseChatRowVideo(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }
    /**
     * show video thumbnail
     */
    private void showVideoThumbView(String thumbernailPath, ImageView iv, String thumbnailUrl, final EMMessage message) {
        // first check if the thumbnail image already loaded into cache
        Bitmap bitmap = EaseImageCache.getInstance().get(thumbernailPath);
        // A cache hit sets the bitmap at once on the calling thread. A miss leaves the view
        // unchanged until the background task finishes.
        if (bitmap != null) {
            // thumbnail image is already loaded, reuse the drawable
            iv.setImageBitmap(bitmap);
        } else {
            new AsyncTask<Void, Void, Bitmap>() {

                @Override
                protected Bitmap doInBackground(Void... params) {
                    // This runs off the UI thread. A missing file gives null, which onPostExecute
                    // treats as no thumbnail.
                    if (new File(thumbernailPath).exists()) {
                        // The file is decoded at a requested 160 by 160 scale, and this smaller
                        // bitmap is what gets cached.
                        return ImageUtils.decodeScaleImage(thumbernailPath, 160, 160);
                    } else {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(Bitmap image) {
                    super.onPostExecute(image);
                    if (image != null) {
                        // Caching before display means later calls for the same path take the
                        // synchronous branch.
                        EaseImageCache.getInstance().put(thumbernailPath, image);
                        iv.setImageBitmap(image);
                    } else {
                        // A thumbnail download is requested only for a message in FAIL status
                        // while the network is up; any other null result leaves the view
                        // unchanged.
                        if (message.status() == EMMessage.Status.FAIL) {
                            if (EaseCommonUtils.isNetWorkConnected(activity)) {
                                EMClient.getInstance().chatManager().downloadThumbnail(message);
                            }
                        }
                    }

                }
            }.execute();
        }

    }
    @Override
    protected void onBubbleClick() {
        // The cast assumes a video body; any other body type throws ClassCastException here.
        EMVideoMessageBody videoBody = (EMVideoMessageBody) message.getBody();
        EMLog.d(TAG, "video view is on click");
        Intent intent = new Intent(context, EaseShowVideoActivity.class);
        intent.putExtra("localpath", videoBody.getLocalUrl());
        intent.putExtra("secret", videoBody.getSecret());
        intent.putExtra("remotepath", videoBody.getRemoteUrl());
        // A read acknowledgement goes only to incoming, not-yet-acked, one-to-one chat messages.
        // Its failure is only printed, so the player still opens.
        if (message != null && message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onFindViewById() {
        imageView = ((ImageView) findViewById(R.id.chatting_content_iv));
        sizeView = (TextView) findViewById(R.id.chatting_size_iv);
        timeLengthView = (TextView) findViewById(R.id.chatting_length_iv);
        ImageView statusView = (ImageView) findViewById(R.id.chatting_status_btn);
        percentageView = (TextView) findViewById(R.id.percentage);
        iv_userhead= (ImageView) findViewById(R.id.iv_userhead);
    }

    @Override
    protected void onInflateView() {
        // Both layouts need every id looked up in onFindViewById, or those fields end up null.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_video : R.layout.ease_row_sent_video, this);
    }

    @Override
    protected void onSetUpView() {
        EMVideoMessageBody videoBody = (EMVideoMessageBody) message.getBody();
        try {
            if(message.direct() == EMMessage.Direct.RECEIVE) {
                // Incoming rows load the avatar URL from the message's "avatar" attribute, and
                // outgoing rows use the current member's avatar. Both get the same fixed query
                // suffix, a circular crop and a placeholder.
                Glide.with(getContext())
                        .load(message.getStringAttribute("avatar") + "?imageView2/2/w/200/h/200")
                        .transform(new CropCircleTransformation(getContext()))
                        .placeholder(R.drawable.img_touxiang)
                        .into(iv_userhead);
            } else {
                Glide.with(getContext())
                        .load(UserHelper.getMemberAvatar() + "?imageView2/2/w/200/h/200")
                        .transform(new CropCircleTransformation(getContext()))
                        .placeholder(R.drawable.img_touxiang)
                        .into(iv_userhead);
            }
        } catch (HyphenateException e) {
            // If reading the attribute throws, the exception is only printed. The avatar view
            // keeps its previous content and the rest of the setup still runs.
            e.printStackTrace();
        }
        // When thumbPath is null, no thumbnail is loaded here.
        final String thumbPath = videoBody.getLocalThumb();
        if (thumbPath != null) {
            showVideoThumbView(thumbPath, imageView, videoBody.getThumbnailUrl(), message);
        }
        if (videoBody.getDuration() > 0) {
            String time = DateUtils.toTime(videoBody.getDuration());
            timeLengthView.setText(time);
        }

        // Received rows show the size reported in the body. Sent rows measure the local file and
        // show nothing if the path is null or the file is gone.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (videoBody.getVideoFileLength() > 0) {
                String size = TextFormater.getDataSize(videoBody.getVideoFileLength());
                sizeView.setText(size);
            }

        } else {
            if (videoBody.getLocalUrl() != null && new File(videoBody.getLocalUrl()).exists()) {
                String size = TextFormater.getDataSize(new File(videoBody.getLocalUrl()).length());
                sizeView.setText(size);
            }
        }
        EMLog.d(TAG, "video thumbnailStatus:" + videoBody.thumbnailDownloadStatus());
        if (message.direct() == EMMessage.Direct.RECEIVE) { // received messages
            // While the thumbnail is downloading or pending, the default image replaces any
            // thumbnail set just above and a receive callback is registered instead.
            if (videoBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                    videoBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                imageView.setImageResource(R.drawable.ease_default_image);
                setMessageReceiveCallback();
            } else {
                // Otherwise the default is set and the thumbnail load runs again. A cache hit puts
                // the thumbnail straight back; a miss shows the default until decoding ends.
                imageView.setImageResource(R.drawable.ease_default_image);
                if (thumbPath != null) {
                    showVideoThumbView(thumbPath, imageView, videoBody.getThumbnailUrl(), message);
                }
            }
            // Returning here keeps received rows out of handleSendMessage.
            return;
        }
        handleSendMessage();
    }

}
