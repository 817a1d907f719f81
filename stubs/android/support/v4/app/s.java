// Stand-in for the ads SDK's ad fragment type (obfuscated name); the app only declares fields of it.
package android.support.v4.app;

public class s {
}
