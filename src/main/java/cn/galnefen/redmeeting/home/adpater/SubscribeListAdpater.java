/*
 * Displays scheduled meetings (MeetingItemBean) as RecyclerView rows. Each bind works out three
 * things from the bean's expectcreateTime and expectfinishTime strings in "yyyy-MM-dd HH:mm" form:
 * an in-progress or pending status, an optional day badge with a relative-day label, and a
 * start–end range cut down to the fields that differ. The same strings are parsed into Dates for
 * the status and also split on space, dash and colon for display. Taps on the enter button or the
 * info area go to one listener with the row position and the tapped view's id. getDayOfMonth
 * supplies month lengths for the month-boundary checks.
 */
package cn.galnefen.redmeeting.home.adpater;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.meeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.jmeetingsdk.MeetingItemBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SubscribeListAdpater  extends RecyclerView.Adapter<SubscribeListAdpater.SubscribListViewHolder>{

	private Context context;
	private List<MeetingItemBean> list;
	/**
	 * Set only through setmOnItemClickListener and read at tap time.
	 */
	private OnRecyclerViewItemClickListener mOnItemClickListener = null;
	

	public SubscribeListAdpater(Context context, List<MeetingItemBean> list) {
		super();
		this.context = context;
		this.list = list;
	}
	
	
	@Override
	public SubscribListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.subscribelist_layout, parent, false);
		SubscribListViewHolder subscribListViewHolder = new SubscribListViewHolder(view);
		return subscribListViewHolder;
	}

	@Override
	public void onBindViewHolder(final SubscribListViewHolder holder, final int position) {
		holder.itemView.setTag(list.get(position));
		  // A new formatter is made on every bind; its pattern must match the bean strings, since
		  // both parsing and the split indexes below depend on that layout.
		  DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
		  long time = System.currentTimeMillis();
		  // The time fields are trimmed only for this emptiness check. When either is blank, this
		  // bind does not update the status, badge or range views, but the topic, id and listeners
		  // below are still set.
		  if(!TextUtils.isEmpty(list.get(position).expectcreateTime.trim()) && !TextUtils.isEmpty(list.get(position).expectfinishTime.trim())){
			   try {
				   	Date startdate=df.parse(list.get(position).expectcreateTime);
					Date enddate=df.parse(list.get(position).expectfinishTime);
			    	long startTime = startdate.getTime();
			    	long endTime = enddate.getTime();
			    	Date newdate = new Date(time);
			    	// The current time is formatted with the same pattern so it splits into the
			    	// same pieces as the bean strings.
			    	String nowStr=df.format(newdate);
			    	// Index 0 is the date and index 1 the time, so startDay, finishDay and newDay
			    	// hold [year, month, day] and startmin and finishmin hold [hour, minute].
			    	String [] startsp = list.get(position).expectcreateTime.split(" ");
			    	String [] finishsp = list.get(position).expectfinishTime.split(" ");
			    	String [] newsp = nowStr.split(" ");
			    	String [] startDay = startsp[0].split("-");
			    	String [] finishDay = finishsp[0].split("-");
			    	String [] newDay = newsp[0].split("-");
			    	String [] startmin = startsp[1].split(":");
			    	String [] finishmin = finishsp[1].split(":");
			    	// Only a time strictly between start and end counts as in progress; before the
			    	// start, after the end, or exactly on either bound all show the pending label.
			    	if(time>startTime && time<endTime){
			    		holder.sub_meettype_tv.setText("进行中");
			    		holder.sub_meettype_tv.setTextColor(Color.parseColor("#86DC52"));
			    	}else{
			    		holder.sub_meettype_tv.setText("待开始");
			    		holder.sub_meettype_tv.setTextColor(Color.parseColor("#FCA972"));
			    	}
			    	// When isNeedShowTime is false the whole badge is hidden. Otherwise it shows
			    	// the start day number and the start month, with an optional 昨天, 今天 or 明天
			    	// label relative to now.
			    	if(list.get(position).isNeedShowTime){
			    		holder.sub_time_rl.setVisibility(View.VISIBLE);
			    		holder.sub_day_tv.setText(startDay[2]);
			    		// Within the same year, labels cover neighbouring days in one month and
			    		// the month boundary where one side is day 1 and the other is the previous
			    		// month's last day according to getDayOfMonth.
			    		if(startDay[0].equals(newDay[0])){
			    			// Example: a start on day 14 with now on day 15 of the same month
			    			// differs by 1, giving 昨天.
			    			if((Integer.valueOf(newDay[2])-Integer.valueOf(startDay[2]))==1 && newDay[1].equals(startDay[1])){
			    				holder.sub_month_tv.setText(startDay[1]+"月 昨天");
			    			}else if(newDay[2].equals(startDay[2]) && newDay[1].equals(startDay[1])){
			    				holder.sub_month_tv.setText(startDay[1]+"月 今天");
			    			}else if((Integer.valueOf(startDay[2])-Integer.valueOf(newDay[2]))==1 && newDay[1].equals(startDay[1])){
			    				 holder.sub_month_tv.setText(startDay[1]+"月 明天");
			    			}else if(Integer.valueOf(newDay[2])==1 && (Integer.valueOf(newDay[1])-Integer.valueOf(startDay[1]))==1 && Integer.valueOf(startDay[2])==getDayOfMonth(Integer.valueOf(startDay[0]),Integer.valueOf(startDay[1]))){
			    				holder.sub_month_tv.setText(startDay[1]+"月 昨天");
			    			}else if((Integer.valueOf(startDay[1])-Integer.valueOf(newDay[1])==1) && Integer.valueOf(startDay[2])==1 && Integer.valueOf(newDay[2])==getDayOfMonth(Integer.valueOf(newDay[0]),Integer.valueOf(newDay[1]))){
			    				 holder.sub_month_tv.setText(startDay[1]+"月 明天");
			    			}else{
			    				 holder.sub_month_tv.setText(startDay[1]+"月");
			    			}
			    		}else if((Integer.valueOf(newDay[0])-Integer.valueOf(startDay[0]))==1 && Integer.valueOf(startDay[1])==12 && Integer.valueOf(newDay[2])==1 && Integer.valueOf(newDay[1])==1 && Integer.valueOf(startDay[2])==31){
			    			 holder.sub_month_tv.setText(startDay[1]+"月 昨天");
			    		}else if((Integer.valueOf(startDay[0])-Integer.valueOf(newDay[0])==1) && Integer.valueOf(newDay[1])==12 && Integer.valueOf(startDay[2])==1 && Integer.valueOf(startDay[1])==1 && Integer.valueOf(newDay[2])==31){
		    				 holder.sub_month_tv.setText(startDay[1]+"月 明天");
		    			}else{
			    			 holder.sub_month_tv.setText(startDay[1]+"月");
			    		}
			    	}else{
			    		holder.sub_time_rl.setVisibility(View.GONE);
			    	}
			    	 // The full year/month/day form is used when the start falls in a later year
			    	 // than now, or when finish is in a later year than start. Otherwise the year
			    	 // is dropped, and the date is dropped as well when start and finish share
			    	 // month and day.
			    	 if(Integer.valueOf(startDay[0])>Integer.valueOf(newDay[0])){
				    	 holder.sub_time_tv.setText(
				    			 startDay[0]+"/"
				    			 +startDay[1]+"/"
				    			 +startDay[2]+" "
				    			 +startmin[0]+":"
				    			 +startmin[1]+" - "
				    			 +finishDay[0]+"/"
				    			 +finishDay[1]+"/"
				    			 +finishDay[2]+" "
					    		 +finishmin[0]+":"
					    		 +finishmin[1]);
				    	}else{
				    	 if(Integer.valueOf(finishDay[0])>Integer.valueOf(startDay[0])){
				    		 holder.sub_time_tv.setText(
				    				 startDay[0]+"/"
				    				 +startDay[1]+"/"
				    				 +startDay[2]+" "
				    				 +startmin[0]+":"
				    				 +startmin[1]+" - "
				    				 +finishDay[0]+"/"
				    				 +finishDay[1]+"/"
				    				 +finishDay[2]+" "
				    				 +finishmin[0]+":"
				    				 +finishmin[1]);
				    	 }else if(Integer.valueOf(finishDay[1])>Integer.valueOf(startDay[1])){
				    		 holder.sub_time_tv.setText(
				    				 startDay[1]+"/"
				    				 +startDay[2]+" "
				    				 +startmin[0]+":"
				    				 +startmin[1]+" - "
				    				 +finishDay[1]+"/"
				    				 +finishDay[2]+" "
				    				 +finishmin[0]+":"
				    				 +finishmin[1]);
				    	 }else if(Integer.valueOf(finishDay[2])>Integer.valueOf(startDay[2])){
				    		 holder.sub_time_tv.setText(
					    			 startDay[1]+"/"
				    				 +startDay[2]+" "
				    				 +startmin[0]+":"
				    				 +startmin[1]+" - "
				    				 +finishDay[1]+"/"
				    				 +finishDay[2]+" "
				    				 +finishmin[0]+":"
				    				 +finishmin[1]);
				    	 }else{
				    		 // Example: a start of 09:00 and a finish of 11:30 on the same day
				    		 // show "09:00 - 11:30".
				    		 holder.sub_time_tv.setText(
				    				 startmin[0]+":"
				    				 +startmin[1]+" - "
				    				 +finishmin[0]+":"
				    				 +finishmin[1]);
				    	 }
				    	}
			   }catch(Exception e){
					   e.printStackTrace();
			   }
		    }
		  	holder.sub_theme_tv.setText(CommonUtil.getLimitSubstring(list.get(position).topic, 30));
		  	// The prefix text comes from OemManager by resource id and key name, followed by a
		  	// full-width colon and the meeting id.
		  	holder.sub_meetid_tv.setText(OemManager.getInstance().getTextName(R.string.share_reseve_meeting_meetingnube, "share_reseve_meeting_meetingnube")+"："+list.get(position).meetingId);
		  	// Both click handlers pass the position captured at bind time plus the tapped view's
		  	// id, so the receiver can tell the enter button from the info area.
		  	holder.sub_comein_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mOnItemClickListener.onItemClick(position,holder.sub_comein_btn.getId());
				}
			});
		  	holder.meeting_info_ly.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mOnItemClickListener.onItemClick(position,holder.meeting_info_ly.getId());
				}
			});
	}

	@Override
	public int getItemCount() {
		return list.size();
	}


	public class SubscribListViewHolder extends RecyclerView.ViewHolder{
	
		private RelativeLayout sub_time_rl;
		private TextView sub_day_tv;
		private TextView sub_month_tv;
		private TextView sub_theme_tv;
		private TextView sub_time_tv;
		private TextView sub_meettype_tv;
	    private TextView sub_meetid_tv;
	    private Button sub_comein_btn;
	    private LinearLayout meeting_info_ly;
	    
		public SubscribListViewHolder(View itemView) {
			super(itemView);
			sub_time_rl = (RelativeLayout)itemView.findViewById(R.id.sub_time_rl);
			sub_day_tv = (TextView)itemView.findViewById(R.id.sub_day_tv);
			sub_month_tv = (TextView)itemView.findViewById(R.id.sub_month_tv);
			sub_theme_tv = (TextView)itemView.findViewById(R.id.sub_theme_tv);
			sub_time_tv = (TextView)itemView.findViewById(R.id.sub_time_tv);
			sub_meettype_tv = (TextView)itemView.findViewById(R.id.sub_meettype_tv);
		    sub_meetid_tv = (TextView)itemView.findViewById(R.id.sub_meetid_tv);
		    sub_comein_btn = (Button)itemView.findViewById(R.id.sub_comein_btn);
		    meeting_info_ly = (LinearLayout)itemView.findViewById(R.id.meeting_info_ly);
		}
		
	}
	
	public void setmOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}
	
	public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position,int id);
    }
	/**
	 * Returns 0 for a month outside 1–12. For month 2 it gives 29 in the year 2000 (divisible by
	 * 400) and 28 in 1900 (divisible by 100 but not by 400).
	 */
	private int getDayOfMonth(int year, int month) {  
        int day = 0;  
        // Gregorian leap-year rule
        boolean flag = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;  
  
        switch (month) {  
        case 1:  
        case 3:  
        case 5:  
        case 7:  
        case 8:  
        case 10:  
        case 12:  
            day = 31;  
            break;  
        case 4:  
        case 6:  
        case 9:  
        case 11:  
            day = 30;  
            break;  
        case 2:  
            if (flag) {  
                day = 29;  
            } else {  
                day = 28;  
            }  
            break;  
        }  
        return day;  
    }  
}
