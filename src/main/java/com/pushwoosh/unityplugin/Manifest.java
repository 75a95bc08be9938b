/*
 * Groups two permission-name constants whose values share the com.example.app.permission prefix.
 */
package com.pushwoosh.unityplugin;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.app.permission.C2D_MESSAGE";
        public static final String RECEIVE_ADM_MESSAGE = "com.example.app.permission.RECEIVE_ADM_MESSAGE";
    }
}
