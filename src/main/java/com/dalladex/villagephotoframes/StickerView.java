/*
 * Builds a draggable sticker container on a FrameLayout: the main view supplied by the subclass
 * sits inside a faint border, with edit, delete, rotate and scale icons pinned to the four
 * corners. One shared touch listener tells its sources apart by view tag. A touch on the container
 * drags it within clamped screen bounds and detects double taps, the bottom-left icon rotates the
 * whole view about its centre, and the bottom-right icon resizes it by changing its layout params
 * in place. Delete and edit are plain clicks that work on static state of the portrait or
 * landscape editor activity, chosen by ConstantValues.isPortrait, and delete also updates the
 * shared text sticker count.
 */
package com.dalladex.villagephotoframes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Abstract so that each subclass decides what sits in the middle; the container itself starts as a
 * square SELF_SIZE_DP wide, converted by convertDpToPixel.
 */
public abstract class StickerView extends FrameLayout {
	
	
	MyApplicationClass myApplication;
	
	
	/**
	 * Screen size in pixels, captured once in init; the height is then reduced by 100 dp worth of
	 * pixels, and both values serve only as the upper bounds for dragging in ACTION_MOVE.
	 */
	int D_width,D_height;
	
    private static final int BUTTON_SIZE_DP = 32; //width and height of the four control icons(unit:dp)
    private static final int SELF_SIZE_DP = 150; //width and height of this view(unit:dp)
    public static final String TAG = "com.dalladex.villagephotoframes";

    /**
     * Placement set by the gravities in init: edit top-left, delete top-right, rotate bottom-left,
     * scale bottom-right.
     */
    private ImageView iv_scale,iv_delete,iv_edit,iv_rotate;
    private BorderView iv_border;

    public StickerTextView textView;
   
    /**
     * Uses INVISIBLE rather than GONE, so the border and icons keep their place in the FrameLayout
     * and the main view's margins stay the same whether or not the controls show.
     */
    public void setControlItemsHidden(boolean isHidden) {
        if(isHidden){
        	iv_border.setVisibility(View.INVISIBLE);
            iv_scale.setVisibility(View.INVISIBLE);
            iv_delete.setVisibility(View.INVISIBLE);
            iv_edit.setVisibility(View.INVISIBLE);
            iv_rotate.setVisibility(View.INVISIBLE);

        }else{
        	iv_border.setVisibility(View.VISIBLE);
            iv_scale.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.VISIBLE);
            iv_edit.setVisibility(View.VISIBLE);
            iv_rotate.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Called from init while the StickerView constructor is still running, so an override runs
     * before the subclass's own field initializers and must not depend on them.
     */
    protected abstract View getMainView();
    
    

    /**
     * All three constructors call init, so every way of creating or inflating this view builds the
     * same children and listeners.
     */
    public StickerView(Context context) {
        super(context);
        init(context);
    }


    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {


        iv_border = new BorderView(context);
        iv_scale = new ImageView(context);
        iv_delete = new ImageView(context);
        iv_edit = new ImageView(context);
        iv_rotate = new ImageView(context);
        
        
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        D_width = metrics.widthPixels;
        D_height = metrics.heightPixels;
        
        System.out.println("hei--------------- "+D_width+"wei--------------------- "+D_height);
        
        // Example: at density 3.0 the 100 dp reserve is 300 px, so a screen 2340 px tall leaves
        // D_height = 2040.
        float density = getResources().getDisplayMetrics().density;
        float styleBarHeight=100*density;
        D_height=(int)(D_height-styleBarHeight);
        


        iv_scale.setImageResource(R.drawable.zoominout);
        iv_delete.setImageResource(R.drawable.remove);
        iv_edit.setImageResource(R.drawable.edit);
        iv_rotate.setImageResource(R.drawable.rotation1);
        
        
        // The touch listener chooses its branch by these exact tag strings, so renaming a tag here
        // silently disables that gesture.
        setTag("DraggableViewGroup");
        
        iv_border.setTag("iv_border");
        iv_scale.setTag("iv_scale");
        iv_delete.setTag("iv_delete");
        iv_edit.setTag("iv_edit");
        iv_rotate.setTag("iv_rotate");
        
        
        
        // The visible frame comes from this gray background at 30% alpha; BorderView's own stroke
        // is drawn with a transparent paint.
        iv_border.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_back));
        
        iv_border.setAlpha(0.3f);
      

        // Half an icon's size. Example: 32 dp at 480 dpi gives 85 px in convertDpToPixel, so the
        // margin is 42 px and each 85 px corner icon straddles the border's corner.
        int margin = convertDpToPixel(BUTTON_SIZE_DP, getContext()) / 2; 
        
        
        
        int length = convertDpToPixel(SELF_SIZE_DP, getContext());

        //---------------params for StickerView itself----------------------
        FrameLayout.LayoutParams self_params = new FrameLayout.LayoutParams(length, length);

        //---------------params for iv_main and iv_border----------------------
        FrameLayout.LayoutParams image_params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The main view and the border use the same margins, so the border always covers exactly
        // the content area.
        image_params.setMargins(margin,margin,margin,margin);  //set the margins of iv_main

        FrameLayout.LayoutParams border_params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        border_params.setMargins(margin, margin, margin, margin);  //set the margins of iv_border

        //---------------params for four icons(location at four corners)----------------------

        FrameLayout.LayoutParams iv_scale_params = new FrameLayout.LayoutParams(convertDpToPixel(BUTTON_SIZE_DP, getContext()), convertDpToPixel(BUTTON_SIZE_DP, getContext()));

        iv_scale_params.gravity = Gravity.BOTTOM|Gravity.RIGHT; //gravity:bottom right

        FrameLayout.LayoutParams iv_delete_params = new FrameLayout.LayoutParams(convertDpToPixel(BUTTON_SIZE_DP, getContext()), convertDpToPixel(BUTTON_SIZE_DP, getContext()));

        iv_delete_params.gravity = Gravity.TOP|Gravity.RIGHT;  //gravity: top right

        FrameLayout.LayoutParams iv_edit_params = new FrameLayout.LayoutParams(convertDpToPixel(BUTTON_SIZE_DP, getContext()), convertDpToPixel(BUTTON_SIZE_DP, getContext()));

        iv_edit_params.gravity = Gravity.TOP|Gravity.LEFT;  //gravity: top left

        FrameLayout.LayoutParams iv_rotate_params = new FrameLayout.LayoutParams(convertDpToPixel(BUTTON_SIZE_DP, getContext()), convertDpToPixel(BUTTON_SIZE_DP, getContext()));

        iv_rotate_params.gravity = Gravity.BOTTOM|Gravity.LEFT;  //gravity: bottom left

        // The scale handler reads and changes this params object's width and height directly, so
        // it must stay in place once the view is attached.
        setLayoutParams(self_params);  //this is for StickerView itself(itself is also a View)

        // Children added later draw on top, so the icons sit above the border and the main view.
        addView(getMainView(), image_params);
        addView(iv_border, border_params);
        addView(iv_scale, iv_scale_params);
        addView(iv_delete, iv_delete_params);
        addView(iv_edit, iv_edit_params);
        addView(iv_rotate, iv_rotate_params);

        //---------------set OnTouchListener for the view and its icons----------------------

        setOnTouchListener(mTouchListener);
        // Only the container and the rotate and scale icons get the touch listener; returning true
        // from it keeps the rest of each gesture coming to the same view.
        iv_rotate.setOnTouchListener(mTouchListener); 
        iv_scale.setOnTouchListener(mTouchListener); 


        // Delete and edit use click listeners instead of the touch listener.
        iv_delete.setOnClickListener(new OnClickListener() {  //delete this StickerView
            @Override
            public void onClick(View v) {
                // When the view has no parent, nothing happens, and the counter is not changed
                // either.
                if(getParent() != null) {
                    ((ViewGroup) getParent()).removeView(StickerView.this);


                    // Shared count of text stickers on the canvas; it drives the reset of the text
                    // toolbar below.
                    ConstantValues.textstickercount-=1;
                    
                    
                    
                    // The active editor's current text view is cleared and its text controls
                    // hidden before the count check, so the editor no longer refers to the removed
                    // sticker.
                    if(ConstantValues.isPortrait){
						ImageEditorPortraitActivity.textView = null;
						ImageEditorPortraitActivity.hideTextStickerResources();
					}else{
						ImageEditorLandscapeActivity.textView = null;
						ImageEditorLandscapeActivity.hideTextStickerResources();
					}
                    
                    
                    
                    // Once the last text sticker is gone, each text tool icon and label is reset
                    // to the unselected colour and each tool's panel or seek bar hidden.
                    if(ConstantValues.textstickercount == 0){


                        if (ConstantValues.isPortrait) {
							
							ImageEditorPortraitActivity.textView = null;
							ImageEditorPortraitActivity.hideTextStickerResources();
							ImageEditorPortraitActivity.text_colour.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
		                	ImageEditorPortraitActivity.textviewtextcolor.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
		                	ImageEditorPortraitActivity.textcolorscrollview.setVisibility(View.INVISIBLE);
		                    
		                    
		                    ImageEditorPortraitActivity.text_format.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
		                    ImageEditorPortraitActivity.textviewtextformat.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
		                    ImageEditorPortraitActivity.textformatscrollview.setVisibility(View.INVISIBLE);
		                    
		                    ImageEditorPortraitActivity.text_font.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                            ImageEditorPortraitActivity.textviewtextfont.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
		                    ImageEditorPortraitActivity.textfontscrollview.setVisibility(View.INVISIBLE);
		                    
		                    ImageEditorPortraitActivity.text_size.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
		                    ImageEditorPortraitActivity.textviewtextsize.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
		                    ImageEditorPortraitActivity.textsizeseekbar.setVisibility(View.INVISIBLE);
		                    
		                   
		                    ImageEditorPortraitActivity.text_highlight.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                            ImageEditorPortraitActivity.textviewtexthighlight.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
		                    ImageEditorPortraitActivity.textcolorscrollview.setVisibility(View.INVISIBLE);
		                    
		                    ImageEditorPortraitActivity.text_spacing.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                            ImageEditorPortraitActivity.textviewtextspacing.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
		                    ImageEditorPortraitActivity.textlinespacingseekbar.setVisibility(View.INVISIBLE);
		                    
		                    ImageEditorPortraitActivity.text_shadow.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                            ImageEditorPortraitActivity.textviewtextshadow.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
		                    ImageEditorPortraitActivity.textcolorscrollview.setVisibility(View.INVISIBLE);
		                    ImageEditorPortraitActivity.textshadowseekbar.setVisibility(View.INVISIBLE);

                            ImageEditorPortraitActivity.textbutton.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                            ImageEditorPortraitActivity.textviewtext.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                            ImageEditorPortraitActivity.textscrollview.setVisibility(View.INVISIBLE);


					}else{
						ImageEditorLandscapeActivity.textView = null;
						ImageEditorLandscapeActivity.hideTextStickerResources();
						ImageEditorLandscapeActivity.text_colour.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
						ImageEditorLandscapeActivity.textviewtextcolor.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
						ImageEditorLandscapeActivity.textcolorscrollview.setVisibility(View.INVISIBLE);
	                    
	                    
                        ImageEditorLandscapeActivity.text_format.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        ImageEditorLandscapeActivity.textviewtextformat.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
	                    ImageEditorLandscapeActivity.textformatscrollview.setVisibility(View.INVISIBLE);
	                    
                        ImageEditorLandscapeActivity.text_font.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        ImageEditorLandscapeActivity.textviewtextfont.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
	                    ImageEditorLandscapeActivity.textfontscrollview.setVisibility(View.INVISIBLE);
	                    
                        ImageEditorLandscapeActivity.text_size.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        ImageEditorLandscapeActivity.textviewtextsize.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
	                    ImageEditorLandscapeActivity.textsizeseekbar.setVisibility(View.INVISIBLE);
	                    
	                   
                        ImageEditorLandscapeActivity.text_highlight.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        ImageEditorLandscapeActivity.textviewtexthighlight.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
	                    ImageEditorLandscapeActivity.textcolorscrollview.setVisibility(View.INVISIBLE);
	                    
                        ImageEditorLandscapeActivity.text_spacing.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        ImageEditorLandscapeActivity.textviewtextspacing.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
	                    ImageEditorLandscapeActivity.textlinespacingseekbar.setVisibility(View.INVISIBLE);
	                    
                        ImageEditorLandscapeActivity.text_shadow.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        ImageEditorLandscapeActivity.textviewtextshadow.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
	                    ImageEditorLandscapeActivity.textcolorscrollview.setVisibility(View.INVISIBLE);
	                    ImageEditorLandscapeActivity.textshadowseekbar.setVisibility(View.INVISIBLE);

                        ImageEditorLandscapeActivity.textbutton.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        ImageEditorLandscapeActivity.textviewtext.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        ImageEditorLandscapeActivity.textscrollview.setVisibility(View.INVISIBLE);
					}
                    	
                    }
                    
                }
               

            }

        });
        
        
        
        

        // Reads the text view held by the active editor rather than this sticker's own view, so
        // that editor's textView must be non-null when the icon is tapped.
        iv_edit.setOnClickListener(new OnClickListener() {  //StickerTextView Editing
            @Override
            public void onClick(View v) {
                
            	//Showing Text Dialog

            	
            	if(ConstantValues.isPortrait){
            		// The current text is copied into ConstantValues.textStickerString before the
            		// dialog opens, and setUpdateText gives the dialog the view it should write
            		// the edited text back to.
            		ConstantValues.textStickerString = ImageEditorPortraitActivity.textView.getText();
            		ImageEditorPortraitActivity.dialog.setUpdateText(ImageEditorPortraitActivity.textView);
            		ImageEditorPortraitActivity.dialog.show();
            	}else{
            		ConstantValues.textStickerString = ImageEditorLandscapeActivity.textView.getText();
            		ImageEditorLandscapeActivity.dialog.setUpdateText(ImageEditorLandscapeActivity.textView);
            		ImageEditorLandscapeActivity.dialog.show();
            	}
             
            }
        });

    }
    
 

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Single handler for the container and two icons. It keeps drag and scale state in the
     * instance fields near the end of the class, and it uses the static centre and angle values
     * shared by all stickers.
     */
    public OnTouchListener mTouchListener = new OnTouchListener() {
   	

    	@SuppressLint("LongLogTag")
		public boolean onTouch(View v, MotionEvent event) {
            
            long currentClickTime;
    		
        
    	    // Any other tag matches no branch, and the event is still consumed by the return true
    	    // at the end.
    	    if (v.getTag().equals("DraggableViewGroup")) {
         
                 
    	    	switch (event.getAction()) {
                
	                case MotionEvent.ACTION_DOWN:
	                	Log.v(TAG, "sticker view action down");
	                    
	                	// Raw coordinates are screen-absolute, so the drag delta is unaffected by
	                	// this view's own translation or rotation.
	                	move_orgX = event.getRawX();
	                	move_orgY = event.getRawY();

	                    // Inside this anonymous class, this is the OnTouchListener, not the
	                    // StickerView, so both callbacks receive the listener object; onEdit runs
	                    // before onTop on every press.
	                    if (operationListener != null) {
	                        operationListener.onEdit(this);
	                    }
	                    if (operationListener != null) {
	                        operationListener.onTop(this);
	                    }
	                    
	                	// preClicktime starts at 0, so the first press always stores its time.
	                	// Example: presses at 1000 ms and 1150 ms differ by 150, which is not over
	                	// 200, so onClick fires and preClicktime stays at 1000.
	                	currentClickTime=System.currentTimeMillis();
	                     
	                     Log.d(TAG, ((currentClickTime - preClicktime) + ""));
	                     
	                     // a second tap within the limit counts as a double click
	                     if(currentClickTime - preClicktime > doubleClickTimeLimit){
	                    	 preClicktime = currentClickTime;
	                     }else if(operationListener != null) {
	                    	 operationListener.onClick(event);
	                     } 
	                	
	                    break;
	
	                case MotionEvent.ACTION_UP:
	                	
	                	Log.v(TAG, "sticker view action up");	                	
	                    
	                	break;
	
	                case MotionEvent.ACTION_MOVE:
	                	Log.v(TAG, "sticker view action move");
	                	
	                	// Delta since the previous move event, because move_orgX and move_orgY are
	                	// reset after every step.
	                	float offsetX = event.getRawX() - move_orgX;
	                	float offsetY = event.getRawY() - move_orgY;
	                	
	                	System.out.println("offsetX  +++++++++++++++++++++++++++++ " +offsetX);
	                	System.out.println("offsetY  ---------------------------- " +offsetY);
	                	
	                	
	                	float new_x = getX() + offsetX;
	                	float new_y = getY() + offsetY;
	                	
	                	
	                	// Clamps the top-left corner. Example: with D_width = 1080, x stays
	                	// between -100 and 980, so at most 100 px of the view go past the left
	                	// edge and at least 100 px of it stay on screen at the right.
	                	if(new_x < -100){
	                		new_x=-100;
	                	}
	                	if(new_x > D_width-100){
	                		new_x=D_width-100;
	                	}
	                	if(new_y < -100){
	                		new_y=-100;
	                	}
	                	if(new_y > D_height-100){
	                		new_y=D_height-100;
	                	}
	                	
	                	setX(new_x);
	    				setY(new_y);
	    				
	    		        // Resetting the origin makes each move incremental; without it the offsets
	    		        // would add up and the view would run ahead of the finger.
	    		        move_orgX = event.getRawX();
	    		        move_orgY = event.getRawY();
	    		        
	                    break;
	
	                case MotionEvent.ACTION_CANCEL:
	                	break;
                
	            }
                
                
            }else if(v.getTag().equals("iv_rotate")){
            	
            	rotates = true;
            	
            	 // Only move events rotate the view; down and up on this icon are consumed without
            	 // changing anything.
            	 if(event.getAction() == MotionEvent.ACTION_MOVE){
            		 
					// The centre in screen coordinates is this view's x, plus the parent's x, plus
					// half the width. Y also adds the status bar height because raw Y is measured
					// from the top of the screen.
					centerX = getX() +((View) getParent()).getX()+ getWidth()/2.0F;
					
					int statubarHeight = 0;
					int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
					if (resourceId > 0) {
					    statubarHeight = getResources().getDimensionPixelSize(resourceId);
					}
					centerY = (double) (getY()+((View) getParent()).getY())+statubarHeight+ getHeight()/2.0F;
					
					// atan2 with y pointing down gives degrees in -180..180, with 0 pointing right
					// and 90 pointing down.
					angle = Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX) * 180 / Math.PI;

					Log.v(TAG, "log angle: " + angle);
					
					
					// The rotate icon is bottom-left, where dx < 0 and dy > 0 give atan2 = 135
					// degrees, so subtracting 135 makes rotation 0 when the finger is in the
					// icon's resting direction.
					setRotation((float) angle - 135);
					Log.v(TAG, "getRotation(): " + getRotation());

					// Hook for subclasses, called after every rotation step.
					onRotating();
					
					scale_orgX = event.getRawX();
	            	scale_orgY = event.getRawY();


		        	rotate_orgX = rotate_newX;
		        	rotate_orgY = rotate_newY;
                
                
            	 }
            	
            	
            }else if(v.getTag().equals("iv_scale")) {
            	
            	switch (event.getAction()) {
                
	                case MotionEvent.ACTION_DOWN: {
	                	Log.v(TAG, "iv_scale action down");
	                	
	                	// Records the starting position, pointer and layout size when the scale
	                	// icon is pressed.
	                	this_orgX = getX();
	                	this_orgY = getY();
	                	
	                	scale_orgX = event.getRawX();
	                	scale_orgY = event.getRawY();
	                	
	                	scale_orgWidth = getLayoutParams().width;
	                	scale_orgHeight = getLayoutParams().height;
	                	

	                	rotate_orgX = event.getRawX();
	                	rotate_orgY = event.getRawY();
	                	
	                	// The reference point is a quarter of the width and height in from the
	                	// top-left, not the centre, and the move branch measures every distance
	                	// from this stored point.
	                	centerX = getX()+((View) getParent()).getX()+ getWidth()/4.0F;
	                	int statubarHeight = 0;
						int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
						if (resourceId > 0) {
						    statubarHeight = getResources().getDimensionPixelSize(resourceId);
						}
	                	centerY = (double) (getY()+((View) getParent()).getY())+statubarHeight+ getHeight()/4.0F;
	                	break;
	                }
	
	                case MotionEvent.ACTION_MOVE:
	                	Log.v(TAG, "iv_scale action move");
	                	
		                	float this_x = getX();
		                	float parent_x = ((View) getParent()).getX();
		                	float this_width = getWidth();
		                	int statubarHeight = 0;

							int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
							if (resourceId > 0) {
							    statubarHeight = getResources().getDimensionPixelSize(resourceId);
							}
		                	float this_y = getY();
		                	float parent_y = ((View) getParent()).getY();
		                	float this_height = getHeight();

		                	// length_new is the distance from the reference point to the previous
		                	// pointer position and length_now the distance to the current one.
		                	// getWidth1 returns the same Euclidean distance, so both pairs of
		                	// comparisons ask whether the pointer moved away from or toward the
		                	// reference point.
		                	double length_new = getLength(centerX, centerY, scale_orgX, scale_orgY);
		                	double length_now = getLength(centerX, centerY, event.getRawX(), event.getRawY());

		                	double width_new = getWidth1(centerX, centerY, scale_orgX, scale_orgY);
		                	double width_now = getWidth1(centerX, centerY, event.getRawX(), event.getRawY());

		                	//limitation of scaling

		                	
		                	
		                	int defaultSize = convertDpToPixel(SELF_SIZE_DP, getContext());
		                		
		                	// Resizes only while the pointer is below and to the right of the
		                	// reference point; otherwise it returns false without resizing or
		                	// invalidating.
		                	if(event.getRawX() > centerX && event.getRawY() > centerY){
			                	if(length_now > length_new){ // grow
			            				
			            				// Height changes by the absolute vertical move since the
			            				// last event. Example: height 300 and a move of 12.5 px
			            				// give 312 after the compound assignment narrows to int.
			            				double offSet = Math.abs(event.getRawY() - scale_orgY);
			            				
			            				System.out.println("@@@@@@@@@@@");
			            				
			            				getLayoutParams().height += offSet;
			  
			                    		 onScaling(false);

			                	}else if(length_now < length_new){ // shrink
			                		
			                		// Shrinking stops at half the default size, for example 150 dp
			                		// at 480 dpi is 400 px, so the floor is 200. The check runs
			                		// before the subtraction, so one large step can end a little
			                		// below it.
			                		if(getLayoutParams().height > defaultSize/2){
			                		
			                		System.out.println("!!!!!!!");
			                		
			                		double offSet = Math.abs(event.getRawY() - scale_orgY);
									getLayoutParams().height -= offSet;
			                		 onScaling(false);
			                		}

			                	}
			                	
			                	
			                	// Width follows the horizontal move in the same way; onScaling
			                	// receives true only for width growth.
			                	if(width_now > width_new){

			                		System.out.println("^^^^^^^");
			                		
			                		double offSet = Math.abs(event.getRawX() - scale_orgX);
			                		getLayoutParams().width += offSet;
			                		 onScaling(true);
			                		 

			                	}
			                	
			                	if(width_now < width_new){
			                		
			                		if(getLayoutParams().width > defaultSize/2){
			                			
			                			
			                		System.out.println("%%%%%%");
			                		
			                		double offSet = Math.abs(event.getRawX() - scale_orgX);
			                		getLayoutParams().width -= offSet;
			                		 onScaling(false);
			                		}

			                	}
		                	

		                	
		                		// Updating the origin each event keeps every offset a per-event
		                		// delta rather than a total since the press.
		                		scale_orgX = event.getRawX();
			                	scale_orgY = event.getRawY();
		                	}else{
		                		return false;
		                	}

	                    // The layout params were changed in place, so requestLayout is needed for
	                    // the new size to take effect.
	                    postInvalidate();
	                    requestLayout();
	                    
	                	break;
	
	                case MotionEvent.ACTION_UP:
	                	
	                	Log.v(TAG, "iv_scale action up");
	                	System.out.println("%%%%%%%%%%%%%%%%%%%%%%");
	                	
	                	break;
              
	            }
            	
            }
            
            
            return true;
            
    		
        }
    };
    
    public OnTouchListener mTouchlistener = new OnTouchListener() {
    	
    	@Override
    	public boolean onTouch(View v, MotionEvent event) {
			return false;
    	}
                
                
    };
    
	
    /**
     * Euclidean distance; for example (0,0) to (3,4) gives 5.
     */
    private double getLength(double x1, double y1, double x2, double y2){
		
    	double length = Math.sqrt((Math.pow((y2 - y1), 2) + Math.pow((x2 - x1), 2)));
		
		return length;
	}
    
    /**
     * The same Euclidean distance as getLength, by the same formula.
     */
    private double getWidth1(double x1, double y1, double x2, double y2){
    	
    	double pythagoras1 = Math.pow((x2 - x1),2);
    	double pythagoras2 = Math.pow((y2 - y1),2);
    	double length = Math.sqrt(pythagoras1 + pythagoras2);

		
		return length;
	}
    
    /**
     * onEdit and onTop fire on every press on the container, and onClick only on the second press
     * of a double tap.
     */
    public interface OperationListener {
        void onClick(MotionEvent e);

        void onEdit(OnTouchListener onTouchListener);

        void onTop(OnTouchListener onTouchListener);
    }
    
    
    @SuppressLint("LongLogTag")
	private float[] getRelativePos(float absX, float absY){
    	float[] pos = new float[2];
    	
    	Log.v("dev", "getRelativePos getX:" + ((View) this.getParent()).getX());
    	Log.v("dev", "getRelativePos getY:" + ((View) this.getParent()).getY());
    	
    		pos[0] = absX - ((View) this.getParent()).getX();
    		pos[1] = absY - ((View) this.getParent()).getY();
    		
    	Log.v(TAG, "getRelativePos absY:" + absY);
    	Log.v(TAG, "getRelativePos relativeY:" + pos[1]);
		
    	return pos;
		
	}
    
    /**
     * Empty by default; subclasses override it to react after each setRotation.
     */
    protected void onRotating(){
        
    }


    /**
     * Empty by default; the argument is true only when the width grew and false for height changes
     * and width shrinking.
     */
    protected void onScaling(boolean widthScaling){
        
    }


    /**
     * May stay null; every call site checks it first.
     */
    public OperationListener operationListener;
    private long preClicktime;
    /**
     * Maximum gap in milliseconds between two presses that counts as a double tap.
     */
    private final long doubleClickTimeLimit = 200;
    
    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

	/**
	 * Scales dp by densityDpi / 180. Example: 32 dp at 480 dpi gives 32 × 2.667 ≈ 85.3, truncated
	 * to 85 px.
	 */
	private static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        float px = dp * (metrics.densityDpi / 180f);
        return (int) px;
    }
	int offset = 70;
    /**
     * Child view drawn over the main view with the same margins, used as the sticker's outline
     * layer.
     */
    private class BorderView extends View {

        public BorderView(Context context) {
            super(context);
        }

        public BorderView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public BorderView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @SuppressLint("LongLogTag")
		@Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // LayoutParams here is the FrameLayout.LayoutParams inherited by name, whose margins
            // are the ones set in init.
            LayoutParams params = (LayoutParams) getLayoutParams();                             //calculate the padding
            Log.v(TAG, "params.leftMargin: " + params.leftMargin);

            Rect src = new Rect(offset, offset, canvas.getWidth() - offset, canvas.getHeight() - offset);    //rect for the border
            // The rect is rebuilt from this view's own edges less its margins. Example: a 400 px
            // container with 42 px margins puts the border at 42..358, giving the rect
            // 0,0,316,316, the view's own size.
            src.left = getLeft() - params.leftMargin;
            src.top = getTop() - params.topMargin;
            src.right = getRight() - params.rightMargin;
            src.bottom = getBottom() - params.bottomMargin;
            
            Paint p = new Paint();

            p.setStrokeWidth(7);
            p.setColor(Color.TRANSPARENT);
            p.setStyle(Paint.Style.STROKE);     //draw rect
            canvas.drawRect(src, p);
        }
    }

	int i=0;
	
    private float this_orgX=-1,this_orgY=-1,this_orgZ=-1; //top left corner of source canvas(original state)
    private float scale_orgX=-1,scale_orgY=-1,scale_orgZ=-1;  //controlling point of scale_icon(original state)
    private double scale_orgWidth=-1,scale_orgHeight=-1; //width and height of StickerView(original state)
    private float rotate_orgX=-1,rotate_orgY=-1; //controlling point of rotate_icon(original state)
    private float rotate_newX=-1,rotate_newY=-1; //controlling point of rotate_icon(new state)
    private float move_orgX=-1,move_orgY=-1; //last touch point while dragging
      
    //----------------for parameter on StickerTextView entity------------------------
    
    static double angle ;
    
    /**
     * angle, centerX and centerY are static, so every sticker shares them. The rotate move
     * recomputes the centre before using it, but the scale move uses the value stored by its own
     * ACTION_DOWN.
     */
    static double centerX ;
    static double centerY ;
    
    boolean rotates = false;
    
    
    
 
    public abstract StickerTextView getCurrentTextView();
	

}
