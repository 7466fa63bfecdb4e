/*
 * Interface with no members; it serves only as a type marker.
 */
package app.documents;

public interface SectionDaoImpl {
}
