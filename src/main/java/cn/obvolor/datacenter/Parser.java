package cn.obvolor.datacenter;

import org.json.JSONObject;

/**
 * Reads a server reply: parse() splits it into a header (value and text) and a body, isOk()
 * tells whether the header value means success. Each server family has its own parser.
 */
public interface Parser {
	public void parse(String responseStr);

	public boolean isOk();

	public int getHeaderValue();

	public String getHeaderText();

	public JSONObject getBody();
}
