/*
 * Callback base class whose methods are all empty, so a subclass overrides only what it handles:
 * mode clicks, exits and switches with a direction, drawing state, locked speaker, menus,
 * indicator and gallery page changes, zoom start and stop, and bringing the own view to the front.
 */
package cn.obvolor.modeview.vo;

public class ModeEventListener {

	public void onViewClick(ModeType type) {
	}
	public void refreshModeView(){

	}

	public void onModeExit(ModeType type, SwitchType switchType) {
	}

	public void switchMode(ModeType type, SwitchType switchType){}

	public void onDrawStateChange(boolean bStart) {
	}

	public void onSpeakerLocked(String accountId) {
	}

	public void hideMenus() {
	}

	public void backFromCameraControlView() {
	}

	public void onIndicatorViewClick(int index) {
	}

	public void changeZoomOutDraw(String accountId,int itemType){}

	//多画面页码变化
	public void onGalleryModeIndexChange(int index) {
	}

	public void onStartZoomListener() {
	}
	public void onStopZoomListener() {
	}

	public void onBringSelfViewToFront(boolean dragMode) {
	}
}
