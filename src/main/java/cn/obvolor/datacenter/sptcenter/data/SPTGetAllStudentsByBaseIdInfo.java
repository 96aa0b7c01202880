/*
 * Pairs the raw JSONObject of a student lookup with a list of typed rows, each giving a student id
 * and name.
 */
package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SPTGetAllStudentsByBaseIdInfo {

    /**
     * data : []
     */

    public JSONObject dataJson;

    public List<DataBean> dataBeans = new ArrayList<>();

    /**
     * DataBean is a non-static inner class, so a row must be created through an outer instance, as
     * in info.new DataBean().
     */
    public class DataBean {
        /**
         * studentId : student1
         */

        public String studentId = "";
        public String studentName = "";
    }
}
