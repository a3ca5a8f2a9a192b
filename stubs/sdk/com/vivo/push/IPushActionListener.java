package com.vivo.push;

/** Stand-in for the vivo push SDK's action listener: not the vendor's code. */
public interface IPushActionListener {
    void onStateChanged(int state);
}
