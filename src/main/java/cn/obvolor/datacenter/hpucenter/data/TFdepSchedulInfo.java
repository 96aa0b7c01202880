/*
 * A department id and name with its TFRangeType list, exposed both as a public field and through
 * accessors.
 */
package cn.obvolor.datacenter.hpucenter.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply data filled by HPUGetTfScheduls, TFSchedInfo.
 */
public class TFdepSchedulInfo {
    public String id;
    public String name;
    public List<TFRangeType> types = new ArrayList<>();

    /**
     * Stores the given list itself, not a copy; passing null leaves types null.
     */
    public void setTypes(List<TFRangeType> types) {
        this.types = types;
    }

    public List<TFRangeType> getTypes() {
        return types;
    }
}
