/*
 * Drives a UVC device that produces up to three encoded streams (types 0, 1 and 2), hands each
 * preview frame to native code through PushFrameMR, and reports HDMI-in plug changes through
 * NotifyHDMIinEvent. OpenCamera, CloseCamera, SetStreamParam and ChangeStreamParam run on a
 * private HandlerThread: when called from another thread they post a Bundle message and return at
 * once, and handleMessage calls the same method back on the looper. The static
 * GetSupportedFramesize probes device 1 and device 0, returns their sizes as JSON and caches the
 * size lists. getFilteredSize later uses those lists to snap requested stream sizes, so without a
 * probe every stream is set to 640x360. Frames are pushed only after a positive stream id is set
 * by AttachMediaFrameworkStream or OpenCamera, and ReleaseCamera stops the worker thread.
 */
package com.galnefen.camera;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.obvolor.log.CustomLog;

import com.raldatro.uvc.Uvc;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as the device's preview callback in OpenCamera, so onPreviewFrame receives
 * every frame of the open device.
 */
public class GalnefenCamera implements Uvc.PreviewCallback {
	private static final String VERSION = "1.7";

	/**
	 * Used whenever no cached size list exists for the current camera id or the list is empty.
	 */
	private static final Uvc.Size DefaultCaptureSize = new Uvc.Size(640, 360);

    /**
     * Filled by GetSupportedFramesize from device 1 and read by getFilteredSize when mCameraID is
     * 1; static, so every instance shares it.
     */
    private static List<Uvc.Size> cameraSupportedFormats = null;
    /**
     * Filled by GetSupportedFramesize from device 0 and read by getFilteredSize when mCameraID is
     * 0.
     */
    private static List<Uvc.Size> hdmiSupportedFormats = null;

    private static final String TAG = "GalnefenCamera";

	public GalnefenCamera()
	{
		CustomLog.i(TAG, "GalnefenCamera version : " + VERSION);
        CustomLog.i(TAG, "camera supports: " + cameraSupportedFormats);
        CustomLog.i(TAG, "hdmi supports: " + hdmiSupportedFormats);
        // The array index equals the stream type, so mStreamInfos[t] is looked up directly by the
        // type byte in the stream methods and in onPreviewFrame.
        mStreamInfos[0] = new StreamInfo(0);
        mStreamInfos[1] = new StreamInfo(1);
        mStreamInfos[2] = new StreamInfo(2); // 支持三路码流

        // Device work is serialized on this thread; it is started before the Handler is built,
        // because the Handler needs its looper.
        mHandlerThread = new HandlerThread("GalnefenCamera");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper())
        {
            @Override
            public void handleMessage(final Message msg)
            {
                // Each case unpacks the Bundle keys written by the matching public method and
                // calls that method again; because it now runs on the looper, the method takes its
                // direct path instead of posting again.
                switch(msg.what)
                {
                    case EVENT_OPEN_CAMERA:
                    {
                        int cameraid = msg.getData().getInt("cameraid");
                        int streamid = msg.getData().getInt("streamid");
                        OpenCamera(cameraid, streamid);
                    }
                    break;

                    case EVENT_CLOSE_CAMERA:
                    {
                        CloseCamera();
                    }
                    break;

                    case EVENT_SET_PARAM:
                    {
                        int streamtype = msg.getData().getInt("streamtype");
                        int width = msg.getData().getInt("width");
                        int height = msg.getData().getInt("height");
                        int codecid = msg.getData().getInt("codecid");
                        int bitrate = msg.getData().getInt("bitrate");
                        int framerate = msg.getData().getInt("framerate");
                        SetStreamParam(streamtype, width, height, codecid, bitrate, framerate);
                    }
                    break;

                    case EVENT_CHANGE_PARAM:
                    {
                        int streamtype = msg.getData().getInt("streamtype");
                        int width = msg.getData().getInt("width");
                        int height = msg.getData().getInt("height");
                        int codecid = msg.getData().getInt("codecid");
                        int bitrate = msg.getData().getInt("bitrate");
                        int framerate = msg.getData().getInt("framerate");
                        ChangeStreamParam(streamtype, width, height, codecid, bitrate, framerate);
                    }
                    break;
                }
            }
        };
	}

    /**
     * Runs on the caller's thread, not the handler thread. The direction is narrowed to a byte,
     * keeping only its low 8 bits. Returns the device's status, or -1 when no camera is open or
     * the call throws.
     */
    public int StartPtz(int direction)
    {
        if (mCamera != null) {
            try {
                return mCamera.startPtz((byte) direction);
            }
            catch(Exception e) {
                e.printStackTrace();
                CustomLog.e(TAG, "start PTZ failed. " + e);
            }
        }
        return -1;
    }

    /**
     * Same pattern as StartPtz: a byte direction, the device status, or -1 on no camera or
     * exception.
     */
    public int StopPtz(int direction)
    {
        if (mCamera != null) {
            try {
                return mCamera.stopPtz((byte) direction);
            }
            catch (Exception e) {
                e.printStackTrace();
                CustomLog.e(TAG, "stop PTZ failed. " + e);
            }
        }
        return -1;
    }

    /**
     * The flip type is narrowed to its low 8 bits; -1 means no camera or an exception.
     */
    public int SetVideoFlip(int type)
    {
        if (mCamera != null) {
            try {
                return mCamera.setVideoFlip((byte) type);
            }
            catch (Exception e) {
                e.printStackTrace();
                CustomLog.e(TAG, "flip video failed. " + e);
            }
        }
        return -1;
    }

    /**
     * The preset index is passed as a full int; the result is the device status, or -1 when closed
     * or on exception.
     */
    public int SetPreset(int presetIndex)
    {
        if (mCamera != null) {
            try {
                return mCamera.setPreset(presetIndex);
            }
            catch (Exception e) {
                e.printStackTrace();
                CustomLog.e(TAG, "set preset failed. " + e);
            }
        }
        return -1;
    }

    /**
     * Same contract as SetPreset, but clears the preset slot.
     */
    public int ClearPreset(int presetIndex)
    {
        if (mCamera != null) {
            try {
                return mCamera.clearPreset(presetIndex);
            }
            catch (Exception e) {
                e.printStackTrace();
                CustomLog.e(TAG, "clear preset failed. " + e);
            }
        }
        return -1;
    }

    /**
     * Same contract as SetPreset, but calls the stored preset.
     */
    public int CallPreset(int presetIndex)
    {
        if (mCamera != null) {
            try {
                return mCamera.callPreset(presetIndex);
            }
            catch (Exception e) {
                e.printStackTrace();
                CustomLog.e(TAG, "call preset failed. " + e);
            }
        }
        return -1;
    }

	/**
	 * Opens device 1 ("Camera") and then device 0 ("HDMI") on the caller's thread, independent of
	 * mCamera. It returns {"CameraInfo" : [cameraEntry, hdmiEntry]} and caches both size lists as
	 * a side effect. If device 1 cannot be opened, the result is an empty array. If device 0
	 * cannot be opened, the array is closed after the camera entry.
	 */
	public static String GetSupportedFramesize()
	{
		Uvc camera = null;
		
		try{
			camera = Uvc.open(1);
			if(camera == null)
			{
				// The same empty JSON is returned for a null device and for an exception, so
				// callers cannot tell the two apart.
				return "{\"CameraInfo\" : [" + "]}";
			}
		}
		catch(Exception e)
		{
			CustomLog.e(TAG, "Open camera exception, error message : " + e);
			return "{\"CameraInfo\" : [" + "]}";
		}

        String result = "{\"CameraInfo\" : [";

        result += "{\"CameraName\" : \"Camera\", \"VideoSizes\" : [";

		// An empty list is valid JSON output too: it gives "VideoSizes" : [].
		List<Uvc.Size> formats = camera.getSupportedFrameSizes();
        // Replaces the cached list on every probe, so later stream opens snap to the newest sizes
        // reported by this device.
        cameraSupportedFormats = formats;

		if(formats.size() == 0)
		{
			// no sizes to list; the list is closed below
		}
		else
		{
			// A comma goes before every entry except the first; for sizes 1920x1080 and 1280x720
			// this gives [{"width" : 1920, "height" : 1080},{"width" : 1280, "height" : 720}].
			for(int i = 0; i < formats.size(); i++)
			{
				if(i != 0)
				{
					result += ",";
				}
				
				result += "{\"width\" : " + formats.get(i).width + ", \"height\" : " + formats.get(i).height + "}";
			}
		}

		// Closes both the VideoSizes array and the camera object, so the HDMI branch can either
		// close the outer array or append another entry.
		result += "]}";
		
		try{
            // A failed release is only logged; the JSON built so far is still used.
            camera.release();
        }
        catch(Exception e)
        {
            CustomLog.e(TAG, "release camera exception, error message : " + e);
        }

        camera = null;

        try{
            camera = Uvc.open(0);
            if(camera == null)
            {
                // Closes the CameraInfo array and the outer object so the partial result stays
                // well-formed JSON.
                result += "]}";
                return result;
            }
        }
        catch(Exception e)
        {
            CustomLog.e(TAG, "open hdmi exception, error message : " + e);
            result += "]}";
            return result;
        }

        // The leading comma separates this entry from the camera entry already in the array.
        result += ",{\"CameraName\" : \"HDMI\", \"VideoSizes\" : [";

        formats = camera.getSupportedFrameSizes();
        // Cached for getFilteredSize when mCameraID is 0.
        hdmiSupportedFormats = formats;

        if(formats.size() == 0) {
            // no sizes to list; the list is closed below
        } else {
            for (int i = 0; i < formats.size(); i++) {
                if (i != 0) {
                    result += ",";
                }

                result += "{\"width\" : " + formats.get(i).width + ", \"height\" : " + formats.get(i).height + "}";
            }
        }
        // Ends with a comma rather than a brace, because the HDMI-in object is added to this same
        // entry.
        result += "],";

        // Stored statically; onPreviewFrame uses it when it reports an unplug.
        hdmiinSize = camera.getHDMISize();

        // Plugged only when both dimensions are positive; for example, 0x0 counts as unplugged.
        hdmiinPlugged = (hdmiinSize.width > 0 && hdmiinSize.height > 0);

        // When unplugged, the returned size object is overwritten in place with 1920x1080, so the
        // JSON and later unplug events report that size while isPlugged is false.
        if (!hdmiinPlugged) {
            hdmiinSize.width = 1920;
            hdmiinSize.height = 1080;
        }

        CustomLog.w(TAG, "HDMI-IN plugged " + hdmiinPlugged + ", physical resolution: " + hdmiinSize);

        result += "\"MinrrayHDMIinInfo\":{"
                + "\"isPlugged\":" + hdmiinPlugged
                + ", \"width\" : " + hdmiinSize.width + ", \"height\" : " + hdmiinSize.height + "}";

        result += "}";

        result += "]}";

        try{
            camera.release();
        }
        catch(Exception e)
        {
            CustomLog.e(TAG, "release hdmi exception, error message : " + e);
        }

		
		camera = null;

        CustomLog.w(TAG, "length " + result.length());
		
		return result;
	}

	/**
	 * Runs on the caller's thread; frames reach native code only while this id is positive, and a
	 * later OpenCamera overwrites it with its own streamID.
	 */
	public void AttachMediaFrameworkStream(int streamID)
	{
		CustomLog.i(TAG, "attach mediaframework streamID : " + streamID);
		mStreamID = streamID;
	}

	/**
	 * From another thread this returns 0 as soon as the request is queued, so 0 does not mean the
	 * device opened; the real outcome is only logged. On the looper it closes any previous device,
	 * opens cameraID, hooks the preview callback and starts the preview, returning -1 if open
	 * yields null or anything throws.
	 */
	public int OpenCamera(int cameraID, int streamID) {
        if (!mHandler.getLooper().equals(Looper.myLooper())) {
            Bundle data = new Bundle();
            data.putInt("cameraid", cameraID);
            data.putInt("streamid", streamID);
            Message msg = new Message();
            msg.what = EVENT_OPEN_CAMERA;
            msg.setData(data);
            mHandler.sendMessage(msg);
            return 0;
        }

        CustomLog.i(TAG, "OpenCamera cameraid : " + cameraID + ", streamid : " + streamID);

        // Releases the previous device and resets all isOpened flags, so streams are opened fresh
        // on the new device rather than changed.
        CloseCamera();

        // Set before opening so that onPreviewFrame and getFilteredSize see the new ids from the
        // first frame on.
        mStreamID = streamID;
        mCameraID = cameraID;

        try {
            mCamera = Uvc.open(cameraID);

            if (mCamera == null) {
                CustomLog.e(TAG, "Open camera " + cameraID + " failed");
                return -1;
            }

            // The callback is registered before the preview starts, so frames delivered after
            // startPreview reach onPreviewFrame.
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            CustomLog.e(TAG, "startPreview exception, error message : " + e);
            return -1;
        }

        CustomLog.i(TAG, "OpenCamera cameraid : " + cameraID + ", streamid : " + streamID + " success");
        return 0;
    }
	
	/**
	 * The device is stopped and released, every stream is marked closed, and mCamera is cleared
	 * even if that throws.
	 */
	public void CloseCamera()
	{
        // Posts the close and returns without waiting, so callers on other threads cannot rely on
        // the device being released when this returns.
        if (!mHandler.getLooper().equals(Looper.myLooper())) {
            Message msg = new Message();
            msg.what = EVENT_CLOSE_CAMERA;
            mHandler.sendMessage(msg);
            return;
        }
		if(mCamera != null)
		{
			CustomLog.i(TAG, "Close camera");
			
			try{
				// The device is stopped before it is released; both share one try, so a throw from
				// stopPreview also skips release.
				mCamera.stopPreview();
				mCamera.release();
			}
			catch(Exception e) {
				CustomLog.e(TAG, "Close camera exception, error message : " + e);
			}
				
			mCamera = null;

			// Clearing every flag makes the next SetStreamParam take the open path rather than the
			// change path.
			for (StreamInfo info : mStreamInfos) {
				info.isOpened = false;
			}

			CustomLog.i(TAG, "Close camera done");
		}
		else
		{
			CustomLog.i(TAG, "Camera not open, do not need close camera");
		}
	}

	/**
	 * Only the worker thread is stopped; the device is not closed here. quitSafely lets messages
	 * that are already due run first. Requests posted afterwards are not handled, and a pending
	 * delayed HDMI check is dropped.
	 */
	public void ReleaseCamera() {
        CustomLog.i(TAG, "quit handler thread");
        mHandlerThread.quitSafely();
        CustomLog.i(TAG, "quit handler thread success");
    }
	
	/**
	 * From another thread this returns 0 once the request is queued. On the looper it validates
	 * the type and codec, then changes a stream that is already open or opens a closed one,
	 * returning -1 on a validation or open failure.
	 */
	public int SetStreamParam(int type, int width, int height, int codectype, int bitrate, int framerate)
	{
		if (!mHandler.getLooper().equals(Looper.myLooper())) {
            Bundle data = new Bundle();
            data.putInt("streamtype", type);
            data.putInt("width", width);
            data.putInt("height", height);
            data.putInt("codecid", codectype);
            data.putInt("bitrate", bitrate);
            data.putInt("framerate", framerate);
            Message msg = new Message();
            msg.what = EVENT_SET_PARAM;
            msg.setData(data);
            mHandler.sendMessage(msg);
            return 0;
        }

        if (mCamera == null) {
            CustomLog.e(TAG, "Camera not open, could not set parameter");
            return -1;
		}
		
		// Only the low byte is kept, so for example type 257 becomes 1 and is treated as the sub
		// stream.
		byte streamtype = (byte)(type & 0xFF);
		
		if(streamtype != 0 &&
           streamtype != 1 &&
           streamtype != 2) // 支持三路码流
		{
			CustomLog.e(TAG, "Invalid stream type : " + streamtype);
			return -1;
		}
		
		byte encoderType = (byte)(codectype & 0xFF);
		
		// The codec must match one of the three Uvc codec constants after narrowing to a byte;
		// anything else is rejected before any device call.
		if(encoderType != Uvc.CODEC_MJPEG &&
		   encoderType != Uvc.CODEC_H264 &&
		   encoderType != Uvc.CODEC_H265)
		{
			CustomLog.e(TAG, "Unsupported codec tpye : " + encoderType);
			return -1;
		}
		
		// The low 8 bits are kept: 30 stays 30, while 300 becomes 44.
		byte frameRate = (byte)(framerate & 0xFF);
		
		CustomLog.i(TAG, "SetStreamParam for stream : " + type + ", width : " + width + ", height : " + height + ", codedid : " + codectype + ", bitrate : " + bitrate + ", framerate : " + framerate);

        // For an already open stream, the change path always returns 0, even if doChangeStream
        // fails or throws, because failures are only logged.
        switch(streamtype)
		{
			case 2: // 支持三路码流
			{
				if(mStreamInfos[2].isOpened)
				{
					CustomLog.e(TAG, "Third stream already open, change stream");
					
					try{
						doChangeStream(streamtype, width, height, encoderType, bitrate, frameRate);
					}
					catch(Exception e)
					{
						CustomLog.e(TAG, "Change main stream exception, error message : " + e);
					}
					
					return 0;
				}
				else
				{
					try{
						// OpenStream already sets the flag on success; this assignment also
						// records false when it fails.
						mStreamInfos[2].isOpened = OpenStream(streamtype, width, height, encoderType, bitrate, frameRate);
						
						if(mStreamInfos[2].isOpened)
						{
							CustomLog.i(TAG, "Open third stream success");
							return 0;
						}
						else
						{
							CustomLog.e(TAG, "Open third stream failed");
							return -1;
						}
					}
					catch(Exception e)
					{
						CustomLog.e(TAG, "Open third stream exception, error message : " + e);
						return -1;
					}
				}
			}

			case 0: 
			{
				if(mStreamInfos[0].isOpened)
				{
					CustomLog.w(TAG, "Main stream already open, change stream");
					
					try{
						doChangeStream(streamtype, width, height, encoderType, bitrate, frameRate);
					}
					catch(Exception e)
					{
						CustomLog.e(TAG, "Change main stream exception, error message : " + e);
					}
					
					return 0;
				}
				else
				{
					try{
						mStreamInfos[0].isOpened = OpenStream(streamtype, width, height, encoderType, bitrate, frameRate);
						
						if(mStreamInfos[0].isOpened)
						{
							CustomLog.i(TAG, "Open main stream success");
							return 0;
						}
						else
						{
							CustomLog.e(TAG, "Open main stream failed");
							return -1;
						}
					}
					catch(Exception e)
					{
						CustomLog.e(TAG, "Open main stream exception, error message : " + e);
						return -1;
					}
					
				}
			}
			
			case 1:
			{
				if(mStreamInfos[1].isOpened)
				{
					CustomLog.w(TAG, "Sub stream already open, change stream");
					
					try{
						doChangeStream(streamtype, width, height, encoderType, bitrate, frameRate);
					}
					catch(Exception e)
					{
						CustomLog.e(TAG, "Change main stream exception, error message : " + e);
					}
					
					return 0;
				}
				else
				{
					try{
						mStreamInfos[1].isOpened = OpenStream(streamtype, width, height, encoderType, bitrate, frameRate);
						
						if(mStreamInfos[1].isOpened)
						{
							CustomLog.i(TAG, "Open sub stream success");
							return 0;
						}
						else
						{
							CustomLog.e(TAG, "Open sub stream failed");
							return -1;
						}
					}
					catch(Exception e)
					{
						CustomLog.e(TAG, "Open sub stream exception, error message : " + e);
						return -1;
					}
				}
			}

			// Validation above leaves only types 0 to 2, so this branch only satisfies the switch.
			default:
			{
				return -1;
			}
		}
	}
	
	/**
	 * Same queuing and validation as SetStreamParam, but it has no result. It only re-applies
	 * parameters to a stream that is already open; a closed stream is logged and left closed.
	 */
	public void ChangeStreamParam(int type, int width, int height, int codectype, int bitrate, int framerate)
	{
        if (!mHandler.getLooper().equals(Looper.myLooper())) {
            Bundle data = new Bundle();
            data.putInt("streamtype", type);
            data.putInt("width", width);
            data.putInt("height", height);
            data.putInt("codecid", codectype);
            data.putInt("bitrate", bitrate);
            data.putInt("framerate", framerate);
            Message msg = new Message();
            msg.what = EVENT_CHANGE_PARAM;
            msg.setData(data);
            mHandler.sendMessage(msg);
            return;
        }

        if (mCamera == null) {
            CustomLog.e(TAG, "Camera not open, could not change parameter");
            return;
        }
		
		byte streamtype = (byte)(type & 0xFF);
		
		if(streamtype != 0 &&
           streamtype != 1 &&
           streamtype != 2) // 支持三路码流
		{
			CustomLog.e(TAG, "Invalid stream type : " + streamtype);
			return;
		}
		
		byte encoderType = (byte)(codectype & 0xFF);
		
		if(encoderType != Uvc.CODEC_MJPEG &&
		   encoderType != Uvc.CODEC_H264 &&
		   encoderType != Uvc.CODEC_H265)
		{
			CustomLog.e(TAG, "Unsupported codec tpye : " + encoderType);
			return;
		}
		
		byte frameRate = (byte)(framerate & 0xFF);
		
		CustomLog.i(TAG, "ChangeStream for stream : " + type + ", width : " + width + ", height : " + height + ", codedid : " + codectype + ", bitrate : " + bitrate + ", framerate : " + framerate);

		// There is no default case: validation has already limited the type to 0 to 2.
		switch(streamtype)
		{
			case 0:
			{
				if(mStreamInfos[0].isOpened)
				{
					try{
						doChangeStream(streamtype, width, height, encoderType, bitrate, frameRate);
					}
					catch(Exception e)
					{
						CustomLog.e(TAG, "Change main stream exception, error message : " + e);
					}
				}
				else {
                    CustomLog.e(TAG, "main stream isn't open");
                }
				
				break;
			}

			case 1: {
                if (mStreamInfos[1].isOpened) {
                    try {
                        doChangeStream(streamtype, width, height, encoderType, bitrate, frameRate);
                    } catch (Exception e) {
                        CustomLog.e(TAG, "Change sub stream exception, error message : " + e);
                    }
                } else {
                    CustomLog.e(TAG, "sub stream isn't open");
                }

                break;
            }

			case 2: {
                if (mStreamInfos[2].isOpened) {
                    try {
                        doChangeStream(streamtype, width, height, encoderType, bitrate, frameRate);
                    } catch (Exception e) {
                        CustomLog.e(TAG, "Change third stream exception, error message : " + e);
                    }
                } else {
                    CustomLog.e(TAG, "third stream isn't open");
                }

                break;
            }
		}
	}

	/**
	 * Decodes the first byte of the frame before it is handed on. Its low two bits select the
	 * stream, and bit 7 clear means HDMI-in is plugged. For example, 0x81 is stream 1 with HDMI
	 * unplugged, and 0x02 is stream 2 with HDMI plugged.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Uvc camera)
	{
        // the first byte carries the stream type (low two bits) and the HDMI-in state (bit 7)
        final byte header = data[0];
        // The stream type is taken from the saved header, because data[0] is overwritten just
        // below.
        final byte streamtype = (byte) (header & 0b11);

        // Native code receives 0x00 in the first byte when the second byte is zero, and 0xFF
        // otherwise, not the original header.
        if (data[1] == 0x00) {
            data[0] = 0x00;
        } else {
            data[0] = (byte) 0xFF;
        }

        // HDMI plug tracking applies only while device 0 is open.
        if(mCameraID == 0) {
            boolean pluged = ((header & 0b10000000) == 0);

            // Events are sent only on a change of state, so a run of frames with the same bit 7
            // produces at most one event.
            if (hdmiinPlugged != pluged) {
                hdmiinPlugged = pluged;

                // An unplug is reported at once, using the last stored hdmiinSize.
                if (!pluged) {
                    CustomLog.w(TAG, "MinrrayHDMIinInfo isPlugged=" + hdmiinPlugged + " resolution=" + hdmiinSize);
                    NotifyHDMIinEvent(-1, "{\"eventId\":2," + "\"MinrrayHDMIinInfo\":{"
                            + "\"isPlugged\":" + hdmiinPlugged
                            + ", \"width\" : " + hdmiinSize.width + ", \"height\" : " + hdmiinSize.height + "}}");
                } else {
                    // A plug-in is checked again after 1000 ms on the handler thread. If the size
                    // is still not positive then, no event is sent and no further check is made,
                    // because hdmiinPlugged is already true.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the handler thread, the same thread as CloseCamera, so a
                            // close during the delay leaves null here and the check is skipped.
                            Uvc current = mCamera;
                            if (current == null) {
                                return;
                            }
                            Uvc.Size hdmi = current.getHDMISize();
                            if (hdmi.width > 0 && hdmi.height > 0) {
                                CustomLog.w(TAG, "MinrrayHDMIinInfo isPlugged=" + hdmiinPlugged + ", resolution=" + hdmi);
                                String result = "{\"eventId\":2," + "\"MinrrayHDMIinInfo\":{"
                                        + "\"isPlugged\":" + hdmiinPlugged
                                        + ", \"width\" : " + hdmi.width + ", \"height\" : " + hdmi.height + "}}";
                                NotifyHDMIinEvent(-1, result);
                                // The size is stored only after a successful report, so later
                                // unplug events carry this size.
                                hdmiinSize = hdmi;
                            }
                        }
                    }, 1000);
                }
            }
        }

		if(mStreamID > 0)
		{
            // Width and height come from the StreamInfo of that type; they stay 0 until OpenStream
            // has succeeded for it.
            PushFrameMR(mStreamID, streamtype, data, mStreamInfos[streamtype].width, mStreamInfos[streamtype].height);
		}
	}
	
	private native void PushFrameMR(int streamID, int type, byte[] frameData, int width, int height);

    /**
     * The eventId argument is passed as -1, while the JSON message itself carries "eventId":2.
     */
    private native void NotifyHDMIinEvent(int eventId, String message);
    
    /**
     * Set and cleared only on the handler thread; the PTZ, flip and preset methods read it from
     * the caller's thread.
     */
    private Uvc mCamera = null;

    private int mCameraID;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Volatile because it is written by AttachMediaFrameworkStream on the caller's thread and by
     * OpenCamera on the handler thread, and read in onPreviewFrame.
     */
    private volatile int mStreamID;

    /**
     * Static, so it is shared by all instances; GetSupportedFramesize sets it and onPreviewFrame
     * updates it on each change.
     */
    private static boolean hdmiinPlugged = false;
    private static Uvc.Size hdmiinSize;

    /**
     * Holds the state of one stream as applied on the device. width and height hold the filtered
     * size, not the requested one.
     */
    public static class StreamInfo {
        boolean isOpened = false;
        int streamType;
        int codecType;
        int width;
        int height;
        int framerate;
        int bitrate;
        long lastTotalBytes;
        long totalBytes;
        long lastActiveTimeMs;

        StreamInfo(int type){
            streamType = type;
        }

        @Override
        public String toString(){
            // Used in the open and change logs, for example "stream 0 opened, codec type 1,
            // parameters: 1920x1080@30 4000000bps".
            return String.format("stream %d %s, codec type %d, parameters: %dx%d@%d %dbps",
                    streamType, isOpened ? "opened" : "closed", codecType, width, height, framerate, bitrate);
        }
    }

    private StreamInfo[] mStreamInfos = new StreamInfo[3]; // 支持三路码流

    /**
     * Picks the size with the smallest sum of width and height differences. For a request of
     * 1280x700 against {1280x720, 1920x1080} the scores are 20 and 1020, so 1280x720 is chosen.
     * Collections.min throws NoSuchElementException on an empty list.
     */
    private static Uvc.Size getClosestSupportedSize(List<Uvc.Size> supportedSizes, final int width, final int height) {
        // 从列表中找到最接近的一个
        return Collections.min(supportedSizes, new ClosestComparator<Uvc.Size>() {
            @Override int diff(Uvc.Size size) {
                return Math.abs(width - size.width) + Math.abs(height - size.height);
            }
        });
    }

    /**
     * A cached list is used only for camera ids 0 and 1; any other id, a list that was never
     * probed, or an empty list yields 640x360.
     */
    private Uvc.Size getFilteredSize(int width, int height) {
        Uvc.Size supportedSize = DefaultCaptureSize;
        try {
            if (mCameraID == 1 && cameraSupportedFormats != null)
                supportedSize = getClosestSupportedSize(cameraSupportedFormats, width, height);
            if (mCameraID == 0 && hdmiSupportedFormats != null)
                supportedSize = getClosestSupportedSize(hdmiSupportedFormats, width, height);
        } catch (NoSuchElementException e) {
            CustomLog.e(TAG, "supported formats list is empty, use default size.");
        }
        CustomLog.w(TAG, String.format("cameraID=%d, wanted %dx%d, filtered %dx%d", mCameraID, width, height, supportedSize.width, supportedSize.height));
        return supportedSize;
    }

    private static abstract class ClosestComparator<T> implements Comparator<T> {
        @Override public int compare(T one, T another) {
            // Orders sizes by their diff score, so Collections.min returns the closest size.
            return diff(one) - diff(another);
        }
        abstract int diff(T t);
    }

    /**
     * Values of msg.what that connect the public methods to handleMessage.
     */
    private static final int EVENT_OPEN_CAMERA = 1;
    private static final int EVENT_CLOSE_CAMERA = 2;
    private static final int EVENT_SET_PARAM = 3;
    private static final int EVENT_CHANGE_PARAM = 4;

    /**
     * Configures the stream in a fixed order: open, encode type, profile, IDR, size, frame rate,
     * bit rate. The IDR step is given the frame rate value. The first non-zero status stops the
     * sequence and returns false. StreamInfo is written only once every step has succeeded.
     */
    private boolean OpenStream(byte streamType, int width, int height, byte codecType, int bitrate, byte framerate) {
        final long startNs = System.nanoTime();

        // The size is filtered before any device call; the filtered size is both sent to the
        // device and stored.
        final Uvc.Size size = getFilteredSize(width, height);

        // The mask leaves the value unchanged; the device expects a byte stream id.
        if (mCamera.openStream((byte) (streamType & 0xFF)) != 0) {
            CustomLog.e(TAG, "Open main stream failed");
            return false;
        }

        if (mCamera.setStreamEncodeType(streamType, codecType) != 0) {
            CustomLog.e(TAG, "Main stream set encoder type failed");
            return false;
        }

        if (mCamera.setStreamProfile(streamType, (byte) 1, (byte) 0) != 0) {
            CustomLog.e(TAG, "setStreamProfile for stream : " + streamType + " failed");
            return false;
        }

        if (mCamera.setStreamIDR(streamType, framerate) != 0) {
            CustomLog.e(TAG, "setStreamIDR for stream : " + streamType + " failed");
            return false;
        }

        if (mCamera.setStreamVideoSize(streamType, size) != 0) {
            CustomLog.e(TAG, "setStreamVideoSize for stream : " + streamType + " failed");
            return false;
        }

        if (mCamera.setStreamFrameRate(streamType, framerate) != 0) {
            CustomLog.e(TAG, "setStreamFrameRate for stream : " + streamType + " failed");
            return false;
        }

        if (mCamera.setStreamBitRate(streamType, codecType, (byte) 1, (byte) 0, (byte) 0x33, bitrate) != 0) {
            CustomLog.e(TAG, "setStreamBitRate for stream : " + streamType + " failed");
            return false;
        }

        // set some information in StreamInfo
        mStreamInfos[streamType].isOpened = true;
        mStreamInfos[streamType].width = size.width;
        mStreamInfos[streamType].height = size.height;
        mStreamInfos[streamType].framerate = framerate;
        mStreamInfos[streamType].bitrate = bitrate;
        mStreamInfos[streamType].codecType = codecType;

        // The elapsed time is measured with nanoTime, a monotonic clock, and logged in
        // milliseconds.
        long usedMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        CustomLog.i(TAG, "openStream used " + usedMs + "ms. " + mStreamInfos[streamType]);

        return true;
    }

    /**
     * Re-sends size, frame rate, IDR and bit rate; the encode type is not set again, and codecType
     * is used only in the bit rate call. Each StreamInfo field is updated right after its step
     * succeeds. A failure part-way therefore leaves the earlier fields new and the later ones old;
     * for example, a failed frame rate leaves the new size recorded next to the old frame rate.
     */
    private void doChangeStream(byte streamType, int width, int height, byte codecType, int bitrate, byte framerate)
    {
        final long startNs = System.nanoTime();

        final Uvc.Size size = getFilteredSize(width, height);

        if (mCamera.setStreamVideoSize(streamType, size) != 0) {
            CustomLog.e(TAG, "ChangeStream setStreamVideoSize for stream : " + streamType + " failed");
            return;
        }
        mStreamInfos[streamType].width = size.width;
        mStreamInfos[streamType].height = size.height;

        if (mCamera.setStreamFrameRate(streamType, framerate) != 0) {
            CustomLog.e(TAG, "ChangeStream setStreamFrameRate for stream : " + streamType + " failed");
            return;
        }

        if (mCamera.setStreamIDR(streamType, framerate) != 0) {
            CustomLog.e(TAG, "ChangeStream setStreamIDR for stream : " + streamType + " failed");
            return;
        }
        // The frame rate is recorded only after both the frame rate and IDR calls succeed, since
        // both carry the same value.
        mStreamInfos[streamType].framerate = framerate;

        if (mCamera.setStreamBitRate(streamType, codecType, (byte) 1, (byte) 0, (byte) 0x33, bitrate) != 0) {
            CustomLog.e(TAG, "ChangeStream setStreamBitRate for stream : " + streamType + " failed");
            return;
        }
        mStreamInfos[streamType].bitrate = bitrate;

        long usedMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        CustomLog.i(TAG, "changeStream used " + usedMs + "ms. " + mStreamInfos[streamType]);
    }
}
