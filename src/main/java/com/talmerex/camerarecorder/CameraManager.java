/*
 * Wraps one ArcCamera, created in the constructor from the given context, and forwards each
 * camera, preview, recording, encoder, zoom, focus, orientation and face-processing call to it.
 * Each forwarding method first checks that the camera field is non-null and otherwise returns a
 * fixed fallback: CameraTypes.CAMERA_INIT_FAILED for openCamera, false for boolean calls, null for
 * objects, lists and arrays, 0 for face levels and counts, and 1 for the display mode. Instances
 * come either from the public constructor or from getInstance, which shares one lazily built
 * instance, and the two routes do not share a camera. Any required call order, such as opening
 * before preview or recording, is left to ArcCamera.
 */
package com.talmerex.camerarecorder;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.talmerex.camerarecorder.encoder.ArcMediaCodec;

import java.util.List;

public class CameraManager
{
    /**
     * Shared instance handed out by getInstance; it stays null until the first call and is never
     * cleared in this class.
     */
    private static CameraManager instance = null;
    
    /**
     * Assigned once in the constructor and never reassigned in this class, so the null checks
     * below only matter if that changes.
     */
    private ArcCamera camera = null;
    
    private static final int DEFAULT_WIDTH = 640;
    
    private static final int DEFAULT_HEIGHT = 480;
    
    private static final int DEFAULT_FRAME_RATE = 30;
    
    private static final int DEFAULT_BIT_RATE = 500000;
    
    /**
     * Builds a fresh ArcCamera from the context; calling this directly gives an object independent
     * of the one getInstance shares.
     */
    public CameraManager(Context context)
    {
        camera = new ArcCamera(context);
    }
    
    /**
     * Creates the shared instance on the first call only, using that call's context; the context
     * given on any later call is ignored.
     */
    public static CameraManager getInstance(Context context)
    {
        if(instance == null)
        {
            instance = new CameraManager(context);
        }
        
        return instance;
    }
    
    /**
     * 设置摄像头前后/前后摄像头切换 
     */
    public void SetCameraFacingType(int type)
    {
        if(camera != null)
        {
            camera.SetCameraFacingType(type);
        }
    }    
    
    /**
     * Passes the config's width, height, frame rate and bit rate to ArcCamera and returns its
     * result code; a null config yields CameraTypes.CAMERA_INIT_FAILED without touching the
     * camera.
     */
    public int openCamera(CameraConfig config)
    {
        if(camera != null && config != null)
        {                       
            return camera.openCamera(config.getVideoWidth(), config.getVideoHeight(), config.getVideoFrameRate(), config.getVideoBitRate());
        }
        
        return CameraTypes.CAMERA_INIT_FAILED;
    }    
    
    public void cameraSurfaceDestroyed()
    {
        if(camera != null)
        {
            camera.cameraSurfaceDestroyed();
        }
    }
    
    public void resumeRecord()
    {
        if(camera != null)
        {
            camera.resumeRecord();
        }
    }
    
    public void pauseRecord()
    {
        if(camera != null)
        {
            camera.pauseRecord();
        }
    }
    
    /**
     * Returns ArcCamera's result directly; false also covers the no-camera case, so callers cannot
     * tell a failed switch from a missing camera.
     */
    public boolean switchCameraFacing(int nFacingType)
    {
        if(camera != null)
        {
            return camera.switchCameraFacing(nFacingType);
        }
        
        return false;
    }
    
    public boolean releaseCamera()
    {
        if(camera != null)
        {
            return camera.releaseCamera();
        }
        
        return false;
    }
    
    public boolean releaseRecord()
    {
        if(camera != null)
        {
            return camera.releaseRecord();
        }
        
        return false;
    }
    
    public boolean setTorchState(boolean bEnableTorch)
    {
        if(camera != null)
        {
            return camera.setTorchState(bEnableTorch);
        }
        
        return false;
    }
    
    /**
     * Returns the codec ArcCamera holds, or null without a camera; CameraRecord.initRecorder
     * passes this value on to the native recorder.
     */
    public ArcMediaCodec getArcMediaCodec()
    {
        if(camera != null)
        {
            return camera.getArcMediaCodec();
        }
        
        return null;
    	
    }
    
    public boolean setZoom(boolean bIsZoomIn)
    {
        if(camera != null)
        {
            return camera.setZoom(bIsZoomIn);
        }
        
        return false;
    }
    
    public boolean setAutoFoucs(boolean bIsAutoFocusOn)
    {
        if(camera != null)
        {
            return camera.setAutoFoucs(bIsAutoFocusOn);
        }
        
        return false;
    }

    /**
     * Camera.Area rectangles use the -1000 to 1000 coordinate space of android.hardware.Camera;
     * both lists go to ArcCamera unchanged.
     */
    public void setFoucsRect(List<Camera.Area> focusAreas, List<Camera.Area> meteringAreas)
    {
        if(camera != null)
        {
            camera.setFoucsRect(focusAreas, meteringAreas);
        }
    }

    public void lockOrientation()
    {
        if(camera != null)
        {
            camera.lockOrientation();
        }
    }
    
    public void unlockOrientation()
    {
        if(camera != null)
        {
            camera.unlockOrientation();
        }
    }
    
    public void initEncoder()
    {
        if(camera != null)
        {
            camera.initEncoder();
        }
    }
    
    public void uninitEncoder()
    {
        if(camera != null)
        {
            camera.uninitEncoder();
        }
    }
    
    public boolean isEncoderEnable()
    {
        if(camera != null)
        {
            return camera.isEncoderEnable();
        }
        
        return false;
    }
    
    public void setFaceProcessMode(int mode, final ArcCamera.FaceTrackingCallback faceTrackingCallback)
    {
        if(camera != null)
        {
            camera.setFaceProcessMode(mode, faceTrackingCallback);
        }
    }
    
    /**
     * Returns 0 without a camera, a value a real camera could also report, so 0 alone does not
     * prove a camera exists.
     */
    public int getFaceBrightLevel()
    {
        if(camera != null)
        {
            return camera.getFaceBrightLevel();
        }
        
        return 0;
    }
    
    public void setFaceBrightLevel(int nFaceBrightLevel)
    {
        if(camera != null)
        {
            camera.setFaceBrightLevel(nFaceBrightLevel);
        }
    }
    
    public int getFaceSkinSoftenLevel()
    {
        if(camera != null)
        {
            return camera.getFaceSkinSoftenLevel();
        }
        
        return 0;
    }
    
    public void setFaceSkinSoftenLevel(int nSkinSoftenLevel)
    {
        if(camera != null)
        {
            camera.setFaceSkinSoftenLevel(nSkinSoftenLevel);
        }
    }
    
    public void resetFaceProcessCallBack()
    {
        if(camera != null)
        {
            camera.resetFaceProcessCallBack();
        }
    }

    public boolean supportFaceProcess()
    {
        if(camera != null)
        {
            return camera.supportFaceProcess();
        }
        
        return false;    
    }
    
    /**
     * Returns ArcCamera's array as is; null means there is no camera, so callers must check before
     * indexing.
     */
    public int[] getFaceOrientationValues()
    {
        if(camera != null)
        {
            return camera.getFaceOrientationValues();
        }
        
        return null;    
    }
    
    public int getDetectedFaceCount()
    {
        if(camera != null)
        {
            return camera.getDetectedFaceCount();
        }
        
        return 0;
    }
    
    /**
     * Like the other supported-value queries below, this returns null rather than an empty result
     * when there is no camera.
     */
    public int[] getSupportPreviewFps()
    {
        if(camera != null)
        {
            return camera.getSupportPreviewFps();
        }
        
        return null;
    }
    
    public List<Camera.Size> getSupportPreviewSize()
    {
        if(camera != null)
        {
            return camera.getSupportPreviewSize();
        }
        
        return null;
    }
    
    public List<Camera.Size> getSupportVideoSizes()
    {
        if(camera != null)
        {
            return camera.getSupportVideoSizes();
        }
        
        return null;
    }
    
    /**
     * Hands out the underlying android.hardware.Camera from ArcCamera, or null without one;
     * changes made through it bypass these forwarding methods.
     */
    public Camera getCamera()
    {
        if(camera != null)
        {
            return camera.getCamera();
        }
        
        return null;
    }
    
    /**
     * updateCameraOrientation and setCameraDisplayOrientation take the same kind of value but call
     * separate ArcCamera methods; CameraRecord sends display orientation only through the latter.
     */
    public void updateCameraOrientation(int nCameraOrientation)
    {
        if(camera != null)
        {
            camera.updateCameraOrientation(nCameraOrientation);
        }
    }
    
    public void setCameraDisplayOrientation(int nCameraOrientation)
    {
        if(camera != null)
        {
            camera.setCameraDisplayOrientation(nCameraOrientation);
        }
    }
    
    public void setCameraDisplayMode(int nCameraDisplayMode)
    {
        if(camera != null)
        {
            camera.setCameraDisplayMode(nCameraDisplayMode);
        }
    }
    
    public boolean isEnableZoom()
    {
        if(camera != null)
        {
            return camera.isEnableZoom();
        }
        
        return false;
    }
    
    public void setEnableZoom(boolean bIsEnableZoom)
    {
        if(camera != null)
        {
            camera.setEnableZoom(bIsEnableZoom);
        }
    }
    
    /**
     * Falls back to display mode 1 when there is no camera, the same default
     * CameraRecord.getDisplayMode uses.
     */
    public int getCameraDisplayMode()
    {
        if(camera != null)
        {
            return camera.getCameraDisplayMode();
        }
        
        return 1;
    }
    
    /**
     * The background flag and the SurfaceView are passed through unchanged; which view the preview
     * draws into is decided by ArcCamera.
     */
    public void openPreview(int blackFilterBackground, SurfaceView surfaceView)
    {
        if(camera != null)
        {
            camera.openPreview(blackFilterBackground, surfaceView);
        }
    }
    
    public void closePreview()
    {
        if(camera != null)
        {
            camera.closePreview();
        }
    }
    
    /**
     * CameraRecord calls this only after the native recorder's jniRecord has returned 0, so the
     * native side is started before camera recording.
     */
    public void startRecord()
    {
        if(camera != null)
        {
            camera.startRecord();
        }
    }
    
    /**
     * CameraRecord.stopRecord calls this after stopping the native recorder, the reverse of the
     * start order.
     */
    public void stopRecord()
    {
        if(camera != null)
        {
            camera.stopRecord();
        }
    }

    public void enableBlackFrame(boolean bIsEnableFilter)
    {
        if(camera != null)
        {
            camera.enableBlackFrame(bIsEnableFilter);
        }
    }
    
}
