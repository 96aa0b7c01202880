/*
 * Integer keys naming which global SDK parameter a value belongs to, covering bundle and group
 * ids, network and volume thresholds, share modes and counts, URL scheme, playback, floating
 * window, screen and camera orientation, drawing, calibration and app key. The keys run from 0 to
 * 16 with no gaps.
 */
package jni.sdkDataStructure;

public class BCS_GlobalParamKey {
	public final static int BCS_GLOBAL_PARAM_BUNDLEID       = 0;
	public final static int BCS_GLOBAL_PARAM_GROUPID        = 1;
	public final static int BCS_GLOBAL_PARAM_NETTHRESHOLD   = 2;
	public final static int BCS_GLOBAL_PARAM_MFW            = 3;
	/**
	 * Keys 4 to 7 lack the PARAM_ part of the prefix that the other keys carry, so search for them
	 * by their exact names.
	 */
	public final static int BCS_GLOBAL_DATASHAREMODE        = 4;
	public final static int BCS_GLOBAL_DESKSHAREMODE        = 5;
	public final static int BCS_GLOBAL_DATASHARE_COUNT      = 6;
	public final static int BCS_GLOBAL_DESKSHARE_COUNT      = 7;
	public final static int BCS_GLOBAL_PARAM_URLSCHEME      = 8;
	public final static int BCS_GLOBAL_PARAM_PLAYBACK       = 9;
	public final static int BCS_GLOBAL_PARAM_FLOATINGWINDOW = 10;
	public final static int BCS_GLOBAL_PARAM_HORIZONTALORVERTICALSCREEN = 11;
	public final static int BCS_GLOBAL_PARAM_CAMERAORIENTATION          = 12;
	public final static int BCS_GLOBAL_PARAM_ENABLEDRAW                 = 13;
	public final static int BCS_GLOBAL_PARAM_CALIBRATE                  = 14;
	public final static int BCS_GLOBAL_PARAM_VOLTHRESHOLD               = 15;
	public final static int BCS_GLOBAL_PARAM_EAPPKEY                    = 16;
}
