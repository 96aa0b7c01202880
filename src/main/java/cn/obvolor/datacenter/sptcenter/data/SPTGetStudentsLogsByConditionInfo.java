/*
 * Pairs the raw JSONObject of a filtered student log query with typed rows, one per log, carrying
 * its id, last update time, name, patient, state, subject, log type, current audit and teacher.
 */
package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SPTGetStudentsLogsByConditionInfo {


    public JSONObject dataJson;

    public List<DataBean> dataBeans = new ArrayList<>();

    /**
     * id  日志id
     */
    public class DataBean {
        /**
         * id : 01
         * lastTime : 2015-10-05 08:35:32
         * logName : 首次病程日志
         * state : 1
         * subjectId : singleTable0enes
         * subjectName : 语文
         */

        public String id;
        /**
         * Unlike most beans here these fields have no initializer, so any field left unset stays
         * null and callers must check before use.
         */
        public String lastTime;
        public String logName;
        public String name;
        public String patient;

        public String nowAudit;
        public String state;

        public String subjectId;
        public String subjectName;
        public String logTypeId;
        public String log_user_info_id;

        public String teacherName;
    }
}
