/*
 * Robolectric tests of the options menu, the exit dialog and the ads. Recommend and rate ask
 * first, and then send the store links or open the store page. Back asks to exit, and a yes shows
 * the interstitial and finishes. A received banner moves the button panel above it, and an
 * interstitial is shown or reloaded depending on its Status.
 */
package com.Nordevio.FotoNinas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;

import anywheresoftware.b4a.keywords.Common;

import com.android.internal.view.menu.MenuItemImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuAdsTest {
	/**
	 * The poller goes in first, because invoking the item shows the dialog at once; each item must
	 * have an icon.
	 */
	static List<String> choose(main activity, int item, int button) {
		List<String> messages = StartApp.answer(button);
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertTrue(menu.getItem(item).getIcon() != null);
		((MenuItemImpl) menu.getItem(item)).invoke();
		return messages;
	}

	/**
	 * Shows are counted from the log lines with tag B4A.
	 */
	static long shown() {
		return ShadowLog.getLogsForTag("B4A").stream().filter(log -> log.msg.equals("interstitial shown")).count();
	}

	@Test(timeout = 60000)
	public void recommendAsksThenSendsTheStoreLinks() {
		main activity = StartApp.start();
		// Answering no to item 0 starts nothing.
		assertEquals(Arrays.asList("Recommend this app to a friend?"), choose(activity, 0, DialogInterface.BUTTON_NEGATIVE));
		assertNull(shadowOf(activity).getNextStartedActivity());
		choose(activity, 0, DialogInterface.BUTTON_POSITIVE);
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The text opens with a greeting and the question, has the app's store link, and ends with
		// the developer's page.
		assertTrue(text.startsWith("Hola, Recommend this app to a friend?"));
		assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.Nordevio.Ninas"));
		assertTrue(text.endsWith("https://play.google.com/store/apps/developer?id=ExampleDev"));
	}

	@Test(timeout = 60000)
	public void rateOpensTheMarketPageAndAppsTheDeveloperPage() {
		main activity = StartApp.start();
		// A yes to item 1 opens the store's details URI for the app.
		assertEquals(Arrays.asList("Would you rate this app in the store?"), choose(activity, 1, DialogInterface.BUTTON_POSITIVE));
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=com.Nordevio.Ninas", view.getDataString());
		((MenuItemImpl) shadowOf(activity).getOptionsMenu().getItem(2)).invoke();
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDev", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test(timeout = 60000)
	public void backAsksAndYesShowsThePromoAndFinishes() {
		main activity = StartApp.start();
		// A no keeps the activity open.
		List<String> messages = StartApp.answer(DialogInterface.BUTTON_NEGATIVE);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		StartApp.idle();
		assertEquals(Arrays.asList("Do you want to exit?"), messages);
		assertFalse(activity.isFinishing());
		StartApp.answer(DialogInterface.BUTTON_POSITIVE);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		StartApp.idle();
		assertTrue(activity.isFinishing());
		// Exiting shows the interstitial exactly once.
		assertEquals(1, shown());
	}

	@Test
	public void receivedAdPlacesTheButtonsAboveItAndInterstitialsShowOrReload() throws Exception {
		main activity = StartApp.start();
		// With the banner at top 300, loading it places panel3 so that its bottom sits 7 dip above
		// the banner.
		activity._adview1.setTop(300);
		activity._adview1.LoadAd();
		assertEquals(300 - activity._panel3.getHeight() - Common.DipToCurrent(7), activity._panel3.getTop());
		main._show_inter();
		assertEquals(1, shown());
		// With Status 5 nothing more is shown, and Status is expected to become 2.
		activity._adinter.Status = 5;
		main._show_inter();
		assertEquals(1, shown());
		assertEquals(2, activity._adinter.Status);
	}
}
