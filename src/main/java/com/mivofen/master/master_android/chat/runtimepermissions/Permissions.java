/*
 * Three states a permission can be in: granted, denied or not found.
 */
package com.mivofen.master.master_android.chat.runtimepermissions;

enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}
