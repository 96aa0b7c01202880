/*
 * One teacher's head url, name, role, nube, course name and baseId as public fields. Setters cover
 * five of them; baseId has none and is assigned directly.
 */
package cn.obvolor.datacenter.sptcenter.data;

/**
 * Reply data filled by SPTGetStudentDetail, SPTStudentInfo.
 */
public class TeacherInfo {
    public String headUrl;
    public String name;
    public String role;
    public String nube;
    public String courseName;
    public String baseId;

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNube(String nube) {
        this.nube = nube;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
