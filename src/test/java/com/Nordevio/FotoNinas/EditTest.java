/*
 * Robolectric tests of editing the photo. Rotate turns TmpSelfie.png a quarter turn and flip
 * mirrors it. One finger drags the photo and two fingers scale it up to a limit. An image picked
 * by content URI or file URI replaces the photo and its saved copy, while a cancelled pick goes
 * back to the preview. Orientation is checked through the red stripe that StartApp.jpeg paints
 * down the left edge.
 */
package com.Nordevio.FotoNinas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.JpegCamera.class)
public class EditTest {
	/**
	 * The copy the edits write to, read again on each call so every change shows.
	 */
	static Bitmap temp() throws Exception {
		return Common.LoadBitmap(Common.File.getDirRootExternal(), "TmpSelfie.png").getObject();
	}

	/**
	 * True for the red of the stripe, within the tolerance of StartApp.near.
	 */
	static boolean red(int color) {
		return StartApp.near(color, 0xFFFF0000);
	}

	@Test
	public void rotateTurnsAQuarterAndFlipMirrorsLeftToRight() throws Exception {
		main activity = StartApp.start();
		StartApp.takePicture(activity, 30, 40, 0xFF0000FF);
		// A 30 by 40 picture becomes 40 by 30.
		activity._lc_btrotar.getObject().performClick();
		assertEquals(40, temp().getWidth());
		assertEquals(30, temp().getHeight());
		assertEquals(40, activity._img_foto.getObject().getDrawable().getIntrinsicWidth());
		// The left stripe ends up on the top row: red at y 0 and not at y 29.
		assertTrue(red(temp().getPixel(20, 0)) && !red(temp().getPixel(20, 29)));
		// A new shot undoes the rotation, so the stripe is back in column 0.
		activity._lf1_takepicture.getObject().performClick();
		StartApp.takePicture(activity, 30, 40, 0xFF0000FF);
		assertTrue(red(temp().getPixel(0, 20)) && !red(temp().getPixel(29, 20)));
		// Flipping moves the stripe from column 0 to column 29, the last one at width 30.
		activity._lc_btflipar.getObject().performClick();
		assertTrue(!red(temp().getPixel(0, 20)) && red(temp().getPixel(29, 20)));
	}

	/**
	 * Each x,y pair becomes one pointer, with ids 0, 1 and so on, so touch(action, 10, 10, 60, 10)
	 * has two fingers.
	 */
	static MotionEvent touch(int action, float... xy) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The pointer count is the number of pairs; the ignored last odd value would be dropped by
		// the integer division.
		return MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void oneFingerMovesThePhotoAndTwoScaleItWithinTheLimits() throws Exception {
		main activity = StartApp.start();
		StartApp.takePicture(activity, 30, 40, 0xFF0000FF);
		View photo = activity._img_foto.getObject();
		int left = activity._img_foto.getLeft(), width = activity._img_foto.getWidth();
		// Dragging from (10,10) to (30,40) moves the photo 20 to the right.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 40));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 40));
		assertEquals(left + 20, activity._img_foto.getLeft());
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		// The second finger goes down at index 1, 50 pixels from the first.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 10, 60, 10));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 110, 10));
		// Spreading the fingers from 50 to 100 apart is expected to give 2.5 times the width.
		assertEquals((int) (width * 2.5), activity._img_foto.getWidth());
		// The photo grows evenly about its centre, so left moves back by half the added width.
		assertEquals(left + 20 - ((int) (width * 2.5) - width) / 2, activity._img_foto.getLeft());
		// 500 apart would go past the limit, so the width stops at 3 times the start.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 510, 10));
		assertEquals(width * 3, activity._img_foto.getWidth());
	}

	@Test
	public void pickedImageIsShownAndCopiedOverThePictureAndCancelGoesBackToPreview() throws Exception {
		main activity = StartApp.start();
		// In preview this button picks an image, and both icons swap at once.
		activity._lf1_guardarfoto.getObject().performClick();
		assertTrue(StartApp.shows(activity._lf1_guardarfoto, "guardar.png") && StartApp.shows(activity._lf1_takepicture, "new.png"));
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		Uri picked = Uri.parse("content://media/picked/1");
		byte[] image = StartApp.jpeg(20, 50, 0xFF00FF00);
		// The content resolver serves the test JPEG for that URI.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(image));
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
		StartApp.idle();
		assertTrue(activity._img_foto.getVisible());
		assertEquals(50, activity._img_foto.getObject().getDrawable().getIntrinsicHeight());
		// The 20 by 50 pick is shown and copied to TmpSelfie.png with its height of 50 kept.
		assertEquals(50, temp().getHeight());
		activity._lf1_takepicture.getObject().performClick();
		activity._lf1_guardarfoto.getObject().performClick();
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(StartApp.jpeg(20, 60, 0xFF00FF00));
		}
		chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		// A file URI is read the same way, replacing the copy with the 60-high image.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		StartApp.idle();
		assertEquals(60, temp().getHeight());
		activity._lf1_takepicture.getObject().performClick();
		activity._lf1_guardarfoto.getObject().performClick();
		chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		// A cancelled pick shows a toast and restores the preview and the gallery icon.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		StartApp.idle();
		assertEquals("No image selected", ShadowToast.getTextOfLatestToast());
		assertFalse(activity._img_foto.getVisible());
		assertTrue(activity._panel4.getVisible());
		assertTrue(StartApp.shows(activity._lf1_guardarfoto, "gallery_a.png"));
	}
}
