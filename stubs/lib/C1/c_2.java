// Shortened name of AndroidX core's public FontsContractCompat.FontRequestCallback (R8 name C1.c_2): onTypefaceRetrieved / onTypefaceRequestFailed.
package C1;

public class c_2 extends androidx.core.provider.FontsContractCompat.FontRequestCallback {}
