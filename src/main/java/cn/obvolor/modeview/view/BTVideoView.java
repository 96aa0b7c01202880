/*
 * Pairs a SurfaceView with a state flag that starts as IN_FREE and can be set to IN_USE.
 */
package cn.obvolor.modeview.view;

import android.view.SurfaceView;

public class BTVideoView {
	public static final int IN_FREE = 1;
	public static final int IN_USE = 2;
	public int state = IN_FREE;
	public SurfaceView surfaceView;
}
