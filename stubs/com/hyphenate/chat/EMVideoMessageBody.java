// Stand-in for Hyphenate's EMVideoMessageBody: a video file with its thumbnail, duration (seconds) and length.
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
    String localThumb;
    String thumbnailUrl;
    int duration;
    long videoFileLength;
    EMDownloadStatus thumbnailStatus = EMDownloadStatus.PENDING;

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getDuration() {
        return duration;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return thumbnailStatus;
    }
}
