/*
 * Lets proxy code read and write name through a cast on any model object.
 */
package io.realm;

public interface InfiniModelGenericDataListCategoryRealmProxyInterface {
    public String getName();
    public void setName(String value);
}
