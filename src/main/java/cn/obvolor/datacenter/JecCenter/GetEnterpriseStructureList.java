/*
 * Fetches the enterprise group structure, sending the token and an account flag, and converts the
 * reply into an EnterpriseAllStructures. Both request methods post the same body, the gzip one
 * only changes the path, and each gives the inherited exec either the slave URL or an empty string
 * as its second address. Parsing mirrors the contact list by flattening allGroups and then
 * allContacts into one list, but parseGroups here builds only the id, name and nesting of each
 * group and ignores any contacts.
 */
package cn.obvolor.datacenter.JecCenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.JecCenter.data.EnterpriseAllStructures;
import cn.obvolor.datacenter.JecCenter.data.Groups;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetEnterpriseStructureList extends AbstractBusinessDataBothSeq<EnterpriseAllStructures> {

    private String TAG = "GetEnterpriseStructureList";

    /**
     * Returns -3 only if the JSON body cannot be built, and token and accountFlg are sent as given
     * without checks.
     */
    public int getStructureList(String token, String accountFlg) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("token", token);
            jo.put("accountFlg", accountFlg);
        } catch (Exception e) {
            return -3;
        }
        // With no slave URL configured, exec receives an empty string as its second URL.
        if (TextUtils.isEmpty(ConstConfig.JEC_SLAVE_URL)) {
            return exec(ConstConfig.getJecUrl() + "group/listallnot", "", jo.toString());
        }
        return exec(ConstConfig.getJecUrl() + "group/listallnot", ConstConfig.getJecSlaveUrl() + "group/listallnot", jo.toString());
    }
    
    /**
     * 采用gzip压缩方式
     */
    public int getStructureListByGzip(String token, String accountFlg) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("token", token);
            jo.put("accountFlg", accountFlg);
        } catch (Exception e) {
            return -3;
        }
        if (TextUtils.isEmpty(ConstConfig.JEC_SLAVE_URL)) {
            return exec(ConstConfig.getJecUrl() + "gzip/group/listallnot", "", jo.toString());
        }
        return exec(ConstConfig.getJecUrl() + "gzip/group/listallnot", ConstConfig.getJecSlaveUrl() + "gzip/group/listallnot", jo.toString());
    }


    @Override
    protected EnterpriseAllStructures parseContentBody(JSONObject jo)
            throws InvalidateResponseException {
        // A reply that lacks data still returns this instance, with entName and allStructures
        // never assigned.
        EnterpriseAllStructures ecs = new EnterpriseAllStructures();
        try {
            if (jo == null) {
                CustomLog.e(TAG, " getStructureList jo = null");
                throw new InvalidateResponseException();
            }
            JSONObject data = jo.optJSONObject("data");
            if (data != null) {
                ecs.entName = data.optString("entName");

                // The allGroups entries come first with isGroup true, then the allContacts entries
                // with isGroup false, and empty results are not appended.
                List<Groups> allStructuresArray = new ArrayList<Groups>();
                JSONArray allGroups = data.optJSONArray("allGroups");
                if (allGroups != null) {
                    List<Groups> gList = parseGroups(allGroups, true);
                    if (gList != null && gList.size() > 0) {
                        allStructuresArray.addAll(gList);
                    }
                }

                JSONArray allContacts = data.optJSONArray("allContacts");
                if (allContacts != null) {
                    List<Groups> gList = parseGroups(allContacts, false);
                    if (gList != null && gList.size() > 0) {
                        allStructuresArray.addAll(gList);
                    }
                }

                ecs.allStructures = allStructuresArray;
            }

            return ecs;

        } catch (Exception e) {
            CustomLog.e(TAG, "getStructureList invalidate reponse " + e.toString());
            throw new InvalidateResponseException();
        }
    }

    @Override
    protected Parser getParser() {
        return new MedicalParser();
    }


    /**
     * This is recursive: it returns null for a null array and otherwise one Groups per object
     * entry, skipping other entries. An exception stops the loop and returns the groups gathered
     * so far.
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

                        JSONArray jgroups = jgroup.optJSONArray("groups");
                        // Recursion happens only for a non-empty nested array, so a group whose
                        // groups array is empty keeps group.groups unset rather than getting an
                        // empty list. For example, {id:"a", groups:[]} yields a leaf, while
                        // {id:"a", groups:[{id:"b"}]} yields a with one child b.
                        if (jgroups != null && jgroups.length() > 0) {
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
