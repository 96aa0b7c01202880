package cn.obvolor.buteldataadapter;

/**
 * 列表的一组数据：DataAdapter 把各组首尾相接，按组内索引取项
 */
public interface DataSet
{
	/**
	 * @return 本组的数据个数
	 */
	int getCount();

	/**
	 * @param position 组内索引
	 * @return 组内该位置的数据
	 */
	Object getItem(int position);

	/**
	 * 释放本组持有的资源
	 */
	void release();
}
