package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Working replacement for the runtime's panel wrapper: loads the XML layouts. */
public class PanelWrapper extends ViewWrapper<ViewGroup> {
	/**
	 * Inflates res/layout/(name in lower case) into this panel. Each view with an id is bound to the
	 * activity's field "_" + id, and its click raises the sub id + "_click" where that exists.
	 */
	public void LoadLayout(String name, BA ba) throws Exception {
		int id = ba.context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
		LayoutInflater.from(ba.context).inflate(id, getObject(), true);
		bind(getObject(), ba);
	}

	@SuppressWarnings("unchecked")
	private static void bind(View view, final BA ba) throws Exception {
		if (view.getId() != View.NO_ID) {
			final String name = view.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
			try {
				((AbsObjectWrapper<View>) ba.activity.getClass().getField("_" + name).get(ba.activity)).setObject(view);
			} catch (NoSuchFieldException e) {
				// a view that the activity does not hold
			}
			if (ba.subExists(name + "_click"))
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ba.raiseEvent(v, name + "_click");
					}
				});
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(((ViewGroup) view).getChildAt(i), ba);
	}
}
