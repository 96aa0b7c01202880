/*
 * Positions divider lines over a gallery of video tiles. For two tiles it places top, bottom and
 * center lines around two side-by-side 16:9 tiles centered vertically. For more than two it
 * centers a 16:9 area and places a vertical center line in it. The window size starts as the
 * default display size and is replaced by setWindowSize. The new size only takes effect on the
 * next show call, which does nothing when multiViewList is null or holds fewer than two entries.
 */
package cn.obvolor.modeview.view;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.modeview.vo.ModeEventListener;

/**
 * 分割线界面
 */
public class GalleryDividerView extends MeetingModeBaseView  {

    private View topLine;
    private View bottomLine;
    private View centerLine2;
    private View centerLine4;
    private int width;
    private int height;
    private RelativeLayout galleryMode2;
    private RelativeLayout galleryMode4;

    private boolean mInitView = false;

    /**
     * The display size is only a starting value until setWindowSize supplies the real window.
     * initView runs last, after super has been given the layout resource.
     */
    public GalleryDividerView(Context mContext, ConferenceSDK mConferenceSDK, ModeEventListener mListener, String modeName) {
        super(mContext, mConferenceSDK, mListener, modeName, R.layout.meeting_room_gallery_divider_view, false);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        initView();
    }

    /**
     * Only stores the size; the lines move on the next show call.
     */
    @Override
    public void setWindowSize(int windowWidth, int windowHeight) {
        super.setWindowSize(windowWidth, windowHeight);
        width = windowWidth;
        height = windowHeight;
        CustomLog.d(TAG, "setSpeakerItemViewParams2 windowWidth =" + windowWidth + ",windowHeight =" + windowHeight);
    }

    /**
     * mInitView is set only after every view lookup, so show never uses unset line fields.
     */
    private void initView(){
        topLine = findViewById(R.id.topLine);
        bottomLine = findViewById(R.id.bottomLine);
        centerLine2 = findViewById(R.id.centerLine2);
        centerLine4 = findViewById(R.id.centerLine4);
        galleryMode2 = (RelativeLayout) findViewById(R.id.gallery_mode_2);
        galleryMode4 = (RelativeLayout) findViewById(R.id.gallery_mode_4);
        mInitView = true;
    }

    @Override
    public void show() {
        super.show();
        if(mInitView && multiViewList != null) {
            // Two tiles sit side by side, each half the width with 16:9 height. For example, at
            // 1920x1080: cal_w 960, cal_h 540, left2 0, top2 270, so the center line sits at x
            // 960.
            if(multiViewList.size() == 2){
                int cal_w = width/2;
                int cal_h = cal_w*9/16;
                int left2 = (width - 2*cal_w)/2;
                int top2 = (height - cal_h)/2;
                CustomLog.d(TAG, "setSpeakerItemViewParams2 Divider 2 cal_w =" + cal_w + ",cal_h =" + cal_h +"，height ="+height+",top = " + top2 +",left2 ="+left2);
                RelativeLayout.LayoutParams  params = (RelativeLayout.LayoutParams)topLine.getLayoutParams();
                // The top and bottom lines use the same vertical margin, so they frame the tile
                // row symmetrically.
                params.topMargin = top2;
                topLine.setLayoutParams(params);
                RelativeLayout.LayoutParams  paramsBottom = (RelativeLayout.LayoutParams)bottomLine.getLayoutParams();
                paramsBottom.bottomMargin = top2;
                bottomLine.setLayoutParams(paramsBottom);
                RelativeLayout.LayoutParams  paramsCenterLine2 = (RelativeLayout.LayoutParams)centerLine2.getLayoutParams();
                paramsCenterLine2.leftMargin = left2 +cal_w;
                paramsCenterLine2.topMargin = top2;
                paramsCenterLine2.bottomMargin = top2;
                centerLine2.setLayoutParams(paramsCenterLine2);

                galleryMode2.setVisibility(View.VISIBLE);
                galleryMode4.setVisibility(View.GONE);
            }else if(multiViewList.size() > 2){
                // The area fits 16:9 within the window, starting from the full height and falling
                // back to the full width when too wide. For example, at 1920x1200, 1200*16/9=2133
                // exceeds 1920, so cal_w is 1920, cal_h 1080 and top2 60. At 2400x1080, cal_w is
                // 1920 and left2 is 240.
                int cal_w = height*16/9;
                int cal_h = height;
                if(cal_w > width){
                    cal_w = width;
                    cal_h = cal_w*9/16;
                }
                int left2 = (width - cal_w)/2;
                int top2 = (height - cal_h)/2;
                CustomLog.d(TAG, "setSpeakerItemViewParams2 Divider 4 cal_w =" + cal_w + ",cal_h =" + cal_h+"，height ="+height+",left ="+left2+",top ="+top2);
                RelativeLayout.LayoutParams  params2 = (RelativeLayout.LayoutParams)galleryMode4.getLayoutParams();
                // Equal left and right margins center the four-tile container horizontally inside
                // the window.
                params2.leftMargin = left2;
                params2.rightMargin = left2;
                galleryMode4.setLayoutParams(params2);

                RelativeLayout.LayoutParams  paramsCenterLine4 = (RelativeLayout.LayoutParams)centerLine4.getLayoutParams();
                // The margin is relative to the centered container, so the line lands at the
                // middle of the 16:9 area rather than the window.
                paramsCenterLine4.leftMargin = cal_w/2;
                centerLine4.setLayoutParams(paramsCenterLine4);

                galleryMode2.setVisibility(View.GONE);
                galleryMode4.setVisibility(View.VISIBLE);

            }
        }
    }

}
