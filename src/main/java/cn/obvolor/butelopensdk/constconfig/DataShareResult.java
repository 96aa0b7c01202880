/*
 * Holds one data-share outcome: the acting account's name and id, and an integer result.
 */
package cn.obvolor.butelopensdk.constconfig;

public class DataShareResult {
    public String operateAccountName;
    public String operateAccountId;
    public int operateResult;
}
