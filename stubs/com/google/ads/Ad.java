/* Stand-in for the legacy AdMob SDK (not rebuilt here): what serves ads. */
package com.google.ads;

public interface Ad {
}
