/*
 * Holds a replaceable zzb, initially a DefaultProvider, and returns it from zza().
 */
package com.google.android.gms.internal.cloudmessaging;

import unnamed.DefaultProvider;

public final class zza {
    public static volatile zzb a = new DefaultProvider(1);

    public static zzb zza() {
        return a;
    }
}
