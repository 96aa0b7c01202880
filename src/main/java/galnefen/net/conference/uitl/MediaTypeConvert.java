/*
 * Maps between three integer codes for shared media: a stream's shareType, the internal mediaType,
 * and the mediaType and shareType reported outward. parseMediaType and convertBCSShareType both
 * turn shareType 6 into 9 and 5 into 11. convertOuterShareType sends 9 back to 6 and 11 back to 5,
 * so those two codes survive a round trip.
 */
package galnefen.net.conference.uitl;

import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.log.CustomLog;

public class MediaTypeConvert {
    private static final String TAG = "MediaTypeConvert";

    /**
     * 根据公共mediaType和远端流信息解析参会终端实际mediaType
     */
    public static int parseMediaType(int mediaType, SpeakerInfo info) {
        CustomLog.d(TAG, "parseMediaType mediaType=" + mediaType);
        // Defaults to the input, so a null info, no matching stream or an unlisted shareType
        // returns mediaType unchanged.
        int local_mediaType = mediaType;
        if (info != null) {
            StreamInfo tempInfo = info.getStreamInfoByMediaType(mediaType);
            if (tempInfo != null) {
                if (tempInfo.getShareType() == 6) {
                    local_mediaType = 9;
                } else if (tempInfo.getShareType() == 5) {
                    local_mediaType = 11;
                } else if (tempInfo.getShareType() == 3) {
                    // For shareType 3 the resourcesId decides: 300 gives 3 and 350 gives 5, while
                    // any other id, say 400, leaves the input as is.
                    if (tempInfo.getResourcesId() == 300) {
                        local_mediaType = 3;
                    } else if (tempInfo.getResourcesId() == 350) {
                        local_mediaType = 5;
                    }
                }
            }
        }
        CustomLog.d(TAG, "parseMediaType finalMediaType=" + local_mediaType);
        return local_mediaType;
    }

    //将业务层shareType转为公共mediaType
    public static int convertBCSShareType(int shareType) {
        int mediaType;
        if (shareType == 6) {
            mediaType = 9;
        } else if (shareType == 5) {
            mediaType = 11;
        } else {
            // Every shareType other than 6 or 5 yields -1, including 3, which parseMediaType
            // handles only with a resourcesId.
            mediaType = -1;
        }
        return mediaType;
    }

    //将公共mediaType转为对外回调mediaType
    public static int convertOuterMediaType(int mediaType) {
        int resultType = mediaType;
        // These four codes collapse to 3 and 5 stays 5. Any other value, for example 7, passes
        // through unchanged.
        if (mediaType == 11
                || mediaType == 9
                || mediaType == 3
                || mediaType == 8) {
            resultType = 3;
        } else if (mediaType == 5) {
            resultType = 5;
        }
        return resultType;
    }

    //将公共mediaType转为对外回调shareType
    public static int convertOuterShareType(int mediaType) {
        int shareType;
        if (mediaType == 9) {
            shareType = 6;
        } else if (mediaType == 11) {
            shareType = 5;
        } else if (mediaType == 8 || mediaType == 5 || mediaType == 3) {
            shareType = 3;
        } else {
            shareType = -1;
        }
        return shareType;
    }
}
