/*
 * Enterprise address-book reply: the enterprise name, a limit kept as text, and top-level Groups
 * in a list that starts empty.
 */
package cn.obvolor.datacenter.JecCenter.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply data filled by GetEnterpriseContactList.
 */
public class EnterpriseAllContacts {
    public String limit;
    public String entName;
    public List<Groups> allContacts = new ArrayList<>();
}
