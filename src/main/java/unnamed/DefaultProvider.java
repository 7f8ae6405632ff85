/*
 * Implements zzb, which declares no methods, and carries a single int fixed at construction.
 */
package unnamed;

import com.google.android.gms.internal.cloudmessaging.zzb;

/**
 * The provider that zza holds at first; it keeps the number it is made with.
 */
public class DefaultProvider implements zzb {
    public final int value;

    public DefaultProvider(int value) {
        this.value = value;
    }
}
