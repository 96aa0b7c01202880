/*
 * Queries student logs for a teacher with filters and paging and collects the rows of the reply's
 * data array. getStudentsLogsByCondition puts eight string filters plus page and rows into the
 * body and sends it to teacher/getStudentsLogsByCondition via the inherited exec. parseContentBody
 * keeps the raw reply in dataJson and turns each data element into a DataBean added to dataBeans.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTGetStudentsLogsByConditionInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetStudentsLogsByCondition extends MDSAbstractBusinessData<SPTGetStudentsLogsByConditionInfo> {

    /**
     * String filters that are null are dropped from the body by org.json, while page and rows are
     * always sent.
     */
    public void getStudentsLogsByCondition(
             String token
            ,String baseId
            ,String logTypeId
            ,String subjectId
            ,String logStandardId
            ,String studentId
            ,String teacherId
            ,String logState
            ,int page
            ,int rows){
        JSONObject tempJsonObject = null;

        try
        {
            tempJsonObject = new JSONObject();
            tempJsonObject.put("token", token);
            tempJsonObject.put("baseId", baseId);
            tempJsonObject.put("logTypeId", logTypeId);
            tempJsonObject.put("subjectId", subjectId);
            tempJsonObject.put("logStandardId", logStandardId);
            tempJsonObject.put("studentId", studentId);
            tempJsonObject.put("teacherId", teacherId);

            tempJsonObject.put("logState", logState);
            // page and rows are ints, so they go out as JSON numbers; for example, page 2 and rows
            // 20 are sent unquoted.
            tempJsonObject.put("page", page);
            tempJsonObject.put("rows", rows);
        }catch (Exception e){
        }
        exec(ConstConfig.getSptCenterUrl() + "teacher/getStudentsLogsByCondition", tempJsonObject.toString());
    }

    @Override
    protected SPTGetStudentsLogsByConditionInfo parseContentBody(JSONObject responseJson) {
        SPTGetStudentsLogsByConditionInfo info = new SPTGetStudentsLogsByConditionInfo();
        // The raw reply is kept even when null, before the data array is read.
        info.dataJson = responseJson;
        if(responseJson != null){
            JSONArray jsonArray = responseJson.optJSONArray("data");
            if(jsonArray != null){
                for(int i = 0; i < jsonArray.length(); i++){
                    // Unlike the other parsers here, this element is used without a null check
                    // before its fields are read.
                    JSONObject tempJsonObject = jsonArray.optJSONObject(i);
                    // DataBean is an inner class of the info type, so each bean is created through
                    // this info instance.
                    SPTGetStudentsLogsByConditionInfo.DataBean bean = info.new DataBean();
                    bean.lastTime = tempJsonObject.optString("lastTime");
                    bean.logName = tempJsonObject.optString("logName");
                    bean.nowAudit = tempJsonObject.optString("nowAudit");
                    bean.patient  = tempJsonObject.optString("patient");
                    bean.name  = tempJsonObject.optString("name");
                    bean.id  = tempJsonObject.optString("id");
                    bean.state = tempJsonObject.optString("state");
                    bean.subjectId = tempJsonObject.optString("subjectId");
                    bean.log_user_info_id = tempJsonObject.optString("log_user_info_id");
                    bean.subjectName = tempJsonObject.optString("subjectName");
                    bean.logTypeId = tempJsonObject.optString("logTypeId");
                    bean.teacherName = tempJsonObject.optString("teacherName");
                    // Beans are appended in array order, so dataBeans keeps the server's row order
                    // for the requested page.
                    info.dataBeans.add(bean);
                }
            }
        }

        return info;
    }

    @Override
    protected Parser getParser() {
        return new MedicalParser();
    }
}
