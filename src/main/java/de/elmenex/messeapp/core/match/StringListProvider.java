/*
 * Single-method supplier of a list of strings; implementations must not return null.
 */
package de.elmenex.messeapp.core.match;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface StringListProvider {
    @NotNull
    List<String> get();
}
