/*
 * Captures the device model, OS release, device name, brand and manufacturer from Build once, at
 * class load, and formats them as one line.
 */
package galnefen.net.conference.uitl;

import android.os.Build;

public  class SystemDeviceInfo {


  //手机型号
public static String systemModel = Build.MODEL;

//系统版本号
public static String systemVersion = Build.VERSION.RELEASE;

//手机设备名
public static String systemDevice = Build.DEVICE;

//手机厂商
public static String deviceBrand = Build.BRAND;

//手机厂商名
public static String deviceManufacturer = Build.MANUFACTURER;


    /**
     * Reads the public static fields, so a value a caller has reassigned shows here instead of the
     * Build value.
     */
    public static String getSystemDeviceInfo(){
        return "SystemDeviceInfo{" +
                "手机型号='" + systemModel + '\'' +
                ", 系统版本号='" + systemVersion + '\'' +
                ", 手机设备名='" + systemDevice + '\'' +
                ", 手机厂商='" + deviceBrand + '\'' +
                ", 手机厂商名='" + deviceManufacturer + '\'' +
                '}';
    }

}
