// Stand-in for the loading-button library's br.com.simplepass.loading_button_lib.customViews
// .CircularProgressButton: while in progress the button is disabled and shows a spinning circle
// beside its text, which it keeps.
package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.CircularProgressDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CircularProgressButton extends AppCompatButton {

    private CircularProgressDrawable progress;
    private Drawable[] drawables;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the progress: the button is disabled and a circle spins beside the text. */
    public void d() {
        if (progress != null) {
            return;
        }
        setEnabled(false);
        progress = new CircularProgressDrawable(getContext());
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        progress.setColorSchemeColors(getCurrentTextColor());
        int size = (int) getTextSize();
        progress.setBounds(0, 0, size, size);
        drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], progress, drawables[3]);
        progress.start();
    }

    /** Ends the progress: the button is enabled again. */
    public void b() {
        stopProgress();
        setEnabled(true);
    }

    /** Releases the progress animation (when the view goes away). */
    public void c() {
        stopProgress();
    }

    private void stopProgress() {
        if (progress != null) {
            progress.stop();
            progress = null;
            setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }
}
