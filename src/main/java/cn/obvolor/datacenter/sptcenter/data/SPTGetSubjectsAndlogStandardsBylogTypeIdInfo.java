/*
 * Mirrors the sample data array: each object corresponds to a DataBean with a subject id and name,
 * and its nested logStandards array to that bean's logStandardBeans list of id and name pairs.
 * Both nested types are non-static inner classes, so creating either needs an enclosing instance
 * of this class, as in info.new LogStandardBean(). All Strings start empty and all lists start as
 * empty ArrayLists.
 */
package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SPTGetSubjectsAndlogStandardsBylogTypeIdInfo {
    /**
     * data : [{"logStandards":[{"logStandardId":"fe16a92072ad453dbc19dd150914bea6","logStandard":"首次病程日志"},{"logStandardId":"647dd28c5cd841458a6c3f53306cb3f5","logStandard":"查房记录"},{"logStandardId":"a79b52746c9149c1822b856f347c7701","logStandard":"再次病程"},{"logStandardId":"305ee7351e7714be7956585bd93210afa","logStandard":"手术记录"}],"subjectId":"9bd9c7fa02da4736979afaf6e0e7b5e2","subjectName":"小儿肾脏内科"},{"logStandards":[{"logStandardId":"fe65a6c012034c7684bce2d268348868","logStandard":"首次病程日志"},{"logStandardId":"db3a7fd46dcc4c939791e742fa533a41","logStandard":"查房记录"},{"logStandardId":"44d66644de5848d7aacf9ffeb681f905","logStandard":"再次病程"},{"logStandardId":"ed27bc5d582341439ab4b3be84e6dec2","logStandard":"上级医师查房记录"}],"subjectId":"fb2530bc71774920881b45e314f7bd53","subjectName":"儿科"}]
     */

    public JSONObject dataJson;

    /**
     * dataBeans starts as an empty list, so iterating it before any row is added does nothing
     * rather than failing on null.
     */
    public List<DataBean> dataBeans = new ArrayList<>();

    /**
     * 日志模板信息
     */
    public class LogStandardBean {
        /**
         * logStandardId : fe16a92072ad453dbc19dd150914bea6
         * logStandard : 首次病程日志
         */

        public String logStandardId = "";
        public String logStandard = "";
    }

    /**
     * 科室信息
     */
    public class DataBean {
        /**
         * logStandards : [{"logStandardId":"fe16a92072ad453dbc19dd150914bea6","logStandard":"首次病程日志"},{"logStandardId":"647dd28c5cd841458a6c3f53306cb3f5","logStandard":"查房记录"},{"logStandardId":"a79b52746c9149c1822b856f347c7701","logStandard":"再次病程"},{"logStandardId":"305ee7351e7714be7956585bd93210afa","logStandard":"手术记录"}]
         * subjectId : 9bd9c7fa02da4736979afaf6e0e7b5e2
         * subjectName : 小儿肾脏内科
         */

        public String subjectId = "";

        /**
         * Each subject carries its own list of log standards; the same standard name can appear
         * under several subjects with different ids, as the sample shows for 首次病程日志.
         */
        public String subjectName = "";

        /**
         * The sample's JSON key is logStandards while this field is named logStandardBeans.
         */
        public List<LogStandardBean> logStandardBeans = new ArrayList<>();
    }
}
