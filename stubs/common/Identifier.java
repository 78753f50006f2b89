// Stand-in for Google Mobile Ads' OnInitializationCompleteListener as the app names it (no call reaches it here).
package common;

public interface Identifier {
}
