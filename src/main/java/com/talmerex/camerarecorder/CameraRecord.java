/*
 * Builds a recording and streaming front end that pairs a camera wrapper with the native RecordJNI
 * recorder and an optional CameraSurfaceView. The constructor checks the license first and throws
 * before creating either object when the check fails. Camera work goes to CameraManager, and
 * encoder settings, streaming and playback go to RecordJNI. The lifecycle calls use a fixed order:
 * recording starts natively before the camera, stops natively before the camera, and pause and
 * resume drive the surface view, then the camera, then the native recorder. Most methods skip
 * their work when a needed collaborator is missing and return -1, false, 0 or null.
 */
package com.talmerex.camerarecorder;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CameraRecord
{
    private static final String TAG = "CameraRecord";
    
    /**
     * Built with new in the constructor, not taken from CameraManager.getInstance, so it is
     * separate from any shared manager.
     */
    private CameraManager cameraManager = null;
    
    private RecordJNI mediaRecorder = null;
    
    /**
     * Stays null until setCameraSurfaceView is called; pauseRecord and resumeRecord do nothing
     * until then.
     */
    private CameraSurfaceView cameraSurfaceView = null;
    
	public CameraRecord(Context context)
	{
	    // The license check runs before anything is created, so a failed check leaves no manager
	    // or recorder behind, and the exception reaches the caller.
	    if(!checkLicense())
        {
	        throw new SecurityException("VideoKit: your license has already expired! please contact us for renewing!");
        }
		
		cameraManager = new CameraManager(context);
	    
	    mediaRecorder = new RecordJNI();
	}
    
    /**
     * Returns true when the license is not time-limited or its expiry date (yyyyMMdd) is still ahead.
     */
    private boolean checkLicense()
    {
        // Starts false, so a ParseException leaves the result false and the constructor throws.
        boolean bIsBigger = false;
        
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");   
        Date beginDate;   
        Date endDate; 
        
        if (LicenseInfo.limited) {   
            try {   
                // expireDate is split arithmetically: dividing by 10000 gives the year, dividing
                // by 100 and taking the remainder of 100 gives the month, and the remainder of 100
                // gives the day; single-digit month or day text still parses with this pattern.
                beginDate = dfs.parse(LicenseInfo.expireDate / 10000 + "-" + LicenseInfo.expireDate / 100 % 100 + "-"  
                        + LicenseInfo.expireDate % 100);
                endDate = new Date(System.currentTimeMillis());
                // The expiry date parses to midnight at its start in the default time zone, so the
                // check turns false from that midnight on, including the whole expiry day itself.
                bIsBigger = endDate.before(beginDate);
                
                if(bIsBigger)
                {
                    Log.d(TAG, "have authority");
                }
                else
                {
                    Log.d(TAG, "did not  have authority");
                }
            } catch (ParseException e) {   
                e.printStackTrace();   
            }   
        }   
        else
        {
            bIsBigger = true;
        }
        
        return bIsBigger;
    }
	
    private void setDisplayOrientation(int cameraOrientation)
    {
        if(cameraManager != null)
        {
            cameraManager.setCameraDisplayOrientation(cameraOrientation);
        }
    }

    public CameraManager getCameraManager()
    {
        return cameraManager;
    }
    
	public CameraSurfaceView getCameraSurfaceView()
    {
        return cameraSurfaceView;
    }

	/**
     * 设置摄像头前后/前后摄像头切换 
     */
	public void SetCameraFacingType(int type){
		if(cameraManager != null)
        {
            cameraManager.SetCameraFacingType(type);
        }
	}
	
	/**
	 * config is not checked here; CameraManager returns CAMERA_INIT_FAILED for a null config.
	 */
	public int openCamera(CameraConfig config)
    {
        if(cameraManager != null)
        {                       
            return cameraManager.openCamera(config);
        }
        
        return CameraTypes.CAMERA_INIT_FAILED;
    }	
	
	public void openPreview(int blackFilterBackground, SurfaceView surfaceView)
	{
	    if(cameraManager != null)
        {
	        cameraManager.openPreview(blackFilterBackground, surfaceView);
        }
	}
	
	public void initEncoder()
	{
	    if(cameraManager != null)
        {
	        cameraManager.initEncoder();
        }
	}
	
	public void uninitEncoder()
	{
	    if(cameraManager != null)
        {
	        cameraManager.uninitEncoder();
        }
	}
	
	public boolean isEncoderEnable()
	{
	    if(cameraManager != null)
        {
            return cameraManager.isEncoderEnable();
        }
	    
	    return false;
	}
	
	/**
	 * Must be called before pauseRecord, resumeRecord, isCameraSurfaceCreated and
	 * setCameraSurfaceViewSize can act; passing null sends them back to their no-op or false
	 * paths.
	 */
	public void setCameraSurfaceView(CameraSurfaceView cameraSurfaceView)
	{
	    this.cameraSurfaceView = cameraSurfaceView;
	}
	
	public void setCameraSurfaceViewSize(int nSurfaceViewWidth, int nSurfaceViewHeight)
	{
	    if(cameraSurfaceView != null)
        {
	        cameraSurfaceView.setSurfaceViewSize(nSurfaceViewWidth, nSurfaceViewHeight);
        }
	}
	
	public void resumeRecord()
	{
	    // Requires all three collaborators; otherwise the call silently does nothing.
	    if(cameraManager != null && mediaRecorder != null && cameraSurfaceView != null)
        {
	    	// The view's surfaceCreated callback is invoked by hand with the view's own holder,
	    	// ahead of the camera resume and then the native resume.
	    	cameraSurfaceView.surfaceCreated(cameraSurfaceView.getSurfaceHolder());
	        cameraManager.resumeRecord();
	        mediaRecorder.jniResume();
        }
	}
	
	public void pauseRecord()
	{
	    if(cameraManager != null && mediaRecorder != null && cameraSurfaceView != null)
        {
	    	// Mirrors resumeRecord: the view's surfaceDestroyed callback runs first, then the
	    	// camera pauses, then the native recorder pauses.
	    	cameraSurfaceView.surfaceDestroyed(cameraSurfaceView.getSurfaceHolder());
	        cameraManager.pauseRecord();
	        mediaRecorder.jniPause();
        }
	}
	
	public boolean switchCameraFacing(int nFacingType)
	{
	    // mediaRecorder is required even though only the camera manager is used, so a missing
	    // recorder returns false.
	    if(cameraManager != null && mediaRecorder != null)
        {
	        return cameraManager.switchCameraFacing(nFacingType);
        }
	    
	    return false;
	}
	
	public boolean releaseRecord()
	{
	    if(cameraManager != null)
        {
	        return cameraManager.releaseRecord();
        }
	    
	    return false;
	}
	
    /**
     * Stops only the native player; the camera and preview are untouched.
     */
    public void stopPlay()
    {
        if(mediaRecorder != null)
        {
            mediaRecorder.jniStopPlayer();
        }
    }
	
	public void closePreview()
	{
	    if(cameraManager != null)
        {
	        cameraManager.closePreview();
        }
	}
	
	public boolean isCameraSurfaceCreated()
	{
	    if(cameraSurfaceView != null)
        {
	        return cameraSurfaceView.isCameraSurfaceCreated();
        }
	    
	    return false;
	}
	
	/**
	 * 开启自动重连
	 */
	public int enableAutoConnect()
	{
		if(mediaRecorder != null)
        {
			// -1 marks a missing native recorder; any other value comes straight from the native
			// call.
			return mediaRecorder.jniEnableAutoConnect();
        }
		
		return -1;
	}
	
	/**
	 * 设置音频静音状态
	 * @param bEnable
	 */
	public int enableAudioMute(boolean bEnable)
	{
		if(mediaRecorder != null)
        {
			// bEnable goes to jniSetAudioState unchanged, so the meaning of true is decided on the
			// native side.
			return mediaRecorder.jniSetAudioState(bEnable);
        }
		
		return -1;
	}
	
	public boolean setTorchState(boolean bEnableTorch)
	{
		if(cameraManager != null)
        {
			return cameraManager.setTorchState(bEnableTorch);
        }
		
		return false;
	}
	
	/**
	 * 设置是否开启自动对焦功能
	 * 
	 * @param bIsAutoFocusOn
	 *            true开启，false关闭
	 * @return true成功，false失败
	 */
	public boolean enableAutoFoucs(boolean bIsAutoFocusOn)
	{
		if(cameraManager != null)
        {
			// The surface view, when present, is updated before the camera manager, but only the
			// camera manager's result is returned.
			if(cameraSurfaceView != null)
			{
				cameraSurfaceView.setAutoFoucs(bIsAutoFocusOn);
			}
			return cameraManager.setAutoFoucs(bIsAutoFocusOn);
        }
		
		return false;
	}
	
	public void enableBlackFrame(boolean bIsEnable)
	{
		if(cameraManager != null)
        {
			cameraManager.enableBlackFrame(bIsEnable);
        }
	}
	
	public int setVideoInfo(int nUseHWCodec, int nOutputWidth, int nOutputHeight, int nOutputFrameRate, int nOutputVideoBitrate,
			int nOutVideoIFrameInterval, int nDynamicBitRate)
	{
	    if(mediaRecorder != null)
        {
	        // All seven values go to the native recorder in this order with no checks here; -1
	        // means there is no recorder.
	        return mediaRecorder.jniSetVideoInfo(nUseHWCodec, nOutputWidth, nOutputHeight, nOutputFrameRate, nOutputVideoBitrate, nOutVideoIFrameInterval, nDynamicBitRate);
        }
	    
	    return -1;
	}
	
    public int setClipInfo(int bitrateControlMethod, int qualityInterFrame, int qualityIntraFrame,
            int maxQuality, int minQuality, int commonQuality, boolean bUseCBR, boolean bDynamicBitrate)
    {
        if(mediaRecorder != null)
        {
            // Rate-control and quality settings pass through unchanged to the native side; -1
            // means there is no recorder.
            return mediaRecorder.jniSetClipInfo(bitrateControlMethod, qualityInterFrame, qualityIntraFrame, maxQuality, minQuality, commonQuality, bUseCBR, bDynamicBitrate);
        }
        
        return -1;
    }
	
	public int getFaceBrightLevel()
    {
        if(cameraManager != null)
        {
            return cameraManager.getFaceBrightLevel();
        }
        
        return 0;
    }
    
    public void setFaceBrightLevel(int nFaceBrightLevel)
    {
        if(cameraManager != null)
        {
            cameraManager.setFaceBrightLevel(nFaceBrightLevel);
        }
    }
    
    public int getFaceSkinSoftenLevel()
    {
        if(cameraManager != null)
        {
            return cameraManager.getFaceSkinSoftenLevel();
        }
        
        return 0;
    }
    
    public void setFaceSkinSoftenLevel(int nSkinSoftenLevel)
    {
        if(cameraManager != null)
        {
            cameraManager.setFaceSkinSoftenLevel(nSkinSoftenLevel);
        }
    }
	
	public void setFaceProcessMode(int mode, final ArcCamera.FaceTrackingCallback faceTrackingCallback)
    {
        if(cameraManager != null)
        {
            cameraManager.setFaceProcessMode(mode, faceTrackingCallback);
        }
    }
	
	public int getDetectedFaceCount()
    {
        if(cameraManager != null)
        {
            return cameraManager.getDetectedFaceCount();
        }
        
        return 0;
    }
	
	public int[] getFaceOrientationValues()
    {
        if(cameraManager != null)
        {
            return cameraManager.getFaceOrientationValues();
        }
        
        return null;
    }
	
	public boolean supportFaceProcess()
    {
        if(cameraManager != null)
        {
            return cameraManager.supportFaceProcess();
        }
        
        return false;
    }
	
	public int[] getSupportPreviewFps()
    {
        if(cameraManager != null)
        {
            return cameraManager.getSupportPreviewFps();
        }
        
        return null;
    }
    
    public List<Camera.Size> getSupportPreviewSize()
    {
        if(cameraManager != null)
        {
            return cameraManager.getSupportPreviewSize();
        }
        
        return null;
    }
    
    public List<Camera.Size> getSupportVideoSizes()
    {
        if(cameraManager != null)
        {
            return cameraManager.getSupportVideoSizes();
        }
        
        return null;
    }
	
	public RecordJNI getMediaRecorder()
    {
        return mediaRecorder;
    }
	
	public void updateCameraOrientation(int nCameraOrientation)
    {
        if(cameraManager != null)
        {
            cameraManager.updateCameraOrientation(nCameraOrientation);
        }
    }
	
	public void setCameraDisplayMode(int nCameraDisplayMode)
    {
        if(cameraManager != null)
        {
            cameraManager.setCameraDisplayMode(nCameraDisplayMode);
        }
        
        // The mode goes to both the camera manager and the surface view, each regardless of
        // whether the other exists.
        if(cameraSurfaceView != null)
        {
            cameraSurfaceView.setCameraDisplayMode(nCameraDisplayMode);
        }
    }
	
	/**
	 * 开始录制
	 */
	public int startRecord()
	{
	    // Returned as 0 when either collaborator is missing, the same value a successful native
	    // start gives.
	    int nResult = 0;
	    
        if(mediaRecorder != null && cameraManager != null)
        {
            nResult = mediaRecorder.jniRecord();
            
            // The camera starts recording only after the native recorder reports 0; any other code
            // is returned and the camera is left alone.
            if(nResult == 0)
            {
                cameraManager.startRecord();
            }
        }
        
        return nResult;
	}
	
	/**
     * 初始化录制器
     */
    public int initRecorder(String pushUrl)
    {
        if(mediaRecorder != null && cameraManager != null)
        {
        	// The codec is handed over before jniInitRecorder so it is in place when
        	// initialization runs; a null from the manager is passed on as is.
        	mediaRecorder.jniSetMediaCodec(cameraManager.getArcMediaCodec());
            return mediaRecorder.jniInitRecorder(pushUrl);
        }
        
        return -1;
    }
    
	public void setNotifyListener(NotifyListener listener)
	{
		// Unlike the other methods there is no null check; it relies on the constructor always
		// creating mediaRecorder.
		mediaRecorder.setNotifyListener(listener);
	}
	public void stopRecord()
	{
	    if(mediaRecorder != null && cameraManager != null)
        {
	        // The native recorder stops first and the camera second, the reverse of startRecord.
	        mediaRecorder.jniStopRecorder();
	        cameraManager.stopRecord();
        }
	}
	
	 /**
     * 初始化播放器
     */
    public int initPlayer(String playFilePath)
    {
        if(mediaRecorder != null)
        {
            // Playback uses the same RecordJNI instance as recording; -1 means there is no
            // recorder.
            return mediaRecorder.jniInitPlayer(playFilePath);
        }
        
        return -1;
    }
    
    /**
     * 开始播放
     */
    public void startPlay()
    {
        if(mediaRecorder != null)
        {
            // Playback starts through the same jniRecord call as recording, but without starting
            // the camera, and its result code is dropped.
            mediaRecorder.jniRecord();
        }
    }
    
    /**
     * 设置是缩放
     * @param isZoomIn 是放大还是缩小
     */
    private boolean applyZoom(boolean isZoomIn)
    {
        if (cameraManager != null)
        {
            return cameraManager.setZoom(isZoomIn);
        }
        
        return false;
    }
    
    private int getDisplayMode()
    {
        if (cameraManager != null)
        {
            return cameraManager.getCameraDisplayMode();
        }
        
        // Falls back to 1, matching CameraManager's default when it has no camera.
        return 1;
    }

    public void enableZoom(boolean isEnableZoom)
    {
        if (cameraManager != null)
        {
            // Only sets whether zoom is enabled; zoom steps go through applyZoom.
            cameraManager.setEnableZoom(isEnableZoom);
        }
    }
    
    public void lockOrientation()
    {
        if (cameraManager != null)
        {
            // Each call is forwarded as is; this class keeps no count, so locks and unlocks are
            // not balanced here.
            cameraManager.lockOrientation();
        }
    }
    
    public void unlockOrientation()
    {
        if (cameraManager != null)
        {
            cameraManager.unlockOrientation();
        }
    }
    
	public int setAudioInfo(int nUseHWCodec, int nAudioChannels, int nAudioSampleRate, int nAudioSampleFmt, int nAudioBitrate,
			int nSplitBufSize, int nIsReadBytes)
	{
		if(mediaRecorder != null)
        {
			// Audio settings go to the native recorder in the given order; -1 means there is no
			// recorder.
			return mediaRecorder.jniSetAudioInfo(nUseHWCodec, nAudioChannels, nAudioSampleRate, nAudioSampleFmt, nAudioBitrate, nSplitBufSize, nIsReadBytes);
        }
		
		return -1;
	}

	public int resetContent()
    {
        if(mediaRecorder != null)
        {
            return mediaRecorder.jniResetContent();
        }
        
        return -1;
    }
	
	public int forceReconnect()
    {
        if(mediaRecorder != null)
        {
            // Returns the native code, or -1 without a recorder; this is a separate call from the
            // automatic reconnect that enableAutoConnect turns on.
            return mediaRecorder.jniForceReconnect();
        }
        
        return -1;
    }
}
