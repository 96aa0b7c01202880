/*
 * Plain holder with no behaviour of its own; callers read and write its three public fields
 * directly.
 */
package cn.obvolor.butelopensdk.whiteboard;

public class ConsumeDataInfo
{
   	public byte data[];	  //保存可能消耗数据的buffer ，解析数据包完成后，需要根据情况判断是否清理该buffer及其内容
   	public int messageId; //当前处理用户信令messageId
   	public int sendCount; //当前数据buffer对应用户信令已被消耗掉的次数

}
