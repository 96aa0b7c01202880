package cn.obvolor.datacenter.JecCenter.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply data filled by GetEnterpriseStructureList, GetOuterEnterpriseStructureList.
 */
public class EnterpriseAllStructures {
    public String entName;
    public List<Groups> allStructures = new ArrayList<>();
}
