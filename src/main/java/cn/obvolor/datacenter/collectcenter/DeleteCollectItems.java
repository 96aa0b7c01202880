/*
 * Sends a delete request for one favorite item: it builds a deleteItem query on the favorite
 * service URL and hands it to the inherited exec, with getParser supplying a CollectionParser.
 */
package cn.obvolor.datacenter.collectcenter;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;

import org.json.JSONObject;

public abstract class DeleteCollectItems extends
		AbstractBusinessData<JSONObject> {
	/**
	 * Values are appended without encoding, so each must already be valid in a query string.
	 */
	public int deleteCollectionItems(String nubeNumber,String id,String token) {
		StringBuilder builder = new StringBuilder();
		builder.append(ConstConfig.getFavoriteItemUrl());
		builder.append("?service=deleteItem");
		builder.append("&nubeNumber=");
		builder.append(nubeNumber);
		builder.append("&id=");
		builder.append(id);
		builder.append("&token=");
		builder.append(token);
		return exec(builder.toString(), "");
	}



	@Override
	protected Parser getParser() {
		return new CollectionParser();
	}

}
