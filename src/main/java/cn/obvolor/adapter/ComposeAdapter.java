/*
 * Feeds a list view with one row per ComposeInfo, showing each entry's name and a selected or
 * normal icon. Rows are recycled through a ViewHolder kept in the view's tag. setComposeList swaps
 * the backing list and redraws.
 */
package cn.obvolor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import galnefen.net.conference.data.ComposeInfo;

import cn.obvolor.jmeetingsdk.R;

import java.util.List;

public class ComposeAdapter extends BaseAdapter
{
	// 控件列表
	private List<ComposeInfo> composeList;
	// 上下文对象
	private Context context;

	public ComposeAdapter(List<ComposeInfo> composeList, Context context)
	{
		this.composeList = composeList;
		this.context = context;
	}

	public void setComposeList(List<ComposeInfo> composeList)
	{
		this.composeList = composeList;
		// Without this notification the view keeps using the old list's count and rows.
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return composeList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return composeList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		// A null convertView means no recycled row exists, so one is inflated and its child views
		// are looked up once; otherwise the holder saved in the tag is reused.
		if (convertView == null)
		{
			// 填充数据
			convertView = LayoutInflater.from(context).inflate(R.layout.compose_item, null);
			// 创建ViewHolder，并组件findViewById
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.img_select = (ImageView) convertView.findViewById(R.id.img_select);
			// 设置标识
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ComposeInfo info = composeList.get(position);
		// 设置是否选中状态
		if (info.getComposeIU() == 1)
		{
			viewHolder.img_select.setImageResource(R.drawable.compose_select);
		}
		else
		{
			viewHolder.img_select.setImageResource(R.drawable.compose_normal);
		}

		// 设置条目名称
		viewHolder.name.setText(info.getComposeName());

		return convertView;
	}

	public static class ViewHolder
	{
		public TextView name;
		public ImageView img_select;
	}

}
