package dominex.example;

import android.view.MotionEvent;
import android.view.View;

/**
 * Working replacement for the pinch-zoom-and-move class module: on the view, one finger moves it
 * and two fingers scale it between _minscale and _maxscale of its size at _initialize. Each change
 * raises <event>_change(layoutdata) for the module to apply. With the limit border on, the view is
 * kept _margin pixels inside its parent.
 */
public class pinchzoomandmove implements View.OnTouchListener {
public static class _layoutdata {
public int Left;
public int Top;
public int Width;
public int Height;
}
public anywheresoftware.b4a.BA _ba = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _view = null;
public String _eventname = "";
public int _margin = 0;
public float _minscale = 0f;
public float _maxscale = 0f;
public float _zoomspeed = 0f;
public boolean _limitborder = false;
public int _basewidth = 0;
public int _baseheight = 0;
public _layoutdata _start = null;
public float _downx = 0f;
public float _downy = 0f;
public double _downdistance = 0;
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,String _eventname,int _margin,float _minscale,float _maxscale,float _zoomspeed,boolean _limitborder,Object _module) throws Exception{
this._ba = _ba;
this._view = _view;
this._eventname = _eventname;
this._margin = _margin;
this._minscale = _minscale;
this._maxscale = _maxscale;
// how strongly the finger distance changes the scale, 1 = as the fingers move
this._zoomspeed = _zoomspeed;
this._limitborder = _limitborder;
_basewidth = _view.getWidth();
_baseheight = _view.getHeight();
_view.getObject().setOnTouchListener(this);
return "";
}
public String  _setlimitborder(boolean _limit) throws Exception{
_limitborder = _limit;
return "";
}
public boolean onTouch(View _v, MotionEvent _e) {
int _action = _e.getActionMasked();
if (_action==MotionEvent.ACTION_MOVE && _start!=null) { 
_ba.raiseEvent(_v,_eventname+"_change",_newlayout(_e));
 }else if (_action!=MotionEvent.ACTION_UP && _action!=MotionEvent.ACTION_CANCEL) { 
// a finger went down or up: the gesture starts again from the view's layout now
int _first = (_action==MotionEvent.ACTION_POINTER_UP && _e.getActionIndex()==0) ? 1 : 0;
_start = new _layoutdata();
_start.Left = _view.getLeft();
_start.Top = _view.getTop();
_start.Width = _view.getWidth();
_start.Height = _view.getHeight();
_downx = _rawx(_e,_first);
_downy = _rawy(_e,_first);
_downdistance = (_e.getPointerCount()-(_action==MotionEvent.ACTION_POINTER_UP ? 1 : 0)>1) ? _distance(_e) : 0;
 };
return true;
}
private _layoutdata _newlayout(MotionEvent _e) {
_layoutdata _d = new _layoutdata();
_d.Width = _start.Width;
_d.Height = _start.Height;
if (_e.getPointerCount()>1 && _downdistance>0) { 
double _scale = _start.Width/(double)_basewidth*(1+(_distance(_e)/_downdistance-1)*_zoomspeed);
_scale = Math.max(_minscale,Math.min(_maxscale,_scale));
_d.Width = (int) (_basewidth*_scale);
_d.Height = (int) (_baseheight*_scale);
 };
// the centre stays where it was and moves with the first finger
_d.Left = (int) (_start.Left+(_start.Width-_d.Width)/2+_rawx(_e,0)-_downx);
_d.Top = (int) (_start.Top+(_start.Height-_d.Height)/2+_rawy(_e,0)-_downy);
if (_limitborder) { 
View _parent = (View) _view.getObject().getParent();
_d.Left = Math.max(_margin,Math.min(_d.Left,_parent.getWidth()-_d.Width-_margin));
_d.Top = Math.max(_margin,Math.min(_d.Top,_parent.getHeight()-_d.Height-_margin));
 };
return _d;
}
private static float _rawx(MotionEvent _e,int _i) {
return _e.getX(_i)+_e.getRawX()-_e.getX();
}
private static float _rawy(MotionEvent _e,int _i) {
return _e.getY(_i)+_e.getRawY()-_e.getY();
}
private static double _distance(MotionEvent _e) {
return Math.hypot(_e.getX(0)-_e.getX(1),_e.getY(0)-_e.getY(1));
}
}
