/*
 * An animated element that shares the image, module, action and frame data of a loaded DAnimat.
 * logicAnimation runs once per tick: it advances the frame counter, picks the current sequence
 * entry, and recomputes the body and attack boxes from that frame. drawAnimation then draws the
 * chosen frame's sprites at the stored screen position plus the scrPixcur offset. Both do nothing
 * once isBo is false.
 */
package android.race.ayx.scene;

import javax.microedition.lcdui.Graphics;

public class DCharacter  extends DElement{
	public int  ab,al,ar,at;//相对于角色的位置
	public int  cb,cl,cr,ct;
	public boolean change1;
	public boolean change2;
    int screenX,screenY;
	public boolean isCirculate = false;		//动画播放结束 
	public boolean isBo = true;
	/**
	 * This stays null until the first logicAnimation, and drawAnimation skips drawing while it is
	 * null.
	 */
	DSequence seques = null;
	public int  colX = 0,colY = 0,colW = 0,colH = 0;
	public int  atkX = 0,atkY = 0,atkW = 0,atkH = 0;
	public DCharacter(DAnimat animat)  {	
		AvatarId=animat.AnimatId;
		this.im_idx=animat.srcBit;
		this.images = animat.drawImg;
		this.nDrawPos = animat.Modules;
		this.actions = animat.action;
		this.frames =  animat.frames;
		this.width =1;
		this.height = 1;
		buildType = 1;	//创建角色 动画
		EditorType =1; //使用动画文件编辑器
		canThrough = false;
		this.charType=animat.charType;
	}

	public void drawAnimation(Graphics g) {
		try{
			if(isBo == true)
			{
				int screenXoff = screenX + scrPixcurx;
				int screenYoff = screenY +  scrPixcury;

				if (seques != null) {
					DSprite[] sprite = frames[seques.id].sprite; //取动画片段切割集
					for (int i = 0; i < sprite.length; i++) {
						short[] nDrawPos1 = nDrawPos[sprite[i].id];
						
						//根据矩阵变换求出绘图相关数据
						int tempX = screenXoff + sprite[i].x;
						int tempY = screenYoff + sprite[i].y;
						short trans = sprite[i].trans;
						int imX = nDrawPos1[1];
						int imY = nDrawPos1[2];
						int imW = nDrawPos1[3];
						int imH = nDrawPos1[4];
						// 按变换类型修正绘制起点
						switch (trans) {
							case 1: tempY -= imH; break;
							case 2: tempX -= imW; break;
							case 3: tempX -= imW; tempY -= imH; break;
							case 5: tempX -= imH; break;
							case 6: tempY -= imW; break;
							case 7: tempX -= imH; tempY -= imW; break;
						}
						// The source rectangle is clipped to the image; for an image 64 wide with
						// imX 50 and imW 20, imW becomes 14.
						if(imX < 0) imX = 0;
						if(imY < 0) imY = 0;
						if(imW + imX > images[nDrawPos1[0]].getWidth() )
							imW = images[nDrawPos1[0]].getWidth() - imX;
						if(imH + imY > images[nDrawPos1[0]].getHeight() )
							 imH= images[nDrawPos1[0]].getHeight() - imY;

						g.drawRegion(images[nDrawPos1[0]], imX, imY, imW, imH,
								trans, tempX, tempY, Graphics.LEFT|Graphics.TOP);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void logicAnimation(int screenX,int screenY) {
		if(isBo == true)
		{
			this.screenX = screenX;
			this.screenY = screenY;
			seques = null;
			// frameSpeed is a shift, so each sequence entry lasts 2^frameSpeed ticks; frameSpeed 1
			// gives two ticks per entry, the last one included.
			if((frame + 1) >> frameSpeed < actions[stateCur * 4 + direCur].FrameNum){
				frame++;
			}
			else {
				// With isCirculate set, the action plays only once: at the end isBo becomes false,
				// and both logic and drawing stop.
				if (isCirculate == true){
					frame = 0;					
					isBo = false;
				}
				else
					frame = 0;
			}
			
			// If the index falls out of range, the first entry is used instead.
			if(frame >> frameSpeed >= actions[stateCur * 4 + direCur].FrameNum)
			{
				seques = actions[stateCur * 4 + direCur].seques[0];
			}else
			seques = actions[stateCur * 4 + direCur].seques[frame >> frameSpeed];

			// bea is read as left, top, right, bottom; with bea {-10,-30,10,0} and screenX 100,
			// colX is 90 and colW is 20.
			cb = frames[seques.id].bea[3];
			cl = frames[seques.id].bea[0];
			cr = frames[seques.id].bea[2];
			ct = frames[seques.id].bea[1];
			
			colX =  cl + screenX;
		    colY =  ct + screenY;
		    colW =  cr - cl;
		    colH =  cb - ct;
		    
		    // The attack box uses the same index layout as the body box, taken from att.
		    ab = frames[seques.id].att[3];
		    al = frames[seques.id].att[0];
		    ar = frames[seques.id].att[2];
		    at = frames[seques.id].att[1];

			atkX =  al + screenX;
		    atkY =  at + screenY;
		    atkW =  ar - al;
		    atkH =  ab - at;		   		
		}
	}
	
}
