// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, JitPack only): when a float is shown.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME
}
