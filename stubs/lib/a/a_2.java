// Stand-in for AndroidX dynamicanimation's FloatPropertyCompat (R8 name a.a_2): a float property of a target; also the marker class StackTraceUtils names.
package a;

public abstract class a_2 {
    public a_2() {
    }

    public abstract void J(j2.y_2 target, float value);

    public abstract float t(j2.y_2 target);
}
