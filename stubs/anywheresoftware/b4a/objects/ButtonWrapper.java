package anywheresoftware.b4a.objects;

import android.widget.Button;

/** Working replacement for the runtime's button wrapper. */
public class ButtonWrapper extends ViewWrapper<Button> {
	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}
}
