/*
 * Declares getters and setters for the five PersonFunction fields, realmId, dataSources,
 * confirmed, name and targetName; PersonFunctionRealmProxy implements them.
 */
package io.realm;

public interface PersonFunctionProxyInterface {

    public String getRealmId();
    public void setRealmId(String value);
    public int getDataSources();
    public void setDataSources(int value);
    public boolean isConfirmed();
    public void setConfirmed(boolean value);
    public String getName();
    public void setName(String value);
    public String getTargetName();
    public void setTargetName(String value);
}
