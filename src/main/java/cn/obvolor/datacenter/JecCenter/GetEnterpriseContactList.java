/*
 * Fetches the enterprise contact directory and turns its JSON reply into an EnterpriseAllContacts.
 * The two request methods differ only in calling the plain or the gzip path, and each passes the
 * JEC URL plus either the slave URL or an empty string to the inherited two-URL exec.
 * parseContentBody then reads the data object, converts allGroups and allContacts through the
 * recursive parseGroups, and joins them into one list with the group entries first. Entries from
 * allGroups are flagged isGroup true and those from allContacts false, and this flag decides which
 * contact fields get read.
 */
package cn.obvolor.datacenter.JecCenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.JecCenter.data.ContactInfo;
import cn.obvolor.datacenter.JecCenter.data.EnterpriseAllContacts;
import cn.obvolor.datacenter.JecCenter.data.Groups;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetEnterpriseContactList extends AbstractBusinessDataBothSeq<EnterpriseAllContacts> {

    private String TAG = "GetEnterpriseContactList";


    /**
     * Returns -3 only if the token cannot be put into the JSON body, and the token itself is not
     * checked for null or empty.
     */
    public int getContactList(String token) {
        CustomLog.d(TAG, "getContactList token=" + token);
        JSONObject jo = new JSONObject();
        try {
            jo.put("token", token);
        } catch (Exception e) {
            return -3;
        }

        // The test reads the JEC_SLAVE_URL field directly, while the URL that is sent comes from
        // getJecSlaveUrl(), and with no slave configured the second URL is passed as an empty
        // string.
        if (TextUtils.isEmpty(ConstConfig.JEC_SLAVE_URL)) {
            return exec(ConstConfig.getJecUrl() + "contact/listallstructurenot", "", jo.toString());
        }
        return exec(ConstConfig.getJecUrl() + "contact/listallstructurenot", ConstConfig.getJecSlaveUrl() + "contact/listallstructurenot", jo.toString());
    }
    
    /**
     * 采用gzip压缩方式
     */
    public int getContactListByGzip(String token) {
        CustomLog.d(TAG, "getContactList token=" + token);
        JSONObject jo = new JSONObject();
        try {
            jo.put("token", token);
        } catch (Exception e) {
            return -3;
        }

        if (TextUtils.isEmpty(ConstConfig.JEC_SLAVE_URL)) {
            return exec(ConstConfig.getJecUrl() + "gzip/contact/listallstructurenot", "", jo.toString());
        }
        return exec(ConstConfig.getJecUrl() + "gzip/contact/listallstructurenot", ConstConfig.getJecSlaveUrl() + "gzip/contact/listallstructurenot", jo.toString());
    }


    @Override
    protected EnterpriseAllContacts parseContentBody(JSONObject jo)
            throws InvalidateResponseException {
        // The result is created before parsing, so a reply without a data object still yields this
        // instance with limit, entName and allContacts left unset.
        EnterpriseAllContacts ecs = new EnterpriseAllContacts();
        try {
            if (jo == null) {
                CustomLog.e(TAG, " getContactList jo = null");
                throw new InvalidateResponseException();
            }
            JSONObject data = jo.optJSONObject("data");
            if (data != null) {
                ecs.limit = data.optString("limit");
                ecs.entName = data.optString("entName");

                // For example, two top-level groups and three contact entries give a five-element
                // list, with the two groups at indexes 0 and 1.
                List<Groups> relatesContactsArray = new ArrayList<Groups>();
                JSONArray allGroups = data.optJSONArray("allGroups");
                if (allGroups != null) {
                    List<Groups> gList = parseGroups(allGroups, true);
                    if (gList != null && gList.size() > 0) {
                        relatesContactsArray.addAll(gList);
                    }
                }

                JSONArray allContacts = data.optJSONArray("allContacts");
                if (allContacts != null) {
                    List<Groups> gList = parseGroups(allContacts, false);
                    if (gList != null && gList.size() > 0) {
                        relatesContactsArray.addAll(gList);
                    }
                }

                ecs.allContacts = relatesContactsArray;
            }

            return ecs;

        } catch (Exception e) {
            CustomLog.e(TAG, "getContactList invalidate reponse " + e.toString());
            throw new InvalidateResponseException();
        }
    }

    @Override
    protected Parser getParser() {
        return new MedicalParser();
    }


    /**
     * Builds one Groups per object in the array, recursing into each object's nested groups array
     * with the same isGroup flag, and returns null only for a null array. Entries that are not
     * objects are skipped. If anything throws, the loop stops and the groups built so far are
     * returned, so a malformed entry truncates the list rather than failing the parse.
     */
    private List<Groups> parseGroups(JSONArray groups, boolean isGroup) {
        if (groups == null) {
            return null;
        }
        List<Groups> gList = new ArrayList<Groups>();

        if (groups != null) {
            try {
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject jgroup = groups.optJSONObject(i);

                    if (jgroup != null) {
                        Groups group = new Groups();
                        group.id = jgroup.optString("id");
                        group.name = jgroup.optString("name");
                        group.isGroup = isGroup;

                        // A missing contacts array leaves group.contacts unset, while an empty one
                        // gives an empty list.
                        JSONArray jcontacts = jgroup.optJSONArray("contacts");
                        if (jcontacts != null) {
                            List<ContactInfo> cList = new ArrayList<ContactInfo>();
                            for (int j = 0; j < jcontacts.length(); j++) {
                                JSONObject jcontact = jcontacts.optJSONObject(j);
                                if (jcontact != null) {
                                    ContactInfo info = new ContactInfo();
                                    info.id = jcontact.optString("id");
                                    info.name = jcontact.optString("name");
                                    info.nube = jcontact.optString("nube");
                                    info.mobile = jcontact.optString("mobile");

                                    // Phone, business and remarks are read only for allContacts
                                    // entries, so group members get only id, name, nube and
                                    // mobile.
                                    if (!isGroup) {
                                        info.phone = jcontact.optString("phone");
                                        info.business = jcontact.optString("business");
                                        info.remarks = jcontact.optString("remarks");
                                    }
                                    cList.add(info);
                                }
                            }
                            group.contacts = cList;
                        }

                        JSONArray jgroups = jgroup.optJSONArray("groups");
                        if (jgroups != null) {
                            group.groups = parseGroups(jgroups, isGroup);
                        }
                        gList.add(group);
                    }
                }
            } catch (Exception e) {
                CustomLog.d(TAG, "Exception e:" + e.toString());
            }
        }
        return gList;

    }

}
