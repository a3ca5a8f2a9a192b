package com.heytap.msp.push.callback;

/** Stand-in for the OPPO HeyTap push SDK's result callback: not the vendor's code. */
public interface ICallBackResultService {
    void onRegister(int responseCode, String registerId);
}
