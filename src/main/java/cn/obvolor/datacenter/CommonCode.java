/*
 * Shared constants: four time-range strings for choosing a timer slot, and three distinct
 * seek-state codes numbered 1 to 3.
 */
package cn.obvolor.datacenter;

	/**
	 * 存储class
	 */
	public class CommonCode {

	    //===========================================
	    //term
	    //定时时间选择参数 范围一~四           
	    public static final String RANGE_ONE = "09:00~10:00";
	    public static final String RANGE_TWO = "10:00~11:00";
	    public static final String RANGE_THREE = "13:30~14:30";
	    public static final String RANGE_FOUR = "14:30~15:30";

	    public static final int SEEK_STATE_NOW = 1;
	    public static final int SEEK_STATE_NOT = 2;
	    public static final int SEEK_STATE_END = 3;
	    
	}
