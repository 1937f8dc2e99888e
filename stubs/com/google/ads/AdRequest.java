/* Stand-in for the legacy AdMob SDK (not rebuilt here): a request for an ad. */
package com.google.ads;

public class AdRequest {

	/** Why no ad came; the stand-in never fails, so it names none. */
	public enum ErrorCode {
	}
}
