package anywheresoftware.b4a.objects;

/** Working replacement for the runtime's wrapper of any view. */
public class ConcreteViewWrapper extends ViewWrapper<android.view.View> {
}
