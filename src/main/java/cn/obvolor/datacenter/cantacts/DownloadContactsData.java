/*
 * Downloads one page of contacts and turns the reply into ContanctsInfo records.
 * downloadContactsData and downloadContactsDataSync build the same form string from the service
 * name, URL-encoded JSON params (timestamp, startLineNo, maxNum, hasDelete) and the access token,
 * and send it to the same address: the first through exec, returning its int, the second through
 * execSync, returning its list. DownlaodContactsParser reads the reply first, then
 * parseContentBody walks the "contacts" array and fills each record field by field, using defaults
 * for most optional data. The class is abstract, so it is used through a subclass.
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

public abstract class DownloadContactsData extends AbstractBusinessData<List<ContanctsInfo>> {

    private String tag = DownloadContactsData.class.getName();

    /**
     * paramString<BR>
     * 下载联系人数据<BR>
     * <p/>
     * { service = "downloadContactsData"<br/>
     * params = { timestamp = 1390992829 startLineNo = 1 maxNum = 50 hasDelete = 0 }<br/>
     * accessToken = "<各帐号系统分配的AccessToken>" }<BR>
     *
     * @param timestamp
     * @param startLineNo
     * @param maxNum
     * @param hasDelete
     * @param accessToken
     * @return
     */
    public int downloadContactsData(long timestamp, int startLineNo, int maxNum, int hasDelete, String accessToken) {

        CustomLog.i(tag, "downloadContactsData");

        // Only these four values go into params; accessToken travels as its own form field. A
        // JSONException while filling params returns -3 and sends nothing.
        JSONObject params = new JSONObject();
        try {
            params.put("timestamp", timestamp);
            params.put("startLineNo", startLineNo);
            params.put("maxNum", maxNum);
            params.put("hasDelete", hasDelete);

        } catch (JSONException e) {
            return -3;
        }
        // URL-encoding lets the JSON text sit inside one form field: braces, quotes and colons
        // become %7B, %22 and %3A, so {"maxNum":50} is sent as %7B%22maxNum%22%3A50%7D. This
        // one-argument encode uses the platform's default charset.
        String strParams = URLEncoder.encode(params.toString());
        // Produces service=downloadContactsData&params=<encoded JSON>&accessToken=<token>, with
        // the token appended as given.
        String paramString = "service=" + "downloadContactsData" + "&params="
                + strParams + "&accessToken=" + accessToken;

        // Returns exec's int directly; the parsed contacts are not part of this result.
        return exec(ConstConfig.getDownloadContactsData(), paramString);
    }

    /**
     * Blocking variant. It returns null if the params JSON cannot be built, otherwise execSync's
     * result.
     */
    public List<ContanctsInfo> downloadContactsDataSync(long timestamp, int startLineNo, int maxNum, int hasDelete, String accessToken) {

        // Builds exactly the same request as downloadContactsData and logs the same message, so
        // the two must be changed together.
        CustomLog.i(tag, "downloadContactsData");

        JSONObject params = new JSONObject();
        try {
            params.put("timestamp", timestamp);
            params.put("startLineNo", startLineNo);
            params.put("maxNum", maxNum);
            params.put("hasDelete", hasDelete);

        } catch (JSONException e) {
            return null;
        }
        String strParams = URLEncoder.encode(params.toString());
        String paramString = "service=" + "downloadContactsData" + "&params="
                + strParams + "&accessToken=" + accessToken;

        // Same address and form string as the non-blocking path; only the exec variant differs.
        return execSync(ConstConfig.getDownloadContactsData(), paramString);
    }


    /**
     * Turns the reply into one ContanctsInfo per element of "contacts". contactId,
     * clientLineNumber and timestamp are required. If one is missing, or "contacts" is missing, or
     * a nested value is malformed, a JSONException is raised and the whole page fails rather than
     * that contact being skipped. Most missing optional fields get defaults: 0 for ints, "" for
     * strings and 1 for ServiceType.
     */
    @Override
    protected List<ContanctsInfo> parseContentBody(JSONObject jo) throws InvalidateResponseException {

        try {
            // InvalidateResponseException is not a JSONException, so the catch below lets this
            // throw reach the caller unchanged.
            if (jo == null) {
                CustomLog.e(tag, "downloadContactsData invalidate reponse");
                throw new InvalidateResponseException();
            }
            List<ContanctsInfo> Info = new ArrayList<ContanctsInfo>();
            CustomLog.d("DownLoadCantactsInfo：", jo.toString());
            // get throws a JSONException when "contacts" is absent, which fails the call; an empty
            // array fails the length check and yields an empty list.
            JSONArray contactsArray = (JSONArray) jo.get("contacts");
            if (contactsArray.length() > 0) {
                CustomLog.d("有这么多联系人", "有" + contactsArray.length() + "个联系人");
                for (int i = 0; i < contactsArray.length(); i++) {
                    CustomLog.d("第", i + "个联系人");
                    // getJSONObject throws for an element that is not an object, which also aborts
                    // the page.
                    JSONObject jobContacts = contactsArray.getJSONObject(i);
                    CustomLog.d("内容为：", jobContacts.toString());
                    ContanctsInfo coninfo = new ContanctsInfo();
                    // contactId is required: without it getString throws and no contact from this
                    // reply is returned.
                    coninfo.contactId = jobContacts.getString("contactId");

                    // isDeleted, name and nickName are optional; absence is checked with has, and
                    // the fallbacks are 0 and empty strings.
                    if (objExist("isDeleted", jobContacts)) {
                        coninfo.isDeleted = jobContacts.getInt("isDeleted");
                    } else {
                        coninfo.isDeleted = 0;
                        CustomLog.d("没有isDeleted字段", "没有isDeleted字段");
                    }

                    if (objExist("name", jobContacts)) {
                        coninfo.name = jobContacts.getString("name");
                    } else {
                        coninfo.name = "";
                        CustomLog.d("没有name字段", "没有name字段");
                    }

                    if (objExist("nickName", jobContacts)) {
                        coninfo.nickName = jobContacts.getString("nickName");
                    } else {
                        coninfo.nickName = "";
                        CustomLog.d("没有nickName字段", "没有nickName字段");
                    }
                    // clientLineNumber and timestamp are required in the same way as contactId.
                    coninfo.clientLineNumber = jobContacts.getString("clientLineNumber");
                    coninfo.timestamp = jobContacts.getLong("timestamp");

                    if (objExist("extendProperties", jobContacts)) {

                        // The value is read with getString and parsed again, so extendProperties
                        // must yield text that parses as a JSON array of objects, such as
                        // [{"ServiceType":[3]},{"workUnit":["Lab"]}].
                        JSONArray extendPropertiesArray = new JSONArray(jobContacts.getString("extendProperties"));
                        // Each flag records whether its property was read successfully for this
                        // contact, and after the loop each field whose flag is still false gets
                        // its default. With the example above, ServiceType becomes 3 and workUnit
                        // "Lab", UserFrom, accountType, workUnitType and userType become 0, and
                        // the other strings become "". If a key appears twice and the later read
                        // fails, the flag turns false and the earlier value is replaced by the
                        // default.
                        boolean UserFromFlg = false;
                        boolean ServiceTypeFlg = false;
                        boolean AppTypeFlg = false;

                        boolean accountTypeFlg = false;
                        boolean workUnitTypeFlg = false;
                        boolean workUnitFlg = false;
                        boolean departmentFlg = false;

                        boolean professionalFlg = false;
                        boolean officeTelFlg = false;
                        boolean saveToContactsTimeFlg = false;
                        boolean userTypeFlg = false;
                        boolean modelFlg = false;
                        // Only the key that keys() returns first in each object selects a branch;
                        // other keys in the same object and unknown names are ignored.
                        for (int j = 0; j < extendPropertiesArray.length(); j++) {
                            CustomLog.d("有属性", ((JSONObject) extendPropertiesArray.get(j)).keys().next().toString() + " 属性");

                            if (((JSONObject) extendPropertiesArray.get(j)).keys().next().toString().equals("UserFrom")) {

                                // getJSONArray sits outside the inner try, as in every branch
                                // below. So {"UserFrom":5} throws a JSONException that fails the
                                // whole page, while {"UserFrom":[]} only fails getInt(0), is
                                // caught, and leaves the default 0.
                                JSONArray userFrom = ((JSONObject) extendPropertiesArray.get(j)).getJSONArray("UserFrom");

                                try {
                                    // Only element 0 of the array is used; later elements are
                                    // ignored.
                                    coninfo.UserFrom = userFrom.getInt(0);
                                    UserFromFlg = true;
                                } catch (Exception ne) {
                                    UserFromFlg = false;
                                    CustomLog.d(tag, "coninfo.UserFrom error: " + ne.getMessage());
                                }
                            } else if (((JSONObject) extendPropertiesArray.get(j)).keys().next().toString().equals("ServiceType")) {

                                JSONArray serviceType = ((JSONObject) extendPropertiesArray.get(j)).getJSONArray("ServiceType");

                                try {
                                    coninfo.ServiceType = serviceType.getInt(0);
                                    ServiceTypeFlg = true;
                                } catch (Exception ne) {
                                    ServiceTypeFlg = false;
                                    CustomLog.d(tag, "coninfo.ServiceType error: " + ne.getMessage());
                                }
                            } else if (((JSONObject) extendPropertiesArray.get(j)).keys().next().toString().equals("AppType")) {

                                JSONArray appType = ((JSONObject) extendPropertiesArray.get(j)).getJSONArray("AppType");

                                try {
                                    // AppType is read as a string, like workUnit, department,
                                    // professional, officeTel, saveToContactsTime and model;
                                    // UserFrom, ServiceType, accountType, workUnitType and
                                    // userType are read as ints.
                                    coninfo.AppType = appType.getString(0);
                                    AppTypeFlg = true;
                                } catch (Exception e2) {
                                    AppTypeFlg = false;
                                    CustomLog.d(tag, "coninfo.AppType error: " + e2.getMessage());
                                }
                            } else if (((JSONObject) extendPropertiesArray.get(j)).keys().next().toString().equals("accountType")) {

                                JSONArray accountType = ((JSONObject) extendPropertiesArray.get(j)).getJSONArray("accountType");

                                try {
                                    // Failures from here on are logged at error level; those of
                                    // the first three properties are logged at debug level.
                                    coninfo.accountType = accountType.getInt(0);
                                    accountTypeFlg = true;
                                } catch (Exception e2) {
                                    accountTypeFlg = false;
                                    CustomLog.e(tag, "coninfo.accountType error: " + e2.getMessage());
                                }
                            } else if (((JSONObject) extendPropertiesArray.get(j)).keys().next().toString().equals("workUnitType")) {

                                JSONArray workUnitType = ((JSONObject) extendPropertiesArray.get(j)).getJSONArray("workUnitType");

                                try {
                                    coninfo.workUnitType = workUnitType.getInt(0);
                                    workUnitTypeFlg = true;
                                } catch (Exception e2) {
                                    workUnitTypeFlg = false;
                                    CustomLog.e(tag, "coninfo.workUnitType error: " + e2.getMessage());
                                }
                            } else if (((JSONObject) extendPropertiesArray.get(j)).keys().next().toString().equals("workUnit")) {

                                JSONArray workUnit = ((JSONObject) extendPropertiesArray.get(j)).getJSONArray("workUnit");

                                try {
                                    coninfo.workUnit = workUnit.getString(0);
                                    workUnitFlg = true;
                                } catch (Exception e2) {
                                    workUnitFlg = false;
                                    CustomLog.e(tag, "coninfo.workUnit  error: " + e2.getMessage());
                                }
                            } else if (((JSONObject) extendPropertiesArray.get(j)).keys().next().toString().equals("department")) {

                                JSONArray department = ((JSONObject) extendPropertiesArray.get(j)).getJSONArray("department");

                                try {
                                    coninfo.department = department.getString(0);
                                    departmentFlg = true;
                                } catch (Exception e2) {
                                    departmentFlg = false;
                                    CustomLog.e(tag, "coninfo.department error: " + e2.getMessage());
                                }
                            } else if (((JSONObject) extendPropertiesArray.get(j)).keys().next().toString().equals("professional")) {

                                JSONArray professional = ((JSONObject) extendPropertiesArray.get(j)).getJSONArray("professional");

                                try {
                                    coninfo.professional = professional.getString(0);
                                    professionalFlg = true;
                                } catch (Exception e2) {
                                    professionalFlg = false;
                                    CustomLog.e(tag, "coninfo.professional error: " + e2.getMessage());
                                }
                            } else if (((JSONObject) extendPropertiesArray.get(j)).keys().next().toString().equals("officeTel")) {

                                JSONArray officeTel = ((JSONObject) extendPropertiesArray.get(j)).getJSONArray("officeTel");

                                try {
                                    coninfo.officeTel = officeTel.getString(0);
                                    officeTelFlg = true;
                                } catch (Exception e2) {
                                    officeTelFlg = false;
                                    CustomLog.e(tag, "coninfo.officeTel error: " + e2.getMessage());
                                }
                            } else if (((JSONObject) extendPropertiesArray.get(j)).keys().next().toString().equals("saveToContactsTime")) {

                                JSONArray saveToContactsTime = ((JSONObject) extendPropertiesArray.get(j)).getJSONArray("saveToContactsTime");

                                try {
                                    coninfo.saveToContactsTime = saveToContactsTime.getString(0);
                                    saveToContactsTimeFlg = true;
                                } catch (Exception e2) {
                                    saveToContactsTimeFlg = false;
                                    CustomLog.e(tag, "coninfo.saveToContactsTime error: " + e2.getMessage());
                                }
                            } else if (((JSONObject) extendPropertiesArray.get(j)).keys().next().toString().equals("userType")) {

                                JSONArray userType = ((JSONObject) extendPropertiesArray.get(j)).getJSONArray("userType");

                                try {
                                    coninfo.userType = userType.getInt(0);
                                    userTypeFlg = true;
                                } catch (Exception e2) {
                                    userTypeFlg = false;
                                    CustomLog.e(tag, "coninfo.userType error: " + e2.getMessage());
                                }
                            } else if (((JSONObject) extendPropertiesArray.get(j)).keys().next().toString().equals("model")) {

                                JSONArray model = ((JSONObject) extendPropertiesArray.get(j)).getJSONArray("model");

                                try {
                                    coninfo.model = model.getString(0);
                                    modelFlg = true;
                                } catch (Exception e2) {
                                    modelFlg = false;
                                    CustomLog.e(tag, "coninfo.model error: " + e2.getMessage());
                                }
                            }
                        }
                        if (!UserFromFlg) {
                            coninfo.UserFrom = 0;
                        }
                        if (!ServiceTypeFlg) {
                            // ServiceType's default is 1, not 0, both here and when
                            // extendProperties is absent.
                            coninfo.ServiceType = 1;
                        }
                        if (!AppTypeFlg) {
                            coninfo.AppType = "";
                        }
                        if (!accountTypeFlg) {
                            coninfo.accountType = 0;
                        }
                        if (!workUnitTypeFlg) {
                            coninfo.workUnitType = 0;
                        }
                        if (!workUnitFlg) {
                            coninfo.workUnit = "";
                        }
                        if (!departmentFlg) {
                            coninfo.department = "";
                        }

                        if (!professionalFlg) {
                            coninfo.professional = "";
                        }

                        if (!officeTelFlg) {
                            coninfo.officeTel = "";
                        }
                        if (!saveToContactsTimeFlg) {
                            coninfo.saveToContactsTime = "";
                        }
                        if (!userTypeFlg) {
                            coninfo.userType = 0;
                        }
                        if (!modelFlg) {
                            coninfo.model = "";
                        }

                    } else {
                        CustomLog.d("没有extendProperties字段", "没有extendProperties字段");
                        // Only these three fields are set when extendProperties is absent;
                        // accountType, workUnitType, workUnit, department, professional,
                        // officeTel, saveToContactsTime, userType and model are left untouched.
                        coninfo.ServiceType = 1;
                        coninfo.AppType = "";
                        coninfo.UserFrom = 0;
                    }

                    if (objExist("nubeInfos", jobContacts)) {
                        // Only the first nubeInfos entry is read: it is converted back to text and
                        // parsed as an object. An empty array makes get(0) throw, which fails the
                        // whole page.
                        JSONArray nubeInfosArray = new JSONArray(jobContacts.getString("nubeInfos"));
                        JSONObject jonubeInfos = new JSONObject(nubeInfosArray.get(0).toString());
                        if (objExist("contactUserId", jonubeInfos)) {
                            coninfo.contactUserId = jonubeInfos.getString("contactUserId");
                        } else {
                            CustomLog.d("没有contactUserId字段", "没有contactUserId字段");
                            coninfo.contactUserId = "";
                        }
                        // nubeNumber comes only from this entry and falls back to "" when absent.
                        if (objExist("nubeNumber", jonubeInfos)) {
                            coninfo.nubeNumber = jonubeInfos.getString("nubeNumber");
                        } else {
                            coninfo.nubeNumber = "";
                        }
                    } else {
                        CustomLog.d("没有nubeInfos字段", "没有nubeInfos字段");
                        coninfo.contactUserId = "";
                        coninfo.nubeNumber = "";
                    }


                    if (objExist("phones", jobContacts)) {
                        // Only the first object of phones is checked, and only for its "移动电话" key.
                        // That key's value is parsed as an array whose element 0 is read as text
                        // and parsed again as an object, so
                        // "移动电话":["{\"number\":\"123\",\"trueNumber\":\"456\"}"] gives number 123
                        // and trueNumber 456. An empty phones array makes getJSONObject(0) throw
                        // and fails the page.
                        JSONArray phones = new JSONArray(jobContacts.getString("phones"));
                        if (objExist("移动电话", phones.getJSONObject(0))) {
                            JSONArray mobilePhone = new JSONArray(phones.getJSONObject(0).getString("移动电话"));
                            JSONObject jsonMobilePhone = new JSONObject(mobilePhone.getString(0));
                            if (objExist("contactUserId", jsonMobilePhone)) {
                                // contactUserId is set by the nubeInfos block (or "") and then
                                // taken again from the phones and emails entries that carry it;
                                // a block without it keeps the value found before.
                                coninfo.contactUserId = jsonMobilePhone.getString("contactUserId");
                            }
                            if (objExist("number", jsonMobilePhone)) {
                                coninfo.number = jsonMobilePhone.getString("number");
                            } else {
                                coninfo.number = "";
                            }
                            if (objExist("trueNumber", jsonMobilePhone)) {
                                coninfo.trueNumber = jsonMobilePhone.getString("trueNumber");
                            } else {
                                coninfo.trueNumber = "";
                            }
                        } else {
                            CustomLog.d("没有移动电话", "没有移动电话字段");
                            coninfo.number = "";
                            coninfo.trueNumber = "";
                        }
                    } else {
                        CustomLog.d("没有phones", "没有phones字段");
                        coninfo.number = "";
                        coninfo.trueNumber = "";
                    }

                    if (objExist("emails", jobContacts)) {
                        // The emails block mirrors phones: only the first object's "工作" key is
                        // used, and element 0 of its array supplies email and, if present,
                        // contactUserId. email is "" whenever any level is missing.
                        JSONArray emails = new JSONArray(jobContacts.getString("emails"));
                        if (objExist("工作", emails.getJSONObject(0))) {
                            JSONArray emailsWork = new JSONArray(emails.getJSONObject(0).getString("工作"));
                            JSONObject jsonEmailsWork = new JSONObject(emailsWork.getString(0));
                            if (objExist("contactUserId", jsonEmailsWork)) {
                                coninfo.contactUserId = jsonEmailsWork.getString("contactUserId");
                            }

                            if (objExist("email", jsonEmailsWork)) {
                                coninfo.email = jsonEmailsWork.getString("email");
                            } else {
                                coninfo.email = "";
                            }
                        } else {
                            CustomLog.d("没有工作", "没有工作字段");
                            coninfo.email = "";
                        }
                    } else {
                        CustomLog.d("没有emails", "没有emails字段");
                        coninfo.email = "";
                    }

                    if (objExist("urls", jobContacts)) {
                        // Only urls element 0 is read, as text parsed into an object; coninfo.urls
                        // holds the first element of its headUrl array, or "" when urls or headUrl
                        // is missing. An empty headUrl array makes get(0) throw and fails the
                        // page.
                        JSONArray urls = new JSONArray(jobContacts.getString("urls"));
                        JSONObject jsonUrls = new JSONObject(urls.getString(0));
                        if (objExist("headUrl", jsonUrls)) {
                            JSONArray headArray = new JSONArray(jsonUrls.getString("headUrl"));
                            coninfo.urls = headArray.get(0).toString();
                        } else {
                            CustomLog.d("没有headUrl字段", "没有headUrl字段");
                            coninfo.urls = "";
                        }
                    } else {
                        CustomLog.d("没有urls字段", "没有urls字段");
                        coninfo.urls = "";
                    }
                    // A contact is added only after every field is filled, so the list never holds
                    // a half-built record; an exception on a later contact discards the ones
                    // already built.
                    Info.add(coninfo);
                }
            }

            return Info;
        } catch (JSONException e) {
            // Every JSONException, from any contact or nested parse, becomes a bare
            // InvalidateResponseException, and its detail survives only in this log line.
            CustomLog.e(tag, "DownLoadContacts  invalidate reponse" + e);
            throw new InvalidateResponseException();
        }
    }

    @Override
    protected Parser getParser() {

        // Replies are read by DownlaodContactsParser, whose isOk accepts only status 1.
        return new DownlaodContactsParser();
    }

    /**
     * Tests key presence with JSONObject.has. Every optional-field check in parseContentBody goes
     * through it, and it is package-private.
     */
    boolean objExist(String key, JSONObject jsonObject) {
        return jsonObject.has(key);
    }
}
