/*
 * Launches ApocaMonster under Robolectric the way Android would: launch() gives the shadow package
 * manager signing certificates, resolves the manifest's launcher intent and builds that activity
 * through setup. The tests then check the content view tree, the log lines ShadowLog captured, and
 * the banner's visibility after the static hideAds and showAds run on a worker thread. Those
 * static calls act on the latest launched activity, and only once the main looper is idled, so
 * each such test joins the worker and idles the looper before asserting.
 */
package com.telvaza.ApocaMonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts ApocaMonster as Android does, from the manifest's launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class ApocaMonsterTest {

	private static final String PACKAGE = "com.telvaza.ApocaMonster";
	private static final Signature CERTIFICATE = new Signature(new byte[] {1, 2, 3});

	/** Does the host's part: a signed package's certificates, then the launcher intent. */
	private static ApocaMonster launch(Signature... certificates) throws Exception {
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		// The activity logs one hash per certificate while it is set up, so the certificates have
		// to be on the package before buildActivity runs.
		shadowOf(packageManager).getInternalMutablePackageInfo(PACKAGE).signatures = certificates;
		Intent launcher = packageManager.getLaunchIntentForPackage(PACKAGE);
		// Resolving the class from the intent's component makes the test follow the manifest, and
		// the cast on return fails if the launcher is not ApocaMonster.
		Class<? extends Activity> activity =
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		return (ApocaMonster) Robolectric.buildActivity(activity, launcher).setup().get();
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static String sha1(Signature certificate) throws Exception {
		// Mirrors the activity's log line: the SHA-1 of the certificate bytes, Base64-encoded,
		// plus the newline that the logged value ends with.
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(certificate.toByteArray());
		return Base64.getEncoder().encodeToString(digest) + "\n";
	}

	private static void runOnAnotherThread(Runnable call) throws InterruptedException {
		Thread thread = new Thread(call);
		// Joining makes sure the call has returned, so anything it posted to the main thread is
		// queued but has not run yet.
		thread.start();
		thread.join();
	}

	@Test
	public void launchLaysTheBannerBottomLeftOverTheGame() throws Exception {
		ApocaMonster activity = launch(CERTIFICATE);

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The first child is the FrameLayout that the engine activity sets. The banner overlay is
		// added second, so it draws above that frame.
		assertEquals(2, content.getChildCount());
		assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
		LinearLayout overlay = (LinearLayout) content.getChildAt(1);
		assertEquals(LinearLayout.VERTICAL, overlay.getOrientation());
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, overlay.getGravity());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().height);
		assertSame(activity.adView, overlay.getChildAt(0));
		assertEquals(List.of(sha1(CERTIFICATE)), logs("TEMPTAGHASH KEY:"));
	}

	@Test
	public void printHashKeyLogsEachCertificateAndSwallowsAMissingPackage() throws Exception {
		Signature other = new Signature(new byte[] {4, 5, 6, 7});
		ApocaMonster activity = launch(CERTIFICATE, other);

		assertEquals(List.of("Tomas"), logs("KLM"));
		assertEquals(List.of(sha1(CERTIFICATE), sha1(other)), logs("TEMPTAGHASH KEY:"));

		ShadowLog.clear();
		shadowOf(activity.getPackageManager()).removePackage(PACKAGE);
		activity.printHashKey();
		assertEquals(List.of("Tomas"), logs("KLM"));
		// With the package gone, the lookup fails inside printHashKey. It still logs its KLM line,
		// logs no hash and throws nothing.
		assertEquals(List.of(), logs("TEMPTAGHASH KEY:"));
	}

	@Test
	public void hideAdsFromAnotherThreadHidesTheLatestActivitysBanner() throws Exception {
		ApocaMonster first = launch(CERTIFICATE);
		ApocaMonster latest = launch(CERTIFICATE);

		runOnAnotherThread(ApocaMonster::hideAds);
		// The banner is still visible here because the change waits on the main looper.
		assertEquals(View.VISIBLE, latest.adView.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(View.INVISIBLE, latest.adView.getVisibility());
		// Only the banner of the latest launched activity changes.
		assertEquals(View.VISIBLE, first.adView.getVisibility());

		// Once destroyed, the latest is let go, even by a call posted before that.
		runOnAnotherThread(ApocaMonster::showAds);
		// The activity is destroyed before the looper runs the posted showAds, so the banner stays
		// invisible.
		new Instrumentation().callActivityOnDestroy(latest);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, latest.adView.getVisibility());
	}

	@Test
	public void showAdsFromAnotherThreadShowsTheBannerAgain() throws Exception {
		ApocaMonster activity = launch(CERTIFICATE);
		// The banner is hidden first so that the final assertion shows showAds made the change.
		activity.adView.setVisibility(View.INVISIBLE);

		runOnAnotherThread(ApocaMonster::showAds);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}
}
