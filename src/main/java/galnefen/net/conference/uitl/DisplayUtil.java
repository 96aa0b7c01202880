package galnefen.net.conference.uitl;

/**
 * Holds the one listener told of screen rotations (ConferenceSDK.setRotateListener).
 */
public class DisplayUtil {

    public interface RotateListener {
        void onRotate(int rotation);
    }

    private RotateListener mRotateListener;

    public void setRotateListener(RotateListener rotateListener) {
        mRotateListener = rotateListener;
    }
}
