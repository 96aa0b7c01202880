/*
 * Describes one MPU stream: page, resource, accounts, media type, codec, render surface, and video
 * size, rate, frame and count.
 */
package cn.obvolor.butelopensdk.constconfig;

import android.view.SurfaceView;

import java.util.List;

public class MpuInfo {
    public int pageNumber;
    public int resourceId;
    public List<String> accountIds;
    public int mediaType;
    public String codec;
    public SurfaceView surface;
    public int width;
    public int height;
    public int bitRate;
    public int frame;
    public int count;
    /**
     * Starts at -1 rather than 0, so an unassigned stream id can be told apart from stream 0.
     */
    public int streamId = -1;

    /**
     * Omits accountIds, surface and the width, height, bitRate, frame and count values.
     */
    @Override
    public String toString(){
        return "pageNumber=" + pageNumber + " resourceId=" + resourceId + " mediaType=" +
                mediaType + " codec=" + codec + " streamId=" + streamId;
    }
}
