package de.elmenex.messeapp.core.tools;

/**
 * Contact data of an entity, handed to ContactHelper to prefill the device's insert-contact
 * screen. Fields left null stay empty there.
 */
public class ContactInfo {
    /**
     * Plain public fields with no checks; any of them may be null.
     */
    public String name;
    public String company;
    public String address;
    public String phone;
    public String mobile;
    public String email;
    public String website;
    public String pictureUrl;
}
