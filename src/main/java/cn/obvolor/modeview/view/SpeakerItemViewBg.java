/*
 * Builds the tile shown in place of a participant's video: a dark background with a default head
 * image and, centred over it, a short form of the account name. The constructor builds the view
 * tree, stores the window size and account, then calls initView once to pick the short name.
 * Later, setParentSize resizes the head image and name text by comparing the parent width with the
 * stored window width, so setWindowSize must be current before it runs. show, dismiss and
 * isShowing work on the visibility of the whole tile.
 */
package cn.obvolor.modeview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;

import java.util.regex.Pattern;

public class SpeakerItemViewBg extends FrameLayout {

    private static final String TAG = "SpeakerItemViewBg";
    private Context mContext;
    private ImageView mHeadImage;
    private TextView mNameText;
    private int mParentWidth;
    private int mParentHeight;
    private String mAccountId;
    /**
     * The constructor overwrites this default; a null accountName makes initView throw, and the
     * exception is caught and logged there.
     */
    private String mAccountName ="";
    private int mWindowWidth;
    private int mWindowHeight;


    public SpeakerItemViewBg(Context context, int windowWidth, int windowHeight,String accountId, String accountName) {
        super(context);

        CustomLog.d(TAG,"SpeakerItemViewBg, windowWidth =" + windowWidth + ", windowHeight =" + windowHeight + ", accountId =" + accountId +", accountName =" +accountName);

        mContext = context;

        // Inner container that fills the frame and carries the background colour; both child views
        // are centred inside it.
        RelativeLayout rlUserHead = new RelativeLayout(mContext);
        rlUserHead.setBackgroundResource(R.color.color_2F3136);
        RelativeLayout.LayoutParams rllUserHeadLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rlUserHead.setLayoutParams(rllUserHeadLP);

        // 头像
        mHeadImage = new ImageView(mContext);
        mHeadImage.setId(R.id.head_image);
        mHeadImage.setBackgroundResource(R.drawable.ic_default_head);
        mHeadImage.setVisibility(View.VISIBLE);

        // The head starts as an x75 square; setParentSize later switches it between x75 and x110.
        RelativeLayout.LayoutParams rlImageLP = new RelativeLayout.LayoutParams((int)mContext.getResources().getDimension(R.dimen.x75), (int)mContext.getResources().getDimension(R.dimen.x75));
        rlImageLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rlImageLP.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mHeadImage.setLayoutParams(rlImageLP);

        rlUserHead.addView(mHeadImage);

        // 昵称
        mNameText = new TextView(mContext);
        mNameText.setId(R.id.name_text);
        // Placeholder text that stays visible when the name is empty or shortening fails.
        mNameText.setText("名字");
        mNameText.setTextColor(Color.parseColor("#FFFFFF"));
        mNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.x23));

        RelativeLayout.LayoutParams rlNameLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlNameLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Both views are centred on both axes, so the name text sits on top of the head image.
        rlNameLP.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mNameText.setLayoutParams(rlNameLP);

        rlUserHead.addView(mNameText);

        addView(rlUserHead);

        // These are assigned after the views exist and before initView, which reads mAccountName
        // and writes mNameText.
        this.mWindowWidth = windowWidth;
        this.mWindowHeight = windowHeight;
        this.mAccountId = accountId;
        this.mAccountName = accountName;

        initView();

    }

    /**
     * Only stores the size; nothing is resized until the next setParentSize call compares against
     * mWindowWidth.
     */
    public void setWindowSize(int width,int height){
        mWindowWidth = width;
        mWindowHeight = height;
    }

    /**
     * Rules, in order: empty name is skipped; one char is shown as is; all ASCII letters show the
     * first letter; all Chinese shows the last two chars; a mix containing Chinese shows a tail
     * chosen by display weight; anything else shows the first char.
     */
    private void initView(){
        try{
            if(mNameText != null) {
                int length = mAccountName.length();
                // Returns early and leaves the placeholder text.
                if (length <= 0) {
                    CustomLog.e(TAG, "名称为空");
                    return;
                }

                if(mAccountName.length() == 1){
                    mNameText.setText(mAccountName);
                }else{
                    // 英文名字
                    if (mAccountName.matches("^[a-zA-Z]*")) {
                        //名称第一个字母
                        mNameText.setText(mAccountName.substring(0, 1));
                    } else if (isChineseByReg(mAccountName)) {
                        // 纯中文简称
                        mNameText.setText(mAccountName.substring(length - 2));
                    } else if (hasChineseByRange(mAccountName)) {
                        // 中英文名称
                        if (length <= 2) {
                            //中英文就一对一
                            mNameText.setText(mAccountName);
                        } else {
                            //截取最后2个字
                            String name2 = mAccountName.substring(length - 2);
                            // Display weight of the last two chars: 4 when both are non-ASCII, 3
                            // for one of each, 2 for two ASCII chars.
                            int nameLength2 = calculateLength(name2);
                            if (nameLength2 == 4) {
                                //最后两个字符为一个中文 和 一个英文或数字
                                mNameText.setText(name2);
                            } else if (nameLength2 < 4) {
                                //不够一个中文+英文或数字, 说明判读误差,可能要截取数字或英文需要多一个字符
                                if (length == 3) {
                                    // A three-char name whose last two chars weigh under 4 is
                                    // shown whole.
                                    mNameText.setText(mAccountName);
                                } else {
                                    //截取3个
                                    String name3 = mAccountName.substring(length - 3);
                                    // Example "Zhang三" (length 6): "g三" weighs 3, so "ng三" is
                                    // tried; it weighs 4 and is shown.
                                    int nameLength3 = calculateLength(name3);
                                    if(nameLength3 == 4){
                                        mNameText.setText(name3);
                                    }else if(nameLength3 > 4){
                                        //防止出现两个中文和英文+中文

                                        mNameText.setText(name3);
                                    }else{
                                        //继续取4个
                                        if(length >= 4){
                                            // Example "张abc": "bc" weighs 2 and "abc" weighs 3, so
                                            // the last four chars "张abc" are shown.
                                            String name4 = mAccountName.substring(length - 4);
                                            mNameText.setText(name4);
                                        }else{
                                            mNameText.setText(mAccountName);
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        //名称第一个字母
                        mNameText.setText(mAccountName.substring(0, 1));
                    }
                }
            }
        }catch (Exception e){
            // Any failure here, including a null name, leaves the placeholder text in place.
            CustomLog.e(TAG, "名字简称处理失败 e="+e.toString());
        }
    }


    public void setParentSize(int width, int height) {
        CustomLog.i(TAG,"setParentSize(), width =" + width + ", height =" + height);
        mParentWidth = width;
        mParentHeight = height;

        // The head image's existing params object is changed in place and set again at the end.
        RelativeLayout.LayoutParams rlImageLP = (RelativeLayout.LayoutParams)mHeadImage.getLayoutParams();
        //当窗口设置为大窗时
        if (mParentWidth == mWindowWidth) {
            CustomLog.d(TAG,"大窗");
            mNameText.setVisibility(View.VISIBLE);

            // Parent as wide as the window: large head and larger text.
            rlImageLP.width = (int) getResources().getDimension(R.dimen.x110);
            rlImageLP.height = (int) getResources().getDimension(R.dimen.x110);
            mNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        } else if (mParentWidth == (int) getResources().getDimension(R.dimen.x240)) {
            //当窗口设置为小窗时
            CustomLog.d(TAG,"小窗");
            // Parent exactly x240 wide: small head and small text.
            mNameText.setVisibility(View.VISIBLE);

            rlImageLP.width = (int) getResources().getDimension(R.dimen.x75);
            rlImageLP.height = (int) getResources().getDimension(R.dimen.x75);
            mNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x8));
        } else {
            // Any other width gets the same sizes as the small-window branch.
            mNameText.setVisibility(View.VISIBLE);

            rlImageLP.width = (int) getResources().getDimension(R.dimen.x75);
            rlImageLP.height = (int) getResources().getDimension(R.dimen.x75);
            mNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x8));
        }
        // Setting the params again makes the view pick up the new width and height.
        mHeadImage.setLayoutParams(rlImageLP);

    }


    public void show() {
        CustomLog.d(TAG,mAccountId +" show");
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        CustomLog.d(TAG,mAccountId +" dismiss");
        // GONE also frees the tile's layout space, unlike INVISIBLE.
        setVisibility(View.GONE);
    }

    public boolean isShowing() {
        // INVISIBLE counts as not showing; only VISIBLE returns true.
        return getVisibility() == View.VISIBLE ? true : false;
    }

    public void release() {

    }

    /**
     * Sums a display weight per char, so Chinese and other wide chars count double against ASCII.
     */
    private int calculateLength(String str) {
        int nameLength = 0;
        char[] nameChar = str.toCharArray();
        for (int i = 0; i < nameChar.length; i++) {
            // Every char at or above 0x80 gets weight 2, which already covers both listed ranges;
            // only ASCII gets weight 1.
            if ((nameChar[i] >= 0x2e80 && nameChar[i] <= 0xfe4f) ||
                    (nameChar[i] >= 0xa13f && nameChar[i] <= 0xaa40) || nameChar[i] >= 0x80) {
                //中文+对等字符
                nameLength += 2;
            } else{
                nameLength += 1;
            }
        }
        return nameLength;
    }

    private boolean isChineseByReg(String str) {
        if (str == null) {
            return false;
        }
        // The pattern is compiled on every call, and matches() requires every char of the string
        // to be in U+4E00–U+9FBF.
        Pattern pattern = Pattern.compile("[\\u4E00-\\u9FBF]+");
        return pattern.matcher(str).matches();
    }

    private boolean hasChineseByRange(String str) {
        if (str == null) {
            return false;
        }

        char[] cs = str.toCharArray();
        for (char c : cs) {
            // Same range as isChineseByReg, but a single matching char is enough.
            if (c >= 0x4E00 && c <= 0x9FBF) {
                return true;
            }
        }
        return false;
    }

}
