/*
 * Adapts a content record and its files to a playlist item. The record supplies the ids, title,
 * subtitle, thumbnail and duration. The constructor scans the files for titles, which it stores in
 * the base class.
 */
package com.zalletia.android.infiniapp.player.data;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelContentInterface;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelFileInterface;

import java.util.Iterator;
import java.util.List;

public class ContentPlaylistItem extends PlaylistItem {
    protected InfiniModelContentInterface content;
    public ContentPlaylistItem(InfiniModelContentInterface content,
                               List<? extends InfiniModelFileInterface> files) {
        this.content = content;

        // A null list leaves both titles unset. Only files of media type 11 are used: kind 1 sets
        // the primary title and kind 2 the secondary title, each from the file URL. A later file
        // of the same kind overwrites an earlier one.
        if (files != null) {
            Iterator<? extends InfiniModelFileInterface> iterator = files.iterator();
            InfiniModelFileInterface file;
            while (iterator.hasNext()) {
                file = iterator.next();
                if (file.getMediaType() != 11) {
                    continue;
                }
                switch (file.getFileKind()) {
                    case 1:
                        setPrimaryTitle(file.getFileUrl());
                        break;
                    case 2:
                        setSecondaryTitle(file.getFileUrl());
                        break;
                    default:
                        continue;
                }

            }
        }
    }

    @Override
    public long a() {
        return content.getDataId();
    }

    public InfiniModelContentInterface getContent() {
        return content;
    }

    @Override
    public long getDuration() {
        // Converts the Joda duration to milliseconds.
        return content.getDuration().getMillis();
    }

    @Override
    public long b() {
        return a();
    }

    @Override
    public String f() {
        return content.getSubtitle();
    }

    @Override
    public String g() {
        return content.getThumbnailUrl();
    }

    @Override
    public String h() {
        return content.getTitle();
    }

    @Override
    public String i() {
        return null;
    }

    @Override
    public String j() {
        return null;
    }

    @Override
    public int getItemType() {
        return 1;
    }

}
