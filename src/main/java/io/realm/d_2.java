package io.realm;

public enum d_2 {
    /**
     * Each constant fixes its flag here; only SENSITIVE carries true.
     */
    SENSITIVE(true),

    INSENSITIVE(false);

    private final boolean sensitive;

    d_2(boolean sensitive) {
        this.sensitive = sensitive;
    }

    /**
     * @return {@code true} for {@code SENSITIVE}, {@code false} for {@code INSENSITIVE}.
     */
    public boolean isSensitive() {
        return sensitive;
    }
}
