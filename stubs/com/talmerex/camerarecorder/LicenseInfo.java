/* Stand-in for the camera-recorder SDK's licence record (whether the SDK build is time-limited, and its expiry
   as yyyyMMdd). The stand-in SDK carries no licence terms; nothing here is set. */
package com.talmerex.camerarecorder;

public class LicenseInfo {
    public static boolean limited;
    public static int expireDate;
}
