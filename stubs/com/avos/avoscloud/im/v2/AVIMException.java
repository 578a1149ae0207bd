// Stand-in for LeanCloud realtime IM's AVIMException: an IM error reported by the in-process IM stand-in.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVException;

public class AVIMException extends AVException {
    public AVIMException(int code, String message) {
        super(code, message);
    }
}
