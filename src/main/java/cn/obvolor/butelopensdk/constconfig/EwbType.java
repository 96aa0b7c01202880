/*
 * EWB open and close codes: open is 1, close is 0.
 */
package cn.obvolor.butelopensdk.constconfig;

public class EwbType {

    public static final int TYPE_OPEN = 1;
    public static final int TYPE_CLOSE = 0;

}
