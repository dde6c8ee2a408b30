/*
 * Process-wide static fields shared between screens and views in place of passed values. Nothing
 * resets them on its own, so each keeps its last written value for as long as the process lives.
 */
package com.dalladex.villagephotoframes;

public class ConstantValues {

    // Text stickers on the open editor; the delete icon resets the text tools when it reaches 0.
    public static int textstickercount = 0;

    // Set by FramesListActivity before it opens an editor; StickerView reads it to find that editor.
    public static boolean isPortrait = true;

    // The words the edit dialog opens with.
    public static CharSequence textStickerString = "";

    // Which property the colour strip edits: 0 none, 1 text colour, 2 shadow, 3 highlight.
    public static int selectedColorEntity = 0;

    // 1 while bold is on, so a newly picked font keeps it.
    public static int boldtext = 0;
}
