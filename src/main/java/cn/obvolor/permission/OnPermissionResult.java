package cn.obvolor.permission;

/**
 * Result of asking for the overlay (float window) permission.
 */
public interface OnPermissionResult {
    void permissionResult(boolean isOpen);
}
