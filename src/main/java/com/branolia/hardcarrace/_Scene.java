/*
 * Runs one scene of a car game in which the player steers a car across lanes while objects move
 * down the road. The constructor creates the game objects, each of which publishes itself through
 * a static context field, and then attaches their sprites. Touch events set the car's steering
 * flags, and onManagedUpdate smooths the frame time before passing it on. update drives each
 * frame: it ramps the speed, moves things, spawns objects and fires a random effect. After a
 * collision it resets everything, and when asked it submits a leaderboard score once.
 */
package com.branolia.hardcarrace;

import android.view.KeyEvent;

import com.google.android.gms.games.Games;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class _Scene extends Scene{
public static _Scene context;
HighwayLine hl;	
Car car;	
Pol pol;
Sr1 sr1;
Fn1 fn1;
Menu1 menu1;
Sound sound;
float topy = 0;
float topy_ori = MainActivity.CAMERA_HEIGHT;
/**
 * The objects must be created before their context sprites are read below. Attach order is draw
 * order, so later children are drawn on top: road lines and Pol sprites sit under the car, and
 * menu, score and overlay sprites sit over it.
 */
public _Scene() {
	context = this;
	hl = new HighwayLine();
	car = new Car(0, 0, MainActivity.context.Car_FaceTextureRegion , MainActivity.context.getVertexBufferObjectManager());
	pol = new Pol();
	sr1 = new Sr1();
	fn1 = new Fn1();
	menu1 = new Menu1();
	sound = new Sound();
	
	
    for(int i=0;i<HighwayLine.context.c;i++){

    	this.attachChild(HighwayLine.context.sprite[i]);   
       			
    }
	for(int i=0;i<Pol.context.c;i++){
		 
		this.attachChild(Pol.context.sprite[i]);   
	}
	this.attachChild(car);
	this.attachChild(car.sprite1);
	for(int i=0;i<HighwayLine.context.cHL;i++){

    	this.attachChild(HighwayLine.context.spriteHL[i]);   
       			
    }

	this.attachChild(HighwayLine.context.spriteBrH);	
	for(int i=0;i<HighwayLine.context.cHS;i++){

    	this.attachChild(HighwayLine.context.spriteHS[i]);   
       			
    }
	this.attachChild(Fn1.context.sprite1);	
	this.attachChild(Menu1.Rect);
	this.attachChild(Menu1.context.spritePB);
	this.attachChild(Menu1.context.spriteTableR);
	
	this.attachChild(Menu1.context.spriteMedal0);
	this.attachChild(Menu1.context.spriteMedal1);
	this.attachChild(Menu1.context.spriteMedal2);
	this.attachChild(Menu1.context.spriteMedal3);
	this.attachChild(Menu1.context.spritePaper);

	this.attachChild(Menu1.context.spriteSoundO);
	this.attachChild(Menu1.context.spriteSoundOf);
			
	this.attachChild(Menu1.context.spriteRateB);
	this.attachChild(Menu1.context.spriteShareB);
	
	this.attachChild(Sr1.context.bitmapText);  
	this.attachChild(Fn1.context.Rect1);
	
	this.attachChild(Menu1.context.Rect1);
	this.attachChild(Menu1.context.spritePrel);
	this.attachChild(Menu1.context.spriteCp1);
	
}
/**
 * Holds the last 95 frame times; only indices 0 to 94 are ever written.
 */
float[] pSecondsElapsedAvg = new float[100];
int pSecondsElapsedC = 0;

boolean isTouched = false;
/**
 * Milliseconds after a collision before the menu is shown and the game is reset.
 */
int collsTimeEx = 2500;

boolean paus = false;
/**
 * Set to 1 to request one score submission; update moves it to 2 once that submission is handled.
 */
int gls = 0;
@Override
public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {	
	// While paused, touches reach only the base scene.
	if(!paus){
		if(pSceneTouchEvent.isActionDown()) {
			isTouched = true;
		}		
		if(pSceneTouchEvent.isActionUp()) {
			Car.context.VELOCITY1 = 0;			
			isTouched = false;
		}
		// Touches left of the car steer left, and touches right of its right edge but inside
		// screenW steer right. Touches over the car itself leave both flags unchanged.
		if(pSceneTouchEvent.getX() >= 0 && pSceneTouchEvent.getX() < Car.context.getX()) {
			Car.context.fleft = true;
			Car.context.fright = false;
		}
		if(pSceneTouchEvent.getX() > Car.context.getX()+Car.context.getWidth() && pSceneTouchEvent.getX() < Car.context.screenW) {
			Car.context.fleft = false;
			Car.context.fright = true;
		}
	
	}
	return super.onSceneTouchEvent(pSceneTouchEvent);
}	
@Override
protected void onManagedUpdate(float pSecondsElapsed){
	
	if(!paus){
		float AvgG = 0;
		// once the buffer is full, pass on the frame time averaged over the recent frames
		if(pSecondsElapsedC == 95){
			int i;
			for(i=0;i<pSecondsElapsedC;i++){
				AvgG += pSecondsElapsedAvg[i];
				if(i>0){
					pSecondsElapsedAvg[i-1] = pSecondsElapsedAvg[i];
				}
				
			}
			pSecondsElapsedAvg[i-2] = pSecondsElapsedAvg[i-1];
			pSecondsElapsedAvg[i-1] = pSecondsElapsed;
			AvgG += pSecondsElapsed;
			pSecondsElapsed = AvgG/(pSecondsElapsedC+1);
			super.onManagedUpdate(pSecondsElapsed);
			
		}else{
			// Until the buffer fills, raw frame times pass through unsmoothed.
			this.pSecondsElapsedAvg[pSecondsElapsedC] = pSecondsElapsed;
			pSecondsElapsedC += 1;
			super.onManagedUpdate(pSecondsElapsed);
		}	
	}else{
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	
}
public void onKeyDown(int keyCode, KeyEvent event) {
	
}

float x = 0;
float y = 0;
int min = 0;
int max = 0;

public void update(float pSecondsElapsed) {
	x = 0;
	y = 0;
	min = 0;
	max = 0;	
	// Because topy is set to -1000 here, the spawn test below passes on every call while the menu
	// is hidden.
	topy = -1000;
	if(Car.context.collis == 1){
		
		// velocityLastUpdate is no longer advanced in this branch, so it marks roughly when the
		// collision began.
		if(System.currentTimeMillis() - Car.context.velocityLastUpdate > collsTimeEx){
			
			Menu1.context.setIsShow(true);
			Car.context.collis = 0;
			HighwayLine.context.setInit();
			Car.context.setInit();
			Pol.context.setInit();
			Fn1.context.setIsShow(false, 1);
			Sound.fl1[7] = 0;
			Sound.fl1[8] = 0;
			System.gc();
		}
		
		// The effect is set to 2 here, so this block runs once per collision.
		if(Fn1.context.eff != 2){
			Fn1.context.eff = 0;
			Pol.context.animate1(-1,1);
			Fn1.context.setEff(2);
			Fn1.context.setIsShow(true, 1);
		}
		if((System.currentTimeMillis() - Car.context.velocityLastUpdate) > 500){
			Sound.context.pl(8);
		}
			
	}else{
		// every velocityUpdateE ms the speed rises by ACCELE until INIT_VELOCITY; isRunning then
		// stops the ramp until the car's setInit clears it
		if((System.currentTimeMillis() - Car.context.velocityLastUpdate) >= Car.context.velocityUpdateE){
			
			// Each velocityUpdateE ms, speed rises by ACCELE until it reaches INIT_VELOCITY;
			// isRunning then stops the ramp.
			if(!Car.context.isRunning && Car.context.DEMO_VELOCITY < Car.context.INIT_VELOCITY){
				Car.context.DEMO_VELOCITY += Car.context.ACCELE;				
			}
			if(!Car.context.isRunning && Car.context.DEMO_VELOCITY >= Car.context.INIT_VELOCITY)
				Car.context.isRunning = true;
			
			Car.context.velocityLastUpdate = System.currentTimeMillis();
						
		}
		
		HighwayLine.context.moveY(pSecondsElapsed);
		if(!Menu1.isShow){
			Car.context.checkCollis();
			
			
			if(Car.context.fleft  == true || Car.context.fright  == true){
				Sound.context.pl(5);
				if(Car.context.VELOCITY1 == 0)
					Sound.fl1[5] = 0;
				Car.context.moveX(pSecondsElapsed);			
			}
		}
		if(!Menu1.isShow){
			Pol.context.checkVisible();
			Pol.context.moveY(pSecondsElapsed);
		}
		if(!Menu1.isShow ){
			if(topy == -1000){
				min = 0;
				max = 2;
				// Math.random()*3 truncated gives a p of 0, 1 or 2 with equal chance.
				int p = min + (int)(Math.random() * (max - min+ 1));
				if(p == 0){				
					Pol.context.setDefaultPos1(0);					
				}
				if(p == 1){				
					Pol.context.setDefaultPos1(1);					
				}
				if(p == 2){				
					Pol.context.setDefaultPos1(2);					
				}					
			}
		}
		//effect
		if(!Menu1.isShow){
			if(Fn1.context.eff == 0){
				min = 0;
				max = 1000;
				// i takes one of 1001 values, so the effect triggers about once per 1001 frames,
				// and only if 100000 ms have passed since lastTime[0].
				int i = min + (int)(Math.random() * (max - min+ 1));		
				if(i == 10){
					if(System.currentTimeMillis() - Fn1.context.lastTime[0] > 100000)
						Fn1.context.setEff(1);
				}
			}		
		}
		if(gls == 1 && MainActivity.context.getGameHelper().isSignedIn()){
			gls = 2;
			// Submits only a positive score that differs from the last one sent, and stores the
			// sent value in preferences.
			if(Sr1.context.sr1_tp != Sr1.context.sr1_tp_send && Sr1.context.sr1_tp > 0){
				Games.Leaderboards.submitScore(MainActivity.context.getGameHelper().getApiClient(), MainActivity.context.getString(R.string.leaderboard_highscore), Sr1.context.sr1_tp);
				Sr1.context.sr1_tp_send = Sr1.context.sr1_tp;
				
				MainActivity.context.prefEditor.putInt("sr1_tp_send", Sr1.context.sr1_tp_send);		
				MainActivity.context.prefEditor.commit();		
			}
			Menu1.context.showLeaderboard();
		}
	}
		
}



}
