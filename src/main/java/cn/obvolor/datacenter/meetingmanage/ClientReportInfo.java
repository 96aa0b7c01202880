/*
 * Posts a caller-built info string as the params field of a ClientReportInfo request to the
 * bind-on-account URL. MeetingManageParser reads the reply, and the result type is ResponseEmpty.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessDataSub;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.ResponseEmpty;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

public abstract class ClientReportInfo extends AbstractBusinessDataSub<ResponseEmpty>{
    private String tag = ClientReportInfo.class.getName();
    
    public int submitInfo(String info) {
        CustomLog.d(tag,"ClientReportInfo:"+info);
        // A missing bind-on-account URL returns -4 without sending anything.
        if(ConstConfig.getBindOnAccountUrl()==null || ConstConfig.getBindOnAccountUrl().equals("")){
            CustomLog.e(tag,"请求服务器地址为空");
            return -4;
        }
        try{
            // The info string is sent as given, not wrapped in JSON. A null info makes
            // URLEncoder.encode throw a NullPointerException, which the catch turns into -3.
            String params = URLEncoder.encode(info);
            return exec(ConstConfig.getBindOnAccountUrl(),"service="+"ClientReportInfo"+"&"+"params"+"="+params);
        }catch (Exception e){
            CustomLog.e(tag,e.getMessage());
            return -3;
        }
    }


    @Override
    protected Parser getParser() {
        return new MeetingManageParser();
    }

}
