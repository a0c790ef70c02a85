/*
 * Each constant carries a fixed lowercase string returned by getApiName; several differ from the
 * constant name, such as EXHIBITOR to "organization" and STAND_BINDING to "standregistration".
 */
package de.elmenex.messeapp.core.badges;

/**
 * Remote entity kinds together with their API names.
 */
public enum EntityKind {

    EXHIBITOR("organization"),
    STAND_BINDING("standregistration"),
    EVENT("event"),
    EVENTDATE("eventdate"),
    NEWS("news"),
    PRODUCT("product"),
    TRADEMARK("trademark"),
    CUSTOM_ENTITY("customentity"),
    PERSON("person"),
    SOTUSER("sotuser"),
    MATCH("match");

    private String apiName;

    EntityKind(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

}
