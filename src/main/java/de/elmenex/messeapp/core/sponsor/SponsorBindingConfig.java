/*
 * Realm record for the configuration of one sponsor place: a code, a label naming the place kind,
 * and a list of name/code properties from which banner settings are read by key. getSetting scans
 * that list, and getLongSetting and getMultiSponsorBindingMode parse its result, falling back to a
 * default when the setting is absent or cannot be parsed. Like the other records it carries an id,
 * a confirmed flag and a data-source field, reached through the single-letter accessors of s3.
 */
package de.elmenex.messeapp.core.sponsor;

import android.util.Log;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.entityproperty.EntityProperty;
import de.elmenex.module.android.bannerengine.BannerConfig;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.s3;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class SponsorBindingConfig extends RealmObject implements Identifiable, s3 {
    // Helpers
    @PrimaryKey
    @RealmField("realmId")
    public String id;
    @RealmField("dataSources")
    int position;
    @RealmField("confirmed")
    boolean visited;

    /**
     * Written by setPageId through d0 and read by m0.
     */
    public String code;
    /**
     * Holds the place kind; setWerbeform writes it through S3, and getPlaceKind reads it through
     * a3.
     */
    @Nullable
    public String label;
    /**
     * The settings list that getSetting scans; setBindingContents writes it through X0.
     */
    public RealmList<EntityProperty> bindingContents;

    public SponsorBindingConfig() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    /**
     * Sets the primary key at construction; the no-argument constructor leaves it null until setId
     * or Realm fills it.
     */
    public SponsorBindingConfig(String identifier) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        c(identifier);
    }

    @Override
    public String getId() {
        return b();
    }


    public long getLongSetting(BannerConfig.BannerProperty key, long defaultValue) {
        // Example: "15" gives 15, "abc" gives defaultValue, and a missing setting also gives
        // defaultValue, because Long.parseLong throws NumberFormatException for null.
        String value = getSetting(key);
        try {

            return Long.parseLong(value);
        } catch(NumberFormatException e) {
            return defaultValue;
        }
    }

    public String getSetting(BannerConfig.BannerProperty key) {
        if(q0()==null) {
            return null;
        } else {
            // List order settles duplicates: the first property whose name equals the key's string
            // wins, and its code is returned.
            for (EntityProperty property : (RealmList<EntityProperty>) q0()) {
                if (property.getName().equals(key.getKey())) {
                    return property.getCode();
                }
            }
        }
        return null;
    }

    public MultiSponsorBindingMode getMultiSponsorBindingMode() {
        String value = getSetting(BannerConfig.BannerProperty.MULTI_SPONSOR_BINDING_MODE);
        // No setting yields OVERRIDE; an unknown value is logged and also yields OVERRIDE.
        if (value == null) {
            return MultiSponsorBindingMode.OVERRIDE;
        } else {
            try {
                // Upper-casing with Locale.ROOT maps "additive" to ADDITIVE whatever the device
                // locale is.
                return MultiSponsorBindingMode.valueOf(value.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                Log.e("MultiSponsorBindingMode", "unknown multi binding mode value: " + value + ", return default");
                return MultiSponsorBindingMode.OVERRIDE;
            }
        }
    }

    @Override
    public void S3(String label) {
        this.label = label;
    }

    @Override
    public void X0(RealmList bindingContents) {
        this.bindingContents = bindingContents;
    }

    @Override
    public void a(boolean visited) {
        this.visited = visited;
    }

    @Override
    public String a3() {
        return this.label;
    }

    @Override
    public void d0(String code) {
        this.code = code;
    }

    @Override
    public String m0() {
        return this.code;
    }

    @Override
    public void f(int position) {
        this.position = position;
    }

    @Override
    public int e() {
        return position;
    }

    @Override
    public boolean d() {
        return visited;
    }

    @Override
    public void c(String id) {
        this.id = id;
    }

    @Override
    public String b() {
        return id;
    }

    @Override
    public RealmList q0() {
        return this.bindingContents;
    }


    public enum MultiSponsorBindingMode {
        OVERRIDE,
        ADDITIVE,
        DEACTIVATED
    }

    public String getRealmId() {
        return b();
    }

    public void setId(String id) {
        c(id);
    }

    public void setPageId(String pageId) {
        d0(pageId);
    }

    /**
     * The kind of the place (its "Werbeform"), for example "SponsorTabBar".
     */
    public String getPlaceKind() {
        return a3();
    }

    public void setWerbeform(String placeKind) {
        S3(placeKind);
    }

    public void setBindingContents(RealmList<EntityProperty> bindingContents) {
        X0(bindingContents);
    }

}
