/*
 * Robolectric tests of the card. Stepping through the frames wraps both ways and is expected to
 * act on the interstitial when it reaches frame 15. Saving draws the photo under the frame into a
 * file in the cards folder and tells the media scanner about it. Sharing refuses without a photo,
 * and otherwise sends a file with a store link through a chooser.
 */
package com.Nordevio.FotoNinas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.JpegCamera.class)
public class CardTest {
	@Test
	public void framesStepBothWaysAndWrapAroundTryingTheInterstitialAt15() throws Exception {
		main activity = StartApp.start();
		// From fondo_0 a right press gives 1; two left presses give 0 and then wrap to 37, and
		// right from 37 wraps to 0.
		activity._lf1_btdcha1.getObject().performClick();
		assertTrue(StartApp.shows(activity._img_marco, "fondo_1.png"));
		activity._lf1_btizda1.getObject().performClick();
		activity._lf1_btizda1.getObject().performClick();
		assertTrue(StartApp.shows(activity._img_marco, "fondo_37.png"));
		activity._lf1_btdcha1.getObject().performClick();
		assertTrue(StartApp.shows(activity._img_marco, "fondo_0.png"));
		// The next right press lands on 15, and the Status set to 5 is expected to become 2.
		main._nposi = 14;
		activity._adinter.Status = 5;
		activity._lf1_btdcha1.getObject().performClick();
		assertEquals(2, activity._adinter.Status);
	}

	@Test(timeout = 60000)
	public void saveDrawsThePhotoUnderTheFrameIntoTheFolderAndTellsTheScanner() throws Exception {
		main activity = StartApp.start();
		StartApp.takePicture(activity, 30, 40, 0xFF0000FF);
		// The poller is set before the click that shows the saved message.
		List<String> messages = StartApp.answer(DialogInterface.BUTTON_POSITIVE);
		activity._lf1_guardarfoto.getObject().performClick();
		String folder = Common.File.getDirRootExternal() + "/exampledev/Ninas/";
		assertEquals(Arrays.asList("OK   Picture saved: " + folder), messages);
		String[] saved = new File(folder).list();
		assertEquals(1, saved.length);
		// The file name is 17 digits followed by .jpg.
		assertTrue(saved[0].matches("\\d{17}\\.jpg"));
		// The first broadcast tells the media scanner about the new file by its file URI.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
		assertEquals(Uri.parse("file://" + folder + saved[0]), scan.getData());
		Bitmap card = Common.LoadBitmap(folder, saved[0]).getObject();
		// The card is as wide as panel1.
		assertEquals(activity._panel1.getWidth(), card.getWidth());
		// A fixed colour is expected near the left edge and the photo's colour at the centre.
		assertTrue(StartApp.near(card.getPixel(3, card.getHeight() / 2), 0xFFE62222));
		assertTrue(StartApp.near(card.getPixel(card.getWidth() / 2, card.getHeight() / 2), 0xFF0000FF));
	}

	@Test(timeout = 60000)
	public void shareAsksForAPhotoThenSendsTheCardWithTheStoreLink() {
		main activity = StartApp.start();
		List<String> messages = StartApp.answer(DialogInterface.BUTTON_POSITIVE);
		// Without a photo, sharing shows a message and starts no activity.
		activity._lf1_btshareimg.getObject().performClick();
		assertEquals(Arrays.asList("Take or pick a photo first"), messages);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		StartApp.takePicture(activity, 30, 40, 0xFF0000FF);
		activity._lf1_btshareimg.getObject().performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The text is the store link followed by a newline and a carriage return, and the stream
		// is Postales.jpg in the external root, which must not be empty.
		assertEquals("https://play.google.com/store/apps/details?id=com.Nordevio.Ninas\n\r", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse("file://" + Common.File.getDirRootExternal() + "/Postales.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(new File(Common.File.getDirRootExternal(), "Postales.jpg").length() > 0);
	}
}
