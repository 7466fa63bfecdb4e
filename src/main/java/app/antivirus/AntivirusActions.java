/*
 * Declares no members, so implementing it adds no behaviour.
 */
package app.antivirus;

public interface AntivirusActions {
}
