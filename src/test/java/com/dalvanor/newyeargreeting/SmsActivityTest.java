/*
 * Starts SmsActivity from the manifest's launcher intent and checks its screen, list contents,
 * menu toggling, share and store intents, the back-press exit, and which interstitial units are
 * shown. Ad behaviour is read from log lines tagged "InterstitialAd", taken after idling the main
 * looper so posted onAdLoaded callbacks have run first. Most tests clear the log just before the
 * action they check, so ad traffic from startup or from opening the menu is not counted.
 */
package com.dalvanor.newyeargreeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SmsActivityTest {

	/**
	 * Kept so tests can drive later lifecycle steps such as pause.
	 */
	private ActivityController<SmsActivity> controller;
	private SmsActivity activity;
	private ListView list;
	private View menu;

	@Before
	public void startFromLauncher() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher entry ever points to another activity.
		assertEquals(SmsActivity.class.getName(), launch.getComponent().getClassName());
		controller = Robolectric.buildActivity(SmsActivity.class, launch).setup();
		activity = controller.get();
		list = activity.findViewById(R.id.list_data);
		menu = activity.findViewById(R.id.menu);
	}

	/** Lets pending ad loads answer, then gives what the interstitial stand-in logged. */
	private List<String> interstitialLog() {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<String>();
		// Only messages under this tag, in logged order, gathered since the last ShadowLog.clear.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
			messages.add(item.msg);
		}
		return messages;
	}

	private boolean shown(int unitId) {
		// The resource id is turned into its unit string, so a show of any other unit does not
		// match.
		return interstitialLog().contains("show " + activity.getString(unitId));
	}

	private void openMenu() {
		activity.findViewById(R.id.img_share).performClick();
		// Clearing here drops the interstitial request that the share icon itself makes, so a
		// later shown() check proves that the menu item made its own request.
		ShadowLog.clear();
	}

	private View row(int position) {
		// Inflates a new row every call, so a listener on it is bound to exactly this position.
		return list.getAdapter().getView(position, null, list);
	}

	private String rowText(int position) {
		return ((TextView) row(position).findViewById(R.id.txt_wishes)).getText().toString();
	}

	/** The ACTION_SEND text/plain intent inside the chooser that was started last. */
	private Intent sharedIntent(String title) {
		// getNextStartedActivity removes the intent it returns, so a second call would give the
		// next started activity, not this one.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		return send;
	}

	@Test
	public void openShowsHeaderAllMessagesBannerAndFirstInterstitials() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(activity.getString(R.string.app_name),
				((TextView) activity.findViewById(R.id.header_text)).getText().toString());
		assertTrue(activity.findViewById(R.id.img_share).isShown());
		// 49 messages, so valid row positions run from 0 to 48.
		assertEquals(49, list.getCount());
		assertEquals("Simplicity is not a simple thing.\n - Charles Chaplin", rowText(0));
		assertTrue(rowText(48).startsWith("Things we lose have a way of coming back"));
		assertEquals(View.GONE, menu.getVisibility());
		LinearLayout adLayout = activity.findViewById(R.id.add_layout);
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
		String firstLast = activity.getString(R.string.fullads_firstlast);
		String chained = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
		// Startup is expected to load and then show the first/last unit, and only after that to
		// load and show a second unit, each show following its own load.
		assertEquals(List.of("load " + firstLast, "show " + firstLast, "load " + chained, "show " + chained),
				interstitialLog());
	}

	@Test
	public void tapMessageTakesItsWishesAndRequestsFirstLastInterstitial() {
		ShadowLog.clear();
		// Position 5 and id 5 agree because the adapter's ids are positions.
		list.performItemClick(row(5), 5, 5);
		assertEquals(rowText(5), ((ListModel) list.getItemAtPosition(5)).getWishes());
		// The activity keeps the tapped text in a private field with no getter, so it is read by
		// reflection.
		assertEquals(rowText(5), ReflectionHelpers.getField(activity, "wishes"));
		assertTrue(shown(R.string.fullads_firstlast));
	}

	@Test
	public void shareIconRequestsInterstitialAndTogglesMenu() {
		ShadowLog.clear();
		View share = activity.findViewById(R.id.img_share);
		share.performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertTrue(shown(R.string.fullads_id));
		// A second tap on the same icon closes the menu it opened.
		share.performClick();
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void moreAppsHidesMenuAndOpensStorePage() {
		openMenu();
		activity.findViewById(R.id.txt_moreapp).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		assertTrue(shown(R.string.fullads_id));
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The store page must open through ACTION_VIEW with this exact developer URL.
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper",
				view.getDataString());
	}

	@Test
	public void shareAppHidesMenuAndSharesStoreLink() {
		openMenu();
		activity.findViewById(R.id.txt_appshare).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		assertTrue(shown(R.string.fullads_id));
		Intent send = sharedIntent("Share App !");
		// The app's store link is sent both as the subject and as the text.
		assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("details?id=com.example.newyearsms"));
		assertEquals(send.getStringExtra(Intent.EXTRA_SUBJECT), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rowShareControlHidesMenuAndSharesThatMessage() {
		openMenu();
		row(2).findViewById(R.id.txt_share).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		assertTrue(shown(R.string.fullads_id));
		assertEquals(rowText(2), sharedIntent("Share via").getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backAsksOnceThenFinishesAndResetsAdscount() {
		// Both statics are set explicitly, since static state can outlive a single test; a zero
		// timestamp makes the first press count as a first press.
		ReflectionHelpers.setStaticField(SmsActivity.class, "back_pressed", 0L);
		// A nonzero count makes the reset to 0 on exit observable.
		SmsActivity.adscount = 3;
		activity.onBackPressed();
		assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Cleared so that only the interstitial requested by the exiting press is checked.
		ShadowLog.clear();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(0, SmsActivity.adscount);
		assertTrue(shown(R.string.fullads_firstlast));
	}

	@Test
	public void pauseHidesOpenMenu() {
		openMenu();
		assertEquals(View.VISIBLE, menu.getVisibility());
		// Pausing while the menu is open must hide it.
		controller.pause();
		assertEquals(View.GONE, menu.getVisibility());
	}
}
