package com.branolia.hardcarrace;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Player car. Field initializers read MainActivity.context texture regions, so
 * MainActivity.context must be set before a car is built.
 */
public class Car extends TiledSprite {
    // ===========================================================
    // Constants + initial values
    // ===========================================================
	static Car context;
    
	int spriteWidth=(int) MainActivity.context.Car_FaceTextureRegion.getWidth();
	int spriteHeight=(int) MainActivity.context.Car_FaceTextureRegion.getHeight();
	int screenW=MainActivity.CAMERA_WIDTH;
	int screenH=MainActivity.CAMERA_HEIGHT;
	float DEMO_VELOCITY=0;//current speed

	int COEFFC=30;//coeff for const move speed

	
	boolean isShow=true;
	
	int collis=0;	
	
	float INIT_VELOCITY=31f;//initial speed of move 
	float ACCELE=1;  //accel for demo speed 
	long velocityUpdateE=100;//timer for update demo speed 
	long velocityLastUpdate=0;//timer for update demo speed 
	
	boolean isRunning=false;
	
	float VELOCITY1=0;//sideways speed
	float ACCELE1=6;	//accel for control speed 
	
	boolean fright=false;//trigger for RIGHT STEP 
	boolean fleft=false;//trigger for LEFT STEP 
	
	float hiddenStartY=0-screenH;//starting pos above the screen
	
	float x=0,y=0;//position holder 

	
	float moveDistance=0;//move distance storage 
	
	// ===========================================================
    // Fields
    // ===========================================================

    Sprite sprite1;//light sprite placed above the car
    
    // ===========================================================
    // Constructors
    // ===========================================================    
	public Car(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);//parent

		// Static handle to the last car built. HighwayLine and Fn1 read its speed and collision
		// state through it.
		context=this;


		sprite1 = new Sprite(0, 0, MainActivity.context.Light1_FaceTextureRegion,
				MainActivity.context.getVertexBufferObjectManager());
		this.sprite1.setIgnoreUpdate(true);//update
		
		
		
		
		// Scales the speed to the screen height, e.g. 31 * 1600/800 = 62. INIT_VELOCITY is a float,
		// so the ratio does not truncate.
		INIT_VELOCITY=INIT_VELOCITY*MainActivity.CAMERA_HEIGHT/MainActivity.CAMERA_HEIGHT_ORI;//scale speed to the screen height
		
		// Runs after sprite1 exists because setDefaultPos positions it. HighwayLine.context must
		// already be built.
		this.setInit();//set initials
		
	}	

	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		
		super.onManagedUpdate(pSecondsElapsed);

		float yEndTile=HighwayLine.context.spriteHL[0].getY()+HighwayLine.context.spriteHL[0].getHeight();//pos of bottom of HL
		// Tile count must exceed 2. The last two tiles are outside this range. E.g. HL height 200,
		// car 100, 6 tiles: 300/4 = 75 px per step.
		float spriteTileHeight=(HighwayLine.context.spriteHL[0].getHeight()+this.getHeight())/(this.getTileCount()-2);//height covered by one tile step
			
		
		
			
		if(HighwayLine.context.spriteHL[0].getY()+HighwayLine.context.spriteHL[0].getHeight()>=this.getY()&&HighwayLine.context.spriteHL[0].getY()<=this.getY()+this.getHeight()){
				// The condition above guarantees yEndTile >= car top, so the index is never
				// negative.
				int currentTileIndex=(int)((yEndTile-this.getY())/spriteTileHeight);//tile number by current pos of HL relative to the car
				
				if(currentTileIndex>=this.getTileCount()-2) currentTileIndex=(this.getTileCount()-1-2);//limit from 0 to ((tile.MAX -2)-1)
				
				
				this.setCurrentTileIndex(currentTileIndex);
			
		}
		else {
			// Only written when it changes.
			if(this.getCurrentTileIndex()!=this.getTileCount()-1-1) this.setCurrentTileIndex(this.getTileCount()-1-1);//set LIGHTS index 1
		}
		
	}
	
	
	// ===========================================================
    // Methods
    // ===========================================================
   public boolean setInit(){
	   this.DEMO_VELOCITY=0;
	   this.isRunning=false;
	   this.setDefaultPos();
	   
	  
	  	return true;
   }

   public boolean setIsShow(boolean isShow){
	    return true;
   }
   
   public boolean setDefaultPos(){
	  x=0;
	  y=0;
	 
	  // Centres the car in the gap between marker field/2-1 and field/2. E.g. left marker at x
	  // 100, width 20, right marker at x 200: 120 + 40, minus half the car width.
	  x=HighwayLine.context.sprite[(HighwayLine.context.field/2)-1].getX()+HighwayLine.context.sprite[(HighwayLine.context.field/2)-1].getWidth()+(HighwayLine.context.sprite[(HighwayLine.context.field/2)].getX()-HighwayLine.context.sprite[(HighwayLine.context.field/2)-1].getX()-HighwayLine.context.sprite[(HighwayLine.context.field/2)].getWidth())/2-this.spriteWidth/2;
	  y=this.screenH-this.getHeight();//start from the bottom
	  this.setPosition(x, y);	  
	   
	   
	  // The light is centred above the car, with its bottom on the car's top.
	  x=x+this.spriteWidth/2-this.sprite1.getWidth()/2;
	  y=y-this.sprite1.getHeight();
	  
	   this.sprite1.setPosition(
			   x,
				y
				);
	 
	   return true;
   }
   
   public boolean checkCollis(){
	   
	for (int j=0;j<Pol.context.prow;j++){   		
   		for (int i=0;i<Pol.mx;i++){	
   			
   			if (Pol.context.isShow[Pol.context.pfield*j+i]) {
   				
   				// Each overlapping obstacle stops the car and plays sound 7 again. collis stays 1
   				// here, which drives Fn1's collision effect.
   				if(this.collidesWith(Pol.context.sprite[Pol.context.pfield*j+i]))
   				{
   				   this.DEMO_VELOCITY=0;
   				   this.collis=1;
   				   this.isRunning=false;
   		    	
   		    	   Sound.context.pl(7);
   					
   				}
   				
   			}
   		
   		}	
   		
   	}
	   
	   return true;
   }
   
   public boolean moveX(float pSecondsElapsed){//move by x
	   
	   x=0;
	   y=0;
	  
	  // Uses the speed from before this call's ramp, so the first step after a stop moves 0.
	  moveDistance=VELOCITY1 *pSecondsElapsed*COEFFC;
	  // The ramp is per call, not per second: 6, 12, ..., 30, then capped at DEMO_VELOCITY, e.g.
	  // 31.
	  VELOCITY1+=ACCELE1;//accel 
	  
	  if(VELOCITY1 >DEMO_VELOCITY) VELOCITY1 =DEMO_VELOCITY;//if bigger than present set to demo speed
	  
	  	// Steering flags are one-shot. If both are set, the two steps cancel.
	  	if(fleft)
	  	{
	  		x=this.getX()-moveDistance;
	  		y=this.getY();
	  		
	  		this.setPosition(x, y);
	  		
	  		
	  		   x=x+this.spriteWidth/2-this.sprite1.getWidth()/2;
				y=y-this.sprite1.getHeight();
		    	  this.sprite1.setPosition(
		    			  x,
		    			  y
						);
		    	  
	  		
	  		this.fleft=false;
	  	}
	  
	  
	  if(fright)
	  {
		  	x=this.getX()+moveDistance;
	  		y=this.getY();
	  		
	  		this.setPosition(x, y);
	  		
	  		   x=x+this.spriteWidth/2-this.sprite1.getWidth()/2;
				y=y-this.sprite1.getHeight();
		    	  this.sprite1.setPosition(
		    			  x,
		    			  y
						);  		
	  		
	  		this.fright=false;
		  
	  }
	  
		return true;
   }
   
}
