/*
 * Node of a recursive tree. Each Groups holds its own contacts and nested Groups, and both lists
 * start empty so they can be iterated without null checks.
 */
package cn.obvolor.datacenter.JecCenter.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply data filled by GetEnterpriseContactList, GetEnterpriseStructureList, GetOuterEnterpriseStructureList.
 */
public class Groups {
    public String id;
    public String name;
    public boolean isGroup;
    public List<ContactInfo> contacts = new ArrayList<>();
    public List<Groups> groups = new ArrayList<>();
}
