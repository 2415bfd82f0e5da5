/*
 * Runs a photo-frame camera screen on the B4A runtime. The Android lifecycle methods at the top
 * create a BA dispatcher and pass create, resume, pause, key, menu and focus events to the
 * underscore-prefixed subs below, which hold the screen logic. The user previews the camera or
 * picks an image, places it under one of the asset frames stepped through with arrow buttons, then
 * saves or shares a card drawn from Panel1. The _bfototomada flag switches the screen between live
 * preview and shown photo through _switch_btcamara. Static fields keep state across activity
 * instances, while _globals rebuilds the view wrappers for each new instance.
 */
package com.Nordevio.FotoNinas;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Lifecycle host for the screen. It waits for the first real layout pass before creating the
 * activity-level BA and raising activity_create, and it turns key, menu and result callbacks into
 * raised events by name.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while no instance is in
	 * the foreground; the static subs reach views and activityBA only through it.
	 */
	public static main mostCurrent;
	/**
	 * Stops WaitForLayout from running afterFirstLayout twice for the same onCreate; onCreate
	 * resets it for every new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout finishes, so the process-level BA is built once and
	 * activity_create receives FirstTime = true just once per process.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so _process_globals of this module and of functions run once
     * per process, not on every activity recreation.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. It outlives activity instances, so static subs can raise
	 * events and store exceptions after a rotation.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to this activity and its layout. It is null until afterFirstLayout
     * runs, and onResume uses that to tell a first start from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to the last instance that paused without finishing. The next onCreate
     * finishes that instance so two copies do not stay alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only the first creation in a process builds processBA and loads the handler subs of this
		// class; later creations reuse them.
		super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Nordevio.FotoNinas", "com.Nordevio.FotoNinas.main");
			processBA.loadHtSubs(this.getClass());
	        // Density is stored before any layout is built so BALayout can convert dip values;
	        // with density 3, 10dip becomes 30px.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The old instance may already be collected or may be this same object, so both cases
			// are checked before finishing it.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // full screen window
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Clears the weak activityBA link until afterFirstLayout sets a new one, so nothing
        // reaches the old instance's BA in the meantime.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for each new instance so WaitForLayout runs afterFirstLayout again for this one.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// The layout has no size right after setContentView, so a poll is started 5 ms later
		// instead of raising events here.
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width. It then fixes the layout params to the
	 * measured size and starts afterFirstLayout on the current instance.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			// A poll still queued after the work is done, or after the activity paused and cleared
			// mostCurrent, does nothing.
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the first measure has not happened yet, so the poll is posted
			// again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured pixel size so later view changes do not resize the root layout
			// that activity_create sized everything against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, then raises globals, activity_create and activity_resume
	 * in that order. Each step needs the state the step before it sets up.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll waited; then this stale
        // instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.Nordevio.FotoNinas", "com.Nordevio.FotoNinas.main");
        
        // Weak link so process code can reach this activity's BA without keeping a finished
        // activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			// Shell-mode runtime only: the CREATE event hands both BAs, the wrapper and the
			// density to the shell, and the activity wrapper is then re-initialized for it.
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Nordevio.FotoNinas.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must come first, since _globals and activity_create use _sqllit,
        // _chooser and _dbfilenamelit that _process_globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // The create event runs with the value of isFirst from before the assignment that follows,
        // so the first run sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can block on dialogs, during which the activity may be paused or
		// replaced; resume is then skipped for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu items added in activity_create come after the first menu build, so the options menu
        // is invalidated to rebuild it; reflection reaches that call on API 11 and later without a
        // direct reference.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
    /**
     * Collects menu items before the menu is built; onCreateOptionsMenu turns them into Android
     * items.
     */
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Returning false when no items were added shows no menu.
        if (menuItems == null)
			return false;
		// Items keep the order in which they were added; activity_create adds Recomendar, Valorar
		// and Apps in that order.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // Action-bar placement exists from API 11, so on older devices items stay in the plain
            // menu; the call is made through reflection.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // An item goes to the action bar only when space allows.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's culture, so "Market_Sesmi" from
			// activity_create raises market_sesmi_click, which matches the sub
			// _market_sesmi_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists, so focus changes cost nothing without a
       // handler.
       if (processBA.subExists("activity_windowfocuschanged"))
    	       processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
 }
	/**
	 * Turns an Android menu click into the event "<name>_click" with the item title as sender, and
	 * reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class so helpers such as the camera class and the pinch handler can raise
     * events back into this module.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached answer to whether activity_keypress exists; null means not yet checked. The lookup
     * runs on the first key press only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        // Without a keypress sub the key goes straight to the default Android handling.
        if (onKeySubExist) {
            // From API 18 the Back key is handled later on the main handler and reported as
            // consumed at once; the event can then show a modal dialog outside the key dispatch.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys, and Back on older APIs, get the event result at once; false passes
                // the key to the default handling.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress for a key code. kc carries the code when the call is posted instead
     * of run directly.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
				// A null or true result means the sub consumed the key. With _activity_keypress,
				// answering No to the exit dialog returns true and keeps the screen.
				if (res == null || res == true) {
	                return true;
	            }
	            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
					finish();
					return true;
				}
				return false;
		}
		
    }
@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        // Same pattern as onKeyDown: the sub lookup is cached, and a null or true result consumes
        // the key.
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout built _activity raises no events.
        if (_activity == null)
            return;
		// Open message boxes are closed before the pause event so none is left bound to a paused
		// activity.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing tells the sub whether the user is closing the screen; _activity_pause
        // releases the camera either way.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent marks no instance as visible; queued WaitForLayout and
        // ResumeMessage runs then do nothing.
        mostCurrent = null;
        // Only an instance that is not finishing is kept, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
 @Override
	public void onDestroy() {
     super.onDestroy();
	previousOne = null;
}
    @Override 
	public void onResume() {
		super.onResume();
        // Set again here because onPause cleared it; an instance in the middle of its first layout
        // is also made current.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Raises activity_resume after onResume returns. It checks the instance still being current,
     * since a posted message can outlive a pause or a newer instance.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		/**
		 * The weak reference keeps the message from holding a destroyed activity; a null referent
		 * never equals a non-null mostCurrent.
		 */
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results of started activities go to processBA, which routes them to the object that
		// started the activity.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raises the globals event, which runs _globals and builds fresh view wrappers for the current
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * True between onResume and onPause of some instance, as onPause clears mostCurrent.
     */
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }
/**
 * Runtime keyword access for this instance.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared content chooser for picking an image; its result arrives as _imgchooser1_result.
 */
public static anywheresoftware.b4a.phone.Phone.ContentChooser _chooser = null;
/**
 * Name of the literals database file, copied from assets into the internal folder by
 * activity_create.
 */
public static String _dbfilenamelit = "";
/**
 * Open connection to the literals database, kept static so activity_create can close it before the
 * file is replaced.
 */
public static anywheresoftware.b4a.sql.SQL _sqllit = null;
/**
 * Highest frame index; the arrow buttons cycle _nposi from 0 to this value, so 37 gives 38 frames,
 * fondo_0.png to fondo_37.png.
 */
public static int _nimagenes = 0;
/**
 * Index of the frame currently shown in img_marco.
 */
public static int _nposi = 0;
/**
 * Base name of the rendered card file in the external root; ".jpg" is added where it is used.
 */
public static String _sfileimg = "";
/**
 * App key used in the gallery folder "exampledev/<_sapp>", the gallery cache name and the store
 * links.
 */
public static String _sapp = "";
/**
 * Frame index shown first by activity_create; _globals sets it to 0.
 */
public static int _sfondo = 0;
/**
 * Upper-cased language code passed with every literal lookup.
 */
public static String _sidioma = "";
/**
 * Screen mode flag: false means live camera preview, true means a photo is shown and the save and
 * share actions are offered.
 */
public static boolean _bfototomada = false;
/**
 * Records that the current card was written to a file; taking a new photo clears it.
 */
public static boolean _bfotoguardada = false;
/**
 * Requested camera side; after each initialization it is replaced by the side the camera class
 * reports as opened.
 */
public static boolean _bcamarafront = false;
/**
 * Folder of the temporary photo file; _globals sets it to the external root.
 */
public static String _sdir = "";
/**
 * Name of the temporary photo that pictures taken, images picked, rotations and flips all
 * overwrite.
 */
public static String _sfilename = "";
public static String _stitle = "";
public anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_foto = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_marco = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_telon = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _lf1_panel1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _lf1_btdcha1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _lf1_btizda1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _lf1_btshareimg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _lf1_guardarfoto = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _lf1_takepicture = null;
public anywheresoftware.b4a.objects.ButtonWrapper _lf1_volver = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_galeria = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public mobi.mindware.admob.interstitial.AdmobInterstitialsAds _adpromo = null;
public mobi.mindware.admob.interstitial.AdmobInterstitialsAds _adinter = null;
public anywheresoftware.b4a.objects.PanelWrapper _lc_panelcamara = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _lc_btrotar = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _lc_btflipar = null;
public anywheresoftware.b4a.objects.PanelWrapper _lx_panelcamara = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _lx_btfront = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _lx_btzoom = null;
/**
 * Image processor used by _rotar_bmp to turn bitmaps by 90 degrees.
 */
public com.rootsoft.imageprocessing.RSImageProcessing _rbmp = null;
public static String _selected_gallery = "";
public anywheresoftware.b4a.objects.PanelWrapper _panelselfie = null;
/**
 * Camera helper bound to panelselfie; it raises camera1_ready and camera1_picturetaken.
 */
public com.Nordevio.FotoNinas.cameraexclass _camera1 = null;
/**
 * Gallery view for saved cards; it raises Gallery_* events and is added to the activity in
 * activity_create.
 */
public it.giuseppe.salvi.PhotoGalleryViewActivity _gallery = null;
public dominex.example.pinchzoomandmove _pzpinch = null;
public com.Nordevio.FotoNinas.functions _functions = null;
/**
 * Loads the saved cards from "exampledev/<_sapp>" under the external root and shows them in the
 * gallery view over the frame screen.
 */
public static String  _abrir_galeria() throws Exception{
try {
// A folder that cannot be read throws here; the user is told nothing was saved and the gallery
// stays hidden.
mostCurrent._gallery.PopulateGallery(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"exampledev/"+mostCurrent._sapp);
 }
catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.Msgbox(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"NoFotoSaved"),"",mostCurrent.activityBA);
return "";
 };
// An empty folder gives length 0 and the same message; the button toggles below are skipped, so
// _lf1_volver_click must not run.
if ((mostCurrent._gallery.getLength()==0)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"NoFotoSaved"),"",mostCurrent.activityBA);
 }else {
mostCurrent._gallery.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._gallery.BringToFront();
// The title shows the item count, for example "Gallery  (4)" for four saved cards.
mostCurrent._activity.setTitle("Gallery  ("+BA.NumberToString(mostCurrent._gallery.getLength())+")");
// The five buttons are toggled, not set, so opening here and closing in _lf1_volver_click must
// pair up; a missed call would leave the visibilities reversed.
mostCurrent._lf1_volver.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._lf1_volver.getVisible()));
mostCurrent._lf1_btdcha1.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._lf1_btdcha1.getVisible()));
mostCurrent._lf1_btizda1.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._lf1_btizda1.getVisible()));
mostCurrent._lf1_guardarfoto.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._lf1_guardarfoto.getVisible()));
mostCurrent._lf1_takepicture.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._lf1_takepicture.getVisible()));
 };
return "";
}
/**
 * Reads the language and literals, loads the Imagenes layout and its three sub-layouts, scales
 * every view to the screen and places the frame, gallery, menu items and ads. _panel3 is placed
 * above the banner at the end.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _h = 0;
double _h_new = 0;
double _w_new = 0;
// The language from functions is upper-cased so all literal lookups use one form of the code.
mostCurrent._sidioma = mostCurrent._functions._getdefaultlanguage(mostCurrent.activityBA);
mostCurrent._sidioma = mostCurrent._sidioma.toUpperCase();
// the literals database is always copied fresh from the assets
if (_sqllit.IsInitialized()) { 
_sqllit.Close();
 };
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_dbfilenamelit);
// After the delete the file is normally gone, so the copy from assets runs; if the delete failed,
// the old file stays.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_dbfilenamelit))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_dbfilenamelit,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_dbfilenamelit);
 };
// The third argument lets the SQL wrapper create the file if it is missing.
_sqllit.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_dbfilenamelit,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.LoadLayout("Imagenes",mostCurrent.activityBA);
mostCurrent._stitle = mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"Titulo");
mostCurrent._activity.setTitle(mostCurrent._stitle);
// scale factors against the 600x960 dip design size
_w_new = (double)(mostCurrent._activity.getWidth()/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (600)));
_h_new = (double)(mostCurrent._activity.getHeight()/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (960)));
mostCurrent._functions._escalar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._panel1.getObject()))),_h_new,_w_new);
mostCurrent._functions._escalar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._img_foto.getObject()))),_h_new,_w_new);
mostCurrent._functions._escalar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._img_telon.getObject()))),_h_new,_w_new);
mostCurrent._functions._escalar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._img_marco.getObject()))),_h_new,_w_new);
mostCurrent._functions._escalar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._panelselfie.getObject()))),_h_new,_w_new);
mostCurrent._functions._escalar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._img_galeria.getObject()))),_h_new,_w_new);
mostCurrent._functions._escalar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._panel3.getObject()))),_h_new,_w_new);
// Each container is scaled before its sub-layout is loaded; the inner panel and all its child
// views are scaled after the load, so loaded views get the factor too.
mostCurrent._panel3.LoadLayout("LF2",mostCurrent.activityBA);
mostCurrent._functions._escalar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lf1_panel1.getObject()))),_h_new,_w_new);
mostCurrent._functions._escalar_all_views(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(mostCurrent._lf1_panel1.getObject()))),_h_new,_w_new);
mostCurrent._functions._escalar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._panel2.getObject()))),_h_new,_w_new);
mostCurrent._panel2.LoadLayout("Camara",mostCurrent.activityBA);
mostCurrent._functions._escalar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lc_panelcamara.getObject()))),_h_new,_w_new);
mostCurrent._functions._escalar_all_views(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(mostCurrent._lc_panelcamara.getObject()))),_h_new,_w_new);
mostCurrent._functions._escalar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._panel4.getObject()))),_h_new,_w_new);
mostCurrent._panel4.LoadLayout("LX",mostCurrent.activityBA);
mostCurrent._functions._escalar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lx_panelcamara.getObject()))),_h_new,_w_new);
mostCurrent._functions._escalar_all_views(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(mostCurrent._lx_panelcamara.getObject()))),_h_new,_w_new);
// Puts _panel3 flush with the bottom; _recolocar_botones at the end moves it above the banner.
mostCurrent._panel3.setTop((int) (mostCurrent._activity.getHeight()-mostCurrent._panel3.getHeight()));
// Shows the starting frame, fondo_0.png, since _globals sets _sfondo to 0.
mostCurrent._img_marco.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fondo_"+BA.NumberToString(_sfondo)+".png").getObject()));
// The screen starts with no photo layer, no photo controls and no zoom button; the camera preview
// shows through once activity_resume starts it.
mostCurrent._img_foto.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._img_telon.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lx_btzoom.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Text size follows the width factor: 14 * 0.6 = 8.4 on the example screen.
mostCurrent._lf1_volver.setTextSize((float) (14*_w_new));
// Each menu item gets a 20x20 sampled icon and True asks for the action bar; onCreateOptionsMenu
// turns that into "show if room".
mostCurrent._activity.AddMenuItem3(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"Recomendar"),"recomendar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s_share.png",(int) (20),(int) (20)).getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"Valorar"),"valorar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s_like.png",(int) (20),(int) (20)).getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"Apps"),"Market_Sesmi",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sesmi.png",(int) (20),(int) (20)).getObject()),anywheresoftware.b4a.keywords.Common.True);
// The gallery view is created and added to each new activity, as _globals makes a new one.
mostCurrent._gallery.Initialize(mostCurrent.activityBA,"Gallery");
// The gallery sits 2dip below the top, spans the full width and is as tall as _panel1 minus 2dip,
// so it covers the frame area.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._gallery.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._panel1.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._gallery.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The cache name is the app key, the same one used in the gallery folder path.
mostCurrent._gallery.setCreateCache(_sapp);
mostCurrent._gallery.setTextSize((int) (14*_w_new));
mostCurrent._gallery.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._gallery.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._gallery.setShowText(anywheresoftware.b4a.keywords.Common.False);
// Items take 85% of the width: 1080 - 1080 * 0.15 = 918 px.
mostCurrent._gallery.setItemWidth((int) (mostCurrent._activity.getWidth()-mostCurrent._activity.getWidth()*0.15));
mostCurrent._gallery.setItemHeight(mostCurrent._panel1.getHeight());
mostCurrent._gallery.setSpacing(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// The rotator must be initialized before _rotar_bmp can use it.
mostCurrent._rbmp.Initialize();
// Pinch and move gestures on img_foto raise PZ events; _pz_change applies each new layout to the
// image.
mostCurrent._pzpinch._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._img_foto.getObject()))),"PZ",(int) (0),(float) (0.50),(float) (3),(float) (1.50),anywheresoftware.b4a.keywords.Common.False,main.getObject());
mostCurrent._pzpinch._setlimitborder(anywheresoftware.b4a.keywords.Common.False);
// Banner events use the prefix "Ad" and reach _ad_receivead, _ad_failedtoreceivead and
// _ad_adscreendismissed.
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000001",anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_SMART_BANNER);
// banner height depends on screen size and orientation
// Screens under 6 inches get 32dip in landscape and 50dip in portrait. Larger screens get 50dip
// and 90dip.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 }else {
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
 };
// The banner sits at the bottom: top = 100%y - _h, full width, height _h.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_h),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_h);
mostCurrent._adview1.LoadAd();
// Both interstitials use the event prefix "mwadi" and start loading at once so they can be shown
// later without waiting.
mostCurrent._adinter.Initialize(mostCurrent.activityBA,"mwadi","ca-app-pub-0000000000000000/0000000002");
mostCurrent._adinter.LoadAd(mostCurrent.activityBA);
mostCurrent._adpromo.Initialize(mostCurrent.activityBA,"mwadi","ca-app-pub-0000000000000000/0000000003");
mostCurrent._adpromo.LoadAd(mostCurrent.activityBA);
// _panel3 moves above the banner now that the banner has its top position.
_recolocar_botones();
return "";
}
/**
 * Back asks for confirmation. No keeps the screen by returning true; Yes shows the promo
 * interstitial and returns false, which makes HandleKeyDelayed finish the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _answer = 0;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"DeseaSalir"),"",mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"Si"),"",mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"No"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// Any answer other than the positive button, including closing the dialog, counts as No.
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_show_promo();
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
// Other keys return false and go on to the default Android handling.
return false;
}
/**
 * Frees the camera on every pause so it can be opened again on resume; any failure, such as a
 * camera that never opened, is stored and ignored.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
mostCurrent._camera1._stoppreview();
mostCurrent._camera1._release();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);};
return "";
}
/**
 * Opens the camera in _panelselfie on every resume, on the side in _bcamarafront; camera1_ready
 * follows with the result.
 */
public static String  _activity_resume() throws Exception{
try {
mostCurrent._camera1._initialize(mostCurrent.activityBA,mostCurrent._panelselfie,_bcamarafront,main.getObject(),"camera1");
// The camera class may open another side than asked, so the flag takes the side actually used.
_bcamarafront = mostCurrent._camera1._front;
anywheresoftware.b4a.keywords.Common.Log("camara inicializada ok");
 } 
       catch (Exception e8) {
			// A failed open is stored as the last exception and shown to the user with the
			// localized text.
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.Msgbox(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"NoInicializaCamara"),"",mostCurrent.activityBA);};
return "";
}
public static String  _ad_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("screen dismissed");
return "";
}
public static String  _ad_failedtoreceivead(String _errormessage) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("failed: "+_errormessage);
return "";
}
/**
 * When a banner arrives, the buttons are placed again against its current top.
 */
public static String  _ad_receivead() throws Exception{
_recolocar_botones();
return "";
}
/**
 * Receives the JPEG bytes of a taken picture, writes them over the temporary file, switches to
 * photo mode and turns landscape shots upright.
 */
public static String  _camera1_picturetaken(byte[] _data) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
// The "saved" toast appears before the write, so it also shows when the write then fails.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"PictureSaved"),anywheresoftware.b4a.keywords.Common.True);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
try {
// A failed write is reported and goes back to the preview, as the picture was not kept.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_sdir,_sfilename,anywheresoftware.b4a.keywords.Common.False);
// The whole array is written in one call, from offset 0 to its length.
_out.WriteBytes(_data,(int) (0),_data.length);
_out.Close();
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
// The stream is closed in the catch only if opening it succeeded.
if (_out.IsInitialized()) { 
_out.Close();
 };
anywheresoftware.b4a.keywords.Common.Msgbox(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"NoWriteDisk"),"",mostCurrent.activityBA);
mostCurrent._lf1_guardarfoto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gallery_a.png").getObject()));
_switch_btcamara();
return "";};
// The flag is set only after a good write, so _switch_btcamara loads the new file into img_foto.
_bfototomada = anywheresoftware.b4a.keywords.Common.True;
_bfotoguardada = anywheresoftware.b4a.keywords.Common.False;
_switch_btcamara();
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The file is read back to test its orientation; a 4000x3000 shot has width > height and is turned
// 90 degrees.
_bmp2.Initialize(_sdir,_sfilename);
// landscape pictures are rotated to portrait
if (((_bmp2.getWidth()>_bmp2.getHeight()))) { 
_rotar_bmp(_sdir,_sfilename);
mostCurrent._img_foto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(_sdir,_sfilename).getObject()));
 };
// Gives the UI a chance to draw the new bitmap before the event returns.
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * On success lists the supported picture sizes to the log, picks the last one, sets JPEG quality
 * 90, applies the settings and starts the preview; on failure shows a toast.
 */
public static String  _camera1_ready(boolean _success) throws Exception{
com.Nordevio.FotoNinas.cameraexclass._camerasize _s = null;
com.Nordevio.FotoNinas.cameraexclass._camerasize[] _sizes = null;
if (_success) { 
_sizes = mostCurrent._camera1._getsupportedpicturessizes();
// The loop leaves _s at the last entry of the list.
for (int i = 0; i < _sizes.length; i++) {
_s = _sizes[i];
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_s.Width)+"x"+BA.NumberToString(_s.Height));
 }
;
// the last listed size is used
mostCurrent._camera1._setpicturesize(_s.Width,_s.Height);
mostCurrent._camera1._setjpegquality((int) (90));
mostCurrent._camera1._commitparameters();
mostCurrent._camera1._startpreview();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"NoInicializaCamara"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Draws Panel1 with the photo and frame into a bitmap of the same size and writes it to
 * "<_sfileimg>.jpg" in the external root. The save and share actions both go through this step.
 */
public static String  _crear_tarjeta() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.agraham.reflection.Reflection _canvas1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs1 = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
// Panel2 and Panel4 are hidden while Panel1 is drawn; only Panel2 is shown again afterwards.
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_canvas1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// Reflection calls View.draw on Panel1 with an android.graphics.Canvas.
_r.Target = mostCurrent._panel1.getObject();
// The bitmap matches Panel1's pixel size, so the card has the panel's resolution.
_bmp1.InitializeMutable(mostCurrent._panel1.getWidth(),mostCurrent._panel1.getHeight());
_cvs1.Initialize2((android.graphics.Bitmap)(_bmp1.getObject()));
// draws Panel1 onto the bitmap through the canvas' internal android.graphics.Canvas
_canvas1.Target = _cvs1;
// CanvasWrapper keeps the Android Canvas in its field "canvas", which is read here to pass to
// draw.
_canvas1.Target = _canvas1.GetField("canvas");
_r.RunMethod4("draw",new Object[]{_canvas1.Target},new String[]{"android.graphics.Canvas"});
// The file is overwritten, since the append argument is False.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_sfileimg+".jpg",anywheresoftware.b4a.keywords.Common.False);
try {
// The finally block closes the stream even if the compress fails; the exception still leaves the
// method and the lines after it do not run.
_bmp1.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
 } 
       finally {
_out.Close();};
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
_bfotoguardada = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Mirrors the image file left to right and writes it back over the same file.
 */
public static String  _flip_bmp(String _path,String _filename1) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b1 = null;
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap1.Initialize(_path,_filename1);
// Passing False as the vertical flag makes _mirror_bmp flip horizontally.
_b1 = _mirror_bmp(_bitmap1,anywheresoftware.b4a.keywords.Common.False);
_out2 = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_path,_filename1,anywheresoftware.b4a.keywords.Common.False);
try {
// The mirrored image is written back as JPEG at quality 90; the finally block closes the stream if
// writing fails.
_b1.WriteToStream((java.io.OutputStream)(_out2.getObject()),(int) (90),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
 } 
       finally {
_out2.Close();};
return "";
}
public static String  _gallery_itemclick(int _pos,Object _value) throws Exception{
return "";
}
public static String  _gallery_itemlongclick(int _pos,Object _value) throws Exception{
return "";
}
/**
 * Stores the file name of the selected gallery item for sharing.
 */
public static String  _gallery_itemselected(int _pos,Object _value) throws Exception{
_selected_gallery = mostCurrent._gallery.GetItem(_pos);
// keeps only the file name (timestamp + ".jpg")
_selected_gallery = _selected_gallery.substring((int) (_selected_gallery.length()-21),_selected_gallery.length());
// The kept part is the last 21 characters, a 17-digit timestamp plus ".jpg", the form
// _guardar_img_galeria names files with.
anywheresoftware.b4a.keywords.Common.Log(_selected_gallery);
return "";
}
/**
 * Runs the process-level initializers of this module and of functions once per process; a failure
 * is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    
    // The flag is set before the calls, so a failing initializer is not run again on the next
    // activity creation.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
functions._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Builds fresh view and helper wrappers for the current instance and resets the static screen
 * state. afterFirstLayout raises it before each activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltext.Initialize(mostCurrent.activityBA,"");
mostCurrent._img_foto = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img_marco = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img_telon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lf1_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lf1_btdcha1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lf1_btizda1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lf1_btshareimg = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lf1_guardarfoto = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lf1_takepicture = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lf1_volver = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._img_galeria = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._adpromo = new mobi.mindware.admob.interstitial.AdmobInterstitialsAds();
mostCurrent._adinter = new mobi.mindware.admob.interstitial.AdmobInterstitialsAds();
mostCurrent._lc_panelcamara = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lc_btrotar = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lc_btflipar = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lx_panelcamara = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lx_btfront = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lx_btzoom = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._rbmp = new com.rootsoft.imageprocessing.RSImageProcessing();
// Frame positions run from 0 to _nimagenes.
_nimagenes = (int) (37);
_nposi = (int) (0);
_sfileimg = "Postales";
_sapp = "Ninas";
// Each new instance starts on frame 0 and in preview mode, with the back camera asked for.
_sfondo = (int) (0);
_sidioma = "";
mostCurrent._panelselfie = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._camera1 = new com.Nordevio.FotoNinas.cameraexclass();
_bfototomada = anywheresoftware.b4a.keywords.Common.False;
// Starts true, as no unsaved card exists yet.
_bfotoguardada = anywheresoftware.b4a.keywords.Common.True;
_bcamarafront = anywheresoftware.b4a.keywords.Common.False;
// The temporary photo lives in the external root as TmpSelfie.png.
_sdir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
_sfilename = "TmpSelfie.png";
_stitle = "";
mostCurrent._gallery = new it.giuseppe.salvi.PhotoGalleryViewActivity();
_selected_gallery = "";
mostCurrent._pzpinch = new dominex.example.pinchzoomandmove();
return "";
}
/**
 * Renders the card, copies it into "exampledev/<_sapp>/" under the external root with a timestamp
 * name, and asks the media scanner to index it.
 */
public static String  _guardar_img_galeria() throws Exception{
anywheresoftware.b4a.phone.Phone _p2 = null;
String _sfolder = "";
String _stimestamp = "";
anywheresoftware.b4a.objects.IntentWrapper _intent2 = null;
// Without a shown photo there is nothing to save; the user is told and nothing is written.
if (_bfototomada==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"NoFotoTaken"),"",mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"CreatingPicture"),anywheresoftware.b4a.keywords.Common.True);
// The DoEvents calls let the toast appear before the drawing and file work block the UI thread.
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
// Postales.jpg must exist before the copy below, so the card is drawn first.
_crear_tarjeta();
// If MakeDir fails, _sfolder becomes "" and the copy below targets the external root plus "/".
_sfolder = "exampledev/"+_sapp+"/";
try {
// MakeDir is relative to the external root.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_sfolder);
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.Msgbox(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"NoWriteDisk"),"",mostCurrent.activityBA);
// With an empty folder the copy and the message point at the external root itself.
_sfolder = "";};
// the saved picture is named after the current timestamp
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmssSSS");
// The date format set just before gives 17 digits (year, month, day, hour, minute, second,
// millisecond). The format is process-wide, so later DateTime.Date calls use it too.
_stimestamp = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
try {
// A failed copy is reported, but the broadcast and "OK" message below still run.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_sfileimg+".jpg",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+_sfolder,_stimestamp+".jpg");
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
anywheresoftware.b4a.keywords.Common.Msgbox(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"NoWriteDisk"),"",mostCurrent.activityBA);};
_p2 = new anywheresoftware.b4a.phone.Phone();
_intent2 = new anywheresoftware.b4a.objects.IntentWrapper();
// lets the media scanner add the new file to the system gallery
_intent2.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+_sfolder,_stimestamp+".jpg"));
// The broadcast asks the media scanner to add the file to the system gallery.
_p2.SendBroadcastIntent((android.content.Intent)(_intent2.getObject()));
// The message shows the folder the card was saved to.
anywheresoftware.b4a.keywords.Common.Msgbox("OK   "+mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"PictureSaved")+": "+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+_sfolder,"",mostCurrent.activityBA);
// Set even after a failed copy, since nothing above returns early.
_bfotoguardada = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * The gallery icon opens the saved-cards gallery.
 */
public static String  _img_galeria_click() throws Exception{
_abrir_galeria();
return "";
}
/**
 * Handles the image chooser result. On success it shows the picked image and copies it over the
 * temporary photo; on cancel it goes back to the preview and undoes the mode switch from
 * _lf1_guardarfoto_click.
 */
public static String  _imgchooser1_result(boolean _success,String _path,String _filename1) throws Exception{
if (_success) { 
mostCurrent._img_foto.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The picked file is shown from where the chooser left it, before the copy.
mostCurrent._img_foto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(_path,_filename1).getObject()));
mostCurrent._img_telon.setVisible(anywheresoftware.b4a.keywords.Common.True);
try {
// The copy makes the rotate, flip and card steps work on the picked image through the temporary
// file.
anywheresoftware.b4a.keywords.Common.File.Copy(_path,_filename1,mostCurrent._sdir,mostCurrent._sfilename);
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
anywheresoftware.b4a.keywords.Common.Msgbox(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"NoWriteDisk"),"",mostCurrent.activityBA);};
// FILL stretches the bitmap over the whole view.
mostCurrent._img_foto.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 }else {
// With nothing picked, the gallery icon and preview mode are put back.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"NoImgSelect"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._lf1_guardarfoto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gallery_a.png").getObject()));
_bfototomada = anywheresoftware.b4a.keywords.Common.False;
_switch_btcamara();
 };
return "";
}
/**
 * Flips the temporary photo and reloads it so the shown image matches the file.
 */
public static String  _lc_btflipar_click() throws Exception{
// The file is changed on disk first; img_foto keeps the old bitmap until the reload below.
_flip_bmp(mostCurrent._sdir,mostCurrent._sfilename);
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._img_foto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._sdir,mostCurrent._sfilename).getObject()));
return "";
}
/**
 * Rotates the temporary photo by 90 degrees and reloads it.
 */
public static String  _lc_btrotar_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("boton rotar");
_rotar_bmp(mostCurrent._sdir,mostCurrent._sfilename);
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._img_foto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._sdir,mostCurrent._sfilename).getObject()));
return "";
}
/**
 * Steps to the next frame and wraps after the last one; at some positions it places the buttons
 * again or shows an interstitial.
 */
public static String  _lf1_btdcha1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.DoEvents();
_nposi = (int) (_nposi+1);
// With _nimagenes = 37, moving on from 37 gives 38, which wraps to 0.
if (_nposi>_nimagenes) { 
_nposi = (int) (0);
 };
// At frame 10 the buttons are placed against the banner again.
if (((_nposi==10))) { 
_recolocar_botones();
 };
// Frames 15 and 35 try to show the interstitial, whichever direction the user is stepping.
if (((_nposi==15) || (_nposi==35))) { 
_show_inter();
 };
// The frame file name comes from the index, so position 12 loads fondo_12.png.
mostCurrent._img_marco.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fondo_"+BA.NumberToString(_nposi)+".png").getObject()));
return "";
}
/**
 * Steps to the previous frame and wraps from 0 to _nimagenes, for example 0 - 1 = -1 becomes 37.
 */
public static String  _lf1_btizda1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.DoEvents();
_nposi = (int) (_nposi-1);
if (_nposi<0) { 
_nposi = _nimagenes;
 };
if (((_nposi==15) || (_nposi==35))) { 
_show_inter();
 };
mostCurrent._img_marco.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fondo_"+BA.NumberToString(_nposi)+".png").getObject()));
return "";
}
/**
 * Shares the selected gallery card if the gallery is open, otherwise draws and shares the current
 * card; the store link goes in as text.
 */
public static String  _lf1_btshareimg_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
String _msg1 = "";
String _msg2 = "";
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
// The store link is built from _sapp.
_msg1 = "https://play.google.com/store/apps/details?id=com.Nordevio."+_sapp;
// Ends the link with LF and CR.
_msg2 = _msg1+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+anywheresoftware.b4a.keywords.Common.Chr((int) (13));
// The gallery shares the file in _selected_gallery, set by _gallery_itemselected.
if (mostCurrent._gallery.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
// shares the picture selected in the gallery
_intent1.Initialize("android.intent.action.SEND","");
_intent1.SetType("text/*");
_intent1.PutExtra("android.intent.extra.TEXT",(Object)(_msg2));
_intent1.SetType("image/*");
// The file path is turned into a URI through functions._createuri.
_intent1.PutExtra("android.intent.extra.STREAM",(Object)(mostCurrent._functions._createuri(mostCurrent.activityBA,"file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"exampledev/"+mostCurrent._sapp+"/"+mostCurrent._selected_gallery))));
// The system chooser lets the user pick the target app each time.
_intent1.WrapAsIntentChooser("Choose");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_intent1.getObject()));
 }else {
// Outside the gallery a card exists only after a photo is shown.
if (((_bfototomada==anywheresoftware.b4a.keywords.Common.False))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"NoFotoTaken"),"",mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"CreatingPicture"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
// The card is drawn fresh so the shared file matches the current photo and frame.
_crear_tarjeta();
_intent1.Initialize("android.intent.action.SEND","");
_intent1.SetType("text/*");
_intent1.PutExtra("android.intent.extra.TEXT",(Object)(_msg2));
_intent1.SetType("image/*");
_intent1.PutExtra("android.intent.extra.STREAM",(Object)(mostCurrent._functions._createuri(mostCurrent.activityBA,"file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_sfileimg+".jpg"))));
_intent1.WrapAsIntentChooser("Choose");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_intent1.getObject()));
 };
 };
return "";
}
/**
 * The flag is set before the chooser returns. _imgchooser1_result clears it again and restores the
 * gallery icon when nothing was picked. Until then _switch_btcamara shows whatever is already in
 * the temp file, or nothing when there is none yet.
 */
public static String  _lf1_guardarfoto_click() throws Exception{
// In preview mode this opens the image chooser. In photo mode the same button saves the card.
if (_bfototomada==anywheresoftware.b4a.keywords.Common.False) { 
try {
// The chooser result arrives in _imgchooser1_result; a failure to open it is stored and the code
// goes on.
_chooser.Initialize("imgChooser1");
_chooser.Show(processBA,"image/*","Choose image");
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);};
_bfototomada = anywheresoftware.b4a.keywords.Common.True;
_switch_btcamara();
// The button gets the save icon now that it means "save".
mostCurrent._lf1_guardarfoto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"guardar.png").getObject()));
 }else {
_guardar_img_galeria();
 };
return "";
}
/**
 * In preview mode this takes a picture; in photo mode it drops the photo and goes back to the
 * preview.
 */
public static String  _lf1_takepicture_click() throws Exception{
if (_bfototomada==anywheresoftware.b4a.keywords.Common.False) { 
// Taking the picture is asynchronous; _camera1_picturetaken later writes the file and changes the
// mode.
mostCurrent._camera1._takepicture();
mostCurrent._lf1_guardarfoto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"guardar.png").getObject()));
// The photo is reset to cover img_marco from its top-left corner, undoing earlier pinch moves.
mostCurrent._img_foto.setTop((int) (0));
mostCurrent._img_foto.setLeft((int) (0));
mostCurrent._img_foto.setWidth(mostCurrent._img_marco.getWidth());
mostCurrent._img_foto.setHeight(mostCurrent._img_marco.getHeight());
 }else {
// Going back to the preview puts the gallery icon back and restarts the camera through
// _switch_btcamara.
_bfototomada = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lf1_guardarfoto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gallery_a.png").getObject()));
_switch_btcamara();
 };
return "";
}
/**
 * Hides the gallery and toggles the five buttons back; it is the pair of the toggles in
 * _abrir_galeria.
 */
public static String  _lf1_volver_click() throws Exception{
mostCurrent._gallery.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lf1_volver.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._lf1_volver.getVisible()));
mostCurrent._lf1_btdcha1.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._lf1_btdcha1.getVisible()));
mostCurrent._lf1_btizda1.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._lf1_btizda1.getVisible()));
mostCurrent._lf1_guardarfoto.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._lf1_guardarfoto.getVisible()));
mostCurrent._lf1_takepicture.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._lf1_takepicture.getVisible()));
// Restores the localized title that _abrir_galeria replaced with the item count.
mostCurrent._activity.setTitle(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"Titulo"));
return "";
}
/**
 * Switches between the front and back camera by releasing the current one and opening the other.
 */
public static String  _lx_btfront_click() throws Exception{
// The camera is released before the reopen, since the new one is opened right after.
mostCurrent._camera1._release();
// The requested side flips; if the reopen fails, the message is shown.
_bcamarafront = anywheresoftware.b4a.keywords.Common.Not(_bcamarafront);
try {
mostCurrent._camera1._initialize(mostCurrent.activityBA,mostCurrent._panelselfie,_bcamarafront,main.getObject(),"camera1");
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.Msgbox(mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"NoInicializaCamara"),"",mostCurrent.activityBA);};
// The flag takes the side actually opened, so a device with one camera keeps a true value.
_bcamarafront = mostCurrent._camera1._front;
return "";
}
public static String  _lx_btzoom_click() throws Exception{
return "";
}
/**
 * Opens the store's developer page through a VIEW intent.
 */
public static String  _market_sesmi_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent3 = null;
_intent3 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent3.Initialize("android.intent.action.VIEW","https://play.google.com/store/apps/developer?id=ExampleDev");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_intent3.getObject()));
return "";
}
/**
 * Returns a new bitmap of the same size with the image drawn mirrored; _vflip picks vertical and
 * the horizontal flag is its opposite, so exactly one axis is flipped.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _mirror_bmp(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,boolean _vflip) throws Exception{
boolean _hflip = false;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _output = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_hflip = anywheresoftware.b4a.keywords.Common.Not(_vflip);
_output = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The mutable output has the source size, for example 800x600 for an 800x600 source.
_output.InitializeMutable(_b.getWidth(),_b.getHeight());
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_output.getObject()));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_b.getWidth(),_b.getHeight());
// A null source rect draws the whole source into the full-size destination.
_cvs.DrawBitmapFlipped((android.graphics.Bitmap)(_b.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()),_vflip,_hflip);
return _output;
}
/**
 * Creates the process-level objects that outlive activity instances: the chooser, the literals
 * file name and the SQL connection object.
 */
public static String  _process_globals() throws Exception{
_chooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_dbfilenamelit = "literales.db";
_sqllit = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Applies the position and size from the pinch handler to img_foto.
 */
public static String  _pz_change(dominex.example.pinchzoomandmove._layoutdata _value) throws Exception{
mostCurrent._img_foto.SetLayout(_value.Left,_value.Top,_value.Width,_value.Height);
return "";
}
/**
 * Puts _panel3 7dip above the banner's top and aligns the banner to the right edge.
 */
public static String  _recolocar_botones() throws Exception{
// Example: banner top 1800 px, panel height 300 px, 7dip = 21 px at density 3, gives top 1800 -
// 300 - 21 = 1479.
mostCurrent._panel3.setTop((int) (mostCurrent._adview1.getTop()-mostCurrent._panel3.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))));
mostCurrent._adview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
// A banner narrower than the screen is pushed to the right: 1080 - 728 = 352 px from the left.
mostCurrent._adview1.setLeft((int) (mostCurrent._activity.getWidth()-mostCurrent._adview1.getWidth()));
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Asks whether to recommend the app and, on Yes, shares a text with a greeting, the screen title,
 * the app's store link and the developer page.
 */
public static String  _recomendar_click() throws Exception{
String _sthelp = "";
String _nolabel = "";
String _question = "";
String _greeting = "";
String _msg = "";
anywheresoftware.b4a.objects.IntentWrapper _intent8 = null;
_sthelp = mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"Recomendar");
_nolabel = mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"No");
_question = mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"RecomendarAmigo");
// The dialog shows the share icon; only the positive button sends the text.
if (((anywheresoftware.b4a.keywords.Common.Msgbox2(_question,_sthelp,_sthelp,"",_nolabel,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s_share.png").getObject()),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
_intent8 = new anywheresoftware.b4a.objects.IntentWrapper();
_greeting = "Hola, "+mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"RecomendarAmigo");
// Each block of the text is separated by LF and CR pairs.
_msg = _greeting+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
_msg = _msg+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
// The current title is the localized title, or "Gallery (n)" while the gallery is open.
_msg = _msg+BA.ObjectToString(mostCurrent._activity.getTitle());
_msg = _msg+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
_msg = _msg+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
_msg = _msg+"https://play.google.com/store/apps/details?id=com.Nordevio."+_sapp;
_msg = _msg+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
_msg = _msg+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
_msg = _msg+"Otras Apps similares:";
_msg = _msg+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
_msg = _msg+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
_msg = _msg+"https://play.google.com/store/apps/developer?id=ExampleDev";
// Sent as plain text through the system chooser.
_intent8.Initialize("android.intent.action.SEND","");
_intent8.SetType("text/*");
_intent8.PutExtra("android.intent.extra.TEXT",(Object)(_msg));
_intent8.WrapAsIntentChooser("Choose");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_intent8.getObject()));
 };
return "";
}
/**
 * Turns the image file 90 degrees and writes it back over the same file.
 */
public static String  _rotar_bmp(String _path,String _filename1) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap2 = null;
anywheresoftware.b4a.keywords.Common.Log("rotar_bmp");
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap1.Initialize(_path,_filename1);
// rotateBitmap takes the raw bitmap and returns the turned bitmap; a 4000x3000 image comes out
// 3000x4000.
_bitmap2.setObject((android.graphics.Bitmap)(mostCurrent._rbmp.rotateBitmap(_bitmap1.getObject(),(float) (90))));
_out2 = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_path,_filename1,anywheresoftware.b4a.keywords.Common.False);
try {
// The image is written back as JPEG at quality 100, and the stream is closed even if writing
// fails.
_bitmap2.WriteToStream((java.io.OutputStream)(_out2.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
 } 
       finally {
_out2.Close();};
return "";
}
/**
 * Shows the frame interstitial if its status is 2 and asks for a new one if its status is 5.
 */
public static String  _show_inter() throws Exception{
if (mostCurrent._adinter.Status==2) { 
mostCurrent._adinter.Show(mostCurrent.activityBA);
 };
if (mostCurrent._adinter.Status==5) { 
mostCurrent._adinter.LoadAd(mostCurrent.activityBA);
 };
return "";
}
/**
 * Same status handling as _show_inter, for the promo interstitial shown on leaving.
 */
public static String  _show_promo() throws Exception{
if (mostCurrent._adpromo.Status==2) { 
mostCurrent._adpromo.Show(mostCurrent.activityBA);
 };
if (mostCurrent._adpromo.Status==5) { 
mostCurrent._adpromo.LoadAd(mostCurrent.activityBA);
 };
return "";
}
/**
 * Moves the screen into the mode given by _bfototomada, setting panel visibility and the
 * take-picture button icon.
 */
public static String  _switch_btcamara() throws Exception{
// False means live preview: the photo, overlay and Panel2 are hidden and the camera panel is
// shown. True means the opposite, with the temp file, when there is one, loaded into img_foto.
if (_bfototomada==anywheresoftware.b4a.keywords.Common.False) { 
// A preview that fails to start is only logged, and the views still switch to preview mode.
try {
mostCurrent._camera1._startpreview();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.Log("Failed startpreview. switch_btcamara");};
mostCurrent._img_foto.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._img_telon.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Panel4 holds the camera controls from the LX layout, shown only in preview mode.
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lf1_takepicture.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"photo.png").getObject()));
 }else {
// Photo mode shows the photo, the overlay and the Panel2 controls and hides the camera controls.
mostCurrent._img_foto.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._img_telon.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The temporary file is loaded only if it exists, so an empty first run shows nothing.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._sdir,mostCurrent._sfilename)) { 
mostCurrent._img_foto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._sdir,mostCurrent._sfilename).getObject()));
 };
// The DoEvents calls let the new bitmap and icons draw before the event returns.
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._lf1_takepicture.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"new.png").getObject()));
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
return "";
}
public static String  _valorar_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent6 = null;
String _sthelp = "";
String _opinion = "";
String _nolabel = "";
_intent6 = new anywheresoftware.b4a.objects.IntentWrapper();
_sthelp = mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"Valorar");
_opinion = mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"Opinion");
_nolabel = mostCurrent._functions._lee_literal(mostCurrent.activityBA,_sidioma,"No");
if (((anywheresoftware.b4a.keywords.Common.Msgbox2(_opinion,_sthelp,_sthelp,"",_nolabel,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s_like.png").getObject()),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
_intent6.Initialize("android.intent.action.VIEW","market://details?id=com.Nordevio."+_sapp);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_intent6.getObject()));
 };
return "";
}
}
