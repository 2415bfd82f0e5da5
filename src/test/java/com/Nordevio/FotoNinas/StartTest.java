/*
 * Drives the app with Robolectric to the end of its main activity's creation and checks what the
 * activity then shows: the title, the frame image, the panel above the ad banner and the options
 * menu. A French configuration must still get the English title.
 */
package com.Nordevio.FotoNinas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startReachesTheEndOfActivityCreate() throws Exception {
		main activity = StartApp.start();
		assertEquals("Girls Photo Cards", activity.getTitle());
		assertTrue(StartApp.shows(activity._img_marco, "fondo_0.png"));
		// Panel3's bottom edge must sit exactly 7 dip above the banner's top.
		assertEquals(activity._adview1.getTop() - Common.DipToCurrent(7), activity._panel3.getTop() + activity._panel3.getHeight());
		assertEquals(3, shadowOf(activity).getOptionsMenu().size());
	}

	@Test
	@Config(qualifiers = "fr")
	public void aLanguageWithoutLiteralsFallsBackToEnglish() {
		assertEquals("Girls Photo Cards", StartApp.start().getTitle());
	}
}
