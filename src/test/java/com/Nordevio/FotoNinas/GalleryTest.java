/*
 * Robolectric tests of the gallery of saved cards. They check that it lists the files in the cards
 * folder and shows their count in the title, that the back button restores the buttons and the
 * title, and that sharing sends the selected file. They also cover an activity created a second
 * time in the same process, and a missing or empty folder, which is only reported.
 */
package com.Nordevio.FotoNinas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	/**
	 * The same folder the save writes cards to, relative to the external root.
	 */
	static final String FOLDER = "/exampledev/Ninas/";

	/**
	 * Writes two JPEGs named like saved cards, then opens the gallery and lets it load.
	 */
	static main openWithTwoCards(main activity) throws Exception {
		new File(Common.File.getDirRootExternal() + FOLDER).mkdirs();
		for (String name : new String[] {"20261216100000001.jpg", "20261216100000002.jpg"})
			try (FileOutputStream out = new FileOutputStream(Common.File.getDirRootExternal() + FOLDER + name)) {
				out.write(StartApp.jpeg(30, 40, 0xFF00FF00));
			}
		// The gallery opens from a click on img_galeria.
		activity._img_galeria.getObject().performClick();
		StartApp.idle();
		return activity;
	}

	@Test
	public void galleryShowsTheSavedCardsAndBackRestoresTheScreen() throws Exception {
		main activity = openWithTwoCards(StartApp.start());
		assertTrue(activity._gallery.getVisible());
		// One child for each file in the folder.
		assertEquals(2, activity._gallery.getObject().getChildCount());
		// The title carries the number of cards in brackets.
		assertEquals("Gallery  (2)", activity.getTitle());
		assertTrue(activity._lf1_volver.getVisible());
		assertFalse(activity._lf1_btdcha1.getVisible() || activity._lf1_btizda1.getVisible()
				|| activity._lf1_guardarfoto.getVisible() || activity._lf1_takepicture.getVisible());
		activity._lf1_volver.getObject().performClick();
		assertFalse(activity._gallery.getVisible() || activity._lf1_volver.getVisible());
		assertTrue(activity._lf1_btdcha1.getVisible() && activity._lf1_btizda1.getVisible()
				&& activity._lf1_guardarfoto.getVisible() && activity._lf1_takepicture.getVisible());
		assertEquals("Girls Photo Cards", activity.getTitle());
	}

	@Test
	public void shareSendsTheSelectedCard() throws Exception {
		main activity = openWithTwoCards(StartApp.start());
		// Selecting position 1 sets _selected_gallery to the second file.
		activity._gallery.getObject().setSelection(1);
		StartApp.idle();
		assertEquals("20261216100000002.jpg", main._selected_gallery);
		activity._lf1_btshareimg.getObject().performClick();
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.parse("file://" + Common.File.getDirRootExternal() + FOLDER + "20261216100000002.jpg"),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test(timeout = 60000)
	public void aScreenCreatedAgainInTheSameProcessOpensTheGalleryAndShares() throws Exception {
		StartApp.start();
		// The second activity is built without setting main.isFirst again, as a screen created
		// anew in a running process.
		main activity = Robolectric.buildActivity(main.class).setup().get();
		StartApp.idle();
		StartApp.answer(DialogInterface.BUTTON_POSITIVE); // without a gallery it tells of none
		openWithTwoCards(activity);
		assertTrue(activity._gallery.getVisible());
		// Sharing from this second screen still reaches the chooser.
		activity._lf1_btshareimg.getObject().performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test(timeout = 60000)
	public void noFolderOrAnEmptyOneTellsNoCardIsSavedAndChangesNothing() {
		main activity = StartApp.start();
		List<String> messages = StartApp.answer(DialogInterface.BUTTON_POSITIVE);
		activity._img_galeria.getObject().performClick();
		// An existing but empty folder gets the same message as a missing one.
		new File(Common.File.getDirRootExternal() + FOLDER).mkdirs();
		List<String> empty = StartApp.answer(DialogInterface.BUTTON_POSITIVE);
		activity._img_galeria.getObject().performClick();
		assertEquals(Arrays.asList("No saved cards yet"), messages);
		assertEquals(Arrays.asList("No saved cards yet"), empty);
		assertFalse(activity._gallery.getVisible() || activity._lf1_volver.getVisible());
		assertEquals("Girls Photo Cards", activity.getTitle());
	}
}
