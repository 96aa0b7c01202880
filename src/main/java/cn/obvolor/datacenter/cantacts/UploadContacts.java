/*
 * Turns a list of ContanctsInfo contacts into the nested JSON body of the uploadContactsData
 * service, sends it, and turns the service's JSON reply back into a list of ContanctsInfo.
 * uploadContactsData and uploadContactsDataSync build nearly the same body and differ in how they
 * report: the first returns exec's int and uses -1 and -3 for local failures, the second returns
 * execSync's list or null. parseContentBody picks a branch from the reply's status string and
 * yields one entry per element of the reply's contacts array. The position of entries inside
 * extendProperties matters, because the -1003 branch of the parser reads its first three entries
 * by index.
 */
package cn.obvolor.datacenter.cantacts;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.cantacts.data.ContanctsInfo;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract, so only a subclass can be created. The type argument List<ContanctsInfo> is the type
 * parseContentBody produces and uploadContactsDataSync returns from execSync.
 */
public abstract class UploadContacts extends AbstractBusinessData<List<ContanctsInfo>> {

    /**
     * Log tag for most messages here; some calls in parseContentBody pass literal tags instead.
     */
    private String tag = UploadContacts.class.getName();


    /**
     * Builds the request from info and returns exec's result unchanged. Local failures return
     * before exec is reached: -1 when info is null and -3 when a JSONException occurs while
     * building. An empty list is still sent, as a body whose contacts array is empty.
     */
    public int uploadContactsData(List<ContanctsInfo> info, String accessToken) {

        CustomLog.i(tag, "UploadContactsData");

        if (info == null) {

            CustomLog.e(tag, "contactInfo为空");
            return -1;
        }

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // Each list element becomes one object in the contacts array, in list order. info.get(i)
        // is read again for every field, so a null element ends in a NullPointerException rather
        // than a -3.
        for (int i = 0; i < info.size(); i++) {
            JSONObject jsonObjects = new JSONObject();
            try {
                // These six top-level values are put as they are, with no empty-string
                // substitution; with org.json, putting a null value removes the key, so a null
                // field is simply absent from the contact object.
                jsonObjects.put("contactId", info.get(i).contactId);
                jsonObjects.put("timestamp", info.get(i).timestamp);
                jsonObjects.put("isDeleted", info.get(i).isDeleted);
                jsonObjects.put("name", info.get(i).name);
                jsonObjects.put("firstName", info.get(i).firstName);
                jsonObjects.put("nickName", info.get(i).nickName);
                // "phones": [{"移动电话": [{number, contactUserId, trueNumber}]}]
                JSONObject jsonObjectA = new JSONObject();
                // Null number, contactUserId and trueNumber are replaced by empty strings, so the
                // phone object carries all three keys in every case.
                if (info.get(i).number != null) {
                    jsonObjectA.put("number", info.get(i).number);
                } else {
                    jsonObjectA.put("number", "");
                }
                // The same contactUserId is written into the phone object, the nubeInfos object
                // and the email object.
                if (info.get(i).contactUserId != null) {
                    jsonObjectA.put("contactUserId", info.get(i).contactUserId);
                } else {
                    jsonObjectA.put("contactUserId", "");
                }

                if (info.get(i).trueNumber != null) {
                    jsonObjectA.put("trueNumber", info.get(i).trueNumber);
                } else {
                    jsonObjectA.put("trueNumber", "");
                }
                // The phone object is wrapped twice: first in an array, which is stored under the
                // key "移动电话", and then that object becomes the only element of the phones array.
                // parseContentBody's -1003 branch unwraps this same path with index 0 at each
                // level.
                JSONArray jsonArrayA = new JSONArray();
                jsonArrayA.put(jsonObjectA);

                JSONObject jsonObjectAA = new JSONObject();
                jsonObjectAA.put("移动电话", jsonArrayA);
                JSONArray jsonArrayAA = new JSONArray();
                jsonArrayAA.put(jsonObjectAA);
                jsonObjects.put("phones", jsonArrayAA);

                // "nubeInfos": [{nubeNumber, contactUserId}]
                JSONObject jsonObjectB = new JSONObject();
                // Only one nubeInfos entry is built per contact. It gets the same null-to-empty
                // handling as the phone fields.
                if (info.get(i).nubeNumber != null) {
                    jsonObjectB.put("nubeNumber", info.get(i).nubeNumber);
                } else {
                    jsonObjectB.put("nubeNumber", "");
                }
                if (info.get(i).contactUserId != null) {
                    jsonObjectB.put("contactUserId", info.get(i).contactUserId);
                } else {
                    jsonObjectB.put("contactUserId", "");
                }

                JSONArray jsonArrayB = new JSONArray();
                jsonArrayB.put(jsonObjectB);
                jsonObjects.put("nubeInfos", jsonArrayB);

                // "headUrl", 头像
                JSONArray jsonArrayC = new JSONArray();
                // urls is a single value, placed as the only element of the headUrl array. The
                // -1003 branch later reads element 0 of that array back into urls.
                if (info.get(i).urls != null) {
                    jsonArrayC.put(info.get(i).urls);
                } else {
                    jsonArrayC.put("");
                }

                // Wrapped as urls: [{headUrl: [value]}], the same nesting depth as phones and
                // emails.
                JSONObject jsonObjectC = new JSONObject();
                jsonObjectC.put("headUrl", jsonArrayC);
                JSONArray jsonArrayCC = new JSONArray();
                jsonArrayCC.put(jsonObjectC);
                jsonObjects.put("urls", jsonArrayCC);

                // "emails": [{"工作": [{email, contactUserId}]}]
                JSONObject jsonObjectD = new JSONObject();

                // The email object mirrors the phone object, with email in place of number and no
                // trueNumber.
                if (info.get(i).email != null) {
                    jsonObjectD.put("email", info.get(i).email);
                } else {
                    jsonObjectD.put("email", "");
                }
                if (info.get(i).contactUserId != null) {
                    jsonObjectD.put("contactUserId", info.get(i).contactUserId);
                } else {
                    jsonObjectD.put("contactUserId", "");
                }

                JSONArray jsonArrayD = new JSONArray();
                jsonArrayD.put(jsonObjectD);

                JSONObject jsonObjectDD = new JSONObject();
                jsonObjectDD.put("工作", jsonArrayD);
                JSONArray jsonArrayDD = new JSONArray();
                jsonArrayDD.put(jsonObjectDD);
                jsonObjects.put("emails", jsonArrayDD);

                // "ServiceType"
                JSONArray jsonArrayE = new JSONArray();
                // ServiceType is put without a null check; the -1003 branch reads it back with
                // getInt from entry 0 of extendProperties.
                jsonArrayE.put(info.get(i).ServiceType);
                JSONObject jsonObjectE = new JSONObject();
                jsonObjectE.put("ServiceType", jsonArrayE);

                // "AppType"
                JSONArray jsonArrayF = new JSONArray();
                // AppType is the only one of the first three extension values that gets an
                // empty-string substitute. It is read back with getString from entry 1.
                if (info.get(i).AppType != null) {
                    jsonArrayF.put(info.get(i).AppType);
                } else {
                    jsonArrayF.put("");
                }

                JSONObject jsonObjectF = new JSONObject();
                jsonObjectF.put("AppType", jsonArrayF);

                // "UserFrom"
                JSONArray jsonArrayG = new JSONArray();
                // UserFrom is read back with getInt from entry 2 of extendProperties.
                jsonArrayG.put(info.get(i).UserFrom);

                JSONObject jsonObjectG = new JSONObject();
                jsonObjectG.put("UserFrom", jsonArrayG);

                // "accountType"
                JSONArray jsonArrayH = new JSONArray();
                jsonArrayH.put(info.get(i).accountType);
                JSONObject jsonObjectH = new JSONObject();
                jsonObjectH.put("accountType", jsonArrayH);

                // "workUnitType"
                JSONArray jsonArrayI = new JSONArray();
                jsonArrayI.put(info.get(i).workUnitType);
                JSONObject jsonObjectI = new JSONObject();
                jsonObjectI.put("workUnitType", jsonArrayI);

                // "workUnit", 工作单位
                JSONArray jsonArrayWorkUnit = new JSONArray();
                // workUnit, department and professional fall back to empty strings here.
                // uploadContactsDataSync puts them as they are.
                if (info.get(i).workUnit != null) {
                    jsonArrayWorkUnit.put(info.get(i).workUnit);
                } else {
                    jsonArrayWorkUnit.put("");
                }
                JSONObject jsonObjectworkUnit = new JSONObject();
                jsonObjectworkUnit.put("workUnit", jsonArrayWorkUnit);

                // "department", 部门
                JSONArray jsonArrayDepartment = new JSONArray();
                if (info.get(i).department != null) {
                    jsonArrayDepartment.put(info.get(i).department);
                } else {
                    jsonArrayDepartment.put("");
                }
                JSONObject jsonObjectDepartment = new JSONObject();
                jsonObjectDepartment.put("department", jsonArrayDepartment);

                // "professional", 职务
                JSONArray jsonArrayProfessional = new JSONArray();
                if (info.get(i).professional != null) {
                    jsonArrayProfessional.put(info.get(i).professional);
                } else {
                    jsonArrayProfessional.put("");
                }
                JSONObject jsonObjectProfessional = new JSONObject();
                jsonObjectProfessional.put("professional", jsonArrayProfessional);

                // "officeTel", office电话
                JSONArray jsonArrayOfficeTel = new JSONArray();
                // officeTel, saveToContactsTime, userType and model are put into their arrays
                // without null checks.
                jsonArrayOfficeTel.put(info.get(i).officeTel);
                JSONObject jsonObjectOfficeTel = new JSONObject();
                jsonObjectOfficeTel.put("officeTel", jsonArrayOfficeTel);

                // "saveToContactsTime", 保存至通讯录时间
                JSONArray jsonArrayTime = new JSONArray();
                jsonArrayTime.put(info.get(i).saveToContactsTime);
                JSONObject jsonObjectTime = new JSONObject();
                jsonObjectTime.put("saveToContactsTime", jsonArrayTime);

                // "userType" 终端类型
                JSONArray jsonuserType = new JSONArray();
                jsonuserType.put(info.get(i).userType);
                JSONObject jsonObjectuserType = new JSONObject();
                jsonObjectuserType.put("userType", jsonuserType);

                // "model" 终端的型号
                JSONArray jsonArrayModel = new JSONArray();
                jsonArrayModel.put(info.get(i).model);
                JSONObject jsonObjectModel = new JSONObject();
                jsonObjectModel.put("model", jsonArrayModel);

                // Entry order is fixed: ServiceType, AppType, UserFrom, accountType, workUnitType,
                // workUnit, department, professional, officeTel and saveToContactsTime. The parser
                // relies on positions 0 to 2, so new entries belong after these.
                JSONArray jsonArrayE1 = new JSONArray();
                jsonArrayE1.put(jsonObjectE);
                jsonArrayE1.put(jsonObjectF);
                jsonArrayE1.put(jsonObjectG);
                jsonArrayE1.put(jsonObjectH);
                jsonArrayE1.put(jsonObjectI);
                jsonArrayE1.put(jsonObjectworkUnit);
                jsonArrayE1.put(jsonObjectDepartment);
                jsonArrayE1.put(jsonObjectProfessional);
                jsonArrayE1.put(jsonObjectOfficeTel);

                jsonArrayE1.put(jsonObjectTime);

                // ConstConfig.APP_TYPE is compared with == against each literal. On a match with
                // "jhy", userType becomes the eleventh entry; on a match with "zghy", model does.
                // Otherwise the array stops at ten entries.
                if (ConstConfig.APP_TYPE == "jhy") {
                    jsonArrayE1.put(jsonObjectuserType);
                } else if (ConstConfig.APP_TYPE == "zghy") {
                    jsonArrayE1.put(jsonObjectModel);
                }

                jsonObjects.put("extendProperties", jsonArrayE1);

                jsonArray.put(jsonObjects);
            } catch (JSONException e) {
                e.printStackTrace();
                return -3;
            }

        }
        try {
            // The top-level body is {"contacts": [...]}, one element per input contact.
            jsonObject.put("contacts", jsonArray);
        } catch (JSONException e) {

            return -3;
        }
        // The whole JSON text is URL-encoded so that quotes, braces and non-ASCII keys fit into a
        // single form value. The one-argument URLEncoder.encode uses the platform default charset.
        String params = URLEncoder.encode(jsonObject.toString());
        // The body is form-style text with three fields; accessToken is appended exactly as passed
        // in.
        String initParam = "service=uploadContactsData&params=" + params + "&accessToken=" + accessToken;
        return exec(ConstConfig.getUploadContactsData(), initParam);
    }

    /**
     * Builds the same kind of body as uploadContactsData and returns execSync's list. It returns
     * null instead of an error code when info is null or a JSONException occurs, and logs the
     * exception rather than printing a stack trace.
     */
    public List<ContanctsInfo> uploadContactsDataSync(List<ContanctsInfo> info, String accessToken) {

        CustomLog.i(tag, "UploadContactsData");

        if (info == null) {

            CustomLog.e(tag, "contactInfo为空");
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // As in uploadContactsData, one contact object is built per list element, in order, with
        // the same nesting for phones, nubeInfos, urls and emails.
        for (int i = 0; i < info.size(); i++) {
            JSONObject jsonObjects = new JSONObject();
            try {
                jsonObjects.put("contactId", info.get(i).contactId);
                jsonObjects.put("timestamp", info.get(i).timestamp);
                jsonObjects.put("isDeleted", info.get(i).isDeleted);
                jsonObjects.put("name", info.get(i).name);
                jsonObjects.put("firstName", info.get(i).firstName);
                jsonObjects.put("nickName", info.get(i).nickName);
                // "phones": [{"移动电话": [{number, contactUserId, trueNumber}]}]
                JSONObject jsonObjectA = new JSONObject();
                // Null number, contactUserId and trueNumber become empty strings, matching the
                // phone object of the other method.
                if (info.get(i).number != null) {
                    jsonObjectA.put("number", info.get(i).number);
                } else {
                    jsonObjectA.put("number", "");
                }
                if (info.get(i).contactUserId != null) {
                    jsonObjectA.put("contactUserId", info.get(i).contactUserId);
                } else {
                    jsonObjectA.put("contactUserId", "");
                }

                if (info.get(i).trueNumber != null) {
                    jsonObjectA.put("trueNumber", info.get(i).trueNumber);
                } else {
                    jsonObjectA.put("trueNumber", "");
                }
                JSONArray jsonArrayA = new JSONArray();
                jsonArrayA.put(jsonObjectA);

                JSONObject jsonObjectAA = new JSONObject();
                jsonObjectAA.put("移动电话", jsonArrayA);
                JSONArray jsonArrayAA = new JSONArray();
                jsonArrayAA.put(jsonObjectAA);
                jsonObjects.put("phones", jsonArrayAA);

                // "nubeInfos": [{nubeNumber, contactUserId}]
                JSONObject jsonObjectB = new JSONObject();
                // One nubeInfos entry per contact, with empty strings standing in for null values.
                if (info.get(i).nubeNumber != null) {
                    jsonObjectB.put("nubeNumber", info.get(i).nubeNumber);
                } else {
                    jsonObjectB.put("nubeNumber", "");
                }
                if (info.get(i).contactUserId != null) {
                    jsonObjectB.put("contactUserId", info.get(i).contactUserId);
                } else {
                    jsonObjectB.put("contactUserId", "");
                }

                JSONArray jsonArrayB = new JSONArray();
                jsonArrayB.put(jsonObjectB);
                jsonObjects.put("nubeInfos", jsonArrayB);

                // "headUrl", 头像
                JSONArray jsonArrayC = new JSONArray();
                // Single head URL wrapped as urls: [{headUrl: [value]}].
                if (info.get(i).urls != null) {
                    jsonArrayC.put(info.get(i).urls);
                } else {
                    jsonArrayC.put("");
                }

                JSONObject jsonObjectC = new JSONObject();
                jsonObjectC.put("headUrl", jsonArrayC);
                JSONArray jsonArrayCC = new JSONArray();
                jsonArrayCC.put(jsonObjectC);
                jsonObjects.put("urls", jsonArrayCC);

                // "emails": [{"工作": [{email, contactUserId}]}]
                JSONObject jsonObjectD = new JSONObject();

                // The email object carries email and contactUserId, with the same null-to-empty
                // handling.
                if (info.get(i).email != null) {
                    jsonObjectD.put("email", info.get(i).email);
                } else {
                    jsonObjectD.put("email", "");
                }
                if (info.get(i).contactUserId != null) {
                    jsonObjectD.put("contactUserId", info.get(i).contactUserId);
                } else {
                    jsonObjectD.put("contactUserId", "");
                }

                JSONArray jsonArrayD = new JSONArray();
                jsonArrayD.put(jsonObjectD);

                JSONObject jsonObjectDD = new JSONObject();
                jsonObjectDD.put("工作", jsonArrayD);
                JSONArray jsonArrayDD = new JSONArray();
                jsonArrayDD.put(jsonObjectDD);
                jsonObjects.put("emails", jsonArrayDD);

                // "ServiceType"
                JSONArray jsonArrayE = new JSONArray();
                // ServiceType, AppType and UserFrom end up at positions 0, 1 and 2 of
                // extendProperties, the positions the parser reads.
                jsonArrayE.put(info.get(i).ServiceType);
                JSONObject jsonObjectE = new JSONObject();
                jsonObjectE.put("ServiceType", jsonArrayE);

                // "AppType"
                JSONArray jsonArrayF = new JSONArray();
                if (info.get(i).AppType != null) {
                    jsonArrayF.put(info.get(i).AppType);
                } else {
                    jsonArrayF.put("");
                }

                JSONObject jsonObjectF = new JSONObject();
                jsonObjectF.put("AppType", jsonArrayF);

                // "UserFrom"
                JSONArray jsonArrayG = new JSONArray();
                jsonArrayG.put(info.get(i).UserFrom);

                JSONObject jsonObjectG = new JSONObject();
                jsonObjectG.put("UserFrom", jsonArrayG);

                // "accountType"
                JSONArray jsonArrayH = new JSONArray();
                jsonArrayH.put(info.get(i).accountType);
                JSONObject jsonObjectH = new JSONObject();
                jsonObjectH.put("accountType", jsonArrayH);

                // "workUnitType"
                JSONArray jsonArrayI = new JSONArray();
                jsonArrayI.put(info.get(i).workUnitType);
                JSONObject jsonObjectI = new JSONObject();
                jsonObjectI.put("workUnitType", jsonArrayI);

                // "workUnit", 工作单位
                JSONArray jsonArrayWorkUnit = new JSONArray();
                // Here workUnit, department and professional are added as they are, with no
                // empty-string substitution as in uploadContactsData.
                jsonArrayWorkUnit.put(info.get(i).workUnit);
                JSONObject jsonObjectworkUnit = new JSONObject();
                jsonObjectworkUnit.put("workUnit", jsonArrayWorkUnit);

                // "department", 部门
                JSONArray jsonArrayDepartment = new JSONArray();
                jsonArrayDepartment.put(info.get(i).department);
                JSONObject jsonObjectDepartment = new JSONObject();
                jsonObjectDepartment.put("department", jsonArrayDepartment);

                // "professional", 职务
                JSONArray jsonArrayProfessional = new JSONArray();
                jsonArrayProfessional.put(info.get(i).professional);
                JSONObject jsonObjectProfessional = new JSONObject();
                jsonObjectProfessional.put("professional", jsonArrayProfessional);

                // "officeTel", office电话
                JSONArray jsonArrayOfficeTel = new JSONArray();
                jsonArrayOfficeTel.put(info.get(i).officeTel);
                JSONObject jsonObjectOfficeTel = new JSONObject();
                jsonObjectOfficeTel.put("officeTel", jsonArrayOfficeTel);

                // "saveToContactsTime", 保存至通讯录时间
                JSONArray jsonArrayTime = new JSONArray();
                jsonArrayTime.put(info.get(i).saveToContactsTime);
                JSONObject jsonObjectTime = new JSONObject();
                jsonObjectTime.put("saveToContactsTime", jsonArrayTime);

                // "userType" 终端类型
                JSONArray jsonuserType = new JSONArray();
                jsonuserType.put(info.get(i).userType);
                JSONObject jsonObjectuserType = new JSONObject();
                jsonObjectuserType.put("userType", jsonuserType);

                // "model" 终端的型号
                JSONArray jsonArrayModel = new JSONArray();
                jsonArrayModel.put(info.get(i).model);
                JSONObject jsonObjectModel = new JSONObject();
                jsonObjectModel.put("model", jsonArrayModel);

                // Same entry order as in uploadContactsData, so replies can be parsed by index the
                // same way for both methods.
                JSONArray jsonArrayE1 = new JSONArray();
                jsonArrayE1.put(jsonObjectE);
                jsonArrayE1.put(jsonObjectF);
                jsonArrayE1.put(jsonObjectG);
                jsonArrayE1.put(jsonObjectH);
                jsonArrayE1.put(jsonObjectI);
                jsonArrayE1.put(jsonObjectworkUnit);
                jsonArrayE1.put(jsonObjectDepartment);
                jsonArrayE1.put(jsonObjectProfessional);
                jsonArrayE1.put(jsonObjectOfficeTel);

                jsonArrayE1.put(jsonObjectTime);

                // The optional eleventh entry is chosen by the same == comparisons of
                // ConstConfig.APP_TYPE.
                if (ConstConfig.APP_TYPE == "jhy") {
                    jsonArrayE1.put(jsonObjectuserType);
                } else if (ConstConfig.APP_TYPE == "zghy") {
                    jsonArrayE1.put(jsonObjectModel);
                }

                jsonObjects.put("extendProperties", jsonArrayE1);

                jsonArray.put(jsonObjects);
            } catch (JSONException e) {
                CustomLog.e(tag, e.toString());
                return null;
            }

        }
        try {
            jsonObject.put("contacts", jsonArray);
        } catch (JSONException e) {
            CustomLog.e(tag, e.toString());
            return null;
        }
        // The JSON text is URL-encoded with the platform default charset and sent as the params
        // field.
        String params = URLEncoder.encode(jsonObject.toString());
        String initParam = "service=uploadContactsData&params=" + params + "&accessToken=" + accessToken;
        // The list comes from execSync; ConstConfig.getUploadContactsData supplies the target
        // passed with it.
        return execSync(ConstConfig.getUploadContactsData(), initParam);
    }

    /**
     * Overrides the base class's parseContentBody and turns the reply into a list with one
     * ContanctsInfo per element of its contacts array. Status "1" and "-1003" copy per-contact
     * fields. The other known failure codes copy only the shared message and status. An unknown
     * status is parsed as an int. A null body or a missing key ends in
     * InvalidateResponseException; a contacts value that is not an array ends in
     * ClassCastException.
     */
    @Override
    protected List<ContanctsInfo> parseContentBody(JSONObject contentBody) throws InvalidateResponseException {
        // Declared outside the branches so that each branch can assign the contacts array it
        // casts.
        JSONArray conts = null;
        try {
            // The check sits inside the try, but InvalidateResponseException is not a
            // JSONException, so it leaves the method directly.
            if (contentBody == null) {

                CustomLog.e(tag, "uploadContactsData invalidate reponse");
                throw new InvalidateResponseException();
            }

            CustomLog.d("parseContentBody:", contentBody.toString());
            List<ContanctsInfo> list = new ArrayList<>();
            // status is read with getString again in each else-if. If the key is missing, the
            // JSONException is reported as InvalidateResponseException.
            if (contentBody.getString("status").equals("-1001")) {
                CustomLog.e("上传失败", "错误码为 -1001");

                try {
                    // The cast throws ClassCastException when contacts is not an array, for
                    // example a string. The elements themselves are never read in this branch;
                    // only their count matters.
                    conts = (JSONArray) contentBody.get("contacts");
                    ContanctsInfo info;
                    // For example, status "-1001" with three contacts gives three entries, each
                    // with status -1001 and the reply's top-level message.
                    for (int j = 0; j < conts.length(); j++) {

                        info = new ContanctsInfo();

                        info.message = contentBody.getString("message");
                        info.status = -1001;

                        list.add(info);

                    }
                } catch (ClassCastException e) {
                    CustomLog.e(tag, "UploadContactsData ClassCastException :java.lang.String cannot be cast to org.json.JSONArray");
                    // A new ClassCastException without a message is thrown, so the log line above
                    // is the only record. It is not converted into InvalidateResponseException.
                    throw new ClassCastException();
                }

            } else if (contentBody.getString("status").equals("-1002")) {
                CustomLog.e("上传失败", "错误码为 -1002");

                try {
                    conts = (JSONArray) contentBody.get("contacts");
                    ContanctsInfo info;
                    for (int j = 0; j < conts.length(); j++) {

                        info = new ContanctsInfo();

                        info.message = contentBody.getString("message");
                        info.status = -1002;

                        list.add(info);
                    }
                } catch (ClassCastException e) {
                    CustomLog.e(tag, "UploadContactsData ClassCastException :java.lang.String cannot be cast to org.json.JSONArray");
                    throw new ClassCastException();
                }
            }

            else if (contentBody.getString("status").equals("-1004")) {
                CustomLog.e("上传失败", "错误码为 -1004");

                try {
                    conts = (JSONArray) contentBody.get("contacts");
                    ContanctsInfo info;
                    for (int j = 0; j < conts.length(); j++) {

                        info = new ContanctsInfo();

                        info.message = contentBody.getString("message");
                        info.status = -1004;
                        list.add(info);
                    }
                } catch (ClassCastException e) {
                    CustomLog.e(tag, "UploadContactsData ClassCastException :java.lang.String cannot be cast to org.json.JSONArray");
                    throw new ClassCastException();
                }
            }

            else if (contentBody.getString("status").equals("-1003")) {
                CustomLog.e("上传失败", "错误码为 -1003");

                try {
                    conts = (JSONArray) contentBody.get("contacts");
                    ContanctsInfo info;
                    for (int j = 0; j < conts.length(); j++) {
                        JSONObject json = conts.getJSONObject(j);

                        info = new ContanctsInfo();

                        info.status = -1003;
                        info.message = contentBody.getString("message");

                        // Each objExist check leaves a missing key at the ContanctsInfo default
                        // instead of raising a JSONException.
                        if (objExist("name", json)) {
                            CustomLog.d("有name字段", "有name字段");
                            info.name = json.getString("name");
                        }

                        if (objExist("contactId", json)) {
                            CustomLog.d("有contactId字段", "有contactId字段");
                            info.contactId = json.getString("contactId");
                        }

                        if (objExist("nickName", json)) {
                            CustomLog.d("有nickName字段", "有nickName字段");
                            info.nickName = json.getString("nickName");
                        }

                        if (objExist("clientLineNumber", json)) {
                            CustomLog.d("有clientLineNumber字段", "有clientLineNumber字段");
                            info.clientLineNumber = json.getString("clientLineNumber");
                        }

                        if (objExist("timestamp", json)) {
                            CustomLog.d("有timestamp字段", "有timestamp字段");
                            info.timestamp = json.getLong("timestamp");
                        }

                        if (objExist("extendProperties", json)) {
                            CustomLog.d("有extendProperties字段", "有extendProperties字段");
                            // extendProperties is read as a string and parsed again. Only entries
                            // 0 to 2 are used, cast to JSONObject, on the assumption of the
                            // ServiceType, AppType, UserFrom order the upload methods write.
                            JSONArray jsonArray = new JSONArray(json.getString("extendProperties"));

                            JSONObject jsonObject0 = (JSONObject) jsonArray.get(0);
                            JSONArray jsonArray0 = jsonObject0.getJSONArray("ServiceType");
                            info.ServiceType = jsonArray0.getInt(0);

                            JSONObject jsonObject1 = (JSONObject) jsonArray.get(1);
                            JSONArray jsonArray1 = jsonObject1.getJSONArray("AppType");
                            info.AppType = jsonArray1.getString(0);

                            JSONObject jsonObject2 = (JSONObject) jsonArray.get(2);
                            JSONArray jsonArray2 = jsonObject2.getJSONArray("UserFrom");
                            info.UserFrom = jsonArray2.getInt(0);
                        } else {
                            CustomLog.d("没有extendProperties字段", "没有extendProperties字段");
                            // Defaults when extendProperties is absent: ServiceType 1, AppType
                            // empty and UserFrom 0.
                            info.ServiceType = 1;
                            info.AppType = "";
                            info.UserFrom = 0;
                        }

                        if (objExist("nubeInfos", json)) {
                            CustomLog.d("有nubeInfos字段", "有nubeInfos字段");
                            // Only the first nubeInfos element is used. It is re-parsed from its
                            // string form, and both of its keys must exist.
                            JSONArray jsonArray1 = new JSONArray(json.getString("nubeInfos"));
                            JSONObject jobj = new JSONObject(jsonArray1.get(0).toString());

                            info.contactUserId = jobj.getString("contactUserId");
                            info.nubeNumber = jobj.getString("nubeNumber");
                        } else {
                            CustomLog.d("没有nubeInfos字段", "没有nubeInfos字段");
                            info.contactUserId = "";
                            info.nubeNumber = "";
                        }

                        // This block runs after nubeInfos, so a contactUserId in the phone object
                        // overrides the one from nubeInfos. When phones is absent, contactUserId
                        // is reset to "", even if nubeInfos supplied, for example, "u1".
                        if (objExist("phones", json)) {
                            CustomLog.d("有phones字段", "有phones字段");
                            JSONArray jsonArray0 = new JSONArray(json.getString("phones"));
                            // This follows the same path the upload methods build: phones[0], then
                            // the "移动电话" array, then its first element.
                            JSONArray jsonArray01 = new JSONArray(jsonArray0.getJSONObject(0).getString("移动电话"));

                            // Element 0 is fetched as a string and parsed back into an object, so
                            // within it only the keys that are present are copied.
                            JSONObject jobj1 = new JSONObject(jsonArray01.getString(0));

                            if (objExist("contactUserId", jobj1)) {
                                info.contactUserId = jobj1.getString("contactUserId");
                            }

                            if (objExist("number", jobj1)) {
                                info.number = jobj1.getString("number");
                            }

                            if (objExist("trueNumber", jobj1)) {
                                info.trueNumber = jobj1.getString("trueNumber");
                            }
                        } else {
                            CustomLog.d("没有phones", "没有phones字段");
                            info.contactUserId = "";
                            info.number = "";
                            info.trueNumber = "";
                        }

                        if (objExist("urls", json)) {
                            CustomLog.d("有urls字段", "有urls字段");
                            // urls[0].headUrl[0] becomes info.urls as text, the reverse of the
                            // single-value wrapping done on upload.
                            JSONArray jsonArray2 = new JSONArray(json.getString("urls"));

                            JSONObject jobj2 = new JSONObject(jsonArray2.getString(0));
                            JSONArray jsonArray3 = new JSONArray(jobj2.getString("headUrl"));
                            info.urls = jsonArray3.get(0).toString();

                        } else {
                            CustomLog.d("没有urls字段", "没有urls字段");
                            info.urls = "";
                        }

                        list.add(info);
                    }

                } catch (ClassCastException e) {
                    CustomLog.e(tag, "UploadContactsData ClassCastException :java.lang.String cannot be cast to org.json.JSONArray");
                    throw new ClassCastException();
                }

            } else if (contentBody.getString("status").equals("-2002")) {
                CustomLog.e("上传失败", "错误码为 -2002");

                try {
                    conts = (JSONArray) contentBody.get("contacts");
                    ContanctsInfo info;
                    for (int j = 0; j < conts.length(); j++) {

                        info = new ContanctsInfo();

                        info.message = contentBody.getString("message");
                        info.status = -2002;

                        list.add(info);

                    }
                } catch (ClassCastException e) {
                    CustomLog.e(tag, "UploadContactsData ClassCastException :java.lang.String cannot be cast to org.json.JSONArray");
                    throw new ClassCastException();
                }

            } else if (contentBody.getString("status").equals("1")) {
                CustomLog.d("上传成功：", "上传成功");

                try {
                    conts = (JSONArray) contentBody.get("contacts");
                    ContanctsInfo info;
                    JSONObject object;
                    for (int j = 0; j < conts.length(); j++) {
                        object = conts.getJSONObject(j);

                        info = new ContanctsInfo();

                        if (objExist("contactId", object)) {
                            info.contactId = object.getString("contactId");
                        }

                        if (objExist("timestamp", object)) {
                            info.timestamp = object.getLong("timestamp");
                        }

                        // status always exists in this branch, since the branch was chosen by it.
                        // getInt turns the string "1" into 1.
                        if (objExist("status", contentBody)) {
                            info.status = contentBody.getInt("status");
                        }

                        if (objExist("message", contentBody)) {
                            info.message = contentBody.getString("message");
                        }

                        list.add(info);
                    }
                } catch (ClassCastException e) {
                    CustomLog.e(tag, "UploadContactsData ClassCastException :java.lang.String cannot be cast to org.json.JSONArray");
                    throw new ClassCastException();
                }

            } else {
                // Any status not handled above ends up here, such as "-3001" or "0".
                CustomLog.e(tag, "上传失败，错误码未知");

                try {
                    conts = (JSONArray) contentBody.get("contacts");
                    ContanctsInfo info;
                    int value = 0;
                    for (int j = 0; j < conts.length(); j++) {

                        info = new ContanctsInfo();
                        info.message = contentBody.getString("message");
                        try {

                            // 将string转成int
                            value = Integer.parseInt(contentBody.getString("status"));
                        } catch (NumberFormatException e) {
                            CustomLog.e(tag, "UploadContactsData NumberFormatException :invalid passed to a string-to-number conversion method");
                            // The NumberFormatException is rethrown without the original message
                            // or cause, and it is not converted into InvalidateResponseException.
                            throw new NumberFormatException();
                        }

                        info.status = value;

                        list.add(info);

                    }
                } catch (ClassCastException e) {
                    CustomLog.e(tag, "UploadContactsData ClassCastException :java.lang.String cannot be cast to org.json.JSONArray");
                    throw new ClassCastException();
                }

            }

            // Logs each entry's message and status at debug level before the list is returned.
            for (int i = 0; i < list.size(); i++) {

                ContanctsInfo inf = list.get(i);
                CustomLog.d("message：", inf.message);
                CustomLog.d("status：", inf.status + "");

            }
            // The list can be empty, namely when the reply's contacts array has no elements.
            return list;
        } catch (JSONException e) {

            // Any JSONException, such as a missing message, a wrong value type or an index past
            // the end of extendProperties, is reported as an invalid response.
            CustomLog.e(tag, "UploadContactsData invalidate reponse");
            throw new InvalidateResponseException();

        }

    }

    /**
     * A new ContactsParser is created on every call; no instance is kept in this class.
     */
    @Override
    protected Parser getParser() {
        return new ContactsParser();
    }

    /**
     * Key presence test used by parseContentBody to treat reply fields as optional. It delegates
     * to JSONObject.has.
     */
    boolean objExist(String key, JSONObject jsonObject) {
        return jsonObject.has(key);
    }
}
