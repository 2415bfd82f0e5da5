package anywheresoftware.b4a.keywords.constants;

/** Working replacement for the runtime's key codes. */
public class KeyCodes {
	public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
