// Stand-in for the permission helper library's listener, which no registry here serves.
package com.gun0912.tedpermission;

/**
 * Called once every permission asked for is granted.
 */
public interface PermissionListener {
    /**
     * Unlike the library's listener, this one has no onPermissionDenied.
     */
    void onPermissionGranted();
}
