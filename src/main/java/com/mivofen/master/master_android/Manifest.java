/*
 * Constants for two permission names built on the app's package name, so code can refer to them
 * without repeating the literal strings.
 */
package com.mivofen.master.master_android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.mivofen.master.master_android.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.mivofen.master.master_android.permission.MIPUSH_RECEIVE";
    }
}
