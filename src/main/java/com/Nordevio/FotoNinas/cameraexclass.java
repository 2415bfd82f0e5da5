/*
 * Camera settings made through _setpicturesize and _setjpegquality change only the _parameters
 * copy read at open, and reach the device only through _commitparameters. Everything after
 * _initialize relies on the _ba, _event, _nativecam and _parameters it sets, so it must run first,
 * and again after _release.
 */
package com.Nordevio.FotoNinas;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Class module over android.hardware.Camera. _initialize opens the camera facing the requested
 * side (or the other one when the device has none there), shows its preview in the panel and
 * raises <event>_ready(success) once the preview surface exists; _takepicture raises
 * <event>_picturetaken(jpeg). _front tells the side of the camera that was opened.
 */
public class cameraexclass implements SurfaceHolder.Callback, Camera.PictureCallback {
/**
 * One picture size that the camera reports, as filled in by _getsupportedpicturessizes.
 */
public static class _camerasize {
public int Width;
public int Height;
}
public anywheresoftware.b4a.BA _ba = null;
public String _event = "";
public Camera _nativecam = null;
/**
 * Read once, right after the camera opens; the setters edit this copy until _commitparameters.
 */
public Camera.Parameters _parameters = null;
public boolean _front = false;
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,boolean _frontcamera,Object _targetmodule,String _eventname) throws Exception{
int _id = -1;
Camera.CameraInfo _info = new Camera.CameraInfo();
this._ba = _ba;
_event = _eventname;
// The loop stops at the first camera that faces the asked side, and otherwise keeps the first
// camera it saw. With camera 0 facing back and camera 1 facing front, a front request sets _id to
// 0 at i=0 and then to 1 at i=1. If every camera faces back, the front request ends with camera 0.
for (int _i = 0; _i < Camera.getNumberOfCameras(); _i++) {
Camera.getCameraInfo(_i,_info);
if ((_info.facing==Camera.CameraInfo.CAMERA_FACING_FRONT)==_frontcamera) { 
_id = _i;
break;
 };
if (_id==-1) { 
_id = _i;
 };
 }
;
// With no cameras at all the loop never runs, so _id is still -1 and nothing is opened.
if (_id==-1) { 
throw new Exception("No camera found.");
 };
_nativecam = Camera.open(_id);
// _info is read again because, when no camera matched, it still holds the last camera the loop
// looked at, not the chosen one.
Camera.getCameraInfo(_id,_info);
_front = _info.facing==Camera.CameraInfo.CAMERA_FACING_FRONT;
_parameters = _nativecam.getParameters();
// the preview surface replaces any earlier one; _ready follows from surfaceCreated
SurfaceView _sv = new SurfaceView(_ba.context);
// The camera can only be given a display once the surface exists, so that step waits for
// surfaceCreated.
_sv.getHolder().addCallback(this);
_panel.getObject().removeAllViews();
_panel.getObject().addView(_sv,new android.widget.AbsoluteLayout.LayoutParams(-1,-1,0,0));
return "";
}
/**
 * A failure here is reported as _ready(false) and not thrown; the preview itself runs only after
 * _startpreview.
 */
public void surfaceCreated(SurfaceHolder _holder) {
try {
_nativecam.setPreviewDisplay(_holder);
_ba.raiseEvent(null,_event+"_ready",true);
 } 
       catch (Exception e) {
_ba.raiseEvent(null,_event+"_ready",false);};
}
public void surfaceChanged(SurfaceHolder _holder,int _format,int _width,int _height) {
}
public void surfaceDestroyed(SurfaceHolder _holder) {
}
/**
 * One entry per size the camera lists, in the same order.
 */
public _camerasize[]  _getsupportedpicturessizes() throws Exception{
java.util.List<Camera.Size> _list = _parameters.getSupportedPictureSizes();
_camerasize[] _sizes = new _camerasize[_list.size()];
for (int _i = 0; _i < _sizes.length; _i++) {
_sizes[_i] = new _camerasize();
_sizes[_i].Width = _list.get(_i).width;
_sizes[_i].Height = _list.get(_i).height;
 }
;
return _sizes;
}
public String  _setpicturesize(int _width,int _height) throws Exception{
_parameters.setPictureSize(_width,_height);
return "";
}
public String  _setjpegquality(int _quality) throws Exception{
_parameters.setJpegQuality(_quality);
return "";
}
public String  _commitparameters() throws Exception{
// Pushes every change made to _parameters since the camera opened.
_nativecam.setParameters(_parameters);
return "";
}
public String  _startpreview() throws Exception{
_nativecam.startPreview();
return "";
}
public String  _stoppreview() throws Exception{
_nativecam.stopPreview();
return "";
}
/**
 * After this, _initialize must run again before any other call.
 */
public String  _release() throws Exception{
_nativecam.release();
return "";
}
public String  _takepicture() throws Exception{
// Shutter and raw callbacks are null, so only the JPEG reaches onPictureTaken.
_nativecam.takePicture(null,null,this);
return "";
}
/**
 * The bytes are passed on as they came, and the _camera argument is not used.
 */
public void onPictureTaken(byte[] _data,Camera _camera) {
_ba.raiseEvent(null,_event+"_picturetaken",_data);
}
}
