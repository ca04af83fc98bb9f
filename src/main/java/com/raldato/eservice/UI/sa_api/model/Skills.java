/*
 * Holds up to three skill texts of a recommended segment. Each is read by its own getter and is
 * null until filled.
 */
package com.raldato.eservice.UI.sa_api.model;

/**
 * The skills a recommended order segment needed.
 */
public class Skills {
    private String skill1;
    private String skill2;
    private String skill3;

    public String getSkill1() {
        return skill1;
    }

    public String getSkill2() {
        return skill2;
    }

    public String getSkill3() {
        return skill3;
    }
}
