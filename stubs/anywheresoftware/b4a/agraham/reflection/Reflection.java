package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;

/** Working replacement for the Reflection library: fields and methods of Target by name. */
public class Reflection {
	public Object Target;

	/** Reads a field declared by Target's class, public or not. */
	public Object GetField(String name) throws Exception {
		Field f = Target.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(Target);
	}

	/** Calls Target's public method with those parameter types (class names). */
	public Object RunMethod4(String name, Object[] args, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			classes[i] = Class.forName(types[i]);
		return Target.getClass().getMethod(name, classes).invoke(Target, args);
	}
}
