package com.Nordevio.FotoNinas;

/**
 * Code module shared by the activity: the device language, the literals of literales.db and the
 * scaling of views from the design size.
 */
public class functions {
public static String  _process_globals() throws Exception{
return "";
}
public static String  _getdefaultlanguage(anywheresoftware.b4a.BA _ba) throws Exception{
// the device language, such as "es" or "en"
return java.util.Locale.getDefault().getLanguage();
}
public static String  _lee_literal(anywheresoftware.b4a.BA _ba,String _idioma,String _clave) throws Exception{
String _texto = "";
_texto = main._sqllit.ExecQuerySingleResult2("SELECT texto FROM literales WHERE idioma = ? AND clave = ?",new String[]{_idioma,_clave});
// a language without that literal falls back to English
if (_texto==null) { 
_texto = main._sqllit.ExecQuerySingleResult2("SELECT texto FROM literales WHERE idioma = ? AND clave = ?",new String[]{"EN",_clave});
 };
return _texto;
}
public static String  _escalar(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,double _h_new,double _w_new) throws Exception{
// left and width follow the width factor, top and height the height factor
_v.setLeft((int) (_v.getLeft()*_w_new));
_v.setTop((int) (_v.getTop()*_h_new));
_v.setWidth((int) (_v.getWidth()*_w_new));
_v.setHeight((int) (_v.getHeight()*_h_new));
return "";
}
public static String  _escalar_all_views(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _p,double _h_new,double _w_new) throws Exception{
for (int _i = 0; _i < _p.getNumberOfViews(); _i++) {
_escalar(_ba,_p.GetView(_i),_h_new,_w_new);
 }
;
return "";
}
public static android.net.Uri  _createuri(anywheresoftware.b4a.BA _ba,String _uri) throws Exception{
return android.net.Uri.parse(_uri);
}
}
