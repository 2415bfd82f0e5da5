package com.Nordevio.FotoNinas;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start of the app with Robolectric as its host: gives the device a back and a front camera,
 * starts main, lets its first layout and the camera surface finish, then prints the title, the
 * menu and the named views that are visible, and writes the window to target/screen.png.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	static main start() {
		main.isFirst = true; // each start is a new process
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
		main activity = Robolectric.buildActivity(main.class).setup().get();
		idle();
		surfaceCreated(activity);
		return activity;
	}

	static void addCamera(int id, int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		ShadowCamera.addCameraInfo(id, info);
	}

	/** Runs what is due, the first layout's 5 ms polls included. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The preview surface of the camera comes into being, as the system does. */
	static void surfaceCreated(main activity) {
		SurfaceView view = (SurfaceView) activity._panelselfie.getObject().getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
		idle();
	}

	/** Answers the next dialog with that button once it shows; the list gets its message. */
	static List<String> answer(final int button) {
		final List<String> messages = new ArrayList<String>();
		BA.handler.post(new Runnable() {
			int tries;

			public void run() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				if (dialog != null && dialog.isShowing()) {
					messages.add(shadowOf(dialog).getMessage().toString());
					dialog.getButton(button).performClick();
				} else if (tries++ < 1000)
					BA.handler.post(this);
			}
		});
		return messages;
	}

	static boolean shows(ImageViewWrapper view, String asset) throws Exception {
		return ((BitmapDrawable) view.getObject().getDrawable()).getBitmap().sameAs(Common.LoadBitmap(Common.File.getDirAssets(), asset).getObject());
	}

	/** Each channel of the colour within 40 of the expected one. */
	static boolean near(int color, int expected) {
		for (int shift = 0; shift < 32; shift += 8)
			if (Math.abs((color >> shift & 0xFF) - (expected >> shift & 0xFF)) > 40)
				return false;
		return true;
	}

	/** A width x height JPEG of one colour with a red left edge, 4 pixels wide. */
	static byte[] jpeg(int width, int height, int color) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		for (int y = 0; y < height * 4; y++)
			b.setPixel(y % 4, y / 4, 0xFFFF0000);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	/** Takes a picture through the app; the camera hands JpegCamera.picture. */
	static void takePicture(main activity, int width, int height, int color) {
		JpegCamera.picture = jpeg(width, height, color);
		activity._lf1_takepicture.getObject().performClick();
		idle();
	}

	/** The camera's sensor: hands the JPEG bytes that the test gives it, later, as a device does. */
	@Implements(Camera.class)
	public static class JpegCamera extends ShadowCamera {
		static byte[] picture;

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			BA.handler.post(() -> jpeg.onPictureTaken(picture, null));
		}
	}

	@Test
	public void printFirstScreen() throws Exception {
		main activity = start();
		System.out.println("Title: " + activity.getTitle());
		String frame = "fondo_" + main._nposi + ".png";
		System.out.println("Frame: " + frame + (shows(activity._img_marco, frame) ? " shown" : " not shown"));
		Menu menu = shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++)
			System.out.println("Menu: " + menu.getItem(i).getTitle());
		for (String name : new String[] {"panel1", "panelselfie", "img_telon", "img_foto", "img_marco", "panel2", "panel4",
				"img_galeria", "panel3", "lf1_btizda1", "lf1_takepicture", "lf1_guardarfoto", "lf1_btshareimg", "lf1_volver",
				"lf1_btdcha1", "lc_btrotar", "lc_btflipar", "lx_btfront", "lx_btzoom", "adview1", "gallery"}) {
			View view = ((ViewWrapper<?>) main.class.getField("_" + name).get(activity)).getObject();
			System.out.println("View " + name + (view.isShown() ? ": visible" : ": hidden"));
		}
		View window = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new android.graphics.Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
