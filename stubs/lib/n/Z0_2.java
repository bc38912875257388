// Shortened name of AppCompat's public Toolbar.OnMenuItemClickListener (R8 name n.Z0_2), kept for first-commit code.
package n;

public interface Z0_2 extends androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {}
