// Stand-in for the erased target type T of FloatPropertyCompat (R8 name j2.y_2): only the type ViewAlphaRotation casts to View.
package j2;

public interface y_2 {
}
