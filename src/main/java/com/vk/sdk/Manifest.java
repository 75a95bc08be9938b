/*
 * Declares two permission-name strings as static constants, reachable through the nested
 * permission class here.
 */
package com.vk.sdk;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.app.permission.C2D_MESSAGE";
        public static final String RECEIVE_ADM_MESSAGE = "com.example.app.permission.RECEIVE_ADM_MESSAGE";
    }
}
