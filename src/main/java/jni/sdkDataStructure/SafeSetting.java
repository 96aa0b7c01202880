/*
 * Permission settings: a start switch, three permit flags and a list of members.
 */
package jni.sdkDataStructure;

import java.util.Arrays;

public class SafeSetting {
    public boolean start;
    public boolean permit_all;
    public boolean permit_specify_member;
    public boolean permit_host;
    public String[] specify_members;

    /**
     * Sets the four flags to false, as Java already would, and leaves specify_members null.
     */
    public SafeSetting() {
        start = false;
        permit_all = false;
        permit_specify_member = false;
        permit_host = false;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null when specify_members is unset.
        return "SafeSetting{" +
                "start=" + start +
                ", permit_all=" + permit_all +
                ", permit_specify_member=" + permit_specify_member +
                ", permit_host=" + permit_host +
                ", specify_members=" + Arrays.toString(specify_members) +
                '}';
    }

    /**
     * Stores the given array itself, not a copy, so later changes to that array show here.
     */
    public SafeSetting(boolean start, boolean permit_all, boolean permit_specify_member, boolean permit_host, String[] specify_members) {
        this.start = start;
        this.permit_all = permit_all;
        this.permit_specify_member = permit_specify_member;
        this.permit_host = permit_host;
        this.specify_members = specify_members;
    }
}
