/*
 * Pairs the raw JSONObject of a teacher lookup with a list of typed rows, each giving a teacher id
 * and name.
 */
package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SPTGetAllTeachersByBaseIdInfo {

    /**
     * data : [{"teacherId":"teacher1","teacherName":"..."}]
     */

    public JSONObject dataJson;

    public List<DataBean> dataBeans = new ArrayList<>();

    /**
     * DataBean is a non-static inner class, so a row must be created through an outer instance, as
     * in info.new DataBean().
     */
    public class DataBean {
        /**
         * teacherId : teacher1
         */

        public String teacherId = "";
        public String teacherName = "";
    }
}
