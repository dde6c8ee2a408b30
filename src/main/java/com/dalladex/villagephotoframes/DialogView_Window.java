/*
 * A dialog with no title bar for editing a text sticker's words. setUpdateText must name the
 * target sticker before OK is tapped, because OK writes the field's text into that sticker and
 * then dismisses; Cancel only dismisses. The field is refilled from
 * ConstantValues.textStickerString each time the dialog starts, so a caller sets that string
 * before show.
 */
package com.dalladex.villagephotoframes;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class DialogView_Window extends Dialog {

    private EditText dialogedittext;
    private StickerTextView updateText;

    public DialogView_Window(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because the window refuses new
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_text);

        dialogedittext = (EditText) findViewById(R.id.dialogedittext);
        Button dialogok = (Button) findViewById(R.id.dialogok);
        Button dialogcancel = (Button) findViewById(R.id.dialogcancel);

        dialogok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateText.setText(dialogedittext.getText().toString());
                dismiss();
            }
        });

        dialogcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // Refilled on every show with the words the caller put in ConstantValues.
    @Override
    protected void onStart() {
        super.onStart();
        dialogedittext.setText(ConstantValues.textStickerString);
    }

    // The sticker that OK writes to.
    public void setUpdateText(StickerTextView sticker) {
        updateText = sticker;
    }
}
