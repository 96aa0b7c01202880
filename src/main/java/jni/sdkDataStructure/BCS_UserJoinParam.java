/*
 * Join options; both default to off, with an empty owner string.
 */
package jni.sdkDataStructure;

public class BCS_UserJoinParam {
    public boolean isScreenCasting = false; /**是否是屏幕共享功能，需要在自研自采集开启屏幕共享时设置为true*/
    public String owner = ""; /**加入者属主ID，需要在自研自采集屏幕共享时设置为该共享功能的boot_uid*/
}
