// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, JitPack only): hands the inflated float layout to the caller.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
