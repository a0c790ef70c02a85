/*
 * Declares paired getters and setters for a stored record: a string realmId, an int dataSources, a
 * confirmed flag, title and subtitle strings, and a RealmList of EntityProperty children.
 */
package io.realm;

import de.elmenex.messeapp.core.entityproperty.EntityProperty;

public interface ChildrenProxyInterface {

    public String getRealmId();
    public void setRealmId(String value);
    public int getDataSources();
    public void setDataSources(int value);
    public boolean isConfirmed();
    public void setConfirmed(boolean value);
    public String getTitle();
    public void setTitle(String value);
    public String getSubtitle();
    public void setSubtitle(String value);
    public RealmList<EntityProperty> getChildren();
    public void setChildren(RealmList<EntityProperty> value);
}
