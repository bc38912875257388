// Stand-in for an unidentified library type (R8 name e0.d_2): only the type CallbackHandler's kind-6 constructor takes.
package e0;

public interface d_2 {
}
