/*
 * A translation task: a list of users plus subtitle and transfer flags.
 */
package jni.sdkDataStructure;

import java.util.LinkedList;

public class BCS_translastionTask {
    public LinkedList<BCS_transferUser> m_users = new LinkedList<BCS_transferUser>();
    public boolean m_showsubtitles;
    public boolean m_transfer;

    /**
     * Replaces the list with a new empty one instead of clearing it, so any reference taken
     * earlier keeps the old users.
     */
    public void reset() {
        m_users = new LinkedList<BCS_transferUser>();
        m_showsubtitles = false;
        m_transfer = false;
    }

    @Override
    public String toString() {
        return "BCS_translastionTask{" +
                "m_showsubtitles='" + m_showsubtitles + '\'' +
                ", m_transfer='" + m_transfer + '\'' +
                ", m_users='" + m_users + '}';
    }
}
