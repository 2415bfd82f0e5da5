package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

/**
 * Working replacement for the runtime's modal dialogs: the caller waits in a message loop of its
 * own until the dialog is closed. Also runs the messages that DoEvents lets through.
 */
public class Msgbox {
	public static boolean isDismissing;
	static Dialog visible;
	private static Method next;

	/** Closes the dialog that is showing, as when the activity is paused. */
	public static void dismiss(boolean closing) {
		if (visible != null) {
			isDismissing = true;
			visible.dismiss();
		}
	}

	/** Shows the dialog and processes messages until it is closed. */
	public static void showAndWait(Dialog dialog) {
		visible = dialog;
		dialog.show();
		while (dialog.isShowing())
			runMessage();
		visible = null;
	}

	/** Runs the messages that are due now: those before a marker posted now. */
	public static void runDueMessages() {
		final boolean[] reached = {false};
		BA.handler.post(new Runnable() {
			public void run() {
				reached[0] = true;
			}
		});
		while (!reached[0])
			runMessage();
	}

	private static void runMessage() {
		try {
			if (next == null) {
				next = MessageQueue.class.getDeclaredMethod("next");
				next.setAccessible(true);
			}
			Message msg = (Message) next.invoke(Looper.myQueue());
			msg.getTarget().dispatchMessage(msg);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
