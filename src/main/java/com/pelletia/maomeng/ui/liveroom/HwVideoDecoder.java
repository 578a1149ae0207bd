/*
 * Picks a hardware H.264 decoder once, when the class loads, and keeps its name in mCodecName;
 * isAvail reports whether one was found. findCodecName walks the platform codec list, keeps
 * decoders that accept the MIME type and pass isDisabledCodec, and then returns the first kept
 * name that matches none of the excluded prefixes and at least one accepted prefix. Below API 16
 * no lookup happens and the name stays null.
 */
package com.pelletia.maomeng.ui.liveroom;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class HwVideoDecoder {

    static String mCodecName = null;
    static String[] supportedH264HwCodecPrefixes = {"OMX.qcom.video.", "OMX.TI.", "OMX.SEC.", "OMX.Exynos.", "OMX.Nvidia.", "OMX.IMG.", "OMX.amlogic", "OMX.MTK.", "OMX.k3."};
    static String[] unSupportedH264HwCodecPrefixes = {"OMX.Nvidia.h264.decode.secure", "OMX.SEC.avcdec", "OMX.TI.DUCATI1.VIDEO.DECODER", "OMX.SEC.AVC.Decoder"};
    static {
        // Runs exactly once per class load, so isAvail always reports this first result.
        mCodecName = findCodecName("video/avc", false);
        Log.e("TurVideoView", "CodecName : " + mCodecName);
    }

    private static String findCodecName(String mimeType, boolean isEncode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ArrayList<String> codecNames = new ArrayList<String>();
            int numCodecs = MediaCodecList.getCodecCount();
            // The list is walked from its highest index down, so codecNames is in reverse list
            // order and the prefix loop below favours codecs listed later by the platform.
            int i = numCodecs - 1;
            while (i >= 0) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                // only decoders are collected
                if (codecInfo.isEncoder()) {
                    i--;
                    continue;
                }
                if (isSupportMime(codecInfo, mimeType) && !isDisabledCodec(codecInfo.getName())) {
                    codecNames.add(codecInfo.getName());
                }
                i--;
            }
            int unSupportedCodecIndex, codecIndex;
            for (String name : codecNames) {
                // This loop ends with unSupportedCodecIndex equal to the array length only when no
                // excluded prefix matched; for example, "OMX.SEC.avcdec" breaks at index 1 and is
                // skipped even though it also starts with the accepted "OMX.SEC.".
                for (unSupportedCodecIndex = 0; unSupportedCodecIndex < unSupportedH264HwCodecPrefixes.length; unSupportedCodecIndex++) {
                    String unSupportedPrefix = unSupportedH264HwCodecPrefixes[unSupportedCodecIndex];
                    if (name.startsWith(unSupportedPrefix)) {
                        break;
                    }
                }
                if (unSupportedCodecIndex >= unSupportedH264HwCodecPrefixes.length) {
                    for (String prefix : supportedH264HwCodecPrefixes) {
                        if (name.startsWith(prefix)) {
                            return name;
                        }
                    }
                }
            }
            // For decoding, which is the only call made here, there is no fallback: if no name
            // matched an accepted prefix, the result is null. For encoding, the last kept name is
            // returned, which is the one at the lowest list index.
            if (isEncode == false) {
                return null;
            } else {
                if (codecNames.size() == 0) {
                    return null;
                } else {
                    return codecNames.get(codecNames.size() - 1);
                }
            }
        } else {
            return null;
        }
    }

    public static boolean isAvail() {
        // The API check is repeated because mCodecName is also null on older devices.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !TextUtils.isEmpty(mCodecName));
    }

    private static boolean isDisabledCodec(String name) {
        // Rejects any name that does not start with "OMX.", along with the listed prefixes and the
        // ".sw.dec" suffix.
        return name.startsWith("OMX.google.") || name.startsWith("OMX.PV.") ||
                name.startsWith("OMX.ittiam") || name.endsWith(".sw.dec") || !name.startsWith("OMX.");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static boolean isSupportMime(MediaCodecInfo mci, String mime) {
        String[] types = mci.getSupportedTypes();

        for (int j = 0; j < types.length; j++) {
            // MIME types are compared without regard to case.
            if (mime.equalsIgnoreCase(types[j])) {
                return true;
            }
        }

        return false;
    }
}
