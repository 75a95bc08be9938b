/*
 * Exposes two permission names as constants for this package.
 */
package com.pushwoosh.unityplugin.badges;

public final class Manifest {

    public static final class permission {
        /**
         * Literal initializer makes this a compile-time constant, so callers keep the old value
         * until recompiled.
         */
        public static final String C2D_MESSAGE = "com.example.app.permission.C2D_MESSAGE";
        public static final String RECEIVE_ADM_MESSAGE = "com.example.app.permission.RECEIVE_ADM_MESSAGE";
    }
}
