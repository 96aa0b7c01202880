/*
 * Builds CheckVersion requests that describe the client: terminal, project, package name, version,
 * current time, and optionally a serial number and account. It posts them through the inherited
 * three-argument exec with both the master and slave app-update URLs. The three checkVersion
 * overloads differ only in which keys they add. Replies are read by CheckAppInstallParser and
 * turned into a CheckAppVersionInfo by parseContentBody, which fills only checkValue when the
 * status code is 0.
 */
package cn.obvolor.datacenter.versionupdate;

import cn.obvolor.datacenter.AbstractBusinessDataDouble;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONObject;

/**
 * 
 * @Description: 应用升级调用接口
 * 
 */
public abstract class CheckAppVersion extends AbstractBusinessDataDouble<CheckAppVersionInfo> {
    private String TAG=CheckAppVersion.class.getName();

    /**
     * 检测应用版本 (同时传入主从服务器地址)
     * version 客户端版本号  pkgName 客户端包名  terminal 终端类型  projectName 工程名
     */
    public int checkVersion(String version,String pkgName,String terminal,String projectName){
        CustomLog.d(TAG,"CheckAppVersion.checkVersion  version="+version + ",pkgName="+pkgName+",terminal="+terminal+",projectName="+projectName);
        // Returns -1 for any null argument and -2 if building the JSON fails; empty strings pass
        // the check.
        if(version == null ||pkgName == null|| terminal== null|| projectName== null) {
            CustomLog.e(TAG,"参数为空");
            return -1;
        }

        JSONObject info = new JSONObject();
        try {

            info.put("terminal", terminal);
            info.put("project", projectName);
            info.put("name", pkgName);
            info.put("version", version);
            // utctime is whole seconds since the epoch, sent as a string, so a time of 12345678 ms
            // gives "12345".
            info.put("utctime", String.valueOf(new Date().getTime() / 1000));

        }catch (Exception e){
            CustomLog.e(TAG,"调用接口出错 "+e.getMessage());
            return -2;
        }

        String url = ConstConfig.getAppUpdateUrl();
        String slaveUrl = ConstConfig.getSlaveAppUpdateUrl();
        // The JSON is URL-encoded once and placed in the params field of the form body.
        String param = "service=CheckVersion" + "&params="+ URLEncoder.encode(info.toString());

        return exec(url,slaveUrl,param);
    }

    /**
     * 检测应用版本 (同时传入主从服务器地址)
     * version 客户端版本号  pkgName 客户端包名  sn  terminal 终端类型  projectName 工程名
     */
    public int checkVersion(String version,String pkgName,String sn,String terminal,String projectName){
        CustomLog.d(TAG,"CheckAppVersion.checkVersion  version="+version + ",pkgName="+pkgName + "sn = " + sn  + ",terminal="+terminal+",projectName="+projectName);
        if(version == null ||pkgName == null|| terminal== null|| projectName== null || sn == null) {
            CustomLog.e(TAG,"参数为空");
            return -1;
        }

        JSONObject info = new JSONObject();
        try {

            info.put("terminal", terminal);
            info.put("project", projectName);
            // This overload and the next one also require sn and send it under the key "sn".
            info.put("sn", sn);
            info.put("name", pkgName);
            info.put("version", version);
            info.put("utctime", String.valueOf(new Date().getTime() / 1000));

        }catch (Exception e){
            CustomLog.e(TAG,"调用接口出错 "+e.getMessage());
            return -2;
        }

        String url = ConstConfig.getAppUpdateUrl();
        String slaveUrl = ConstConfig.getSlaveAppUpdateUrl();
        String param = "service=CheckVersion" + "&params="+ URLEncoder.encode(info.toString());

        return exec(url,slaveUrl,param);
    }

    /**
     * 检测应用版本 (同时传入主从服务器地址)
     * version 客户端版本号  pkgName 客户端包名  sn  terminal 终端类型  projectName 工程名
     * accountId:用户账号,可选
     */
    public int checkVersion(String version,String pkgName,String sn,String terminal,String projectName,String accountId){
        CustomLog.d(TAG,"CheckAppVersion.checkVersion  version="+version + ",pkgName="+pkgName + "sn = " + sn  + ",terminal="+terminal+",projectName="+projectName+",accountId="+accountId);
        if(version == null ||pkgName == null|| terminal== null|| projectName== null || sn == null) {
            CustomLog.e(TAG,"参数为空");
            return -1;
        }

        JSONObject info = new JSONObject();
        try {

            info.put("terminal", terminal);
            info.put("project", projectName);
            info.put("sn", sn);
            info.put("name", pkgName);
            info.put("version", version);
            info.put("utctime", String.valueOf(new Date().getTime() / 1000));
            // accountId is not null-checked; on Android, JSONObject.put with a null value removes
            // the key, so a null accountId sends no account entry.
            info.put("account",accountId);

        }catch (Exception e){
            CustomLog.e(TAG,"调用接口出错 "+e.getMessage());
            return -2;
        }

        String url = ConstConfig.getAppUpdateUrl();
        String slaveUrl = ConstConfig.getSlaveAppUpdateUrl();
        String param = "service=CheckVersion" + "&params="+ URLEncoder.encode(info.toString());

        return exec(url,slaveUrl,param);
    }



    @Override
    protected CheckAppVersionInfo parseContentBody(int statusCode, JSONObject returnContent) throws InvalidateResponseException {
        try {
            // Status 0 gives an info whose other fields keep their defaults (0 and null), without
            // reading returnContent.
            if(statusCode == 0) {
            	CheckAppVersionInfo info = new CheckAppVersionInfo();
            	info.checkValue = statusCode;
                CustomLog.d(TAG,"CheckAppVersionInfo "+info);
                return info;
            }else{
                if (returnContent == null) {
                    CustomLog.e(TAG, "CheckAppVersionInfo JSONObject == null");
                    throw new InvalidateResponseException();
                }

                CheckAppVersionInfo info = new CheckAppVersionInfo();
                info.checkValue = statusCode;
                // The opt getters give 0 or "" for missing keys, so an absent field does not fail.
                // The key names differ from the field names, for example compatible fills
                // isForcedInstall and updator fills updatePlugin.
                info.interval = returnContent.optLong("interval");
                info.updatePlugin = returnContent.optString("updator");
                info.appInstallPackage = returnContent.optString("installer");
                info.appHashCode = returnContent.optString("installerCode");
                info.appInstallVersion = returnContent.optString("version");
                info.isForcedInstall = returnContent.optInt("compatible");
                info.descriptions = returnContent.optString("descriptions");

                return info;
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "CheckAppVersion invalidate reponse");
            throw new InvalidateResponseException();
        }
    }

    @Override
    protected Parser getParser() {
        return new CheckAppInstallParser();
    }

}
