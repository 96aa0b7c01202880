/*
 * Joins several DataSet sections into one flat adapter list. The total count is the sum of each
 * set's getCount, and a flat position is mapped to an item by walking the sets in order. Sets are
 * inserted, replaced or removed by index. Both removeDataSet and updateDataSet call release on the
 * set they take out, and release on the adapter releases all sets. An expand map of DataExpand
 * entries can be attached, and getView returns convertView unchanged.
 */
package cn.obvolor.buteldataadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据适配器类
 */
public class DataAdapter extends BaseAdapter
{
	/**
	 * TAG
	 */
	protected final String TAG = DataAdapter.class.getName();
	/**
	 * 自定义列表
	 */
	private List<DataSet> mDataSetList;
	/**
	 * 填充器
	 */
	protected LayoutInflater mInflater;
	/**
	 * 拓展
	 */
	protected Map<String, DataExpand> mExpandMap;

	/**
	 * 构造方法
	 * 
	 * @param context 上下文对象
	 */
	public DataAdapter(Context context)
	{
		mInflater = LayoutInflater.from(context);
		mDataSetList = new ArrayList<DataSet>();
		mExpandMap = new HashMap<String, DataExpand>();
	}

	/**
	 * 加入列表尾部
	 * 
	 * @param dataSet 列表的数据对象
	 * 
	 * @return 添加后的索引位置
	 */
	public int addDataSet(DataSet dataSet)
	{
		return addDataSet(mDataSetList.size(), dataSet);
	}

	/**
	 * 加入列表
	 * 
	 * @param index 插入列表的位置
	 * @param dataSet 列表的数据对象
	 * 
	 * @return 添加后的索引位置
	 */
	public int addDataSet(int index, DataSet dataSet)
	{
		// The index may equal the current size, which appends. Any value outside 0 to size is
		// rejected with -1 and nothing is added.
		if ((index < 0) || (index > mDataSetList.size()))
		{
			CustomLog.e(TAG, "addDataSet: Illegal params, return -1 !");
			return -1;
		}
		// A data set already in the list is not added twice; the index where it already sits is
		// returned.
		if (!mDataSetList.contains(dataSet))
		{
			mDataSetList.add(index, dataSet);
			return index;
		}
		return mDataSetList.indexOf(dataSet);
	}

	/**
	 * 删除列表数据
	 * 
	 * @param index 列表索引
	 * 
	 * @return 成功返回0，参数非法返回-1
	 */
	public int removeDataSet(int index)
	{
		// Unlike insertion, the index must name an existing set. That set is released before it
		// leaves the list.
		if ((index < 0) || (index >= mDataSetList.size()))
		{
			CustomLog.e(TAG, "addDataSet: Illegal params, return -1 !");
			return -1;
		}
		mDataSetList.get(index).release();
		mDataSetList.remove(index);
		return 0;
	}

	/**
	 * 加入列表拓展区
	 * 
	 * @param expandMap 列表拓展
	 * 
	 */
	public void addExpandMap(Map<String, DataExpand> expandMap)
	{
		mExpandMap = expandMap;
	}

	/**
	 * 更新列表数据
	 * 
	 * @param index 列表索引
	 * @param dataSet 列表的数据对象
	 * 
	 */
	public void updateDataSet(int index, DataSet dataSet)
	{
		// An out-of-range index is only logged. Otherwise the old set is released, the new one
		// takes its index and the view is redrawn.
		if ((index < 0) || (index >= mDataSetList.size()))
		{
			CustomLog.e(TAG, "updateDataSet: Illegal params, return null !");
		}
		else
		{
			mDataSetList.get(index).release();
			mDataSetList.remove(index);
			mDataSetList.add(index, dataSet);
			notifyDataSetChanged();
		}
	}

	/**
	 * 更新列表拓展数据
	 * 
	 * @param expandMap 列表拓展
	 * 
	 */
	public void updateExpandMap(Map<String, DataExpand> expandMap)
	{
		mExpandMap = expandMap;
		notifyDataSetChanged();
	}

	/**
	 * 更新列表拓展数区域据
	 * 
	 * @param checkedPosition 选中的position
	 * 
	 */
	public void updateExpandMap(int checkedPosition)
	{
		notifyDataSetChanged();
	}

	/**
	 * 释放资源
	 */
	public void release()
	{
		// Each set is released but stays in the list, so getCount still includes it afterwards.
		for (int i = 0; i < mDataSetList.size(); i++)
		{
			mDataSetList.get(i).release();
		}

	}

	/**
	 * 获取列表的数据源个数
	 * 
	 * @return 列表数据集合的个数
	 */
	public int getDataSetSize()
	{
		return mDataSetList.size();
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////重写Adatper方法///////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////
	@Override
	public void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// Summed again on every call, so it follows the sets' current counts; an empty list gives
		// 0.
		int totalSize = 0;
		for (int i = 0; i < mDataSetList.size(); i++)
		{
			totalSize += mDataSetList.get(i).getCount();
		}
		return totalSize;
	}

	@Override
	public Object getItem(int position)
	{
		// 核实index是否合法
		if (position < 0 || position >= getCount())
		{
			CustomLog.e(TAG, "getItem(): Illegal params, return null !");
			return null;
		}
		// Example: with sets of count 3 and 5 and position 4, the first set fails 4 < 3 and the
		// total becomes 3. The second passes 4 < 8, so item 4 - 3 = 1 of the second set is
		// returned.
		int totalSize = 0;
		for (int i = 0; i < mDataSetList.size(); i++)
		{
			if (position < totalSize + mDataSetList.get(i).getCount())
			{
				return mDataSetList.get(i).getItem(position - totalSize);
			}
			totalSize += mDataSetList.get(i).getCount();
		}
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		// The flat position also serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return convertView;
	}
}
