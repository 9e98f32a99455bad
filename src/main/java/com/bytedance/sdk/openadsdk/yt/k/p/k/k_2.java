/*
 * Sends full-screen video ad events into a Function. Each method builds a new two-entry
 * SparseArray, with one event code under key -99999987 and Void.class under -99999985, then
 * applies the function. The codes are the same five that the listener-side k_2 switches on.
 */
package com.bytedance.sdk.openadsdk.yt.k.p.k;

import android.util.SparseArray;

import bridge.Defaults;

import java.util.function.Function;

public class k_2 {

    private final Function<SparseArray<Object>, Object> function;

    public k_2(Function<SparseArray<Object>, Object> function) {
        // A null function is replaced by Defaults.NO_OP, so the five methods below can call apply
        // without a null check.
        this.function = function == null ? Defaults.NO_OP : function;
    }

    public void ak() {
        SparseArray<Object> args = new SparseArray<>(2);
        args.put(-99999987, 131104);
        args.put(-99999985, Void.class);
        function.apply(args);
    }

    public void i() {
        SparseArray<Object> args = new SparseArray<>(2);
        args.put(-99999987, 131105);
        args.put(-99999985, Void.class);
        function.apply(args);
    }

    public void k() {
        SparseArray<Object> args = new SparseArray<>(2);
        args.put(-99999987, 131101);
        args.put(-99999985, Void.class);
        function.apply(args);
    }

    public void p() {
        SparseArray<Object> args = new SparseArray<>(2);
        args.put(-99999987, 131102);
        args.put(-99999985, Void.class);
        function.apply(args);
    }

    public void q() {
        SparseArray<Object> args = new SparseArray<>(2);
        args.put(-99999987, 131103);
        args.put(-99999985, Void.class);
        function.apply(args);
    }
}
