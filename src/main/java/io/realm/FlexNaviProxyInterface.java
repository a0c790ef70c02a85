/*
 * Declares getters and setters for a navigation item with realmId, dataSources, confirmed, a sort
 * order and a depth, plus two FlexNaviItem links, one to its first child and one to its parent.
 */
package io.realm;

import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItem;

public interface FlexNaviProxyInterface {

    public String getRealmId();
    public void setRealmId(String value);
    public int getDataSources();
    public void setDataSources(int value);
    public boolean isConfirmed();
    public void setConfirmed(boolean value);
    public int getSortOrder();
    public void setSortOrder(int value);
    public int getDepth();
    public void setDepth(int value);
    public FlexNaviItem getFirstChild();
    public void setFirstChild(FlexNaviItem value);
    public FlexNaviItem getParent();
    public void setParent(FlexNaviItem value);
}
