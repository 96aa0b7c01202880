/*
 * One speaker's id, name, MPU sequence and MpuInfo list; the strings and the list start empty, not
 * null.
 */
package cn.obvolor.butelopensdk.constconfig;

import java.util.ArrayList;
import java.util.List;

public class MpuSpeaker {
    public String userId = "";
    public String userName = "";
    public int mpuSeq;
    public List<MpuInfo> mpuInfoList = new ArrayList<MpuInfo>();
}
