/*
 * Callback base class with all methods empty, so a subclass overrides only the click, drawing,
 * menu, network, barrage, caption or zoom events it needs.
 */
package cn.obvolor.modeview.vo;

public class MeetingModeListener {
	public void onViewClick(ModeType type) {
	}
	public void StartDraw(boolean start){}

	public void onNoSpeaker(boolean isNoSpeaker) {
	}

	public void hideMenuView() {
	}
	public void showParticipatorView() {
	}

	public void showLocalNetState(int netState) {
	}
	public void showBarrageView(boolean show){

	}
	public void showCaptionAndThemeView(boolean show){

	}
	public void changeZoomOutDraw(String accountId,int itemType){

	}
}
