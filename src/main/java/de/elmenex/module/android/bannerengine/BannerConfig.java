package de.elmenex.module.android.bannerengine;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one named banner set: its URL, its items, validated timing properties and weak references
 * to the views that show it. Equality and hash code use the name only.
 */
public class BannerConfig {

    /**
     * Weak references, so a bound view can still be garbage collected after its screen is gone.
     */
    private List<WeakReference<View>> views;
    /**
     * Separate from "active". It is set only through the package-private setter, and starts false.
     */
    private boolean enabled;


    /**
     * Each constant carries the string key given in its constructor, for example FREQUENCY uses
     * "frequency".
     */
    public enum BannerProperty {
        FIRST_INDEX("firstIndex"),
        FREQUENCY("frequency"),
        SWITCH_INTERVAL("switchInterval"),
        DISPLAY_TIME("displayTime"),
        DELAY("delay"),
        MULTI_SPONSOR_BINDING_MODE("multiSponsorBindingMode");

        private String key;

        BannerProperty(String s) {
            key = s;
        }

        public String getKey() {
            return key;
        }

    }

    private String name;
    private String url;
    private List<BannerItem> items;
    private Map<BannerProperty, String> properties;
    private boolean active;

    /**
     * The constructor for a new banner configuration.
     *
     * @param name the unique name of this configuration
     * @param url  the URL used by this configuration
     */
    public BannerConfig(String name, String url) {
        // A configuration made without the flag is active.
        this(name, url, true);
    }

    /**
     * A new constructor for a new banner configuration with an enable flag.
     *
     * @param name   the unique name of this configuration
     * @param url    the URL used by this configuration
     * @param active a flag whether this configuration is used or not
     */
    public BannerConfig(String name, String url, boolean active) {
        this.name = name;
        this.url = url;
        this.active = active;
        views = new ArrayList<>();
        items = new ArrayList<>();
        properties = new HashMap<>();
    }

    /**
     * Validate the given property dependent on the key.
     *
     * @param key   the property key
     * @param value the value to be associated with the key
     * @throws IllegalArgumentException if the property does not fit to the defined expectations
     */
    private void validateProperty(BannerProperty key, String value) {
        // "text" names the rule that failed. It stays "a number" when parsing throws before the
        // case sets its own text.
        boolean valid = false;
        String text = "a number";

        try {
            switch (key) {
                case FIRST_INDEX:
                    // The value must parse as a long and be 0 or more. "-1" is rejected with "must
                    // be >= 0", and "x" with "must be a number".
                    valid = Long.parseLong(value) >= 0;
                    text = ">= 0";
                    break;
                case DELAY:
                case DISPLAY_TIME:
                case SWITCH_INTERVAL:
                    // These three must be strictly positive, so "0" fails with "must be > 0". A
                    // null value also fails to parse and is rejected.
                    valid = Long.parseLong(value) > 0;
                    text = "> 0";

                    break;
                // FREQUENCY and MULTI_SPONSOR_BINDING_MODE are not checked and accept any string,
                // including null.
                default:
                    text = "";
                    valid = true;
                    break;
            }
        } catch (NumberFormatException exception) {
            // do not throw here an exception because the reason to fail is captured in the variables
        }

        // Reached both after a failed rule and after a parse failure, so every bad numeric value
        // ends in the same exception.
        if (!valid) {
            throw new IllegalArgumentException("Property '" + key + "' must be " + text);
        }
    }

    /**
     * Binds a view to this banner configuration.
     *
     * @param view the view associated with this banner
     */
    void addView(View view) {
        // A null view is ignored rather than stored as an empty reference.
        if (view != null) {
            views.add(new WeakReference<View>(view));
        }
    }

    /**
     * The method returns the banner items associated with this configuration.
     *
     * @return the list of banner items
     */
    public List<BannerItem> getItems() {
        // Returns the stored list itself, so changes made by the caller affect this configuration.
        return items;
    }

    /**
     * Return a long property value.
     *
     * @param key  the property key
     * @param dflt the default value in case of no property set
     * @return the property value
     */
    public long getLongProperty(BannerProperty key, long dflt) {
        // An unset key gives null here. Parsing null throws NumberFormatException, so the default
        // is returned.
        String value = properties.get(key);

        try {
            return Long.parseLong(value);
        } catch (NumberFormatException ex) {
            // Also reached for stored values that do not parse as a long, such as a FREQUENCY of
            // "often".
            return dflt;
        }
    }

    /**
     * The method returns the unique name of this banner configuration.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Get the URL of this banner configuration.
     *
     * @return the remote URL
     */
    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class is compared rather than instanceof, so a subclass instance never equals
        // a BannerConfig.
        if (o == null || BannerConfig.class != o.getClass()) {
            return false;
        }

        BannerConfig bannerConfig = (BannerConfig) o;

        // Only the name counts. Two configurations with different URLs or items are equal if their
        // names match.
        return name != null ? name.equals(bannerConfig.name) : bannerConfig.name == null;
    }

    /**
     * The method returns a list of weak references to the views using the associated banner configuration.
     *
     * @return a list of weak references
     */
    List<WeakReference<View>> getViews() {
        return views;
    }

    /**
     * The method returns the internal enabled flag of this configuration.
     *
     * @return a flag
     */
    boolean isEnabled() {
        return enabled;
    }

    /**
     * The method returns a flag whether this configuration is used.
     *
     * @return a flag
     */
    public boolean isActive() {
        return active;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: only the name is hashed, and a null name hashes to 0.
        return name != null ? name.hashCode() : 0;
    }


    /**
     * This method associated a list of banner items to this banner configuration.
     *
     * @param items a list of banner items
     */
    public void setItems(List<BannerItem> items) {
        // Stores the given list without copying it. A null list is accepted.
        this.items = items;
    }

    /**
     * The method is used internally to set an enabled flag.
     *
     * @param enabled flag whether or not this banner configuration is used
     */
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Set a long property value and returns the banner configuration for flow implementation.
     *
     * @param key   the property key
     * @param value the value to be set
     * @return the banner configuration
     */
    public BannerConfig setLongProperty(BannerProperty key, long value) {
        // The long is turned into its decimal string, so 5000 is stored as "5000". It then goes
        // through the same validation, so 0 for DELAY still throws.
        setProperty(key, "" + value);

        return this;
    }

    /**
     * Set a banner property.
     *
     * @param key   the property key
     * @param value the property value
     * @return the banner config instance
     */
    public BannerConfig setProperty(BannerProperty key, String value) {
        // Validation runs before storing, so a rejected value never replaces the previous one.
        validateProperty(key, value);

        properties.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return name;
    }


}
