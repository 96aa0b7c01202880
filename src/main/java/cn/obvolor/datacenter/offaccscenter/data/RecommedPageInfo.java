package cn.obvolor.datacenter.offaccscenter.data;

import java.util.ArrayList;

/**
 * Reply data filled by MDSAppGetRecommendOffAccs.
 */
public class RecommedPageInfo {
    public int totalSize;
    public ArrayList<MDSRecommedOffaccInfo> recommedList = new ArrayList<>();
}
