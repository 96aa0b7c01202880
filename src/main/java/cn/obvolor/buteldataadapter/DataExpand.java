package cn.obvolor.buteldataadapter;

/**
 * 列表拓展区的数据，DataAdapter 按名字保存
 */
public interface DataExpand
{
}
