/*
 * Holds the reminder layout inflated into itself and starts hidden; Reminder fills its child views
 * and toggles its visibility.
 */
package cn.obvolor.messagereminder;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.obvolor.util.MResource;

public class MessageReminderView extends FrameLayout {

	private Context mContext ;
	private final String TAG=this.getClass().getName();
	
	public MessageReminderView(Context context) {
		this(context, null);
	}

	public MessageReminderView(Context context,AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MessageReminderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Log.d(TAG, "MessageReminderView构造");
		mContext = context ;
		// attachToRoot true adds the inflated children directly under this view, where Reminder
		// looks up msgLinearLayout, msgIcon and msgTextView.
		LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "meeting_room_msg"), this,true);
		setVisibility(INVISIBLE);
	}

	public void release() {
		setVisibility(INVISIBLE);
	}

}
