/*
 * Empty marker interface; implementers gain no behavior from it.
 */
package app.documents;

public interface DocumentListener {
}
