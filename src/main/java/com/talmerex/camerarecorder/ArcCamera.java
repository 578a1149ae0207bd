/*
 * Drives one camera through the legacy android.hardware.Camera API and renders its preview with
 * OpenGL ES, both to a SurfaceView and, while recording, to a video encoder's input surface.
 * openCamera picks a camera by facing and checks the requested size. openPreview then applies the
 * parameters, builds the EGL core, surfaces and the external texture, and starts the preview into
 * a SurfaceTexture. Each camera frame is drawn twice by drawFrame: to the preview, then to the
 * encoder with the camera timestamp. An optional face-processing mode instead feeds preview
 * callbacks to a spotlight processor; its face results are rotated and reported, and its
 * beautified YUV frames are drawn by onYuvFrame. A static lock keeps the two render paths from
 * running at once, and teardown runs through releaseRecord: camera, then encoder, then EGL.
 */
package com.talmerex.camerarecorder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;

import com.arcsoft.livebroadcast.ArcSpotlightProcessor;
import com.arcsoft.livebroadcast.ArcSpotlightResult;
import com.talmerex.camerarecorder.encoder.ArcMediaCodec;
import com.talmerex.camerarecorder.encoder.VideoEncoder;
import com.talmerex.camerarecorder.gles.EglCore;
import com.talmerex.camerarecorder.gles.EglWindowSurface;
import com.talmerex.camerarecorder.gles.TextureDrawer;
import com.talmerex.camerarecorder.gles.TextureType;
import com.talmerex.camerarecorder.gles.TransformMatrices;
import com.talmerex.camerarecorder.gles.YuvRenderer;
import com.talmerex.camerarecorder.util.CameraParamUtil;
import com.talmerex.camerarecorder.util.RotationUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * getInstance keeps one shared instance, but the constructor is public, and static fields such as
 * the size cache and frameLock are shared by every instance.
 */
public class ArcCamera {
	private static final String logTag = "ArcCamera";

	/**
	 * These values are compared directly with CameraInfo.facing, so facingType 0 selects a back
	 * camera and 1 a front one.
	 */
	private static int facingDefault = 0;
	private static int facingFront = 1; // CameraInfo.CAMERA_FACING_FRONT = 1;
	/**
	 * Static cache of filterSizes output. openCamera fills it only when it is null, so it persists
	 * across facing switches and across instances.
	 */
	private static List supportedPreviewSizes = null;
	/**
	 * Taken by both drawFrame and onYuvFrame around all GL work, so their context switches and
	 * buffer swaps cannot interleave.
	 */
	private static Lock frameLock = new ReentrantLock();

	public static int fps;

	/**
	 * Public face-process models accepted by setFaceProcessMode; enableFaceProcess2 maps 1 to
	 * processModel 1 (outline tracking) and 2 to processModel 2 (beauty).
	 */
	public static int TALMEREX_FACEPROCESS_MODEL_NONE = 0;
	/**
	 * 轮廓点
	 */
	public static int TALMEREX_FACEPROCESS_MODEL_FACEOUTLINE = 1;
	/**
	 * 美颜处理
	 */
	public static int TALMEREX_FACEPROCESS_MODEL_FACEBEAUTY = 2;

	/**
	 * Sizes faceOrientations at three ints per face and is also the thread count passed to the
	 * processor's init.
	 */
	private static int faceCountMax = 4;
	/**
	 * faceProcessMode values. setFaceProcessMode copies the model number into the mode while it is
	 * modeNone, so model 1 yields modeOnDemand and model 2 yields modeCombined.
	 */
	private static int modeNone = 0;
	private static int modeOnDemand = 1;
	static int modeCombined = 2;

	/**
	 * Gets rotated face data for each result with faces, and one call with null when faces vanish
	 * after having been reported.
	 */
	public interface FaceTrackingCallback {
		void onFaceDetected(FaceInfo[] info, boolean isFacingFront);
	}

	/**
	 * Bounds and outline points are already turned into display orientation by onFaceResult; being
	 * an inner class, it can only be built with an owning ArcCamera.
	 */
	public class FaceInfo {
		Rect bounds = null;
		PointF[] outlinePoints = null;

		public FaceInfo(Rect rf, PointF[] pp) {
			bounds = rf;
			outlinePoints = pp;
		}
	}

	/**
	 * Result of chooseOption: the full supported list plus the value chosen from it.
	 */
	public class ParameterOption {
		public List values = null;
		public String selected = null;

		ParameterOption(List l, String v) {
			values = l;
			selected = v;
		}
	}

	public static final int HANDLER_MSG_ONFRAMEAVAILABLE = 4097;
	private static ArcCamera instance;
	/**
	 * Static cache of supported fps values; the getters fill it lazily, and openCamera recomputes
	 * it for the current targetFps on each open.
	 */
	private static int[] supportedPreviewFps = null;
	public Camera mCamera = null; // android.hardware.Camera
	public Camera.CameraInfo mCameraInfo = null;
	/**
	 * Scratch copy only: almost every setter re-reads it with getParameters before changing it, so
	 * it reflects the camera only right after a fetch.
	 */
	private Camera.Parameters cameraParams = null;
	private EglCore eglCore = null;

	/**
	 * Encoder input surface taken in initEncoder. It is cleared only together with
	 * encoderEglSurface in uninitEncoder.
	 */
	private Surface encoderSurface = null;
	private SurfaceView previewView = null;
	private EglWindowSurface previewEglSurface = null;

	/**
	 * Receives camera frames into textureId, the external texture created by cameraDrawer; it is
	 * attached to the camera in openPreview.
	 */
	private SurfaceTexture cameraTexture = null;
	private TextureDrawer cameraDrawer = null;
	private TextureDrawer blackDrawer = null;
	/**
	 * Filled per frame from cameraTexture after updateTexImage, and passed to the drawers.
	 */
	private final float[] texMatrix = new float[16];
	private int textureId = 0;

	private VideoEncoder videoEncoder = null;
	private EglWindowSurface encoderEglSurface = null;
	/**
	 * Stored by openCamera only when no camera is open; applyFacingType and openPreview reuse them
	 * to reopen with the same settings.
	 */
	private int targetFps = 0;
	private int bitRate = 0;
	private int videoWidth = 0;
	private int videoHeight = 0;
	/**
	 * True between startPreview and a stop; setFaceProcessMode starts face processing only while
	 * it is true.
	 */
	private boolean previewing = false;
	/**
	 * False until the first encoder frame of a recording segment is drawn; pauseRecord and
	 * stopRecord reset it so the next frame calls signalFirstFrame again.
	 */
	private boolean encoderStarted = false;
	/**
	 * While true, updateCameraOrientation does nothing.
	 */
	private boolean orientationLocked = false;

	private int displayOrientation = 0;

	/**
	 * Long side over short side, so it is at least 1 after openCamera; for example 720x1280 gives
	 * 1280/720 ≈ 1.78.
	 */
	private float aspectRatio = 0.0f;
	/**
	 * Frame rate the camera reports after configuration; initEncoder passes it to VideoEncoder.
	 */
	private int currentFps = 0;

	private int facingType = facingFront;
	private boolean zoomEnabled = true;
	private List pendingSizes = null;
	private int minExposure = 0;
	private int maxExposure = 0;
	private float unusedRatio = 0.0f;
	private int displayMode = 1;
	private boolean blackFrameEnabled = false;

	// decide to scale the viewport when collecting frames
	// for scaling in the encoder
	private boolean landscape = false;
	/**
	 * While false, front-camera frames are mirrored horizontally in the encoder pass only.
	 */
	private boolean forceNoMirror = false;
	/**
	 * targetFps divided by currentFps in setCameraPreviewFps; for example a target of 30 and a
	 * reported 15 give 2.0.
	 */
	private float fpsRatio = 0.0f;
	private float timeOffset = 0;

	private Context context = null;
	/**
	 * Passed to Camera.autoFocus by setFoucsRect.
	 */
	private Camera.AutoFocusCallback autoFocusCallback = new AutoFocusHandler(
			this);
	/**
	 * Degrees last given to setDisplayOrientation; onFaceResult and onYuvFrame use it to rotate
	 * face data and YUV output.
	 */
	int cameraRotation = 0;
	/**
	 * Attached to cameraTexture in openPreview and detached whenever the texture is released.
	 */
	private SurfaceTexture.OnFrameAvailableListener frameListener = new FrameAvailableHandler(this);
	protected Handler frameHandler = new FrameMessageHandler(this);

	FaceTrackingCallback faceCallback = null;
	/**
	 * True once enableFaceProcess2 has initialised the processor and registered the preview
	 * callback; closeFaceProcess2 clears it.
	 */
	boolean faceProcessReady = false;
	/**
	 * Keeps setFaceProcessMode from enabling processing twice while it is active.
	 */
	boolean faceCallbackRegistered = false;
	/**
	 * Set after faces are delivered, so the following empty result sends exactly one null
	 * notification.
	 */
	boolean hadFace = false;
	/**
	 * Default levels, pushed to the processor when beauty mode is enabled and on each setter call
	 * while a processor exists.
	 */
	int faceBrightLevel = 25;
	int faceSkinSoftenLevel = 65;

	int faceProcessMode = modeNone;
	private int threadCount = faceCountMax;
	/**
	 * Passed unchanged to setInputDataFormat with the video size.
	 */
	private int inputDataFormat = 2050;

	ArcSpotlightProcessor spotlightProcessor = null;
	ArcSpotlightProcessor.ProcessCallback processCallback = null;
	/**
	 * faceProcessModel holds the public model requested; processModel holds the model actually
	 * given to the processor. Value 2 makes drawFrame return early, so onYuvFrame does the
	 * drawing.
	 */
	int faceProcessModel = 0;
	int processModel = 0;

	/**
	 * Outline points per face, queried from the processor in outline mode. It is the stride into
	 * the flat point array; it stays 0 otherwise, so faces then carry empty point arrays.
	 */
	private int outlinePointCount = 0;
	/**
	 * Overwritten on every YUV frame from the facing and cameraRotation before rendering.
	 */
	private float rotationX = 180.0f;
	private float rotationY = -270.0f;

	/**
	 * Three values per face, logged as roll, yaw and pitch; with four faces that is 12 ints.
	 */
	private int[] faceOrientations = new int[faceCountMax * 3];
	private int detectedFaceCount = 0;

	/**
	 * Created in setCameraTexture only when face processing is supported; enableFaceProcess2 needs
	 * it for beauty mode.
	 */
	private YuvRenderer yuvRenderer = null;

	/**
	 * Constant planes for black frames: zero luma and chroma at 128. They are built lazily, and
	 * closeFaceProcess2 drops them so they are rebuilt at the current size.
	 */
	private byte[] neutralUV = null;
	private byte[] blackY = null;

	ArrayList faceInfoBuffer = new ArrayList();
	/**
	 * Allocated by initYuvBuffers: width*height bytes of luma and half that of interleaved chroma,
	 * e.g. 307200 and 153600 for 640x480.
	 */
	private ByteBuffer yBuffer;
	private ByteBuffer uvBuffer;

	/**
	 * Returns a new list of the camera sizes that are on the fixed list, in the camera's order; an
	 * empty input gives an empty list.
	 */
	private List filterSizes(List paramList) {
		List localArrayList = new ArrayList();
		Iterator localIterator = paramList.iterator();
		while (true) {
			if (!localIterator.hasNext())
				return localArrayList;
			Camera.Size localSize = (Camera.Size) localIterator.next();
			// Only landscape orderings are listed; openCamera makes up for this by also accepting
			// a request whose width and height are swapped.
			if (((localSize.width == 320) && (localSize.height == 240))
					|| ((localSize.width == 320) && (localSize.height == 240))
					|| ((localSize.width == 480) && (localSize.height == 360))
					|| ((localSize.width == 640) && (localSize.height == 480))
					|| ((localSize.width == 720) && (localSize.height == 480))
					|| ((localSize.width == 1280) && (localSize.height == 720)))
				localArrayList.add(localSize);
		}
	}

	/**
	 * Reopens the camera with the new facing, but only while the preview view is visible and the
	 * facing actually changes. previewView must already have been set by openPreview.
	 */
	private void applyFacingType(int iFacingType) {
		if (this.previewView.getVisibility() == View.VISIBLE) {
			Log.d(logTag, "mCameraFaceType = " + this.facingType
					+ ", iFacingType = " + iFacingType);
			if (this.facingType != iFacingType) {
				// The release must come first: openCamera opens nothing while mCamera is non-null.
				releaseCamera();
				this.facingType = iFacingType;
				openCamera(this.videoWidth, this.videoHeight, this.targetFps,
						this.bitRate);
				openPreview(this.displayOrientation, this.previewView);
			}
		}
	}

	/**
	 * Stores the orientations, turns each face rectangle and outline point from frame coordinates
	 * into display coordinates, and hands the result to faceCallback.
	 */
	private void onFaceResult(ArcSpotlightResult spotlightResult) {
		Log.d(logTag, "faceCount = " + spotlightResult.faceCount);
		this.detectedFaceCount = spotlightResult.faceCount;
		// The copy is clamped to 12 ints, so orientations of any face past the fourth are dropped.
		if (spotlightResult.faceOrientations != null) {
			System.arraycopy(spotlightResult.faceOrientations, 0,
					this.faceOrientations, 0, Math.min(
							spotlightResult.faceOrientations.length,
							this.faceOrientations.length));
		}

		if (spotlightResult.faceOrientations != null) {
			Log.d(logTag, "faceOrientations count = "
					+ spotlightResult.faceOrientations.length
					+ ", faceOrientations[roll:"
					+ spotlightResult.faceOrientations[0] + ", yaw:"
					+ spotlightResult.faceOrientations[1] + ", pitch:"
					+ spotlightResult.faceOrientations[2] + "]");
		}
		if (spotlightResult.faceOutlinePoints != null) {
			Log.d(logTag, "faceOutlinePoints count = "
					+ spotlightResult.faceOutlinePoints.length);
		}
		if (spotlightResult.faceRects != null) {
			Log.d(logTag, "faceRects count = "
					+ spotlightResult.faceRects.length);
		}

		if ((spotlightResult.faceCount > 0)) {
			Log.d(logTag, "get face info mCameraRotate = " + this.cameraRotation
					+ ", mCameraInfo.orientation = "
					+ this.mCameraInfo.orientation);

			// A front camera's display rotation is mirrored. With cameraRotation 90, a front
			// camera gives 270 and uses rotate270, while a back camera uses rotate90. A front
			// camera at rotation 0 gives 360, which matches no case, so raw coordinates pass
			// through.
			int center = 0;
			if (this.mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				center = 360 - this.cameraRotation;
			} else {
				center = this.cameraRotation;
			}

			// faceRects and faceOutlinePoints must hold at least faceCount entries for this loop.
			FaceInfo[] pFaceInfos = new FaceInfo[spotlightResult.faceCount];
			for (int i = 0; i < spotlightResult.faceCount; ++i) {
				PointF[] points = new PointF[this.outlinePointCount];
				Rect rect = null;

				if (center == 270) {
					rect = RotationUtil.rotate270(spotlightResult.faceRects[i],
							this.videoWidth, this.videoHeight);
				} else if (center == 90) {
					rect = RotationUtil.rotate90(spotlightResult.faceRects[i],
							this.videoWidth, this.videoHeight);
				} else if (center == 180) {
					rect = RotationUtil.rotate180(spotlightResult.faceRects[i],
							this.videoWidth, this.videoHeight);
				} else {
					rect = spotlightResult.faceRects[i];
				}

				for (int j = 0; j < this.outlinePointCount; ++j) {
					// Points are flat across faces: with N points per face, face 1's points start
					// at index N.
					Point point = spotlightResult.faceOutlinePoints[this.outlinePointCount
							* i + j];
					PointF outlinePoint = new PointF();
					outlinePoint.x = (point.x);
					outlinePoint.y = (point.y);

					if (center == 270) {
						points[j] = RotationUtil.rotate270(outlinePoint,
								this.videoWidth, this.videoHeight);
					} else if (center == 90) {
						points[j] = RotationUtil.rotate90(outlinePoint,
								this.videoWidth, this.videoHeight);
					} else if (center == 180) {
						points[j] = RotationUtil.rotate180(outlinePoint,
								this.videoWidth, this.videoHeight);
					} else {
						points[j] = (outlinePoint);
					}
				}

				pFaceInfos[i] = new FaceInfo(rect, points);
			}
			// hadFace is set only when a callback exists, so without one no later null
			// notification is sent.
			if (this.faceCallback != null) {
				this.faceCallback
						.onFaceDetected(pFaceInfos,
								this.facingType == facingFront);
				this.hadFace = true;
			}
		}else if ((this.faceCallback != null) && (this.hadFace)) {
			this.faceCallback.onFaceDetected(null, this.facingType == facingFront);
			this.hadFace = false;
		}
	}

	/**
	 * Draws a processed frame (Y plane followed by interleaved chroma) through yuvRenderer to the
	 * preview and, when the encoder mode matches, to the encoder surface, in place of drawFrame.
	 */
	private void onYuvFrame(byte[] faceProcessYuvImageOutBuffer) {
		if (faceProcessYuvImageOutBuffer != null) {
			Log.d(logTag, "resultImageBytes size = "
					+ faceProcessYuvImageOutBuffer.length);
			// Frames whose length does not match the video size are dropped silently; 640x480
			// needs 640*480*3/2 = 460800 bytes.
			if (faceProcessYuvImageOutBuffer.length != this.videoHeight
					* this.videoWidth * 3 / 2) {
				return;
			}

			try {
				frameLock.lock();

				// Copies the planes, or the black planes when black frames are enabled.
				fillYuvBuffers(faceProcessYuvImageOutBuffer);

				if (yBuffer != null) {
					// fillYuvBuffers leaves the positions at the end of the data, so they are
					// rewound before upload.
					yBuffer.position(0);
					uvBuffer.position(0);

					// A front camera adds a 180-degree flip about X and rotates by
					// +cameraRotation; a back camera rotates by -cameraRotation with no flip.
					if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						rotationY = this.cameraRotation;
						rotationX = 180.0f;
					} else {
						rotationY = -this.cameraRotation;
						rotationX = 0;
					}

					// updateTexImage needs the texture's context current. Latching still consumes
					// the camera frame here, and it refreshes the timestamp used below for the
					// encoder.
					if (!previewEglSurface.isCurrent())
						previewEglSurface.makeCurrent();
					cameraTexture.updateTexImage();
					GLES20.glViewport(0, 0, previewView.getWidth(),
							previewView.getHeight());

					yuvRenderer.uploadFrame(yBuffer, uvBuffer, videoWidth,
							videoHeight);
					GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
					GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
					yuvRenderer.setRotation(rotationX, rotationY);

					previewEglSurface.swapBuffers();

					if (VideoEncoder.getMode() == 4097
							|| VideoEncoder.getMode() == 4099) {
						try {
							encoderEglSurface.makeCurrent();

							// Portrait swaps the viewport dimensions to match initEncoder, which
							// builds the encoder as height by width.
							if (!landscape) {
								GLES20.glViewport(0, 0, videoHeight, videoWidth);
							} else {
								GLES20.glViewport(0, 0, videoWidth, videoHeight);
							}

							// For a front camera, clearing the X flip for the encoder pass makes
							// the recording differ from the mirrored preview.
							boolean mirrored = false;
							float rotXcopy = rotationX;

							if (!forceNoMirror) {
								if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
									mirrored = true;
								}
							}

							if (mirrored)
								rotXcopy = 0;

							GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
							GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

							yuvRenderer.setRotation(rotXcopy, rotationY);

							if (!encoderStarted) {
								videoEncoder.signalFirstFrame();
								encoderStarted = true;
							}

							// The camera frame's SurfaceTexture timestamp becomes the encoder
							// presentation time, so recorded timing follows capture times.
							long pts = cameraTexture.getTimestamp();

							encoderEglSurface.setPresentationTime(pts);
							encoderEglSurface.swapBuffers();

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			} catch (Exception e) {
			} finally {
				frameLock.unlock();
			}
		}
	}

	/**
	 * A null list counts as not containing the value.
	 */
	private static boolean containsValue(String value, List parameters) {
		if (parameters != null) {
			int index = parameters.indexOf(value);

			if (index < 0) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * For 640x480, ySize is 307200 and uvSize 76800; luma is bytes 0..307199, and the 153600
	 * chroma bytes start at offset 307200. Both buffers must already exist.
	 */
	private void fillYuvBuffers(byte[] data) {
		// clear resets position and limit so each put starts at index 0.
		yBuffer.clear();
		uvBuffer.clear();
		Log.d(logTag, "getYUV_NV21_Data in datalen = " + data.length);
		int width = this.videoWidth;
		int ySize = this.videoHeight * width;
		int uvSize = ySize / 4;
		// Zero luma with neutral chroma of 128 renders as black.
		if (blackFrameEnabled) {
			// black frame: zero luma with neutral chroma
			if (neutralUV == null) {
				neutralUV = new byte[uvSize * 2];
				for (int i = 0; i < neutralUV.length; i++) {
					neutralUV[i] = (byte) 128;
				}
			}
			if (blackY == null) {
				blackY = new byte[ySize];
				for (int i = 0; i < blackY.length; i++) {
					blackY[i] = (byte) 0;
				}
			}
			yBuffer.put(blackY, 0, ySize);
			uvBuffer.put(neutralUV, 0, uvSize * 2);
		} else {
			yBuffer.put(data, 0, ySize);
			uvBuffer.put(data, ySize, uvSize * 2);
		}
	}

	private void filterByAspectRatio() {
		List list = new ArrayList();
		for (Object item : supportedPreviewSizes) {
			Camera.Size size = (Camera.Size) item;
			if ((float) size.width / size.height - aspectRatio < 0.05) {
				list.add(size);
			}
		}
		supportedPreviewSizes = list;
	}

	/**
	 * Renders the latched camera frame to the preview and then, while the encoder mode matches and
	 * an encoder surface exists, to the encoder. It returns early after EGL release, and in beauty
	 * mode, where onYuvFrame draws instead.
	 */
	final void drawFrame() {
		if ((this.eglCore == null) || (this.previewEglSurface == null)
				|| (this.cameraTexture == null)) {
			Log.d(logTag, "Skipping drawFrame after shutdown");
			return;
		}
		if (processModel == 2) {
			// 美颜由yuvrenderer处理
			return;
		}
		try {
			frameLock.lock();
			if (!previewEglSurface.isCurrent())
				previewEglSurface.makeCurrent();
			cameraTexture.updateTexImage();
			// The transform belongs to the frame just latched, so it must be read after
			// updateTexImage.
			cameraTexture.getTransformMatrix(texMatrix);
			GLES20.glViewport(0, 0, previewView.getWidth(),
					previewView.getHeight());
			// The shared matrix is reset every frame because the encoder pass below may leave it
			// rotated 180 degrees about Y.
			Matrix.setIdentityM(TransformMatrices.matrix, 0);

			if (!blackFrameEnabled) {
				cameraDrawer.draw(textureId, texMatrix);
			} else {
				blackDrawer.draw(textureId, texMatrix);
			}

			previewEglSurface.swapBuffers();
			if ((VideoEncoder.getMode() == 4097
					|| VideoEncoder.getMode() == 4099)
					&& encoderEglSurface != null) {
				try {
					encoderEglSurface.makeCurrent();

					if (!landscape) {
						GLES20.glViewport(0, 0, videoHeight, videoWidth);
					} else {
						GLES20.glViewport(0, 0, videoWidth, videoHeight);
					}
					boolean mirrored = false;

					if (!forceNoMirror) {
						if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
							mirrored = true;
						}
					}

					// A 180-degree rotation about Y flips a front-camera image horizontally for
					// the encoder only; the preview above keeps the identity.
					if (mirrored) {
						Matrix.setIdentityM(TransformMatrices.matrix, 0);
						Matrix.setRotateM(TransformMatrices.matrix, 0, 180.0f,
								0.0f, 1.0f, 0.0f);
					}

					if (!blackFrameEnabled) {
						cameraDrawer.draw(textureId, texMatrix);
					} else {
						blackDrawer.draw(textureId, texMatrix);
					}

					// signalFirstFrame runs once per recording segment, just before the first
					// frame reaches the encoder surface.
					if (!encoderStarted) {
						videoEncoder.signalFirstFrame();
						encoderStarted = true;
					}

					long pts = cameraTexture.getTimestamp();
					encoderEglSurface.setPresentationTime(pts);
					encoderEglSurface.swapBuffers();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			frameLock.unlock();
		}
	}

	public ArcCamera(Context context) {
		this.context = context;
	}

	/**
	 * Creates the instance on the first call; later calls return it and ignore their context.
	 */
	public static ArcCamera getInstance(Context context) {
		if (instance == null) {
			instance = new ArcCamera(context);
		}
		return instance;
	}

	/**
	 * Created once and reused across enable and close cycles.
	 */
	private void ensureProcessCallback() {
		if (this.processCallback == null) {
			this.processCallback = new SpotlightCallbackAdapter(this);
		}
	}

	/**
	 * Does nothing before openCamera sets a size. It allocates fresh plane buffers on each call
	 * and builds the black planes only when they are absent.
	 */
	private void initYuvBuffers() {
		if ((this.videoWidth == 0) || (this.videoHeight == 0)) {
			return;
		}
		int yarraySize = this.videoWidth * this.videoHeight;
		int uvarraySize = yarraySize / 4;
		Log.d(logTag, "initYUVBuffer() yarraySize = " + yarraySize
				+ ", uvarraySize = " + uvarraySize);
		synchronized (this) {
			yBuffer = ByteBuffer.allocate(yarraySize);
			uvBuffer = ByteBuffer.allocate(uvarraySize * 2);
			if (blackY == null) {
				blackY = new byte[yarraySize];
				for (int i = 0; i < blackY.length; i++) {
					blackY[i] = (byte) 0;
				}
			}
			if (neutralUV == null) {
				neutralUV = new byte[uvarraySize * 2];
				for (int i = 0; i < neutralUV.length; i++) {
					neutralUV[i] = (byte) 128;
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	private boolean isLandscape() {

		boolean landscape = false;

		if (context != null) {

			Configuration config = context.getResources().getConfiguration();
			landscape = (config.orientation == Configuration.ORIENTATION_LANDSCAPE);
		}

		return landscape;
	}

	/**
	 * Only stores the facing, which openCamera uses next time; switchCameraFacing also reopens the
	 * camera.
	 */
	public void SetCameraFacingType(int iFacingType) {
		this.facingType = iFacingType;
	}

	/**
	 * Lists with fewer than two entries give null, so callers change nothing. Otherwise the
	 * desired value is chosen if listed, else the default if listed, else the first entry; a
	 * missing desired value with "auto" listed yields "auto".
	 */
	protected ParameterOption chooseOption(List list, String desired,
			String defaultOption) {

		if ((list != null) && (list.size() > 1)) {

			for (int i = 0; i < list.size(); i++) {
				Log.d(logTag, "supported value: " + (String) list.get(i));
			}

			String value = defaultOption;

			if (!list.contains(desired)) {

				Log.d(logTag, "value not valid!");

				if (!list.contains(defaultOption)) {
					value = (String) list.get(0);
				}

				Log.d(logTag, "value is now: " + value);

			} else {
				value = desired;
			}

			return new ParameterOption(list, value);

		}

		return null;

	}

	/**
	 * Needs an open camera.
	 */
	protected boolean isStabilizationSupported() {

		cameraParams = mCamera.getParameters();
		return cameraParams.isVideoStabilizationSupported();

	}

	/**
	 * Releases only the texture and the preview surface; the EGL core and drawers survive, and
	 * setCameraTexture later recreates just the missing pieces around the same textureId.
	 */
	public void cameraSurfaceDestroyed() {

		if (this.cameraTexture != null) {
			this.cameraTexture.setOnFrameAvailableListener(null);
			this.cameraTexture.release();
			this.cameraTexture = null;
		}

		if (this.previewEglSurface != null) {
			this.previewEglSurface.release();
			this.previewEglSurface = null;
		}
	}

	/**
	 * Face processing is closed first, which also detaches the preview callback before the preview
	 * stops.
	 */
	public void closePreview() {

		closeFaceProcess2();

		if (mCamera != null) {
			mCamera.stopPreview();
			previewing = false;
			Log.d(logTag, "stopPreview -- done");
		}

	}

	public void enableBlackFrame(boolean enableSet) {
		this.blackFrameEnabled = enableSet;
	}

	/**
	 * Null before initEncoder and after uninitEncoder.
	 */
	public ArcMediaCodec getArcMediaCodec() {
		if (videoEncoder != null) {
			return videoEncoder.getMediaCodec();
		} else {
			return null;
		}
	}

	public Camera getCamera() {
		return mCamera;
	}

	public int getCameraDisplayMode() {
		return displayMode;
	}

	/**
	 * Used as the fallback by setWhiteBalance through chooseOption.
	 */
	public String getDefaultWhiteBalance() {
		return "auto";
	}

	/**
	 * Each face getter returns 0 or null when face processing is unsupported.
	 */
	public int getDetectedFaceCount() {
		if (FaceProcessSupport.supported) {
			return detectedFaceCount;
		}
		return 0;
	}

	public int getFaceBrightLevel() {
		if (FaceProcessSupport.supported) {
			return faceBrightLevel;
		}
		return 0;
	}

	/**
	 * Returns the live internal array, which the next face result overwrites.
	 */
	public int[] getFaceOrientationValues() {
		if (FaceProcessSupport.supported) {
			return faceOrientations;
		}
		return null;
	}

	public int getFaceSkinSoftenLevel() {
		if (FaceProcessSupport.supported) {
			return faceSkinSoftenLevel;
		}
		return 0;
	}

	/**
	 * Cached after the first call. Without an open camera, it briefly opens one of the current
	 * facing (or the default camera), reads parameters and releases it, so a later openCamera can
	 * open it. It also fills the preview size cache.
	 */
	public int[] getSupportPreviewFps() {
		if (supportedPreviewFps == null) {
			if (mCamera == null) {
				Camera.CameraInfo info = new Camera.CameraInfo();
				int numCameras = Camera.getNumberOfCameras();
				int i = 0;
				while (i < numCameras) {
					Camera.getCameraInfo(i, info);
					if (info.facing != facingType) {
						i++;
						continue;
					} else {
						mCamera = Camera.open(i);
						break;
					}
				}

				if (mCamera == null) {
					Log.d(logTag,
							"No front-facing camera found; opening default");
					mCamera = Camera.open();
				}

				if (mCamera == null) {
					return null;
				}

				Camera.Parameters tempParams = mCamera.getParameters();

				mCamera.release();
				mCamera = null;

				supportedPreviewSizes = filterSizes(tempParams
						.getSupportedPreviewSizes());
				supportedPreviewFps = CameraParamUtil.getSupportedFps(
						tempParams, targetFps);

			} else {
				Camera.Parameters localParameters = mCamera.getParameters();

				supportedPreviewSizes = filterSizes(localParameters
						.getSupportedPreviewSizes());
				supportedPreviewFps = CameraParamUtil.getSupportedFps(
						localParameters, targetFps);

			}
		}

		return supportedPreviewFps;
	}

	/**
	 * Same temporary open as getSupportPreviewFps, but open failures return null; the size list is
	 * logged once when first built.
	 */
	public List getSupportPreviewSize() {

		if (supportedPreviewSizes == null) {

			Camera.Parameters parameters;

			if (mCamera == null) {

				Camera.CameraInfo info = new Camera.CameraInfo();
				int numCameras = Camera.getNumberOfCameras();
				int i = 0;

				while (i < numCameras) {
					Camera.getCameraInfo(i, info);

					if (info.facing == facingType) {
						try {

							mCamera = Camera.open(i);

						} catch (RuntimeException e) {
							e.printStackTrace();
							return null;
						}
						break;
					}
					i++;
				}

				if (mCamera == null) {

					Log.d(logTag,
							"No front-facing camera found; opening default");
					try {
						mCamera = Camera.open();
					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}
				}

				if (mCamera == null) {
					return null;
				}

				parameters = mCamera.getParameters();

				mCamera.release();
				mCamera = null;

			} else {
				parameters = mCamera.getParameters();
			}

			supportedPreviewSizes = filterSizes(parameters
					.getSupportedPreviewSizes());
			supportedPreviewFps = CameraParamUtil.getSupportedFps(parameters,
					targetFps);

			for (Object item : supportedPreviewSizes) {
				Camera.Size size = (Camera.Size) item;
				Log.i(logTag, "supported: " + size.width + "x" + size.height);
			}

		}

		return supportedPreviewSizes;
	}

	/**
	 * Null while no camera is open.
	 */
	public List getSupportVideoSizes() {

		if (mCamera == null) {
			return null;
		}
		cameraParams = mCamera.getParameters();
		return cameraParams.getSupportedVideoSizes();
	}

	public boolean getVideoStabilization() {

		cameraParams = mCamera.getParameters();
		return cameraParams.getVideoStabilization();

	}

	/**
	 * Needs an open camera. It builds the EGL objects through openPreview if needed, replaces any
	 * existing encoder and binds an EGL window surface on the shared core to its input surface.
	 * Portrait swaps the size, so 1280x720 becomes a 720x1280 encoder. currentFps must already be
	 * set by openPreview.
	 */
	public void initEncoder() {
		if (mCamera != null) {
			if (eglCore == null) {
				openPreview(displayOrientation, previewView);
			}
			if (videoEncoder != null) {
				uninitEncoder();
			}

			try {
				Log.d(logTag, "initEncoder  mbIsLandscape  = " + landscape
						+ "; mVideoHeight =" + videoHeight + "; mVideoWidth = "
						+ videoWidth);
				if (!landscape) {
					videoEncoder = new VideoEncoder(videoHeight, videoWidth,
							bitRate, currentFps);
				} else {
					videoEncoder = new VideoEncoder(videoWidth, videoHeight,
							bitRate, currentFps);
				}

			} catch (IOException ioe) {
				throw new RuntimeException(ioe);
			}

			videoEncoder.prepare();

			// Reused when still set; uninitEncoder clears it together with the encoder EGL
			// surface.
			if (encoderSurface == null) {
				encoderSurface = videoEncoder.getInputSurface();
			}

			if (encoderEglSurface != null) {
				encoderEglSurface.release();
				encoderEglSurface = null;
			}

			encoderEglSurface = new EglWindowSurface(eglCore, encoderSurface,
					true);

			Log.d(logTag, "initEncoder -- done");
		}

	}

	public boolean isEnableZoom() {
		return zoomEnabled;
	}

	/**
	 * True whenever an encoder exists, whether or not it is recording.
	 */
	public boolean isEncoderEnable() {
		if (videoEncoder == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Needs an open camera; a null scene-mode list counts as unsupported.
	 */
	public boolean isSupportHDR() {

		boolean supportHDR = false;
		cameraParams = mCamera.getParameters();
		List<String> plist = cameraParams.getSupportedSceneModes();

		if (plist != null && plist.contains(Camera.Parameters.SCENE_MODE_HDR)) {
			Log.d("HDR", "HDR mode supported");
			supportHDR = true;
		} else {
			Log.d("HDR", "HDR mode not supported");
		}
		return supportHDR;
	}

	public void lockOrientation() {
		this.orientationLocked = true;
	}

	/**
	 * Returns a CameraTypes code. With a camera already open it reports success and keeps the
	 * stored settings. Otherwise it opens the first camera of the requested facing, falls back to
	 * the default camera, and checks the size against the filtered list. The camera stays open on
	 * the unsupported-resolution result.
	 */
	public int openCamera(int width, int height, int fps, int bitrate) {

		if (this.mCamera == null) {

			// Stored before opening so reopen paths can reuse them even if this open fails.
			this.videoWidth = width;
			this.videoHeight = height;
			this.targetFps = fps;
			this.bitRate = bitrate;

			if (this.mCamera == null) {

				Camera.CameraInfo info = new Camera.CameraInfo();
				int numCameras = Camera.getNumberOfCameras();
				int i = 0;

				while (i < numCameras) {
					Camera.getCameraInfo(i, info);

					if (info.facing == facingType) {
						try {
							mCamera = Camera.open(i);
						} catch (RuntimeException e) {
							e.printStackTrace();
							return CameraTypes.CAMERA_NOT_AUTHORIZED;

						}
						mCameraInfo = info;
						break;
					}
					i++;
				}

				if (mCamera == null) {

					Log.d(logTag,
							"No front-facing camera found; opening default");
					try {
						mCamera = Camera.open();
					} catch (RuntimeException e) {
						e.printStackTrace();
						return CameraTypes.CAMERA_NOT_AUTHORIZED;
					}
					// After the fallback, mCameraInfo comes from the first back-facing camera;
					// with none, it keeps its previous value.
					for (int j = 0; j < numCameras; j++) {
						Camera.getCameraInfo(j, info);
						if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
							mCameraInfo = info;
							break;
						}
					}
				}

			}
			if (mCamera == null) {

				return CameraTypes.CAMERA_INIT_FAILED;

			} else {

				cameraParams = mCamera.getParameters();

				aspectRatio = (float) this.videoWidth
						/ (float) this.videoHeight;

				if (aspectRatio < 1.0f) {
					aspectRatio = (float) this.videoHeight
							/ (float) this.videoWidth;
				}

				if (null == supportedPreviewSizes) {
					supportedPreviewSizes = filterSizes(cameraParams
							.getSupportedPreviewSizes());
				}

				supportedPreviewFps = CameraParamUtil.getSupportedFps(
						cameraParams, this.targetFps);

				minExposure = cameraParams.getMinExposureCompensation();
				maxExposure = cameraParams.getMaxExposureCompensation();

				boolean valid = false;

				// Either orientation is accepted: a request for 720x1280 matches the listed
				// 1280x720.
				Iterator localIterator = supportedPreviewSizes.iterator();
				while (localIterator.hasNext()) {
					Camera.Size localSize = (Camera.Size) localIterator.next();
					if (localSize.width == this.videoWidth
							&& localSize.height == this.videoHeight) {
						valid = true;
						break;
					} else if (localSize.width == this.videoHeight
							&& localSize.height == this.videoWidth) {
						valid = true;
						break;
					}
				}
				if (valid) {
					return CameraTypes.CAMERA_INIT_SUCCESS;
				} else {
					return CameraTypes.CAMERA_NOT_SUPPORT_RESOLUTION;
				}
			}
		} else {
			return CameraTypes.CAMERA_INIT_SUCCESS;
		}
	}

	/**
	 * Order matters: parameters and display orientation are applied, then setCameraTexture creates
	 * the SurfaceTexture, which must exist before setPreviewTexture, and only then does the
	 * preview start.
	 */
	public void openPreview(int orientation, SurfaceView previewView) {
		displayOrientation = orientation;
		this.previewView = previewView;
		Log.d(logTag, "openPreview orientation = " + orientation);

		if (mCamera == null) {
			openCamera(videoWidth, videoHeight, targetFps, bitRate);
		}
		if (null != mCamera) {
			landscape = isLandscape();

			setCameraPreviewParms();
			setCameraDisplayOrientation(orientation);
			setCameraTexture();

			Log.d(logTag, "starting camera preview");

			try {
				mCamera.setPreviewTexture(cameraTexture);
			} catch (IOException ioe) {
				throw new RuntimeException(ioe);
			}

			if (cameraTexture != null) {
				cameraTexture.setOnFrameAvailableListener(frameListener);
			}
			mCamera.startPreview();
			previewing = true;
			Log.d(logTag, "starting camera preview SUCCESS");
		}
	}

	/**
	 * Clearing encoderStarted makes the first frame after a resume signal the encoder again.
	 */
	public void pauseRecord() {

		if (videoEncoder != null) {
			videoEncoder.pauseRecording();
		}

		encoderStarted = false;
		timeOffset = 0L;
		Log.d(logTag, "pauseRecord -- done");

	}

	/**
	 * Face processing is closed and the preview callback detached before the camera is released.
	 * Errors from detaching are ignored, and the result is true in every case.
	 */
	public boolean releaseCamera() {
		if (mCamera != null) {
			Log.d(logTag, "releaseCamera() IN");

			if (faceProcessReady == true) {
				closeFaceProcess2();
			}
			try {
				mCamera.setPreviewCallback(null);
			} catch (Exception ex) {

			}
			mCamera.stopPreview();
			mCamera.release();
			previewing = false;
			mCamera = null;

			Log.d(logTag, "releaseCamera -- done");
		}

		return true;
	}

	/**
	 * Objects tied to the core's context are released before the core itself; afterwards drawFrame
	 * returns early because eglCore is null.
	 */
	public boolean releaseEgl() {
		if (cameraTexture != null) {
			cameraTexture.setOnFrameAvailableListener(null);
			cameraTexture.release();
			cameraTexture = null;
		}
		if (previewEglSurface != null) {
			previewEglSurface.release();
			previewEglSurface = null;
		}
		if (cameraDrawer != null) {
			cameraDrawer.release(false);
			cameraDrawer = null;
		}
		if (blackDrawer != null) {
			blackDrawer.release(false);
			blackDrawer = null;
		}
		if (yuvRenderer != null) {
			yuvRenderer.release();
			yuvRenderer = null;
		}
		if (eglCore != null) {
			eglCore.release();
			eglCore = null;
		}
		return true;
	}

	/**
	 * The camera stops delivering frames first; then the encoder and its surface go, and only then
	 * the EGL core they depend on.
	 */
	public boolean releaseRecord() {
		releaseCamera();
		uninitEncoder();
		releaseEgl();
		return true;
	}

	/**
	 * Registers a fresh frame forwarder, but only while face processing is registered and ready.
	 */
	public void resetFaceProcessCallBack() {
		Log.d(logTag, "resetFaceProcessCallBack in");
		if (faceCallbackRegistered == true && faceProcessReady == true) {
			mCamera.setPreviewCallback(null);
			this.setPreviewCallBack();
		}
	}

	public void resumeRecord() {

		if (videoEncoder != null) {
			videoEncoder.resumeRecording();
		}

		timeOffset = 0L;
		Log.d(logTag, "resumeRecord -- done");

	}

	/**
	 * Picks continuous-video focus when requested and supported; otherwise auto focus, cancelling
	 * any running auto focus first. Parameters are written back and true is returned whenever a
	 * camera is open, even if neither mode is supported.
	 */
	public boolean setAutoFoucs(boolean enable) {

		boolean success = false;

		if (this.mCamera != null) {

			this.cameraParams = this.mCamera.getParameters();

			List<String> localList = cameraParams.getSupportedFocusModes();

			if (containsValue(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
					localList) && enable) {
				cameraParams
						.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			} else if (containsValue(Camera.Parameters.FOCUS_MODE_AUTO,
					localList)) {

				String mode = this.cameraParams.getFocusMode();

				if (mode.equalsIgnoreCase(Camera.Parameters.FOCUS_MODE_AUTO)) {
					this.mCamera.cancelAutoFocus();
				}

				cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

			}

			mCamera.setParameters(cameraParams);

			success = true;
		}

		return success;
	}

	public void setCameraDisplayMode(int displayMode_) {
		displayMode = displayMode_;
	}

	/**
	 * Front: (sensor + display) % 360, then mirrored; sensor 270 at display 0 gives 270, then 90.
	 * Back: (sensor - display + 360) % 360; sensor 90 at display 90 gives 0. mCameraInfo must be
	 * set.
	 */
	public void setCameraDisplayOrientation(int orentation) {

		int degrees = 0;
		this.displayOrientation = orentation;
		this.landscape = isLandscape();

		if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			degrees = (mCameraInfo.orientation + orentation) % 360;
			degrees = (360 - degrees) % 360;
		} else {
			degrees = (mCameraInfo.orientation - orentation + 360) % 360;
		}
		Log.d(logTag, "setCameraDisplayOrientation mCameraInfo.orientation = "
				+ mCameraInfo.orientation + "; orientation = " + orentation
				+ ";  degrees =" + degrees);

		if (mCamera != null) {
			mCamera.setDisplayOrientation(degrees);// 调整画面旋转角度
			this.cameraRotation = degrees;
		}
	}

	/**
	 * Reads back the rate the camera reports and derives fpsRatio from targetFps.
	 */
	public void setCameraPreviewFps(int fps) {

		cameraParams = mCamera.getParameters();

		this.currentFps = cameraParams.getPreviewFrameRate();
		timeOffset = 0;
		fpsRatio = (float) targetFps / currentFps;
		Log.i(logTag, "setCameraPreviewFps   mCurrentFps = " + currentFps
				+ "; mMultipleFpsRatio = " + fpsRatio);

	}

	/**
	 * Needs an open camera. Each helper re-reads the parameters before writing, so later steps do
	 * not undo earlier ones.
	 */
	public void setCameraPreviewParms() {

		setCameraPreviewSize(videoWidth, videoHeight);

		setCameraPreviewFps(targetFps);

		setAutoFoucs(true);

		setWhiteBalance(getDefaultWhiteBalance());

		setVideoStabilization(true);

		setHDRState(false);

		cameraParams = mCamera.getParameters();
		cameraParams.setRecordingHint(false);
		mCamera.setParameters(cameraParams);
		cameraParams = mCamera.getParameters();
	}

	/**
	 * A rejected size is only logged, and the log then shows whatever preview size the parameters
	 * still hold.
	 */
	public void setCameraPreviewSize(int width, int height) {
		cameraParams = mCamera.getParameters();

		try {
			CameraParamUtil.applyPreviewSize(cameraParams, width, height);
			mCamera.setParameters(cameraParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Camera.Size previewSize = cameraParams.getPreviewSize();
		Log.i(logTag, "Camera config: " + previewSize.width + "x"
				+ previewSize.height);

	}

	/**
	 * Sets the rotation stored with captured pictures. Front: (sensor - ui + 360) % 360; back:
	 * (sensor + ui) % 360, so a back sensor of 90 with ui 90 gives 180.
	 */
	public void setCameraRotation(int uiOrientation) {
		cameraParams = mCamera.getParameters();
		int rotation;
		if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
			rotation = (mCameraInfo.orientation - uiOrientation + 360) % 360;
		else
			rotation = (mCameraInfo.orientation + uiOrientation) % 360;
		cameraParams.setRotation(rotation);

		Log.d(logTag, "setCameraRotation mCameraInfo.orientation = "
				+ mCameraInfo.orientation + "; orientation = " + uiOrientation
				+ ";  rotation =" + rotation);

		if (mCamera != null) {
			mCamera.setParameters(cameraParams);
		}
	}

	/**
	 * Creates each GL object only if it is absent, so repeated calls are harmless. The preview
	 * surface is made current before createTexture so the camera texture lives in that context.
	 */
	public void setCameraTexture() {

		if (eglCore == null) {
			eglCore = new EglCore(null, 1);
		}

		if (previewEglSurface == null) {

			previewEglSurface = new EglWindowSurface(eglCore, previewView
					.getHolder().getSurface(), false);
			previewEglSurface.makeCurrent();

		}

		if (cameraDrawer == null) {

			cameraDrawer = new TextureDrawer(new TextureType(
					TextureType.TextureTarget.TEXTURE_EXT));
			textureId = cameraDrawer.createTexture();
		}

		if (blackDrawer == null) {

			blackDrawer = new TextureDrawer(new TextureType(
					TextureType.TextureTarget.TEXTURE_EXT_BLACK));
		}

		if (cameraTexture == null) {
			cameraTexture = new SurfaceTexture(textureId);
		}

		if (FaceProcessSupport.supported && yuvRenderer == null) {
			yuvRenderer = new YuvRenderer(0);
			if (!yuvRenderer.isReady()) {
				yuvRenderer.init();
				yuvRenderer.setLayout(YuvRenderer.DEFAULT_LAYOUT);
			}
		}
	}

	public void setEnableZoom(boolean enable) {
		this.zoomEnabled = enable;
	}

	/**
	 * Writes the parameters and returns true only when the value differs from the current one.
	 */
	public boolean setExposure(int exposure) {

		boolean changed = false;

		cameraParams = mCamera.getParameters();

		int curExposure = cameraParams.getExposureCompensation();

		if (exposure != curExposure) {
			Log.d(logTag, "change exposure from " + curExposure + " to "
					+ exposure);
			cameraParams.setExposureCompensation(exposure);

			mCamera.setParameters(cameraParams);

			changed = true;
		}

		return changed;
	}

	/**
	 * Stored for the next enable and pushed at once if a processor exists.
	 */
	public void setFaceBrightLevel(int level) {
		faceBrightLevel = level;
		if (spotlightProcessor != null) {
			spotlightProcessor.setFaceBrightLevel(faceBrightLevel);
		}
	}

	/**
	 * 设置面部处理模式
	 * 
	 * @param processType
	 *            面部处理类型
	 * @param info
	 *            面部点回调函数
	 */
	public void setFaceProcessMode(int processType, FaceTrackingCallback info) {
		// Model NONE sends a final null to the callback if faces were shown, closes processing
		// only in on-demand mode, and drops the callback. Any other model replaces the callback
		// and enables processing if the preview runs and processing is not yet registered;
		// otherwise it is only stored.
		Log.d(logTag, "setFaceProcessMode processType = " + processType);
		if (!FaceProcessSupport.supported) {
			return;
		}
		if (processType == TALMEREX_FACEPROCESS_MODEL_NONE) {
			this.faceProcessModel = processType;

			if (faceProcessReady) {
				if (hadFace && faceCallback != null) {
					faceCallback.onFaceDetected(null,
							this.facingType == facingFront);
				}
				if (this.faceProcessMode == modeOnDemand) {
					this.faceProcessReady = false;
					closeFaceProcess2();
				}
				faceCallback = null;
			}
			return;
		}

		if ((this.faceCallback != null) && (this.mCamera != null)
				&& (this.faceProcessMode == modeOnDemand)) {
			this.mCamera.setPreviewCallback(null);
			this.faceCallback = null;
		}

		this.faceProcessModel = processType;
		// The mode is fixed by the first model after a reset: starting with model 2 gives
		// modeCombined, and a later model 1 leaves it there until closeFaceProcess2.
		if (this.faceProcessMode == modeNone) {
			this.faceProcessMode = this.faceProcessModel;
		}
		this.faceCallback = info;

		if ((this.mCamera != null) && (previewing == true)) {
			if (this.faceCallbackRegistered == false) {
				enableFaceProcess2();
				this.faceCallbackRegistered = true;
			}
		}
	}

	public void setFaceSkinSoftenLevel(int level) {
		faceSkinSoftenLevel = level;
		if (spotlightProcessor != null)
			spotlightProcessor.setFaceSkinSoftenLevel(faceSkinSoftenLevel);
	}

	/**
	 * Does nothing without auto-focus support. Areas are applied only where the device accepts
	 * any, then one auto-focus cycle is started.
	 */
	public void setFoucsRect(List focusArea, List croppedArea) {

		cameraParams = mCamera.getParameters();

		if (containsValue(Camera.Parameters.FOCUS_MODE_AUTO,
				cameraParams.getSupportedFocusModes())) {
			String mode = cameraParams.getFocusMode();
			if (mode.equalsIgnoreCase(Camera.Parameters.FOCUS_MODE_AUTO)) {
				mCamera.cancelAutoFocus();
			}
			cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

			if (cameraParams.getMaxNumFocusAreas() > 0) {
				cameraParams.setFocusAreas(focusArea);
			}
			if (cameraParams.getMaxNumMeteringAreas() > 0) {
				cameraParams.setMeteringAreas(croppedArea);
			}
			mCamera.setParameters(cameraParams);
			mCamera.autoFocus(autoFocusCallback);
		}

	}

	/**
	 * Toggles between HDR and auto scene modes; returns false without changes when HDR is not
	 * listed.
	 */
	public boolean setHDRState(boolean enable) {

		boolean success = false;

		if (isSupportHDR()) {

			success = true;
			cameraParams = mCamera.getParameters();
			if (enable) {
				cameraParams.setSceneMode(Camera.Parameters.SCENE_MODE_HDR);
			} else {
				cameraParams.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);
			}

			mCamera.setParameters(cameraParams);

		}

		return success;

	}

	/**
	 * Only acts when the facing is not front and a camera is open.
	 */
	public boolean setTorchState(boolean isChecked) {

		boolean success = false;

		if (facingType != facingFront) {
			if (mCamera != null) {
				cameraParams = mCamera.getParameters();

				if (isChecked) {
					cameraParams
							.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				} else {
					cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				}

				mCamera.setParameters(cameraParams);

				success = true;
			}
		}
		return success;
	}

	/**
	 * Returns true whenever stabilization is supported, even when no change was needed.
	 */
	public boolean setVideoStabilization(boolean toggle) {

		if (!isStabilizationSupported()) {
			return false;
		}

		if (getVideoStabilization() != toggle) {

			cameraParams = mCamera.getParameters();
			cameraParams.setVideoStabilization(toggle);
			mCamera.setParameters(cameraParams);

		}

		return true;
	}

	/**
	 * Returns true in every case; nothing changes when chooseOption gives null or the value
	 * already matches.
	 */
	public boolean setWhiteBalance(String whiteBalance) {

		String defaultBalance = getDefaultWhiteBalance();

		boolean success = true;

		cameraParams = mCamera.getParameters();

		ParameterOption option = chooseOption(
				cameraParams.getSupportedWhiteBalance(), whiteBalance,
				defaultBalance);

		if (option != null) {
			if (!cameraParams.getWhiteBalance().equals(option.selected)) {
				cameraParams.setWhiteBalance(option.selected);
				mCamera.setParameters(cameraParams);
			}
		}

		return success;

	}

	/**
	 * Moves one zoom step, clamped to 0..maxZoom; zooming out at 0 keeps 0 and still returns true.
	 */
	public boolean setZoom(boolean isZoomIn) {

		boolean success = false;

		cameraParams = mCamera.getParameters();

		if (zoomEnabled) {
			if (!cameraParams.isZoomSupported()) {
				Log.e(logTag, "zoom not supported");
			} else {

				int maxZoom = cameraParams.getMaxZoom();
				int curZoom = cameraParams.getZoom();

				if (isZoomIn) {
					if (curZoom < maxZoom) {
						curZoom++;
					}
				} else if (curZoom > 0) {
					curZoom--;
				}

				cameraParams.setZoom(curZoom);

				mCamera.setParameters(cameraParams);

				success = true;

			}

		}

		return success;

	}

	public void startRecord() {
		if (videoEncoder != null) {
			videoEncoder.startRecording();
		}

		timeOffset = 0L;
		Log.d(logTag, "startRecord -- done");

	}

	/**
	 * Resetting encoderStarted makes the next recording signal its first frame again.
	 */
	public void stopRecord() {

		if (videoEncoder != null) {
			videoEncoder.stopRecording();
		}

		encoderStarted = false;
		timeOffset = 0L;
		Log.d(logTag, "stopRecord -- done");
	}

	public boolean supportFaceProcess() {
		return FaceProcessSupport.supported;
	}

	/**
	 * Returns true even when the facing was unchanged or the view was hidden.
	 */
	public boolean switchCameraFacing(int iFacingType) {
		applyFacingType(iFacingType);
		return true;
	}

	/**
	 * encoderSurface is cleared with its EGL surface so the next initEncoder takes the new
	 * encoder's input surface.
	 */
	public void uninitEncoder() {
		if (videoEncoder != null) {
			videoEncoder.release();
			videoEncoder = null;
		}
		if (encoderEglSurface != null) {
			encoderEglSurface.release();
			encoderEglSurface = null;
			encoderSurface = null;
		}
	}

	public void unlockOrientation() {
		this.orientationLocked = false;
	}

	/**
	 * Sets the viewport on whatever context is current on the calling thread, then reattaches the
	 * texture and restarts the preview; it does not update the camera's display rotation. Needs an
	 * open camera.
	 */
	public void updateCameraOrientation(int orientation) {
		if (this.orientationLocked == false) {
			displayOrientation = orientation;
			landscape = isLandscape();

			if (!landscape) {
				GLES20.glViewport(0, 0, videoHeight, videoWidth);
			} else {
				GLES20.glViewport(0, 0, videoWidth, videoHeight);
			}

			Log.d(logTag, "starting camera preview");

			try {
				mCamera.setPreviewTexture(cameraTexture);
			} catch (IOException ioe) {
				throw new RuntimeException(ioe);
			}
			mCamera.startPreview();
		}
	}

	/**
	 * Outline mode loads track_data.dat from the app files directory; beauty mode passes a null
	 * path. An UnsatisfiedLinkError leaves no processor, and both models fall back to none.
	 */
	private void enableFaceProcess2() {
		String resourcePath = null;
		if (this.mCamera != null)
		{

			Log.d(logTag, "enableFaceProcess() in");
			if (faceProcessModel == TALMEREX_FACEPROCESS_MODEL_FACEOUTLINE) {
				processModel = 1;
				resourcePath = this.context.getFilesDir().getAbsolutePath()
						+ "/" + "track_data.dat";
			} else if (faceProcessModel == TALMEREX_FACEPROCESS_MODEL_FACEBEAUTY) {
				processModel = 2;
			}

			if (spotlightProcessor == null) {

				try {
					spotlightProcessor = ArcSpotlightProcessor
							.getInstance(this.context);
				} catch (UnsatisfiedLinkError ue) {
					ue.printStackTrace();
				}

				if (spotlightProcessor == null) {
					processModel = 0;
					faceProcessModel = TALMEREX_FACEPROCESS_MODEL_NONE;
					return;
				}
			}

			ensureProcessCallback();
			spotlightProcessor.init(resourcePath, threadCount);
			spotlightProcessor.setProcessModel(processModel);
			spotlightProcessor.setInputDataFormat(this.videoWidth,
					this.videoHeight, this.inputDataFormat);

			if (processModel == 1) {
				outlinePointCount = spotlightProcessor.getOutlinePointCount();
				Log.d(logTag, "mPointContOneFace = " + outlinePointCount);
			} else if (processModel == 2) {
				spotlightProcessor.setFaceBrightLevel(faceBrightLevel);
				spotlightProcessor.setFaceSkinSoftenLevel(faceSkinSoftenLevel);
				// yuvRenderer must exist here, which setCameraTexture ensures when face processing
				// is supported.
				if (yuvRenderer.isReady()) {
					initYuvBuffers();
				}
			}
			// Clearing first drops any earlier forwarder before a new one is installed.
			mCamera.setPreviewCallback(null);
			this.setPreviewCallBack();
			faceProcessReady = true;
		}
	}

	/**
	 * Detaches the callback first so no more frames reach the processor, then latches a pending
	 * camera image on the preview context. After that it frees the processor and resets all face
	 * state, so the next setFaceProcessMode can enable processing again.
	 */
	private void closeFaceProcess2() {
		Log.d(logTag, "closeFaceProcess() IN");
		if (mCamera != null) {
			mCamera.setPreviewCallback(null);
			if (previewEglSurface != null)
				previewEglSurface.makeCurrent();
			if (cameraTexture != null)
				cameraTexture.updateTexImage();
		}
		if (spotlightProcessor != null) {
			spotlightProcessor.uninit();
			spotlightProcessor = null;
		}
		neutralUV = null;
		blackY = null;
		faceProcessReady = false;
		faceCallbackRegistered = false;
		hadFace = false;
		processModel = 0;
		faceProcessMode = modeNone;
	}

	/**
	 * Installs a new forwarder on each call, replacing any previous one.
	 */
	private void setPreviewCallBack() {
		Log.d(logTag, "setCameraPreviewCallBack in");
		mCamera.setPreviewCallback(new PreviewFrameForwarder(this));
	}
}
