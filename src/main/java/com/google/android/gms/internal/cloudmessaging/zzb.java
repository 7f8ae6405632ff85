package com.google.android.gms.internal.cloudmessaging;

/**
 * The type of the provider that zza holds.
 */
public interface zzb {
}
