/*
 * Assigns each view field of a GenericContentItem.ViewHolder from an inflated row layout, finding
 * each child by id and checking its type, and clears those fields again in unbind. The only state
 * kept is the target holder. unbind reads it and nulls it before clearing the fields, so a second
 * call finds it null and throws.
 */
package com.zalletia.android.replaytv.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikepenz.iconics.view.IconicsImageView;
import com.zalletia.android.replaytv.R;

public class GenericContentItem$ViewHolder_ViewBinding implements Unbinder {
    private GenericContentItem.ViewHolder target;

    public GenericContentItem$ViewHolder_ViewBinding(GenericContentItem.ViewHolder target,
            View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing or the view has another type,
        // and the quoted field name appears in that failure message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ownerImage = Utils.findRequiredViewAsType(source, R.id.owner_image, "field 'ownerImage'", ImageView.class);
        target.timePictogram = Utils.findRequiredViewAsType(source, R.id.time_pictogram, "field 'timePictogram'",
                                       IconicsImageView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.content_image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        GenericContentItem.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.ownerImage = null;
        target.timePictogram = null;
        target.time = null;
        target.image = null;
    }
}
