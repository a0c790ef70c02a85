/*
 * Realm model for a location: name, action type name, pipe-separated parameter string, id primary
 * key, int source mask and confirmed flag, stored under the column names in @RealmField. The
 * short-named overrides are plain field accessors required by k1. Most public getters and setters
 * go through them, while getName and setName use the field directly.
 */
package de.elmenex.messeapp.core.realm.model;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.tools.LinkType;

import io.realm.RealmObject;
import io.realm.k1;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

public class Location extends RealmObject implements Identifiable, k1 {

    public String name;
    @RealmField("actionTypeName")
    @Nullable String type;
    @RealmField("actionParams")
    @Nullable public String params;

    @PrimaryKey
    @RealmField("realmId")
    String id;

    @RealmField("dataSources")
    int sources;
    boolean confirmed;

    public Location() {}

    public String getName() {
        return name;
    }

    @Override public String getId() {
        return b();
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Splits params on | and each part on =; parts without exactly one = are skipped, so
     * a=1|b|c=2=3 gives {a=1}. A later duplicate key overwrites an earlier one, and null params
     * returns null.
     */
    public Map<String,String> getParamMap() {
        if (f8() == null) {
            return null;
        }

        Map<String,String> r = new HashMap<>();
        String[] pairs = f8().split("\\|");
        for (String pair : pairs) {
            String[] kv = pair.split("=");
            if (kv.length == 2) {
                r.put(kv[0], kv[1]);
            }
        }
        return r;
    }

    /**
     * Returns the text before the first |, or the whole string if there is none.
     */
    public String getPrimaryParam() {
        if (f8() == null) {
            return null;
        }

        return f8().split("\\|")[0];
    }

    /**
     * valueOf throws IllegalArgumentException for a stored name that is no LinkType constant.
     */
    public LinkType getType() {
        if (K0() == null) {
            return null;
        }
        return LinkType.valueOf(K0());
    }

    public void setParams(@Nullable String params) {
        t3(params);
    }

    /**
     * Stores the constant's name; a null type throws NullPointerException.
     */
    public void setType(LinkType type) {
        q1(type.name());
    }

    @Override
    public String K0() {
		return this.type;
	}

    @Override
    public void a(boolean confirmed) {
		this.confirmed = confirmed;
	}

    @Override
    public String b() {
		return this.id;
	}

    @Override
    public void c(String id) {
		this.id = id;
	}

    @Override
    public boolean d() {
		return this.confirmed;
	}

    @Override
    public int e() {
		return this.sources;
	}

    @Override
    public void f(int sources) {
		this.sources = sources;
	}

    @Override
    public void g(String name) {
		this.name = name;
	}

    @Override
    public String h() {
		return this.name;
	}

    @Override
    public void q1(String type) {
		this.type = type;
	}

    @Override
    public void t3(String params) {
		this.params = params;
	}

    @Override
    public String f8() {
		return this.params;
	}
}
