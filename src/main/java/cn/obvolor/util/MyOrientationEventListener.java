/*
 * Turns raw sensor angles into requested activity orientations, so the activity follows the device
 * in all four directions while the system auto-rotate setting is on. Each direction owns a band of
 * angles. The gaps between bands (for example 30 to 60) change nothing, which stops the screen
 * flipping back and forth near a boundary. Angles arrive only after the listener is enabled
 * through the OrientationEventListener API.
 */
package cn.obvolor.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.view.OrientationEventListener;

import cn.obvolor.log.CustomLog;

public class MyOrientationEventListener extends OrientationEventListener {
	public static final String TAG = "MyOrientationEventListener";

	private Activity mActivity;
	/**
	 * Holds 0, 90, 180 or 270 for the band last seen, or -1 after an angle that fell between
	 * bands.
	 */
	private int mLastOrientation = -1;

	public MyOrientationEventListener(Activity activity) {
		super(activity);
		this.mActivity = activity;
	}

	/**
	 * This constructor leaves mActivity null, so onOrientationChanged returns immediately for such
	 * instances.
	 */
	public MyOrientationEventListener(Context context, int rate) {
		super(context, rate);
	}

	@Override
	public void onOrientationChanged(int orientation) {
		if (mActivity == null || mActivity.isFinishing()) {
			return;
		}

		try {
			// A value of 0 means the user turned auto-rotate off. If the setting cannot be read,
			// the exception is only logged and rotation still goes ahead.
			if (Settings.System.getInt(mActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 0) {
				CustomLog.e(TAG, "用户已经关闭了手机屏幕的自动旋转功能，return!!!");
				return;
			}
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
			CustomLog.e(TAG, "e =" + e.toString());
		}

		// Starts as -1 and stays -1 when the angle is in no band.
		int thisOrientation = -1;
		// ORIENTATION_UNKNOWN is reported when the device lies flat.
		if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
			return;
		}

		int currentCofig = mActivity.getResources().getConfiguration().orientation;
		// Example: 345 and 10 both count as portrait; 30 and 330 fall outside and change nothing.
		if ((orientation >= 0 && orientation < 30) || orientation > 330) {// 竖屏
			thisOrientation = 0;

			// Only the portrait case compares the current configuration; the other three compare
			// the orientation last requested.
			if (currentCofig != Configuration.ORIENTATION_PORTRAIT) {
				CustomLog.d(TAG, "设置竖屏");
				mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

		} else {
			// A sensor angle of 270, for instance, maps to normal landscape, and 90 maps to
			// reverse landscape.
			if ((orientation > 240 && orientation < 300)) {// 横屏
				thisOrientation = 270;

				if (mActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					CustomLog.d(TAG, "设置横屏");

					mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			} else {
				if ((orientation > 60 && orientation < 120)) {// 反向横屏
					thisOrientation = 90;

					if (mActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
						CustomLog.d(TAG, "设置反向横屏");
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
					}
				} else {
					if ((orientation > 150 && orientation < 210)) {// 反向竖屏
						thisOrientation = 180;

						if (mActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
							CustomLog.d(TAG, "设置反向竖屏");
							mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
						}
					}
				}
			}
		}

		if (mLastOrientation != thisOrientation) {
			mLastOrientation = thisOrientation;
		}
	}

	/**
	 * Forwards directly to the activity given in the constructor.
	 */
	public void setRequestedOrientation(int requestedOrientation) {

		mActivity.setRequestedOrientation(requestedOrientation);

	}

}
