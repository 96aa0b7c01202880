/*
 * Describes one captured picture: the owning account, the saved file path, a sequence number and a
 * media type, all set directly on public fields.
 */
package galnefen.net.conference.data;

/**
 * @ClassName: TakePicInfo
 * @Description: 拍照结构
 */

public class TakePicInfo {
    public String accountId;
    public String path;
    public int seqNum;
    public int mediaType;

    @Override
    public String toString() {
        return "TakePicInfo{" +
                "accountId='" + accountId + '\'' +
                ", path='" + path + '\'' +
                ", seqNum=" + seqNum +
                ", mediaType=" + mediaType +
                '}';
    }
}
