/*
 * Asks the parameter service for device service parameters. It sends the device model, serial
 * number and the requested parameter names joined with "|" as one URL-encoded JSON "params" query.
 * The query goes to both the main and the slave NPS URL through the inherited exec. exec parses
 * the reply with the parser from getParser and passes the body to parseContentBody, which returns
 * the JSON unchanged. Local failures return negative codes: -5 for bad arguments, -4 for a missing
 * server URL and -3 when encoding fails.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.enterprisecenter.EnterpriseCenterParser;
import cn.obvolor.log.CustomLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * @Description:获取服务参数
 */
public abstract class AcquireParameter extends AbstractBusinessDataBothSeq<JSONObject>{
    /**
     * @Field: tag
     */
    private static final String tag = AcquireParameter.class.getName();

    /**
     * 
     * @Description: <p>acquire</p> 
     * @param requestList
     * @param devModel
     * @param serialNumber
     * @return
     */
    public int acquire(List<String> requestList,String devModel,String serialNumber) {
        CustomLog.d(tag, "call acquire devModel = "+devModel+",serialNumber="+serialNumber+",requestList = "+requestList);
        // Missing arguments are checked before the server URL, so an empty serial number or model
        // gives -5 even when the URL is also missing.
        if((null == serialNumber || serialNumber.equals("")) || (null==devModel || devModel.equals(""))){
            CustomLog.e(tag,"参数不合法");
            return -5;
        }
        if(ConstConfig.getNpsUrl()==null || ConstConfig.getNpsUrl().equals("")){
            CustomLog.e(tag,"请求服务器地址为空");
            return -4;
        }
        try {
        	// The JSON text is assembled by hand, and each token is encoded on its own. URLEncoder
        	// works one character at a time, so the joined pieces match encoding the whole string;
        	// for example, model X1 yields %22devModel%22%3A%22X1%22%2C.
        	StringBuffer sb = new StringBuffer();
        	sb.append(encode("\"devModel\"")).append(encode(":")).append(encode("\""+devModel+"\"")).append(encode(","))
        	.append(encode("\"serialNumber\"")).append(encode(":")).append(encode("\""+serialNumber+"\"")).append(encode(","));
        	StringBuffer buf = new StringBuffer();
        	// For ["a","b"] the loop builds "a|b|" and deleteCharAt trims the last pipe to give
        	// "a|b". A null or empty list skips this block and leaves "", so an empty buffer is
        	// never trimmed.
        	if (null != requestList && requestList.size() > 0) {
        		for (String requestValue : requestList) {
        			buf.append(requestValue);
        			buf.append("|");
        		}
        		buf.deleteCharAt(buf.length() - 1);
        	}
        	sb.append(encode("\"requestParam\"")).append(encode(":")).append(encode("\""+buf.toString()+"\""));
			// The braces are encoded too, as %7B and %7D, so main and slave receive the same
			// params value. The third exec argument is an empty string, and exec's result is
			// returned as is.
			return exec(ConstConfig.getNpsUrl()+"parameter/getServiceParameters?params="+encode("{")+sb.toString()+encode("}")
					   ,ConstConfig.getSlaveNpsUrl()+"parameter/getServiceParameters?params="+encode("{")+sb.toString()+encode("}")
					   , "");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run in practice.
			e.printStackTrace();
			return -3;
		}
    }

    /**
     * 
     * @Description: <p>acquire</p> 
     * @param requestList
     * @param devModel
     * @param serialNumber
     * @param appkey
     * @param nube
     * @return
     */
    public int acquire(List<String> requestList,String devModel,String serialNumber,String appkey,String nube) {
        CustomLog.d(tag, "call acquire devModel = "+devModel+",serialNumber="+serialNumber+",requestList = "+requestList+" appkey="+appkey+" nube="+nube);

        // This overload checks only the main URL. With org.json, putting a null value removes that
        // key, so null fields are simply left out of the JSON.
        if(ConstConfig.getNpsUrl()==null || ConstConfig.getNpsUrl().equals("")){
            CustomLog.e(tag,"请求服务器地址为空");
            return -4;
        }
        try {
        	StringBuffer buf = new StringBuffer();
        	if (null != requestList && requestList.size() > 0) {
        		for (String requestValue : requestList) {
        			buf.append(requestValue);
        			buf.append("|");
        		}
        		buf.deleteCharAt(buf.length() - 1);
        	}
        	// Here JSONObject builds and quotes the text, and the whole serialized object is
        	// encoded once rather than piece by piece.
        	JSONObject jo=new JSONObject();
        	jo.put("appkey",appkey);
        	jo.put("devModel",devModel);
        	jo.put("nube",nube);
        	jo.put("serialNumber", serialNumber);
        	jo.put("requestParam", buf);
			return exec(ConstConfig.getNpsUrl()+"parameter/getServiceParameters?params="+encode(jo.toString())
					   ,ConstConfig.getSlaveNpsUrl()+"parameter/getServiceParameters?params="+encode(jo.toString())
					   , "");
		} catch (Exception e) {
			// The catch covers any Exception, including JSONException from put, and maps it to -3.
			e.printStackTrace();
			return -3;
		}
    }

    @Override
    protected JSONObject parseContentBody(JSONObject jo) throws InvalidateResponseException {
        // A null body is treated as an invalid reply and thrown. Any other body goes back to the
        // caller untouched.
        if(null==jo){
            CustomLog.e(tag,"enterprise login invalidate reponse");
            throw new InvalidateResponseException();
        }
        return jo;
    }
    /** 
     * @Description:   <p>编码</p> 
     * @param    url 
     * @return  String
     */
    private String encode(String url) throws UnsupportedEncodingException {
        // Spaces become "+" and non-ASCII characters become UTF-8 percent escapes.
        return URLEncoder.encode(url, "UTF-8");
    }
    /**
     * Each call creates a new EnterpriseCenterParser, so no parse state carries over between
     * requests.
     */
    protected Parser getParser() {
        return new EnterpriseCenterParser();
    }

}
