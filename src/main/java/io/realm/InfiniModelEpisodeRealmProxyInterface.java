/*
 * Getters and setters for the four episode fields; the proxy's copy helpers cast both managed and
 * plain episodes to this type.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;

public interface InfiniModelEpisodeRealmProxyInterface {

    public long getId();
    public void setId(long value);
    public int getNumber();
    public void setNumber(int value);
    public long getSeasonId();
    public void setSeasonId(long value);
    public InfiniModelContent getContent();
    public void setContent(InfiniModelContent value);
}
