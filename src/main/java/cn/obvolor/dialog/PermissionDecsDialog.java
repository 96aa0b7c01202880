/*
 * Dialog with a title, a message and an OK button; text set before the layout exists is kept in
 * fields and applied when onCreate builds the views, while later calls update the views directly.
 * OK runs the optional listener and then dismisses.
 */
package cn.obvolor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.obvolor.jmeetingsdk.R;

public class PermissionDecsDialog extends Dialog {

	private TextView tv_permission_title;
	private TextView tv_permission_content;
	private TextView btn_decs_ok;

	private String title;
	private String content;

	private CustomDialogListener customDialogListener;
	
	public PermissionDecsDialog(Context context) {
		super(context, R.style.CommonDialogTheme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_permission_decs);
		tv_permission_title = (TextView) findViewById(R.id.tv_permission_title);
		tv_permission_content = (TextView) findViewById(R.id.tv_permission_content);
		btn_decs_ok = (TextView) findViewById(R.id.btn_decs_ok);
		tv_permission_title.setText(title);
		tv_permission_content.setText(content);
		// Touching outside does not close it, leaving the OK button or back as the ways out.
		setCanceledOnTouchOutside(false);
		btn_decs_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(customDialogListener!=null)
				customDialogListener.clickOk();
				dismissCustomDialog();
			}
		});
	}

	/**
	 * Overloads rather than overrides Dialog.setTitle(CharSequence); a String argument selects
	 * this version, which fills the layout's own title view instead of the window title.
	 */
	public void setTitle(String title){
		this.title=title;
		if(tv_permission_title!=null){
			tv_permission_title.setText(title);
		}
	}

	public void setContent(String content){
		this.content=content;
		if(tv_permission_content!=null){
			tv_permission_content.setText(content);
		}
	}

	public void setCustomDialogListener(CustomDialogListener customDialogListener) {
		this.customDialogListener = customDialogListener;
	}
	
	//隐藏自定义Dialog
	private void dismissCustomDialog() {
		this.dismiss();
	}

}
