// Stand-in for Hyphenate's EMFileMessageBody: a body carrying a file, local and remote.
package com.hyphenate.chat;

public class EMFileMessageBody extends EMMessageBody {
    public enum EMDownloadStatus {DOWNLOADING, SUCCESSED, FAILED, PENDING}

    String localUrl;
    String remoteUrl;
    String secret;

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getSecret() {
        return secret;
    }
}
