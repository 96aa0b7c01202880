/*
 * A centred dialog with no title bar that a touch outside does not dismiss; its content layout is
 * resolved by name through MResource when the dialog is created. The one-argument constructor
 * applies CommonDialogTheme and fills in the default title and button texts. The two-argument
 * constructor leaves those texts empty.
 */
package cn.obvolor.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;

import cn.obvolor.jmeetingsdk.R;

/**
 * 自定义操作提示框
 */
public class MeetingCommonDialog extends Dialog {
	private Context mContext;
	private String mTitle = "";
	private String okBtnText = "";
	private String cancelBtnText = "";
	private String mBody = "";
	private Button leftBtn = null;
	private Button rightBtn = null;
	private Button centerBtn = null;
	
	
	public MeetingCommonDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}
	public MeetingCommonDialog(Context context) {
		this(context, R.style.CommonDialogTheme);
		
		mTitle = "提示";
		okBtnText = "确定";
		cancelBtnText = "取消";
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before content is set, so this call
		// comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setGravity(Gravity.CENTER);
		setCanceledOnTouchOutside(false);
		setContentView(MResource.getIdByName(mContext, "layout", "jmeetingsdk_custom_operate_dialog"));

	}
	
}
