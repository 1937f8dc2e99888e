/*
 * Runs the Cocos2d-x game activity: it loads the native game library, sets up the social manager
 * and overlays an AdMob banner in the bottom-left corner. A static reference to the newest
 * activity lets static callers toggle the banner through hideAds and showAds, which post the
 * change to the UI thread. On creation it also logs a Base64 SHA digest of each signing
 * certificate.
 */
package com.telvaza.ApocaMonster;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.ezibyte.social.EziSocialManager;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ApocaMonster extends Cocos2dxActivity implements AdListener{

	public AdView adView;
	private static ApocaMonster selfReference;
	

    static {
    	// Loaded once when the class is initialized, so the native code is ready before any
    	// instance exists.
    	System.loadLibrary("game");
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		printHashKey();
		
		EziSocialManager.setApplicationID(getApplicationContext().getString(R.string.app_id));
		EziSocialManager.setEnableDebugLogs(true);
		
		// Lets the static hideAds and showAds reach the latest created activity; before this, and
		// once it is destroyed, they do nothing.
		selfReference = this;
		
		// The listener is set before loadAd so that callbacks for this request reach the activity,
		// though every callback here is empty.
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adView.setAdListener(this);
		
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
		LinearLayout lWnd = new  LinearLayout(this);
		lWnd.setOrientation(LinearLayout.VERTICAL);
		// A full-screen layout with bottom-left gravity sits over the game, so the wrap-content
		// banner lands in that corner.
		lWnd.setGravity(Gravity.BOTTOM|Gravity.LEFT);
		LinearLayout.LayoutParams wndParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		addContentView(lWnd, wndParams);	
		lWnd.addView(this.adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		// The reference is cleared only if it still points here, so a newer activity created first
		// keeps its own.
		if(selfReference == this)
			selfReference = null;
		super.onDestroy();
	}

	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) {
		
	}
	
	public static void hideAds()
	{
		if(selfReference != null)
		{
			selfReference.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Checked again because the activity may be destroyed between posting and
					// running.
					if(selfReference != null && selfReference.adView != null)					
						selfReference.adView.setVisibility(AdView.INVISIBLE);
				}
			});
		}
	}
	public static void showAds()
	{
		if(selfReference != null)
		{
			selfReference.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if(selfReference != null && selfReference.adView != null)
						selfReference.adView.setVisibility(AdView.VISIBLE);
				}
			});
		}
	}
	
	/**
	 * call this method to obtain the app hash key
	 */
	public void printHashKey() {
		Log.d("KLM", "Tomas");
		
	    try {
	        PackageInfo info = getPackageManager().getPackageInfo("com.telvaza.ApocaMonster", 
	                PackageManager.GET_SIGNATURES);
	        // If the package or algorithm is not found, the exception is caught and nothing more
	        // is logged.
	        for (Signature signature : info.signatures) {
	            MessageDigest md = MessageDigest.getInstance("SHA");
	            md.update(signature.toByteArray());
	            Log.d("TEMPTAGHASH KEY:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
	        }
	    } catch (PackageManager.NameNotFoundException e) {

	    } catch (NoSuchAlgorithmException e) {

	    }	
	}
}
