/*
 * Shows a rename dialog with a text field and cancel and confirm buttons, and calls the subclass
 * hook visibilityChanged each time it is shown. A single click handler serves all three views.
 * Both buttons close the dialog, and the confirm branch prints the typed name to standard output
 * before closing.
 */
package cn.obvolor.menuview.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.obvolor.jmeetingsdk.R;

public abstract class MeetingUpdateNameView extends BaseMenuView implements View.OnClickListener{

	private EditText input;
	protected abstract void visibilityChanged();
	public MeetingUpdateNameView(Context context) {
		super(context, R.layout.meeting_room_menu_update_name);
		initWidget();
	}
	
	@Override
	public void show() {
		super.show();
		// Runs after the base show, so the subclass hook sees the dialog already shown.
		visibilityChanged();
	}
	
	private void initWidget(){
		input = (EditText)findViewById(R.id.update_user_name_input);
		input.setOnClickListener(this);
		((Button)findViewById(R.id.update_user_name_cancel)).setOnClickListener(this);
		((Button)findViewById(R.id.update_user_name_sure)).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		System.out.println("点击修改名称");
		// A click on the input field matches neither id, so it only prints the log line and leaves
		// the dialog open.
		if(v.getId()==R.id.update_user_name_cancel){
			super.dismiss();
		}else if(v.getId()==R.id.update_user_name_sure){
			String name = input.getText().toString();
			System.out.println(name);
			super.dismiss();
		}
	}

}
