/*
 * Manages twelve animated sprites laid out as two rows of six slots (index = pfield*row + column)
 * that enter from above the screen and are moved down step by step. The constructor builds and
 * hides them, then setInit parks both rows above the top and starts their animation.
 * setDefaultPos1 picks which slots of a free row show, moveY shifts every shown sprite by a step
 * built from Car.context values, and checkVisible parks a row again once it has passed the bottom,
 * possibly adding a point through Sr1. The row flags and the static column count mx are shared by
 * all these methods.
 */
package com.branolia.hardcarrace;

import org.andengine.entity.sprite.AnimatedSprite;

public class Pol {
	public static Pol context;
	
	/**
	 * Sprite size is read from the texture region when the instance is created, so
	 * MainActivity.context and its region must already exist.
	 */
	int spriteWidth = (int) MainActivity.context.Pol_FaceTextureRegion.getWidth();
	int spriteHeight = (int) MainActivity.context.Pol_FaceTextureRegion.getHeight();
	int screenW = MainActivity.CAMERA_WIDTH;
	int screenH = MainActivity.CAMERA_HEIGHT;
	int c = 12;
	int prow = 2;
	int pfield = 6;					// sprites per row slot
	/**
	 * Each sprite gets a slot cof times its own width, with the extra width split evenly on both
	 * sides.
	 */
	float cof = 1.5f;
	boolean[] isShow = new boolean[c];
	final AnimatedSprite[] sprite = new AnimatedSprite[c];
	/**
	 * Per-row flag: 0 means the row is parked above the screen and free for setDefaultPos1, 1
	 * means a pattern has been placed in it.
	 */
	int[] row = new int[prow];
	/**
	 * Column count actually used, computed in setDefaultPos and shared by every instance because
	 * it is static; setDefaultPos1 and animate1 only touch the first mx columns of a row.
	 */
	static int mx = 0;
	float x = 0f;
	float y = 0f;
	float a = 0f;
	
	public Pol(){
		context = this;
		int baseDelay = 160;
		for (int i = 0; i < c; i++) {
			sprite[i] = new AnimatedSprite(0f, 0f, MainActivity.context.Pol_FaceTextureRegion, MainActivity.context.getVertexBufferObjectManager());
			// Frame delay drawn uniformly from 160 to 200 ms inclusive; setInit replaces it right
			// afterwards.
			long delay = baseDelay + (long) (Math.random() * ((200 - baseDelay) + 1));
			sprite[i].animate(delay, true);
			setIsShow(false, i);
		}
		setInit();
	
	}
	
	/**
	 * Parks every row (hidden, above the top, flag 0) and restarts the animation of all used
	 * columns.
	 */
	public boolean setInit(){
		for (int t1 = 0; t1 < prow; t1++) {
			setDefaultPos(t1);
		}
		animate1(-1, 0);	// anim
		
		return true;
	}

	/**
	 * Shows or hides one sprite, or all c sprites when the index is -1, keeping isShow in step
	 * with visibility because moveY and checkVisible read isShow.
	 */
	public boolean setIsShow(boolean mData, int iData){
		if (iData != -1) {
			sprite[iData].setVisible(mData);
			isShow[iData] = mData;
		} else { // all
			for (int t1 = 0; t1 < c; t1++) {
				sprite[t1].setVisible(mData);
				isShow[t1] = mData;
			}
		}
		return true;
	}
	
	/**
	 * Parks one row: its pfield sprites go one sprite height above the top, hidden, centred in
	 * slots of width spriteWidth*cof, and the row is marked free. Example: screenW 480,
	 * spriteWidth 64, cof 1.5 give slot 96, mx 5, left margin 0 and sprite x values 16, 112, 208
	 * and so on.
	 */
	public boolean setDefaultPos(int iData){
		if (mx == 0) {
			// Integer division floors the count; it is recomputed only while mx is 0.
			mx = (int) (screenW / (spriteWidth * cof));
			
		}
		// Left margin that centres the mx slots on the screen.
		float mCurPosX = (screenW - (spriteWidth * cof) * mx) / 2f; 
		float mCurPosY = 0 - spriteHeight;
		
		for (int t1 = 0; t1 < pfield; t1++) {
			mCurPosX += spriteWidth * ((cof - 1)/2);
			mCurPosY = 0 - spriteHeight;
			if (iData == 0) {
				sprite[0 + t1].setPosition(mCurPosX, mCurPosY);
				setIsShow(false, 0 + t1);
			}
			if (iData == 1) {
				sprite[0 + pfield + t1].setPosition(mCurPosX, mCurPosY);
				setIsShow(false, 0 + pfield + t1);
			}
			if (iData == 2) {
				sprite[0 + pfield*iData + t1].setPosition(mCurPosX, mCurPosY);
				setIsShow(false, 0 + pfield*iData + t1);
			}
			mCurPosX += spriteWidth;
			mCurPosX += spriteWidth * ((cof - 1)/2);
		}
		row[iData] = 0;
				
		return true;
	}
	
	/**
	 * Fills free rows with a random pattern of shown sprites; modes 0 and 1 take the first row
	 * whose flag is 0, while mode 2 needs both rows free and fills them together.
	 */
	public boolean setDefaultPos1(int iData){
		int min=0, max= mx - 1;
		int iran1 = min + (int)(Math.random() * ((max - min) + 1));
		
		if (iData == 0) {	
			for (int t1 = 0; t1 < prow; t1++) {
				if (row[t1] == 0) {
					row[t1] = 1;
					for (int t2 = 0; t2 < mx; t2++) {
						// Every column but iran1 is shown, leaving exactly one gap.
						if (iran1 != t2) {
							setIsShow(true, 0 + pfield*t1 + t2);
						} else {
							setIsShow(false, 0 + pfield*t1 + t2);						
						}
					}
					// Pushing t1 past prow ends the search once one row is filled.
					t1 = prow + 1;
				}
			}
		}
		
		if (iData == 1) {	
			min=0; max=1;
			for (int t1 = 0; t1 < prow; t1++) {
				if (row[t1] == 0) {
					int takenColumns = 0;
					row[t1] = 1;
					for (int t2 = 0; t2 < mx; t2++) {
						// Each column shows with even chance (iran1 is 0 or 1).
						iran1 = min + (int)(Math.random() * ((max - min) + 1));
						if (iran1 == 0) {
							setIsShow(true, 0 + pfield*t1 + t2);
							takenColumns = takenColumns + 1;
						} else {
							setIsShow(false, 0 + pfield*t1 + t2);												
						}
					}
					// A full row loses column 0 and an empty row gains it, so for mx of 2 or more
					// the row ends with at least one sprite and one gap.
					if (takenColumns == mx) {
						setIsShow(false, 0 + pfield*t1 + 0);
					}
					if (takenColumns == 0) {
						setIsShow(true, 0 + pfield*t1 + 0);
					}
					t1 = prow + 1;
				}
			}
		}
		
		if (iData == 2) {	
			min=0; max=3;
			if ((row[0] == 0) && (row[1] == 0)) {
				// takenColumns counts columns holding at least one sprite. lastColumn0 and lastColumn1
				// keep the last shown column in row 0 and row 1.
				int takenColumns = 0;
				int lastColumn0=-1;
				int lastColumn1=-1;
				row[0] = 1;
				row[1] = 1;
				for (int t2 = 0; t2 < mx; t2++) {
					// Four equal outcomes per column: 0 shows both rows, 1 row 0 only, 2 row 1
					// only, 3 neither.
					iran1 = min + (int)(Math.random() * ((max - min) + 1));
					if (iran1 == 0) {
						setIsShow(true, 0 + pfield*0 + t2);
						setIsShow(true, 0 + pfield*1 + t2);
						// A shown row-1 sprite is lifted by 1.1 of its height so it sits just
						// above its row-0 neighbour instead of sharing its parked position.
						if (isShow[0 + pfield*1 + t2]) { sprite[0 + pfield*1 + t2].setPosition(sprite[0 + pfield*1 + t2].getX(), sprite[0 + pfield*1 + t2].getY() - sprite[0 + pfield*1 + t2].getHeight()*1.1f); }
						takenColumns = takenColumns + 1;
						lastColumn0 = t2;
						lastColumn1 = t2;
					}
					if (iran1 == 1) {
						setIsShow(true, 0 + pfield*0 + t2);
						setIsShow(false, 0 + pfield*1 + t2);
						if (isShow[0 + pfield*1 + t2]) { sprite[0 + pfield*1 + t2].setPosition(sprite[0 + pfield*1 + t2].getX(), sprite[0 + pfield*1 + t2].getY() - sprite[0 + pfield*1 + t2].getHeight()*1.1f); }
						takenColumns = takenColumns + 1;
						lastColumn0 = t2;
					}
					if (iran1 == 2) {
						setIsShow(false, 0 + pfield*0 + t2);
						setIsShow(true, 0 + pfield*1 + t2);
						if (isShow[0 + pfield*1 + t2]) { sprite[0 + pfield*1 + t2].setPosition(sprite[0 + pfield*1 + t2].getX(), sprite[0 + pfield*1 + t2].getY() - sprite[0 + pfield*1 + t2].getHeight()*1.1f); }
						takenColumns = takenColumns + 1;
						lastColumn1 = t2;
					}
					if (iran1 == 3) {
						setIsShow(false, 0 + pfield*0 + t2);
						setIsShow(false, 0 + pfield*1 + t2);
						if (isShow[0 + pfield*1 + t2]) { sprite[0 + pfield*1 + t2].setPosition(sprite[0 + pfield*1 + t2].getX(), sprite[0 + pfield*1 + t2].getY() - sprite[0 + pfield*1 + t2].getHeight()*1.1f); }						
					}
				}
				// Every column was taken, so the last column is cleared in both rows to leave a
				// way through, and lastColumn0/lastColumn1 are rebuilt from what is left.
				if (takenColumns == mx) {
					setIsShow(false, 0 + pfield*0 + mx - 1);
					setIsShow(false, 0 + pfield*1 + mx - 1);
					if (isShow[0 + pfield*1 + mx - 1]) { sprite[0 + pfield*1 + mx - 1].setPosition(sprite[0 + pfield*1 + mx - 1].getX(), sprite[0 + pfield*1 + mx - 1].getY() - sprite[0 + pfield*1 + mx - 1].getHeight()*1.1f); }
					takenColumns = takenColumns - 1;
					lastColumn0=-1;
					lastColumn1=-1;
					for (int t2 = 0; t2 < 2; t2++) {
						for (int t1 = 0; t1 < mx; t1++) {
							if (isShow[0 + pfield*t2 + t1] && t2 == 0) {
								lastColumn0 = t1;
							}
							if (isShow[0 + pfield*t2 + t1] && t2 == 1) {
								lastColumn1 = t1;
							}						
						}
					}
				}
				if (takenColumns == 0) {
					setIsShow(true, 0 + pfield*0 + mx - 1);
					setIsShow(true, 0 + pfield*1 + mx - 1);
					if (isShow[0 + pfield*1 + mx - 1]) { sprite[0 + pfield*1 + mx - 1].setPosition(sprite[0 + pfield*1 + mx - 1].getX(), sprite[0 + pfield*1 + mx - 1].getY() - sprite[0 + pfield*1 + mx - 1].getHeight()*1.1f); }					
					takenColumns = takenColumns + 1;
					lastColumn0 = mx - 1;
					lastColumn1 = mx - 1;
				}
				// A row left with no sprite gets one in the other row's last shown column; e.g.
				// row 1 showing only column 3 makes row 0 show column 3 too. Only a row-1 sprite
				// is lifted.
				if (lastColumn0 == -1 || lastColumn1 == -1) {
					int emptyRow = 0;
					if (lastColumn0 == -1) { 
						emptyRow = 0; 
						lastColumn0 = lastColumn1; 
					}
					
					if (lastColumn1 == -1) { 
						emptyRow = 1; 
						lastColumn1 = lastColumn0; 
					}

					setIsShow(true, 0 + pfield*emptyRow + lastColumn0);
					if (isShow[0 + pfield*emptyRow + lastColumn0] && emptyRow == 1) { sprite[0 + pfield*emptyRow + lastColumn0].setPosition(sprite[0 + pfield*emptyRow + lastColumn0].getX(), sprite[0 + pfield*emptyRow + lastColumn0].getY() - sprite[0 + pfield*emptyRow + lastColumn0].getHeight()*1.1f);	}								
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Starts looping animation with a fresh 50 to 200 ms frame delay per sprite (itp 0) or stops
	 * it (itp 1), for the first mx columns of one row or of every row when irow is -1; other itp
	 * values change nothing.
	 */
	public boolean animate1(int irow, int itp){
		int min=50, max=200;
		long idelay = min + (long) (Math.random() * ((max - min) + 1));
		
		if (irow == -1) {	
			for (int t1 = 0; t1 < prow; t1++) {
				for (int t2 = 0; t2 < mx; t2++) {
					idelay = min + (long) (Math.random() * ((max - min) + 1));
					if (itp == 0) {
						sprite[0 + pfield*t1 + t2].animate(idelay, true);						
					}
					if (itp == 1) {
						sprite[0 + pfield*t1 + t2].stopAnimation();
					}
				}
			}
		} else {
			for (int t2 = 0; t2 < mx; t2++) {
				idelay = min + (long) (Math.random() * ((max - min) + 1));
				if (itp == 0) {
					sprite[0 + pfield*irow + t2].animate(idelay, true);						
				}
				if (itp == 1) {
					sprite[0 + pfield*irow + t2].stopAnimation();
				}
			}	
		}
		
		return true;
	}
	
	/**
	 * When a row's sprite is below screenH, the row is parked again by setDefaultPos; a point is
	 * added only if that sprite was shown and Menu1.isShow is false. Shown sprites still on screen
	 * at or above _Scene.context.topy_ori write their y into _Scene.context.topy, the last one
	 * scanned winning.
	 */
	public boolean checkVisible(){
		for (int t1 = 0; t1 < prow; t1++) {
			for (int t2 = 0; t2 < pfield; t2++) {
				if (sprite[0 + pfield*t1 + t2].getY() > screenH) {
					
					if (!Menu1.isShow && isShow[0 + pfield*t1 + t2]) {
						Sr1.context.addPoint(1);							
					}					
					
					setDefaultPos(t1);
					// Pushing t2 past pfield ends the scan of this row after it is reset.
					t2 = pfield + 1;
				} else {
					if (isShow[0 + pfield*t1 + t2]) {
						if (sprite[0 + pfield*t1 + t2].getY() <= _Scene.context.topy_ori) {
							_Scene.context.topy = sprite[0 + pfield*t1 + t2].getY();
						}
					}
				}
			}			
		}
		return true;
	}
	
	/**
	 * Moves every shown sprite down by DEMO_VELOCITY * seconds * COEFFC, e.g. 300 * 0.0175 * 1
	 * gives 5.25 px; hidden sprites stay where they are.
	 */
	public boolean moveY(float pSecondsElapsed){
		x = 0f;
		y = 0f;
		a = Car.context.DEMO_VELOCITY * pSecondsElapsed * Car.context.COEFFC;
		for (int t1 = 0; t1 < c; t1++) {
			if (isShow[t1]) {
				x = sprite[t1].getX();
				y = sprite[t1].getY();
				y = y + a;
				sprite[t1].setPosition(x, y);			
			}
		}
		return true;
	}
	
}
