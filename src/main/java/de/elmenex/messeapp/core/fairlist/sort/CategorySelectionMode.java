package de.elmenex.messeapp.core.fairlist.sort;

/**
 * Controls the checkbox layout, where the selection is stored, and the "All" row of
 * MatchCategoryList.
 */
public enum CategorySelectionMode {
    /* Der Benutzer wählt Kategorien aus; diese werden aktiv im Profil gespeichert. */
    SELECTION_PERSIST_IMMEDIATELY,

    /* Der Benutzer wählt Kategorien aus, die aber noch nicht im Profil gespeichert werden. */
    SELECTION_PERSIST_NONE,

    /* Normale Liste; keine Auswahlspeicherung und kein All-Bereich. */
    DEFAULT,

    /* Normale Liste, aber mit einem All-Bereich. */
    ADD_ALL_CAT_SECTION
}
