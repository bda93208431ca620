/*
 * Draws a pseudo-3D road one scanline at a time from per-row tables built in init. The road is
 * bent by the curvature cu, its dashed centre line scrolls through a phase index, and a checkered
 * finish line and a minimap with a start marker are added on top. logic takes the player car,
 * advances the dash phase from its speed, copies its distance into moveLength and decides whether
 * the finish is near. changeTrack moves cu toward the map curvature for that distance. paint reads
 * all of this state, and getBound, getdxl and the projection helpers let other code use the same
 * rows and perspective.
 */
package android.race.ayx.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.car.Cars;
import android.race.ayx.data.RaceData;
import android.race.ayx.data.TreeData;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.Tools;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * 游戏赛道的绘制与逻辑
 */
public class GameTrack {
	public int littleMapX;
	public int littleMapY;
	public int camber;
	public int carSpeed;
	public int wanDaoSpeed;
	public int num8;
	public int num20;
	/**
	 * Dash mask indexed [phase][row]: 80 precomputed phases of 400 rows, true where the centre
	 * dash is painted.
	 */
	public boolean[][] str;
	public int[][] str_int;
	public int poSt;
	/** 道路边线宽度（Shoulder Width） */
	public int[] dxL;
	/** 道路宽度（Road Width） */
	public int[] dxS;
	public int raceY;
	/** 初始中点坐标 */
	public int[] iniS;
	/** 当前位置线段起点坐标（中心线） */
	public int[] liS;
	/** 每行道路宽度相对裁剪宽度的比例（16.16定点） */
	public int[] r2562;
	
	/** 绘制的行数 */
	public int mid;
	/** 渲染高度 */
	public int raceHeight;
	/** 裁剪宽度 */
	public int raceWidth;
	/** 每行数据的数组长度 */
	public int length;
	/** 当前绘制行 */
	public int n;
	/** 移动路程 */
	public long moveLength;
	/** 弯曲度（0为直） */
	public int cu;
	/** 是否画终点线 */
	public boolean isDrawFinish;
	/** 渲染状态 */
	public boolean startDraw;
	public int backMove;
	/** 转弯方向 */
	public int turnSign;
	public int temploop;
	//终点线的变量
	public int finishWidth = 20; 
	public Bitmap qd1;
	public Bitmap qd2;
	/** 为真时不产生路面抖动 */
	public boolean iP ;
	public boolean isAv ;
	/**颤抖*/
	public int errore  ;
	/**当前车速*/
	public int ve;//当前速度
	/**产生路面抖动的随机数*/
	public Random ra ;
	
	
	public int end_2000;
	/**小地图*/
	public Bitmap xiaoMap ;
	/**小地图背景*/
	public Bitmap xiaoMapBG ;
	/**当前关卡*/
	public int mission;
	public int finishY;
	public int finishDrawY;
	/**终点的左边值*/
	public int fx =0;
	/**终点的上边值*/
	public int fy=0;
	/**终点格子的宽*/
	public int fw =58;
	/**终点格子的高*/
	public int fh =58;
	/**终点的宽递增*/
	public int fwl =0;
	/**终点的x递增*/
	public int fxl =0;
	/**终点的y值*/
	public int fsy = 2000;//终点的y值
	/**终点的额外偏移*/
	public int tempfsy ;
	
	
	public MainGame mg;
	public final int daiBiaoLength = 2000;//玩家代表的长度
	
	/**
	 * Both marker images are loaded before init fills every row table and the minimap, so paint
	 * can run right after construction.
	 */
	public GameTrack(MainGame mg, int level){
		this.mg = mg;
		qd1 = Tools.readImage("qd1");
		qd2 = Tools.readImage("qd2");
		init(level);
	}
	
	/**设置地图长度*/
	public void setMapLength(int length){
		this.length = length;
	}
	/**
	 * Both fill overloads write from row top down to row bottom inclusive; if top is below bottom,
	 * nothing is written.
	 */
	private void fill(int row, int top,int bottom, boolean value){
		for(int i = top;i >= bottom; --i)
			str[row][i] = value;
	}
	private void fill(int row, int top,int bottom, int value){
		for(int i = top;i >= bottom; --i)
			str_int[row][i] = value;
	}
	
	/**
	 * 绘制赛道与小地图*/
	public void paint(Graphics g){
		int direct;
		direct = (cu >= 0) ? 1 : -1;
		// |cu| indexes the 40-entry crv table, so cu must stay within -39..39; direct keeps only
		// its sign.
		int r = crv[Math.abs(cu)];
		int cc = 254;
		isAv = true;
		for(n = mid;n > 0; --n){
			if(ve > 10 && isAv && !iP){
				// Edge jitter of 0 or 1 unit; it is only re-rolled above speed 10 with iP false,
				// otherwise the last value is reused.
				errore = ra.nextInt() & 0x01;	//横向偏移量
			}
			// cc is multiplied by the crv factor on each successive row. With cu 0, 254*65790>>16
			// is 254, so cc never changes and cci stays 7-8 = -1, giving a straight road.
			cc =  (cc * r) >> 16;
			// A right bend gives (cc>>5)-8 and a left bend gives 8-(cc>>5), so both start near
			// zero and diverge.
			int cci = ((cc >> 5) * direct)+8 -(direct+1)*8;//设置可走边界
			// Rows 1..mid get liS only here, so getBound reads the values from the last paint.
			liS[n] = iniS[n] + cci;	//设置当前绘制行的车道中心
			
			//底色
			g.setColor(TreeData.trackColor[mission][3]);
			// X values are in half-scale units and are doubled when drawn. The base colour spans
			// from the left shoulder to past the right one, followed by the left edge, the centre
			// dash and the right edge at liS+2*dxS.
			g.drawLine((liS[n] - (dxL[n] / 2) + (errore)) * 2,
					raceHeight + n,
					(liS[n] + dxS[n] * 2 + 1 + (dxL[n] / 2) + errore) * 2,
					raceHeight + n);
			
			g.setColor(TreeData.trackColor[mission][2]);
			g.drawLine((liS[n] - (dxL[n] / 2) - 1 + errore) * 2,
					raceHeight + n,
					(liS[n] + 1 + (dxL[n] / 2)+ errore) * 2,
					raceHeight + n);
			// Clamps the phase so that a value left at 79 or above still indexes str.
			if(this.poSt >= 80)this.poSt = 79;
			if(str[poSt][n]){
				g.drawLine((liS[n]+dxS[n] -(dxL[n] / 2) ) * 2,
						raceHeight + n,
						(liS[n]+dxS[n] +(dxL[n] / 2) ) * 2,
						raceHeight + n);
			}
			g.drawLine((liS[n]+dxS[n]*2+0 -(dxL[n] / 2) + errore ) * 2,
					raceHeight + n,
					(liS[n]+dxS[n]*2+2+(dxL[n] / 2) + errore) * 2,
					raceHeight + n);
		}
		
		if(startDraw == false){
			startDraw = true;
		}
		if(isDrawFinish){
			drawEnd(g);
		}
		g.drawImage(xiaoMapBG, 1140 - (xiaoMapBG.getWidth()/2), 110 - (xiaoMapBG.getHeight()/2));
		g.drawImage(xiaoMap,1140-(xiaoMap.getWidth()/2), 110 - (xiaoMap.getHeight()/2));
		if(mission == 2){
			Tools.drawRegion(g, qd2, 0, 0, qd2.getWidth(), qd2.getHeight(), 5,
					this.littleMapX + MainGame.map_m[20][0] - 5
					,  this.littleMapY + MainGame.map_m[20][1] - 6, 96);
		}else if(mission == 3){
			Tools.drawRegion(g, qd1, 0, 0, qd1.getWidth(), qd1.getHeight(), 0,
					this.littleMapX + MainGame.map_m[20][0] - 6
					,  this.littleMapY + MainGame.map_m[20][1], 96);
		}else if(mission == 6 || mission == 7){
			Tools.drawRegion(g, qd2, 0, 0, qd2.getWidth(), qd2.getHeight(), 0,
					this.littleMapX + MainGame.map_m[20][0] - 5
					,  this.littleMapY + MainGame.map_m[20][1] - 5, 96);
		}else{
			Tools.drawRegion(g, qd1, 0, 0, qd1.getWidth(), qd1.getHeight(), 5,
					this.littleMapX + MainGame.map_m[20][0]
					,  this.littleMapY + MainGame.map_m[20][1] - 6, 96);
		}
	}
	
	/**画终点线*/
	public void drawEnd(Graphics g){
		// Draws 22 cells in two rows of 11 (row ii/11, column ii%11); because 11 is odd, the
		// second row starts on white, which gives a checkerboard.
		for(int ii=0; ii<22;ii++){
			//来回变色
			if(ii%2 == 0){
				g.setColor(0xff000000);
			}else{
				g.setColor(0xffffffff);
			}
			
			// Corners are computed in a 644x534 space and scaled to 1280x720, and fxl and fwl
			// widen the second row. With fx 0, fw 58 and fxl and fwl 0, cell 3 gets xx =
			// 174*1280/644 = 345.
			int xx = (fx-(ii/11)*fxl+ (ii%11)*(fw+(ii/11)*fwl))* 1280 /644;
			int yy = (fy+(ii/11)*fh     ) * 720 /534;
			
			int xxx = (fx-fxl-(ii/11)*fxl+ (ii%11)*(fwl+fw+(ii/11)*fwl))* 1280 /644;
			int yyy = (fy+(ii/11)*fh +fh ) * 720 /534;
			
			int www = (fw+(ii/11)*fwl);
			int hhh = (fwl+fw+(ii/11)*fwl);
			
			draw_rect(g,
					xx,
					yy ,
					xxx,
					yyy ,
					www, 
					hhh);
		}
	}
	
	/**
	 * 场景逻辑 */
	public void logic(Cars caby){
		if(caby.isMove()){
			this.ve = caby.speed;
			// Below speed 9 the step is speed>>1, otherwise (speed-9)>>1; speed 20 steps 5 and
			// speed 6 steps 3.
			int temp = ((caby.speed-9) >> 1);
			if(temp < 0){
				poSt += ((caby.speed) >> 1);
			}else{
				poSt += ((temp));
			}
			
			// Wraps by subtracting 79, so a step above 79 can leave poSt at 79 or more; paint
			// clamps that case.
			if( poSt >= (str.length -1)){
				poSt -= (str.length -1); 
			}else if( poSt < 0 ){
				poSt = 0;
			}
			moveLength = caby.offy;
			// end_2000 equal to 1 pushes the finish one length further. For example, fsy 2000,
			// offset 0 and moveLength 500 give fy 1500, which lies in (-100, 2000], so the finish
			// is drawn.
			tempfsy = (end_2000 == 1 ? length    : 0);
			fy = (int) (this.fsy   +tempfsy-moveLength);
			if(fy <= 2000 && fy > -100){
				isDrawFinish = true;
			}else{
				isDrawFinish = false;
			}
		}
		make_a_turn();
	}
	
	/**
	 * 根据y坐标获得该行道路宽度的比例
	 * @param y 逻辑y坐标
	 * @return 宽度比例（16.16定点） */
	public int getR2562(int y){
		return r2562[boundary(y)];
	}
	
	/**
	 * 获得相对赛道起始行的行号
	 * @param y 逻辑y坐标
	 * @return 行号 */
	public int boundary(int y){
			return y-raceHeight;
	}
	
	/**
	 * Returns a row's left and right edges in half-scale units, or 0..1280 before the first paint
	 * or outside rows 1..454; rows past mid have a zero dxL.
	 */
	public int[] getBound(int y){
		int y1 = boundary(y);
		int[] temp = new int[2];
		if(!startDraw || y1<=0 || y1 >= 455 ){
			temp[0] = 0        	;
			temp[1] = 1280 		;
		}else{
			temp[0]=(liS[y1]-(dxL[y1] / 2));
			temp[1]=(liS[y1]+ dxS[y1]*2+1+(dxL[y1] / 2)) ;
		}
		return temp;
	}
	/**
	 * 获得指定高度的路肩宽度
	 * @param y 逻辑y坐标
	 * @return [宽度, 负宽度] */
	public int[] getdxl(int y){
		int y1 = boundary(y);
		int[] temp = new int[2];
		// Rows 1..337 give the shoulder width and its negative; other rows give 0 and 644.
		if(y1<=0 || y1 >= 338 ){
			temp[0]= 0 ;
			temp[1]= 644 ;
		}else{
			temp[0]= dxL[y1] ;
			temp[1]= -dxL[y1] ;
		}
		return temp;
	}
	
	
	/** 反初始化 */
	public void free(){
	}
	
	public void changeState(int time){
	}
	

	
	public double diagonalDistance(int y){
		// F cancels out in getMapX and getMapY, so they reduce to ffx*y/z and ffy*y/z; y 2160 maps
		// to 480 and 431.
		return this.F * y / z;
	}
	public int getMapY(int y){
		return (int)(ffy * diagonalDistance(y)/ F);
	}
	public int getMapX(int y){
		return (int)(ffx * diagonalDistance(y)/ F);
	}


	
	/**
	 * 小地图x比例 */
	public double ffx = 480.99378881987576;
	/**
	 * 小地图y比例 */
	public double ffy = 431.46067415730334;
	public double z = 2160.0;
	/**
	 * init sets this to the length of (ffx, ffy).
	 */
	public double F = 0;
	/** 透视中心x */
	public int ax = 640;
	public int ay =  134;//地平线的位置
	public int az =  334+140;//相机高度
	/**
	 * 初始化赛道 */
	public void init(int mission){
		startDraw = false;
		// Both branches set mission and decode that mission's minimap again.
		if(xiaoMap != null && this.mission != mission){
			xiaoMap = null; 
			this.mission = mission;
			xiaoMap = BitmapFactory.decodeStream(ResManager.openFileStream(RaceData.litileMap[mission]));
		}else{
			this.mission = mission;
			xiaoMap = BitmapFactory.decodeStream(ResManager.openFileStream(RaceData.litileMap[mission]));
		}
		littleMapX = 1140-(xiaoMap.getWidth()/2);
		littleMapY = 110 - (xiaoMap.getHeight()/2);
		xiaoMapBG = BitmapFactory.decodeStream(ResManager.openFileStream("/di.png"));
		
		ra = new Random();
		// Resulting geometry: drawn rows 1..320 starting at y 400, road width 60..321, shoulders
		// 2..31, horizon ay 458 and camera height az 393.
		length =    334+156;//赛道的长度（像素）
		mid =  320;//绘制的行数
		raceHeight  =   334+66; //赛道顶点 
		num20 =         334+-274;//赛道顶层宽度
		raceY  = 322 - num20;
		raceWidth =     322 - num20;//裁剪宽度 
		ay = 334+124;//458 地平线的位置
		az  =   mid * 322 / 262;  //相机高度
		num8 = 334+-302;
        F=Math.sqrt(ffx*ffx+ffy*ffy);
        
		iniS = new int[length];
		
		dxS = new int[length];
		dxL = new int[length];
		liS = new int[length];
		
		r2562 = new int[length];
		
		for(int i = 1; i < mid+1; ++i){
			iniS[i] = raceY - (i*raceWidth)/(mid+1);		//折线起始点，即中间的点
			dxS[i] = num20 + (i*raceWidth)/(mid+1);
			dxL[i] = (num8*i)/(mid+1);
			if((num8*i)/(mid+1) < 2){
				dxL[i] = 2;
			}
			// 16.16 ratio: row 1 gives 65536*60/262 = 15008 and row 320 gives 80294.
			r2562[i] = (65536 * dxS[i])/raceWidth;
		}
		
		// Rows past mid get only liS, dxS and the last ratio; their iniS and dxL stay zero.
		for(int i = mid+1;i < length;++i){
			liS[i] = raceY - (i*raceWidth) /(mid+1);		//折线起始点，即中间的点
			dxS[i] = num20 +    (i*raceWidth) /(mid+1); 
			r2562[i] = r2562[mid];
		}
		poSt = 0;
		// The loop never reaches row 0, so it copies the ratio of row 1.
		r2562[0] = r2562[1];
		final int vh =  535;
		int road_tw = 78;
		str = new  boolean [80][400];
		// 为每个位置预先计算中线虚线的分段
		for(int oo=0; oo<80;oo++){
			boolean pr = true;
			int yr = -oo;
			// yp maps depth yr to a row, and each 40-unit step of yr ends a dash or a gap.
			// Starting yr at -oo shifts each phase by one unit; in phase 0, yr 0 and 40 give rows
			// 245 and 199, which become a dash.
			int yp = (60025-yr * road_tw) /(245 + yr);
			while(yr <  vh+200){
				yr = yr + 40;
				int ypp = yp;
				yp = (60025-yr * road_tw)/(245 + yr);
				// The row the two segments share is overwritten by the later segment.
				fill(oo,ypp,yp, pr);
				if(pr){
					pr = false;
				}else{
					pr = true;
				}
			}
		}
	}
	
	public void draw_rect(Graphics g,
			int x0, int y0, int x1, int y1,
			int x2, int y2
			){
		// Projects the quad whose top edge starts at (x0,y0) with width x2 and whose bottom edge
		// starts at (x1,y1) with width y2.
		draw_rect(g,
				get_2_3_Up(x0, y0),
				get_2_3_Up(x1, y1),
				get_2_3_Up(x0 + x2, y0),
				get_2_3_Up(x1+y2, y1));
	}
	public void draw_rect(Graphics g, 
			int[] p1, int[] p2, int[] p3,
			int[] p4
			){
	}
	/**
	 * 按键 */
	public void onKeyDown(int keyCode){
	}
	
	
	public boolean inTrack(int py){//比较坐标是否在赛道内
		return py<= daiBiaoLength   && py>=0; 
	}
	
	/**
	 * 透视投影*/
	public int[] get_2_3(int px, int py){
		if ( py + ay == 0  ){
			return new int[2];// 防止出现 除数为0的错误
		}
		int[] temp = new int[2];
		// Projection toward (ax, ay). After init, the point (1280, 458) gives a = 458*640/916 =
		// 320, so x is 960 and y is 393*458/916 = 196.
		int a = ( ay ) * ( px - ax ) / ( py + ay);
		temp[1] = ( az ) * py / ( py + ay );
		temp[0] = ( a + ax );
		return temp;
	}
	
	/**
	 * 透视投影（向上偏移）*/
	public int[] get_2_3_Up(int px, int py){
		if ( py + ay == 0  ){
			return new int[2];// 防止出现 除数为0的错误
		}
		int[] temp = new int[2];
		int a = ( ay ) * ( px - ax ) / ( py + ay);
		// Same as get_2_3 but shifted 205 pixels up.
		temp[1] = ( az ) * py / ( py + ay )-(205);
		temp[0] = ( a + ax );
		return temp;
	}
	
	/**树使用的矩阵*/
	public int[] get_2_3_ForTrees(int px, int py){
		if ( py + ay == 0  ){
				return new int[2];// 防止出现 除数为0的错误
		}
		int[] temp = new int[2];
		int a = ( ay) * ( px - ax ) / ( py + ay);
		temp[1] = ( az ) * py / ( py + ay);
		temp[0] = ( a + ax );
		return temp;
	}
	
	public void onKeyUP(int keyCode){
	}



	/***************转弯程序*******************/
	public void changeTrack(long when,int speed) {
		// Each map_t entry covers 100 units of distance.
		int ccy = getCCY();
		camber = MainGame.map_t[ccy/100];
		// Speed 256 gives a curvature step of 10.
		carSpeed = (speed*10)>>8;
		wanDaoSpeed  = changeIntToInt(camber,cu,carSpeed);
		// A zero camber keeps the previous turnSign.
		if(camber < 0){
			turnSign = 1;
		}else if(camber > 0){
			turnSign = -1;
		}
		if(camber == 0 && wanDaoSpeed == 0){
			if(backMove != 0){
				backMove = 0;
			}
		}else{
			backMove = turnSign*Math.abs(carSpeed);
		}
		if(wanDaoSpeed  != 0){//是否还在弯曲道
			cu +=wanDaoSpeed  ;
		}
	}
		
	public void make_a_turn(){
		changeCuTo();
	}
	
	public void changeCuTo(){
	}
	
	
	public int changeIntToInt(int i11,int i12,int max){
		// Returns i11-i12 clamped to [-max, max]; for example, 20, 5, 4 gives 4.
		int tempx = i11-i12;
		if(tempx > 0){
			if((tempx ) >= (max)){
				tempx = max;
			}
		}else if(tempx < 0){
			if((tempx) <= -max){
				tempx = -max;
			}
		}else{
			tempx = 0;
		}
		return tempx;
	}
	
	/**获取地图的截点*/
	public int getCCY(){
		// Folds the distance into one lap of map_t.
		return (int)(moveLength % (MainGame.map_t.length*100));
	}
	
	/**弯道衰减系数表（16.16定点） */
	public int[] crv = { 
			65790, 65830, 65870, 65910, 65950, 65990, 66030, 66050, 66070, 66090,  
			66110, 66130, 66140, 66160, 66180, 66200, 66210, 66220, 66230, 66240,  
			66250, 66260, 66270, 66280, 66290, 66300, 66310, 66315, 66320, 66325,  
			66330, 66335, 66340, 66345, 66350, 66355, 66360, 66365, 66370, 66375  };
}
