/*
 * Describes a playable source as public fields, each with a getter and setter. The fields cover
 * source type, main and flv stream URLs, live state, preview video, poster image, preview type,
 * and start and end times. Times are kept as strings, so nothing here parses them or checks that
 * startTime comes before endTime.
 */
package cn.obvolor.datacenter.offaccscenter.data;

public class PlayerInfo {
    public String sourceType = "";
    public String url = "";
    /**
     * liveState and previewType default to 0, which is the value any unset instance reports.
     */
    public int liveState = 0;
    public String previewVideo = "";
    public String poster = "";
    public int previewType = 0;

    public String startTime = "";
    public String endTime = "";
    /**
     * flvUrl is a separate address from url with its own accessor pair, and it is copied last in
     * the copy constructor.
     */
    public String flvUrl= "";

    public PlayerInfo(){

    }

    /**
     * Copies all nine fields one by one. All are strings or ints, so the copy is independent of
     * the source, and a null info throws NullPointerException.
     */
    public PlayerInfo(PlayerInfo info){
        sourceType = info.sourceType;
        url = info.url;
        liveState = info.liveState;
        previewVideo = info.previewVideo;
        poster = info.poster;
        previewType = info.previewType;

        startTime = info.startTime;
        endTime = info.endTime;
        flvUrl = info.flvUrl;
    }

    public String getFlvUrl() {
        return flvUrl;
    }

    public void setFlvUrl(String flvUrl) {
        this.flvUrl = flvUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public String getPreviewVideo() {
        return previewVideo;
    }

    public void setPreviewVideo(String previewVideo) {
        this.previewVideo = previewVideo;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getPreviewType() {
        return previewType;
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }
}
