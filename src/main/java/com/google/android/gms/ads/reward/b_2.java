package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.c_2;

/**
 * The one-letter and two-letter names are kept as declared, so implementers must match these exact
 * overload signatures.
 */
public interface b_2 {

    void a(Context context);

    void a(c adListener);

    void a(String adUnitId, c_2 adRequest);

    boolean a();

    void b();

    void b(Context context);
}
