/*
 * Bean for a compose (merged stream) description: a source id, a name, three integer compose
 * settings and a scale. These are exposed through plain getters and setters that do no validation.
 * toString prints all six fields for logging.
 */
package galnefen.net.conference.data;

public class ComposeInfo {
    private String fromId;
    private String composeName;
    private int composeLM;
    private int composeIU;
    private int composeVN;
    /**
     * setScale accepts any int, so values other than the 4 and 2 noted here are not rejected.
     */
    private int scale;//举手发言人融合到主音视频流的缩放比例：4、2

    public String getComposeName() {
        return composeName;
    }

    public void setComposeName(String composeName) {
        this.composeName = composeName;
    }

    public int getComposeLM() {
        return composeLM;
    }

    public void setComposeLM(int composeLM) {
        this.composeLM = composeLM;
    }

    public int getComposeIU() {
        return composeIU;
    }

    public void setComposeIU(int composeIU) {
        this.composeIU = composeIU;
    }

    public int getComposeVN() {
        return composeVN;
    }

    public void setComposeVN(int composeVN) {
        this.composeVN = composeVN;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    @Override
    public String toString() {
        return "ComposeInfo{" +
                "fromId='" + fromId + '\'' +
                ", composeName='" + composeName + '\'' +
                ", composeLM=" + composeLM +
                ", composeIU=" + composeIU +
                ", composeVN=" + composeVN +
                ", scale=" + scale +
                '}';
    }
}
