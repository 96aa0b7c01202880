/*
 * Screen-share display mode that shows either a landscape or a portrait notice text. init inflates
 * its own layout after the base setup and looks up the two text views, so it must run before
 * updateScreenView. Orientation comes from the base class's stored screen size, which is fixed on
 * its first call. Swipes do nothing here; a tap reports ModeType.ScreenShare to the listener.
 */
package cn.obvolor.modeview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.modeview.vo.ModeEventListener;
import cn.obvolor.modeview.vo.ModeType;
import cn.obvolor.modeview.vo.SwitchType;

public class ScreenShareView extends MeetingModeBaseView {

	private TextView mLandsscapeText;
	private TextView mPortraitText;

	/**
	 * Copies of the base screen size taken in updateScreenView; they hide the base class's width
	 * and height fields.
	 */
	private int width;
	private int height;

	public ScreenShareView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScreenShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScreenShareView(Context context) {
		super(context);
	}

	@Override
	public void init(Context context, ConferenceSDK conferenceSDK,
			ModeEventListener modeEventListener, String mAccountId) {
		super.init(context, conferenceSDK, modeEventListener, mAccountId);
		LayoutInflater.from(context).inflate(R.layout.meeting_room_screen_share_view, this,
				true);
		initView();
	}

	@Override
	public void show() {
		super.show();

		CustomLog.i(TAG, " show()");

	}

	@Override
	public void dismiss() {
		super.dismiss();

		CustomLog.i(TAG, " dismiss()");

	}

	@Override
	public void updateScreenView(boolean isLandScape) {
		super.updateScreenView(isLandScape);

		width = mScreenwidth;
		height = mScreenheight;
		// Because the base size is recorded once, later calls pick the same text as the first one.
		if (width > height) {
			// 屏幕处于横屏状态
			mLandsscapeText.setVisibility(View.VISIBLE);
			mPortraitText.setVisibility(View.GONE);
		} else {
			mLandsscapeText.setVisibility(View.GONE);
			mPortraitText.setVisibility(View.VISIBLE);
		}

	}
	
	private void initView(){
		mLandsscapeText = (TextView) this.findViewById(R.id.landscape_text);
		mPortraitText = (TextView) this.findViewById(R.id.portrait_text);
	}

	/**
	 * Overridden empty so horizontal swipes never change pages in this mode.
	 */
	@Override
	public void switchPage(SwitchType switchType) {

	}

	@Override
	public void viewOnClick() {
		super.viewOnClick();

		// A view whose listener is unset or cleared by release() ignores taps.
		if(null!=modeEventListener){
			CustomLog.d(TAG, "viewOnClick");
			modeEventListener.onViewClick(ModeType.ScreenShare);
		}

	}
}
