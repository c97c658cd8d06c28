/*
 * Declares a getter and a setter for each of the six fields, which the proxy's copy, update and
 * detached-copy code call on casts of the model.
 */
package io.realm;

import java.util.Date;

public interface InfiniModelGenericDataRealmProxyInterface {
    public void setId(long value);
    public void setType(int value);
    public void setExpirationDate(Date value);
    public void setName(String value);
    public void setImageLandscape(String value);
    public void setImagePortrait(String value);
    public long getId();
    public int getType();
    public String getName();
    public String getImageLandscape();
    public String getImagePortrait();
    public Date getExpirationDate();
}
