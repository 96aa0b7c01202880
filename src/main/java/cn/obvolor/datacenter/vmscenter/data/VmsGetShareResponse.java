/*
 * Holds an invite link and an invite QR code as Strings that start empty, reachable through the
 * public fields or through getters and setters that only read or write them.
 */
package cn.obvolor.datacenter.vmscenter.data;

public class VmsGetShareResponse {
    public String mInviteLink = "";
    public String mInviteQrCode = "";

    public String getmInviteLink() {
        return mInviteLink;
    }

    public void setmInviteLink(String mInviteLink) {
        this.mInviteLink = mInviteLink;
    }

    public String getmInviteQrCode() {
        return mInviteQrCode;
    }

    public void setmInviteQrCode(String mInviteQrCode) {
        this.mInviteQrCode = mInviteQrCode;
    }

    @Override
    public String toString() {
        // The printed label is VmsInviteQrCodeResponse rather than this class name, so a fresh
        // object prints VmsInviteQrCodeResponse{mInviteLink='', mInviteQrCode=''}.
        return "VmsInviteQrCodeResponse{" +
                "mInviteLink='" + mInviteLink + '\'' +
                ", mInviteQrCode='" + mInviteQrCode + '\'' +
                '}';
    }
}
