package com.sunmi.controller;

/**
 * Stand-in for Sunmi's printer SDK callback (com.sunmi.controller), which no registry serves.
 */
public interface ICallback {

    void onRunResult(boolean success);

    void onReturnString(String result);

    void onRaiseException(int code, String msg);
}
