/*
 * Declares paired getters and setters for an exhibitor record: a string realmId, an int
 * dataSources and a confirmed flag, then name, address, description and contact strings, a
 * featured flag, and links to one ImageRecord, one Category and one Badge. Each property has one
 * getter and one setter, and the two boolean getters start with is rather than get.
 */
package io.realm;

import de.elmenex.messeapp.core.badges.Badge;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.images.ImageRecord;

public interface ExhibitorProxyInterface {

    public String getRealmId();
    public void setRealmId(String value);
    public int getDataSources();
    public void setDataSources(int value);
    public boolean isConfirmed();
    public void setConfirmed(boolean value);
    public String getName();
    public void setName(String value);
    public String getCity();
    public void setCity(String value);
    public String getStreet();
    public void setStreet(String value);
    public String getDescription();
    public void setDescription(String value);
    public String getEmail();
    public void setEmail(String value);
    public String getPhone();
    public void setPhone(String value);
    public String getWebsite();
    public void setWebsite(String value);
    public boolean isFeatured();
    public void setFeatured(boolean value);
    public ImageRecord getImage();
    public void setImage(ImageRecord value);
    public Category getCategory();
    public void setCategory(Category value);
    public Badge getBadge();
    public void setBadge(Badge value);
}
