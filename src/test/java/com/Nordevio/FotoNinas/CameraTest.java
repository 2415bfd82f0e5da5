/*
 * Robolectric tests of how main drives the camera. They check that start opens the back camera in
 * preview, and that pause releases the camera while resume opens a new one or shows a dialog when
 * it fails. They check that a picture is saved and shown and that a failed write is reported, and
 * that the front button follows the camera that really opened. StartApp.JpegCamera shadows Camera,
 * so each takePicture hands back the JPEG the test chose.
 */
package com.Nordevio.FotoNinas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.hardware.Camera;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.JpegCamera.class)
public class CameraTest {
	@Test
	public void resumeOpensTheBackCameraWithTheLastSizeAndQuality90() {
		main activity = StartApp.start();
		Camera camera = activity._camera1._nativecam;
		assertFalse(activity._camera1._front);
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(800, camera.getParameters().getPictureSize().width);
		assertEquals(90, camera.getParameters().getJpegQuality());
	}

	@Test(timeout = 60000)
	public void pauseReleasesTheCameraAndResumeOpensItOrTellsItFailed() {
		ActivityController<main> controller = Robolectric.buildActivity(main.class);
		// The activity is built here instead of through StartApp.start, so the new-process flag
		// and a single back camera are set by hand.
		main.isFirst = true;
		StartApp.addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		main activity = controller.setup().get();
		StartApp.idle();
		Camera first = activity._camera1._nativecam;
		controller.pause();
		assertTrue(shadowOf(first).isReleased());
		controller.resume();
		StartApp.idle();
		// Resume has to open a fresh Camera; the released one can't be reused.
		assertTrue(activity._camera1._nativecam != first && !shadowOf(activity._camera1._nativecam).isReleased());
		controller.pause();
		// With no cameras left, the camera's _initialize throws, and resume is expected to show a
		// dialog instead of crashing.
		ShadowCamera.clearCameraInfo();
		controller.resume();
		// answer only posts a poller, and the idle after it runs that poller, so the dialog shown
		// during resume is caught then.
		List<String> messages = StartApp.answer(DialogInterface.BUTTON_POSITIVE);
		StartApp.idle();
		assertEquals(Arrays.asList("The camera could not be started"), messages);
	}

	@Test
	public void takePictureShowsItPortraitAndASecondPressGoesBackToPreview() throws Exception {
		main activity = StartApp.start();
		// A picture 40 wide and 30 high is expected to be saved turned to 30 by 40.
		StartApp.takePicture(activity, 40, 30, 0xFF0000FF);
		Bitmap file = Common.LoadBitmap(Common.File.getDirRootExternal(), "TmpSelfie.png").getObject();
		assertEquals(30, file.getWidth());
		assertEquals(40, file.getHeight());
		// After a shot the photo and panel2 show, and panel4 is hidden.
		assertTrue(activity._img_foto.getVisible() && activity._panel2.getVisible() && !activity._panel4.getVisible());
		assertEquals(30, activity._img_foto.getObject().getDrawable().getIntrinsicWidth());
		assertTrue(StartApp.shows(activity._lf1_takepicture, "new.png"));
		// A second press on the same button goes back to the live preview.
		activity._lf1_takepicture.getObject().performClick();
		assertTrue(!activity._img_foto.getVisible() && activity._panel4.getVisible());
		assertTrue(StartApp.shows(activity._lf1_takepicture, "photo.png"));
	}

	@Test(timeout = 60000)
	public void aPictureThatCannotBeWrittenIsToldAndThePreviewComesBack() throws Exception {
		main activity = StartApp.start();
		// A directory at the file's path makes the save fail.
		new File(Common.File.getDirRootExternal(), "TmpSelfie.png").mkdirs();
		// The poller goes in before takePicture, whose idle runs it.
		List<String> messages = StartApp.answer(DialogInterface.BUTTON_POSITIVE);
		StartApp.takePicture(activity, 40, 30, 0xFF0000FF);
		assertEquals(Arrays.asList("Cannot write to the disk"), messages);
		// The picture doesn't count as taken, and the photo stays hidden.
		assertFalse(main._bfototomada || activity._img_foto.getVisible());
		assertTrue(activity._panel4.getVisible() && StartApp.shows(activity._lf1_guardarfoto, "gallery_a.png"));
	}

	@Test(timeout = 60000)
	public void frontButtonSwitchesSidesFollowingTheCameraThatOpened() {
		main activity = StartApp.start();
		// With both cameras present, the first press opens the front one.
		activity._lx_btfront.getObject().performClick();
		assertTrue(main._bcamarafront && activity._camera1._front);
		activity._lx_btfront.getObject().performClick();
		assertFalse(main._bcamarafront);
		// With only a back camera, a front request falls back to it, so _bcamarafront follows
		// _front and stays false.
		ShadowCamera.clearCameraInfo();
		StartApp.addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		activity._lx_btfront.getObject().performClick();
		assertFalse(main._bcamarafront);
		ShadowCamera.clearCameraInfo();
		// With no camera at all the press reports the failure in a dialog.
		List<String> messages = StartApp.answer(DialogInterface.BUTTON_POSITIVE);
		activity._lx_btfront.getObject().performClick();
		assertEquals(Arrays.asList("The camera could not be started"), messages);
	}
}
