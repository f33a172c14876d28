package com.sunmi.impl;

import android.content.Context;

import com.sunmi.controller.ICallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Sunmi V1 built-in printer (com.sunmi.impl), which no registry serves. There is
 * no device: text printed inside a transaction is kept and moves to printed on commit.
 */
public class V1Printer {

    private ICallback callback;
    private final List<String> transaction = new ArrayList<>();
    private boolean inTransaction = false;
    /** Everything committed to the "paper", in order. */
    public final List<String> printed = new ArrayList<>();

    public V1Printer(Context context) {
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public void beginTransaction() {
        transaction.clear();
        inTransaction = true;
    }

    public void printText(String text) {
        if (inTransaction)
            transaction.add(text);
        else
            printed.add(text);
        if (callback != null) callback.onRunResult(true);
    }

    public void commitTransaction() {
        printed.addAll(transaction);
        transaction.clear();
        inTransaction = false;
        if (callback != null) callback.onRunResult(true);
    }

    public void cancelTransaction() {
        transaction.clear();
        inTransaction = false;
    }
}
