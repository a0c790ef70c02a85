/*
 * Declares one callback taking a g_2 schema, a row and a column index.
 */
package io.realm;

public interface c0 {

    void a(g_2 schema, long row, long columnIndex);
}
