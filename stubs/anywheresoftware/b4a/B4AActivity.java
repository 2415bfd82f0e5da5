package anywheresoftware.b4a;

/** Working replacement for the runtime's activity interface: the activity collects the menu items. */
public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
