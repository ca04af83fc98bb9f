/*
 * Exposes one permission name as a string constant for code to reference.
 */
package com.raldato.eservice;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.raldato.eservice.permission.MAPS_RECEIVE";
    }
}
