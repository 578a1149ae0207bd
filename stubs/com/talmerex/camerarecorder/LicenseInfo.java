/* Stand-in for the camera-recorder SDK's licence record (whether the SDK build is time-limited, and its expiry
   as yyyyMMdd). The stand-in holds no licence: the record is limited with no expiry date, so the check refuses. */
package com.talmerex.camerarecorder;

public class LicenseInfo {
    public static boolean limited = true;
    public static int expireDate;
}
