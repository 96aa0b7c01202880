/*
 * Holds one line of descriptive text for a progress entry, such as the sub-department label in the
 * sample; SPTProcessInfo keeps a list of these.
 */
package cn.obvolor.datacenter.sptcenter.data;

public class SPTDetailProcessInfo {
    /**
     * detailDesc : 细分科室：      神经内一科
     */

    public String detailDesc = "";

    public String getDetailDesc() {
        return detailDesc;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

}
