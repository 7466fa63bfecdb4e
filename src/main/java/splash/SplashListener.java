/*
 * Declares an empty interface with no methods to implement.
 */
package splash;

public interface SplashListener {
}
