package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/** Working replacement for the runtime's Phone library: broadcasts and the content chooser. */
public class Phone {
	public void SendBroadcastIntent(Intent intent) {
		BA.applicationContext.sendBroadcast(intent);
	}

	/**
	 * Lets the user pick content of a type and raises eventName_result(success, dir, fileName): a
	 * file Uri gives its folder and name, any other Uri File.ContentDir and the Uri.
	 */
	public static class ContentChooser {
		private String eventName;

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public void Show(final BA ba, String mimeType, String title) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
			ba.startActivityForResult(new BA.IOnActivityResult() {
				public void ResultArrived(int resultCode, Intent data) {
					Uri uri = data == null ? null : data.getData();
					if (resultCode != Activity.RESULT_OK || uri == null)
						ba.raiseEvent2(null, true, eventName + "_result", false, false, "", "");
					else if ("file".equals(uri.getScheme()))
						ba.raiseEvent2(null, true, eventName + "_result", false, true, new java.io.File(uri.getPath()).getParent(), uri.getLastPathSegment());
					else
						ba.raiseEvent2(null, true, eventName + "_result", false, true, File.ContentDir, uri.toString());
				}
			}, Intent.createChooser(intent, title));
		}
	}
}
