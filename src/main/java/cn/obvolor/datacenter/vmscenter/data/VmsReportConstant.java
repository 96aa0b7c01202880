/*
 * Defines the business type codes 1 to 3 for status, task and action reports.
 * VmsReportData.businessType is a String, so a code has to be turned into text before it is stored
 * there.
 */
package cn.obvolor.datacenter.vmscenter.data;

public class VmsReportConstant {
    public static final int BUSINESS_TYPE_STATUS = 1;
    public static final int BUSINESS_TYPE_TASK = 2;
    public static final int BUSINESS_TYPE_ACTION = 3;
}
