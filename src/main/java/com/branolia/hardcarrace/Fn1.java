/*
 * Draws a full-screen tinted rectangle and a centred menu sprite over the scene, and exposes the
 * instance through the static context so other classes can reach it. setEff picks an effect
 * number, and the rectangle's own per-frame update runs it: a short flash, or a collision fade
 * that lasts while Car.context.collis is 1. When an effect finishes, the update hides the
 * rectangle and sets eff back to 0. The constructor also sets the scene background, so
 * MainActivity.context and _Scene.context must already exist.
 */
package com.branolia.hardcarrace;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;

public class Fn1 {//overlay effects over the scene
    // ===========================================================
    // Constants + initial values
    // ===========================================================
	
	public static Fn1 context;
	
	int screenW=MainActivity.CAMERA_WIDTH;
	int screenH=MainActivity.CAMERA_HEIGHT;
		
	int spriteWidth=screenW;//rect for overlay effect sizes 
	int spriteHeight=screenH;
	
	int spriteWidth1;
	int spriteHeight1;
		
	boolean isShow=true;
	boolean isShow1=false;
	boolean isShowRect1=false;
	
	/**
	 * Read and cleared by Rect1's update; setEff only writes it while it is 0, so a running effect
	 * always finishes before another can start.
	 */
	int eff=0;//0 - passive, 1 and 2 - effect running 
	
	/**
	 * Seconds since the current effect began; the value 0 marks its first frame, when colour and
	 * alpha are reset and the rectangle is shown.
	 */
	float s_eff=0;
	
	/**
	 * Only element 0 is used; it is zeroed in the constructor and set to the current time in
	 * milliseconds when a flash ends.
	 */
	long[] lastTime=new long[1];
	 // ===========================================================
    // Fields
    // ===========================================================
	Rectangle Rect1;
	Sprite sprite1;
	
	
	// ===========================================================
    // Constructors
    // ===========================================================
    public Fn1() {

    	context = this;
    	
    	
    	this.Rect1= new Rectangle(
    			0,//x 
    			0, //y
    			spriteWidth,
    		    spriteHeight, 
    		    MainActivity.context.getVertexBufferObjectManager()
    		){
    			@Override
    			protected void onManagedUpdate(final float pSecondsElapsed) {
    	    		super.onManagedUpdate(pSecondsElapsed);
    	    		
    	    		if(eff==1)//flash effect
    	    		{
    	    			if (s_eff < 0.5){
    	    					    	    		
    	    				if (s_eff==0) {
    	    					setColor(0.84f,0.87f, 0.93f);
	    					    this.setAlpha(0);	
    	    					Fn1.this.setIsShow(true,0);}
    	    				
    	    				
    	    				
    	    				// Alpha steps by 0.1 per update, not scaled by elapsed time; at
    	    				// exactly 0.1 neither branch changes it.
    	    				if (s_eff < 0.1)     this.setAlpha(this.getAlpha()+0.1f);//fade in
    	    				if (s_eff > 0.1) this.setAlpha(this.getAlpha()-0.1f);//fade out
    	    				
    	    				s_eff=s_eff+pSecondsElapsed ;
    	    			} 
    	    			else 
    	    			{
    	    				// After half a second the overlay hides and eff returns to 0, so
    	    				// setEff can accept a new effect.
    	    				Fn1.this.setIsShow(false,0);
    	    				eff=0;
    	    				s_eff=0;
    	    				lastTime[0] = System.currentTimeMillis();    	    			
    	    			}	    			
    	        		}  //effect 1 finished 
    	    		
    	    		if(eff==2)//collision effect
    	    		{	    			
    	    			// Runs for as long as Car.context.collis equals 1, which Car.checkCollis
    	    			// sets on a hit.
    	    			if (Car.context.collis==1){
	    					    	    		
    	    				if (s_eff == 0) {
    	    					setColor(0.5f,0.5f, 0.6f);
	    					    this.setAlpha(0);
    	    					Fn1.this.setIsShow(true,0);}
    	    				
    	    				
    	    				// 1000*pSecondsElapsed is the frame time in milliseconds, so alpha
    	    				// rises one full unit over collsTimeEx milliseconds, e.g. 2000 and a
    	    				// 0.016 s frame add 0.008; a step that would reach 1 is skipped.
    	    				if(getAlpha() + (1000*pSecondsElapsed/_Scene.context.collsTimeEx) < 1)
    	    				this.setAlpha(getAlpha() + (1000*pSecondsElapsed/_Scene.context.collsTimeEx));
    	    				
    	    				s_eff=s_eff+pSecondsElapsed ;
    	    			} 
    	    			
    	    			else 
    	    			{
    	    				
    	    				// Alpha is left at 1 while the rectangle is hidden, and the ad view is
    	    				// shown once the collision state ends.
    	    				this.setAlpha(1);
    	    				Fn1.context.setIsShow(false,0);    	    			
    	    				
    	    				MainActivity.context.visibleAdView();
    	    				
    	    				eff=0;
    	    				s_eff=0;
    	    			}	    			
    	        		}  //effect 2 finished
    	    		
    	    		
    	    	}
    			
    		};//overlay rect
    		
    		// Its update is turned off, so it moves only through setDefaultPos and is shown or
    		// hidden through setIsShow with tp 1.
    		this.sprite1 = new Sprite(0, 0, MainActivity.context.Menu1_go1_FaceTextureRegion,
    				MainActivity.context.getVertexBufferObjectManager());
			this.sprite1.setIgnoreUpdate(true);//update    		
    		
		

		    //BACKGROUND
		    Background pBackground = new Background(0.067f, 0.03f, 0f);//static background color
		    _Scene.context.setBackground(pBackground);
		 
		    
		    //timer
		    lastTime[0]=0;
		
	    	setInit();//default
	    	
    }
    
    // ===========================================================
    // Methods
    // ===========================================================

    public boolean setInit(){
    	   
    	  setDefaultPos();
    	   
    	  
    	  setIsShow(false,0);
    	  setIsShow(false,1);
    	  
    return true;	
    
    }
     
    /** 
    *param visibility and number of sprite 
    */
    public boolean setIsShow(boolean isShow,int tp){
    	
    	// tp 0 targets Rect1 and tp 1 targets sprite1; any other value changes nothing.
    	if(tp==0)
    	{
    		this.Rect1.setVisible(isShow);	
    	    this.isShowRect1=isShow;
    	}
    	
    	if(tp==1)
    	{
    		this.sprite1.setVisible(isShow);	    	    
    		this.isShow1=isShow;
    	}     	
    	return true;
     }
    
   public boolean setDefaultPos(){

    	float x=0;
        float y=0; 
    
	    this.Rect1.setPosition(x, y);
			    
		// Centres sprite1 on screen, e.g. screenW 480 and a width of 200 give x 140.
		x=(screenW-this.sprite1.getWidth())/2;//initial positions 
	    y=(screenH-this.sprite1.getHeight())/2;
    
    
	    this.sprite1.setPosition(x, y);
    
	    return true;
   }
   
   public boolean setEff(int tp){
			
	
		// A request made while an effect runs is ignored, not queued.
		if (this.eff==0){
			this.eff=tp;
			this.s_eff=0;
		}
		
		return true;	
	}
    
}
