// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, JitPack only): enter/exit animator of a float (none is played here).
package com.lzf.easyfloat.interfaces;

public interface OnFloatAnimator {
}
