/*
 * Mutable holder for one attendee's nube, name and member type, set by constructor or fields.
 */
package jni.commonDataStructure;

public class BCS_Attendees {
    public BCS_Attendees() {

    }

    public BCS_Attendees(String nube, String name, int member_type) {
        this.nube = nube;
        this.name = name;
        this.member_type = member_type;
    }

    public String nube;
    public String name;
    public int member_type;
}
