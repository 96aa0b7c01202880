/*
 * Pairs a raw JSONObject with name and value rows; name and value have no initializer and stay
 * null until set.
 */
package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SPTLogCompletionInfo {

    public JSONObject dataJson;

    public List<DataBean> dataBeans = new ArrayList<>();

    public class DataBean {

        public String name;
        public String value;
    }
}
