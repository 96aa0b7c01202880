/*
 * Fetches a new captcha. getCaptcha asks the master captcha address, and also the slave address
 * when one is configured. parseContentBody then turns the reply's data object into a CaptchaInfo
 * that holds the captcha id and image.
 */
package cn.obvolor.datacenter.CapcthaCenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.CapcthaCenter.data.CaptchaInfo;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;

import org.json.JSONObject;

public class GetCaptcha extends AbstractBusinessDataBothSeq<CaptchaInfo> {

	public int getCaptcha() {
		String getCaptchaMasterUrl,getCaptchaSlaveUrl;
		getCaptchaMasterUrl = ConstConfig.getCaptchaMasterUrl();
		String url = ConstConfig.Capctha_Slave_URL;
		// TextUtils.isEmpty treats both null and "" as empty. In either case an empty string is
		// passed as the slave URL, so only the master path is used.
		if(TextUtils.isEmpty(url)){
			return exec(getCaptchaMasterUrl+"client/getcaptcha", "","");
		}else{
			getCaptchaSlaveUrl = ConstConfig.getCaptchaSlaveUrl();
			 return exec(getCaptchaMasterUrl+"client/getcaptcha", getCaptchaSlaveUrl+"client/getcaptcha",
					"");
		}
	}
	@Override
	protected CaptchaInfo parseContentBody(JSONObject body) {
		JSONObject data = body.optJSONObject("data");
		CaptchaInfo captchaInfo = new CaptchaInfo();
		if (null != data) {
			captchaInfo.id = data.optString("id");
			captchaInfo.img = data.optString("img");
		}

		return captchaInfo;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
