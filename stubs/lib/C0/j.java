// Shortened name of SwipeRefreshLayout's public OnRefreshListener (R8 name C0.j), kept for first-commit code.
package C0;

public interface j extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {}
