/*
 * Lists JoinSuccseeInfoBean entries as RecyclerView rows showing a shortened topic and the meeting
 * id, and passes a tap on a row to one registered listener. Each holder looks up its views once.
 * onBindViewHolder fills them from mDatas by position and installs a click handler that calls the
 * listener directly, so the listener must be registered before rows are tapped.
 */
package cn.galnefen.redmeeting.home.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.home.bean.JoinSuccseeInfoBean;
import cn.galnefen.redmeeting.meeting.util.CommonUtil;

import java.util.List;

public class HistroyListAdpater2 extends RecyclerView.Adapter<HistroyListAdpater2.HistroyListViewHolder>{

	private List<JoinSuccseeInfoBean> mDatas ;
	private Context context;
	/**
	 * Written by both OnRecyclerViewItemClickListener(...) and setmOnItemClickListener, and read
	 * only when a row is tapped.
	 */
	private OnRecyclerViewItemClickListener mOnItemClickListener = null;
	
	
	
	public HistroyListAdpater2(List<JoinSuccseeInfoBean> mDatas, Context context) {
		super();
		this.mDatas = mDatas;
        this.context = context;
	}
	
	public void OnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
	
	@Override
	public HistroyListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.histroyitem, parent, false);
		HistroyListViewHolder histroyListViewHolder = new HistroyListViewHolder(view);
		return histroyListViewHolder;		
	}

	@Override
	public void onBindViewHolder(final HistroyListViewHolder holder, final int position) {
		// The tag carries the bound bean so code holding only the row view can recover its data.
		holder.itemView.setTag(mDatas.get(position));
		holder.meeting_theme.setText(CommonUtil.getLimitSubstring(mDatas.get(position).topic, 20));
		holder.meeting_code.setText(mDatas.get(position).meetingid);
		holder.histroy_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the meeting id for the position captured at bind time, together with the
                // layout's own view id, so one listener can tell which view was tapped.
                mOnItemClickListener.onItemClick(mDatas.get(position).meetingid,holder.histroy_rl.getId());
            }
        });
	
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}
	
	public void setmOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public class HistroyListViewHolder extends RecyclerView.ViewHolder{
		private TextView meeting_theme;
    	private TextView meeting_code;
    	private RelativeLayout histroy_rl;
		public HistroyListViewHolder(View itemView) {
			super(itemView);
			meeting_theme = (TextView)itemView.findViewById(R.id.meeting_theme_tv);
			meeting_code = (TextView)itemView.findViewById(R.id.meeting_code_tv);
			histroy_rl = (RelativeLayout)itemView.findViewById(R.id.histroy_rl);
		}
		
	}
	
	public interface OnRecyclerViewItemClickListener {
        /**
         * meetingid is the tapped row's meeting id string; rl_id is the id of the view that
         * received the tap.
         */
        void onItemClick(String meetingid, int rl_id);
    }
}
