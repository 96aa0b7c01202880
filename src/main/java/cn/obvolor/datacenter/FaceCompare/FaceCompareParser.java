/*
 * Parser used for face comparison. It ignores the response text, always reports success, and
 * exposes header value 0 with null header text and a null body.
 */
package cn.obvolor.datacenter.FaceCompare;

import cn.obvolor.datacenter.Parser;

import org.json.JSONObject;

public class FaceCompareParser implements Parser {

	@Override
	public void parse(String responseStr) {
	}

	@Override
	public int getHeaderValue() {
		return 0;
	}

	@Override
	public String getHeaderText() {
		return null;
	}

	@Override
	public JSONObject getBody() {
		return null;
	}

	@Override
	public boolean isOk() {
		return true;
	}

}
