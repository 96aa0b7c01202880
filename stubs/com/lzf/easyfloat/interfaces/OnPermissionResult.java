// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, JitPack only): result of the overlay permission request.
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {
    void permissionResult(boolean isOpen);
}
