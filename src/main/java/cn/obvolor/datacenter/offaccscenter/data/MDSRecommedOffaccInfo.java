/*
 * One recommended official account with logo, name and introduction, an int subscribe and an
 * article list that starts empty.
 */
package cn.obvolor.datacenter.offaccscenter.data;

import java.util.ArrayList;

/**
 * Reply data filled by MDSAppGetRecommendOffAccs.
 */
public class MDSRecommedOffaccInfo {
    public String offaccid;
    public String logoUrl;
    public String name;
    public String introduction;
    public int subscribe;
    public ArrayList<ArtcleInfo> artcleList = new ArrayList<>();
}
