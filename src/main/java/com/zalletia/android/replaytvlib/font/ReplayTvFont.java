/*
 * Supplies the Iconics library with an icon font: the Icon enum maps each icon name to a character
 * in the bundled font resource, and ReplayTvFont reports those names, the "rtv" prefix and the
 * loaded Typeface. Iconics looks icons up by name through getIcon, while each Icon hands back one
 * shared ReplayTvFont from getTypeface. The Typeface is loaded once and kept in a static field
 * that every instance uses.
 */
package com.zalletia.android.replaytvlib.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;
import com.zalletia.android.replaytvlib.R;

import java.util.Collection;
import java.util.HashMap;

public class ReplayTvFont implements ITypeface {

    @Override
    public IIcon getIcon(String icon) {
        // Enum valueOf needs the exact constant name with its prefix (for example "rtv_play"); an
        // unknown name throws IllegalArgumentException.
        return Icon.valueOf(icon);
    }

    @Override
    public String getMappingPrefix() {
        return "rtv";
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        // A new map is built on each call, so getIcons also returns the key set of a freshly built
        // map.
        HashMap<String, Character> characters = new HashMap<>();
        for (Icon icon : Icon.values()) {
            characters.put(icon.name(), icon.character);
        }
        return characters;
    }

    @Override
    public String getFontName() {
        return "ReplayTvFont";
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public int getIconCount() {
        return Icon.values().length;
    }

    @Override
    public Collection<String> getIcons() {
        return getCharacters().keySet();
    }

    @Override
    public String getAuthor() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    private static Typeface cachedTypeface;

    @Override
    public Typeface getTypeface(Context context) {
        // On a failed load null is returned and the cache stays empty, so the next call tries
        // again.
        if (cachedTypeface == null) {
            try {
                cachedTypeface = ResourcesCompat.getFont(context, R.font.replaytv_font_v100);
            } catch (Exception e) {
                return null;
            }
        }
        return cachedTypeface;
    }

    /**
     * Each constant's name carries the rtv_ prefix returned by getMappingPrefix, and its argument
     * is that glyph's character in the font.
     */
    public enum Icon implements IIcon {
        rtv_profile_picture('\ue901'),
        rtv_right_arrow('\ue902'),
        rtv_checked_plain('\ue903'),
        rtv_burger_menu('\ue904'),
        rtv_play('\ue905'),
        rtv_play_tv('\ue906'),
        rtv_clock('\ue907'),
        rtv_download_arrow_plain('\ue908'),
        rtv_leave_arrow('\ue909'),
        rtv_live('\ue90a'),
        rtv_close_circle('\ue90b'),
        rtv_play_circle('\ue90c'),
        rtv_profile('\ue90d'),
        rtv_trash('\ue90e'),
        rtv_download_arrow('\ue90f');
        //The character of this icon within the font.
        char character;

        Icon(char character) {
            this.character = character;
        }

        @Override
        public String getFormattedName() {
            // Wraps the name in braces, so rtv_clock becomes "{rtv_clock}".
            return "{" + name() + "}";
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public char getCharacter() {
            return character;
        }

        private static ITypeface iconTypeface;
        @Override
        public ITypeface getTypeface() {
            if (iconTypeface == null) {
                iconTypeface = new ReplayTvFont();
            }
            return iconTypeface;
        }
    }
}
