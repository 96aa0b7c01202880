/*
 * Product identifier strings, where ALL stands for every product at once.
 */
package cn.obvolor.datacenter.enterprisecenter.data;

public class ProductId {

	public static String PROD001 = "prod001";
	public static String PROD002 = "prod002";
	public static String ALL = "all"; // 全部产品
}
