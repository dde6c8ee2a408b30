/*
 * A StickerView whose content is one TextView, and whose setters pass each value straight to that
 * TextView. getCurrentTextView is overridden to return this sticker. Shadow and setShadowColor
 * share the stored offsets, so a later change of colour or radius keeps the offset that Shadow
 * last set.
 */
package com.dalladex.villagephotoframes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Random;

public class StickerTextView extends StickerView {

    // No initializer: getMainView fills this while the StickerView constructor runs, and an
    // initializer would run afterwards and reset it to null.
    private TextView tv_main;

    // Shadow offsets last given to Shadow; 0,0 until then.
    private float shadowDx, shadowDy;

    public StickerTextView(Context context) {
        super(context);
    }

    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getMainView() {
        // The null check makes every call after the first return the same view instead of a new
        // one.
        if (tv_main == null) {
            tv_main = new TextView(getContext());
            // Centred by default; the view fills the sticker, so long text wraps inside it.
            tv_main.setGravity(Gravity.CENTER);
        }
        return tv_main;
    }

    @Override
    public StickerTextView getCurrentTextView() {
        return this;
    }

    public void setText(CharSequence text) {
        tv_main.setText(text);
    }

    public CharSequence getText() {
        return tv_main.getText();
    }

    public void setTextColor(int color) {
        tv_main.setTextColor(color);
    }

    public void setTextSize(float size) {
        // setTextSize takes scaled pixels, so a size of 50 means 50 sp, converted with the user's
        // font scale.
        tv_main.setTextSize(size);
    }

    /**
     * Shadow of radius width in the given colour, at the offsets last set by Shadow. Width 0
     * removes the shadow.
     */
    public void setShadowColor(int color, int width) {
        tv_main.setShadowLayer(width, shadowDx, shadowDy, color);
    }

    public void Shadow(float width, float dx, float dy, int color) {
        shadowDx = dx;
        shadowDy = dy;
        tv_main.setShadowLayer(width, dx, dy, color);
    }

    // The highlight is the colour behind the text.
    public void setHighLightColor(int color) {
        // setBackgroundColor replaces the view's whole background, so the colour fills the sticker
        // area behind the text.
        tv_main.setBackgroundColor(color);
    }

    /**
     * A style above 0 derives a new Typeface object, so getFontType then differs from the
     * typeface passed in; style 0 keeps that very object.
     */
    public void setFontFace(Typeface typeface, int style) {
        tv_main.setTypeface(typeface, style);
    }

    public Typeface getFontType() {
        return tv_main.getTypeface();
    }

    public void setText_Allignment(int gravity) {
        tv_main.setGravity(gravity);
    }

    public void setLineSpacing(int spacing) {
        // spacing is a number of extra pixels between lines; the multiplier 1 keeps the normal
        // line height.
        tv_main.setLineSpacing(spacing, 1);
    }

    // Toggles underline and tints the button to show the new state.
    public void setUnderline(ImageButton button) {
        // XOR flips only the underline bit and leaves the other paint flags, such as
        // anti-aliasing, as they were.
        int flags = tv_main.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG;
        tv_main.setPaintFlags(flags);
        if ((flags & Paint.UNDERLINE_TEXT_FLAG) != 0) {
            button.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
        } else {
            button.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
        }
    }

    public void eachLetterDifferentColor() {
        SpannableString text = new SpannableString(tv_main.getText());
        Random random = new Random();
        // Each index i gets a span from i to i + 1, so a five-letter word gets five spans and
        // empty text gets none. Every call draws fresh colours.
        for (int i = 0; i < text.length(); i++) {
            int color = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
            text.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_main.setText(text);
    }
}
