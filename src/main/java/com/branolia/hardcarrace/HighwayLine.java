/*
 * Builds and scrolls the road scenery: two rows of marker sprites, a left and right pair of HL
 * sprites, one HS sprite per HL sprite, and one BrH sprite. The constructor creates every sprite
 * with its own update switched off and places them through setDefaultPos. moveY, called each
 * frame, shifts each sprite down by Car.context.DEMO_VELOCITY times elapsed seconds times COEFFC
 * and moves sprites that have left the screen back above it. Car reads the static context: its
 * constructor centres the car between the two middle markers, and its update uses spriteHL[0] to
 * choose a tile. This object must therefore exist before a Car is built, while moveY needs
 * Car.context.
 */
package com.branolia.hardcarrace;

import org.andengine.entity.sprite.Sprite;

public class HighwayLine {
    // ===========================================================
    // Constants + initial values
    // ===========================================================

	public static HighwayLine context;
	
	int spriteWidth=(int) MainActivity.context.HL1_FaceTextureRegion.getWidth();
	int spriteHeight=(int) MainActivity.context.HL1_FaceTextureRegion.getHeight();
	int screenW=MainActivity.CAMERA_WIDTH;
	int screenH=MainActivity.CAMERA_HEIGHT;
	boolean[] isShow=new boolean[8];
	
	/**
	 * In moveY a marker row is pulled back by this many pixels once it reaches stopy plus the
	 * row's offset, so the markers repeat as they scroll.
	 */
	float stopy=180;
	
	  // ===========================================================
    // Fields
    // ===========================================================

    final Sprite[] sprite = new Sprite[8];
    
    
    /**
     * sprite has 8 slots indexed field*i+j, so row*field must stay at most 8.
     */
    int c=8;//obj nmb
    
    int row=2;//row of obj 
    int field=4;//field of obj 
    
    
    
    /**
     * Index 0 sits at the left edge and index 1 at the right; Car reads spriteHL[0].
     */
    final Sprite[] spriteHL = new Sprite[2];
    int cHL=2;//obj nmb

    int spriteWidthHL=(int) MainActivity.context.LightHL_FaceTextureRegion.getWidth();
	int spriteHeightHL=(int) MainActivity.context.LightHL_FaceTextureRegion.getHeight();
    boolean[] isShowHL=new boolean[2];
    
    /**
     * Each HS sprite follows the spriteHL entry with the same index, centred on it.
     */
    final Sprite[] spriteHS = new Sprite[2];
    int cHS=2;//obj nmb

    int spriteWidthHS=(int) MainActivity.context.LightHS1_FaceTextureRegion.getWidth();
	int spriteHeightHS=(int) MainActivity.context.LightHS1_FaceTextureRegion.getHeight();
    boolean[] isShowHS=new boolean[2];
    
    Sprite spriteBrH;
    boolean isShowBrH=false;
    
    float x=0;
    float y=0;
    float scrollDistance=0;
    float parallaxOffset=0;
    
    /**
     * Cleared at the start of each moveY and set for an HL sprite that was moved back above the
     * screen during that call.
     */
    boolean[] wrapped=new boolean[2];
    
    // ===========================================================
    // Constructors
    // ===========================================================
    public HighwayLine() {

    	// Must be set before a Car is built, since Car's constructor reads context.sprite to
    	// centre itself.
    	context = this;
    	


    	//create objs for HL
    	for (int i=0;i<c;i++){
    		//create obj 
    		sprite[i] =new Sprite(0, 0, MainActivity.context.HL1_FaceTextureRegion,
    			       MainActivity.context.getVertexBufferObjectManager());
    		isShow[i]=true;
    		this.sprite[i].setIgnoreUpdate(true);//update /move	         
    		
    	}

    	//create objs for HL Light
    	for (int i=0;i<cHL;i++){
    		//create obj 
    		spriteHL[i] =new Sprite(0, 0, MainActivity.context.LightHL_FaceTextureRegion,
    			       MainActivity.context.getVertexBufferObjectManager());
    		isShowHL[i]=true;
    		this.spriteHL[i].setIgnoreUpdate(true);//update /move	         
    		
    	} 
    	
    	//create objs for HS Lights
    	spriteHS[0] =new Sprite(0, 0, MainActivity.context.LightHS1_FaceTextureRegion,
			       MainActivity.context.getVertexBufferObjectManager());
    	spriteHS[1] =new Sprite(0, 0, MainActivity.context.LightHS2_FaceTextureRegion,
			       MainActivity.context.getVertexBufferObjectManager());
    //update /move	     
    	this.spriteHS[0].setIgnoreUpdate(true);      
    	this.spriteHS[1].setIgnoreUpdate(true); 
    	
    	//create obj for BrH
    	spriteBrH =new Sprite(0, 0, MainActivity.context.BrH_FaceTextureRegion,
			       MainActivity.context.getVertexBufferObjectManager());
    	//update /move	     
    	this.spriteBrH.setIgnoreUpdate(true);      

    	this.setInit();//default
    	
    	}  

    
    // ===========================================================
    // Methods
    // ===========================================================

   public boolean setInit(){
    	   
       setDefaultPos();
    	   
    	return true;	
    
    }
     
    public boolean setIsShow(boolean isShow,int tp){
    	return true;
     }

   
    public boolean setDefaultPos(){
    	
    	float x=0;
        float y=0;
    	for (int i=0;i<row;i++){
    		for (int j=0;j<field;j++)
    		{
    			// field markers with field+1 equal gaps, using integer division. E.g. screenW 480,
    			// width 20 gives a gap of 80 and markers at 80, 180, 280, 380.
    			x =x+((screenW-(this.spriteWidth*field))/(field+1));
    			
    			
    			sprite[field*i+j].setPosition(x, y);
    						
    			x=x+this.spriteWidth;//width of
    			
    		}
    		
    		x=0;
    		// y is assigned, not added, so row 1 sits one sprite height below row 0.
    		y=this.spriteHeight;//height of
    		
    	}
    	
    	
    	for (int i=0;i<cHL;i+=2){
    			// The left HL sprite hangs 33% of its width past the left edge, and the right one
    			// mirrors it; both start centred one screen height above the screen's middle. The
    			// loop steps by 2, so cHL must be even.
    			x=this.spriteWidthHL*0.67f-this.spriteWidthHL;   			
    			y=screenH/2-this.spriteHeightHL/2-screenH;   
    			spriteHL[i].setPosition(x, y);    					
    			x=screenW-this.spriteWidthHL*0.67f;
    			y=screenH/2-this.spriteHeightHL/2-screenH;   
    			spriteHL[i+1].setPosition(x, y);    							
    		
    	}
    	
    	for (int i=0;i<cHS;i+=2){
			x=this.spriteHL[i].getX()+this.spriteWidthHL/2-this.spriteWidthHS/2;
			y=this.spriteHL[i].getY()+this.spriteHeightHL/2-this.spriteHeightHS/2;
			spriteHS[i].setPosition(x, y);  
			// Mirrors the left HS sprite about the screen's vertical centre line.
			x=screenW-(x+spriteWidthHS);
			y=this.spriteHL[i+1].getY()+this.spriteHeightHL/2-this.spriteHeightHS/2;
			spriteHS[i+1].setPosition(x, y);	
    		
    	}
    	
    	x=0;
		// BrH starts three screens above the top and hidden until moveY reveals it.
		y=0-this.screenH*3;
		spriteBrH.setPosition(x, y);  
		spriteBrH.setVisible(false);
		isShowBrH=false;
		
		return true;
    	
   }
    
   public boolean checkVisible(){
	   return true;	
    }
    
   public boolean moveY(float pSecondsElapsed){//move by y
	   
	  x=0;
	  y=0;
	  wrapped[0]=false;
	  wrapped[1]=false;  
	  
	  
	   
	  // Pixels to scroll this frame, e.g. DEMO_VELOCITY 10, 0.02 s and COEFFC 30 give 6.
	  scrollDistance=Car.context.DEMO_VELOCITY *pSecondsElapsed*Car.context.COEFFC;  
	  
	  parallaxOffset=0;
	  
	  for (int i=0;i<row;i++){
	    	for (int j=0;j<field;j++)
	    	{
	    		this.x=(sprite[field*i+j]).getX();//current pos 
	    		this.y=(sprite[field*i+j]).getY();
	    		
	    		// With stopy 180, a row-0 marker at 185 goes back to 5 before the scroll is added;
	    		// row 1 is pulled back from 180 plus spriteHeight.
	    		if(this.y >=(this.stopy+(spriteHeight)*(i))) this.y=this.y-this.stopy;
	    		  
	    		this.y =this.y+scrollDistance;
	    		
	    		(sprite[field*i+j]).setPosition(x, y);
	    		
	    	}
	
	  }
	  
	
	  for (int i=0;i<cHL;i++){
	    
	    		this.x=((spriteHL[i]).getX());//current pos 
	    		this.y=((spriteHL[i]).getY());
	    		
	    		// screenH 800 and height 100 send the sprite to 400-50-1200 = -850 before this
	    		// frame's scroll is added.
	    		if(this.y >=screenH) { this.y=screenH/2-spriteHeightHL/2-screenH*(1.5f);  wrapped[i]=true;}
	    
	    		this.y =this.y+scrollDistance;
	    			    		
	    		(spriteHL[i]).setPosition(x, y);
	    		
	}
	 
	 for (int i=0;i<cHS;i++){
		    
			 this.x=((spriteHS[i]).getX());//current pos 
			 // HS y is rebuilt from its HL sprite, which this call has already moved, so only the
			 // parallax offset sets them apart.
			 this.y=((spriteHL[i]).getY()+this.spriteHeightHL/2-this.spriteHeightHS/2);//border for HL and HS  
			  
			 
			   // In the upper half the offset is negative, reaching a full frame's scroll at the
			   // top and 0 at the middle: screenH 800, centre 200 and scroll 10 give
			   // (1-200/400)*-10 = -5.
			   if (this.y+this.spriteHeightHS/2 >0 && this.y+(spriteHS[i].getHeight()/2)<=this.screenH*0.5f )
			   {
				   parallaxOffset=(1-(this.y+(spriteHS[i].getHeight()/2))/(this.screenH*0.5f)) * (-scrollDistance);
				  
			   }   
			   if (this.y+this.spriteHeightHS/2 >this.screenH*0.5f && this.y+this.spriteHeightHS/2<=this.screenH )
			   {
				   // In the lower half the offset grows to a full extra scroll at the bottom;
				   // centre 600 gives (200/400)*10 = 5.
				   parallaxOffset=(this.y+this.spriteHeightHS/2-this.screenH*0.5f)/(this.screenH*0.5f)*scrollDistance;
				  
			   }   
			   			  
			 	 (spriteHS[i]).setPosition(x, this.y+parallaxOffset);
			 
	 }
	    		
	 
	 this.x=(spriteBrH).getX();//current pos 
	 this.y=(spriteBrH).getY();
	 
		
	   // Shown once it is within two of its own heights above the top; moveY never hides it again.
	   if (this.y+(spriteBrH.getHeight()*2)>0)
	   {
	   spriteBrH.setVisible(true);
	   isShowBrH=true;
	   }
	   if (this.y>this.screenH)
			{
				// After passing below the screen it is sent ten screens up, further than the HL
				// sprites go when they wrap.
				this.y=0-this.screenH*10;
			}
		 
	 parallaxOffset=0;
	   if (this.y+this.spriteBrH.getHeight()/2 >0 && this.y+this.spriteBrH.getHeight()/2 <this.screenH )
	   {
		   // While its centre is on screen it scrolls 4% faster, e.g. 10 becomes 10.4.
		   parallaxOffset=scrollDistance*0.04f;
		  
	   }   
	   
	 this.y=this.y+scrollDistance+parallaxOffset;
	 (spriteBrH).setPosition(x, this.y);
	 
		return true;
   }

}
