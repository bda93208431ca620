/*
 * Manages the player car's three prop slots and a short tip banner during a race. castProps reads
 * the prop id in the selected slot of the player car's propsBuffer, applies its effect through the
 * car factory, sound and tip, then empties the slot; keyDown maps digit keys onto castProps.
 * Cannon and lightning act in two steps: the set_ method marks the nearest car and sets nLogic,
 * and a later logic() call strikes it. logic() also ages the tip queue filled by set_Record, and
 * draw() paints the slot icons loaded by loadPropImg plus the current tip.
 */
package android.race.ayx.car;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.data.CarData;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.SelectKuang;
import android.test.debug.Systemm;

import anroid.race.mobile.main.MainCanvas;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Props {

	/**
	 * Every game object is reached through this reference, as mc.game.game.carFactory, so the game
	 * must exist before any method here runs.
	 */
	MainCanvas      mc;
	Random      rProps;
	public SelectKuang      selectKuang;
	
	
	public Props( MainCanvas mc ){
		this.mc = mc;
		rProps  = new Random();
		this.selectKuang = new SelectKuang();
		
		initRecord();		
	}
	
	public static final int MAXPROP         =       5;      //  最大道具数量
	public static final int MAXSPEED        =       200;    //  最大速度
	public static final int MINSPEED        =       100;    //  最小速度
	public static final int INCSPEED        =       25;     //  加速时增加的速度


	/**
	 * Indexed by prop id minus one, so id 1 picks the first path and id 7 the last; the order must
	 * follow the PROP_ constants below.
	 */
	public static final String ICONSTR[]          =       {
		"/icon/dilei.png",
		"/icon/dapao.png",
		"/icon/shandian.png",
		"/icon/jiasu.png",
		"/icon/dunpai.png",
		"/icon/jineng.png",
		"/icon/bisha.png",

	};

	/**
	 * Prop ids as stored in propsBuffer; the code treats a slot value of 0 or less as an empty
	 * slot.
	 */
	public static final int PROP_DILEI      =       1;
	public static final int PROP_HUOPAO     =       2;
	public static final int PROP_SHANDIAN   =       3;
	public static final int PROP_JIASU      =       4;
	public static final int PROP_DUNPAI     =       5;
	public static final int PROP_JINENG     =       6;
	public static final int PROP_BISHA      =       7;
	
	/**
	 * One entry per prop slot, using the same index as propsBuffer; an icon stays null until
	 * loadPropImg fills it and is set back to null when its prop is cast.
	 */
	public Bitmap           imgIcon[]       =       new Bitmap[3];
	public AEERect          rcIcon[]        =       new AEERect[3];

	public int      nPropNum;                       //  当前道具数量
	public boolean  bGod;
	public boolean  bZhaFei;
	public int      cast;
	/**
	 * Chooses the delayed effect that logic() resolves: 2 for the cannon, 3 for lightning, and any
	 * other value for none. It is not reset after a strike, but the target flag is, so later ticks
	 * do nothing.
	 */
	public int      nLogic;
	/**
	 * 加载游戏中道具图片
	 */
	public void loadPropImg(){
		// A slot is loaded only when it holds a prop and has no icon yet, so calling this every
		// frame does no work once icons exist. Since castProps nulls the icon, a refilled slot
		// loads again; for example, propsBuffer[0] = 4 loads ICONSTR[3].
		if( mc.game.game.carFactory.getPlayerCar().propsBuffer[ 0 ] > 0 && imgIcon[ 0 ] == null ){
			imgIcon[ 0 ]    =       GetImage( ICONSTR[ mc.game.game.carFactory.getPlayerCar().propsBuffer[ 0 ] - 1 ] );
			rcIcon[ 0 ]     =       new AEERect( imgIcon[ 0 ] );
			// The three slots sit 100 px apart, at x 70, 170 and 270, all at y 630.
			rcIcon[ 0 ].x   =       70;             
			rcIcon[ 0 ].y   =       630;
		}
		if( mc.game.game.carFactory.getPlayerCar().propsBuffer[ 1 ] > 0 && imgIcon[ 1 ] == null ){
			imgIcon[ 1 ]    =       GetImage( ICONSTR[ mc.game.game.carFactory.getPlayerCar().propsBuffer[ 1 ] - 1 ] );
			rcIcon[ 1 ]     =       new AEERect( imgIcon[ 1 ] );
			rcIcon[ 1 ].x   =       170;
			rcIcon[ 1 ].y   =       630;
		}
		if( mc.game.game.carFactory.getPlayerCar().propsBuffer[ 2 ] > 0 && imgIcon[ 2 ] == null ){
			imgIcon[ 2 ]    =       GetImage( ICONSTR[ mc.game.game.carFactory.getPlayerCar().propsBuffer[ 2 ] - 1 ] );
			rcIcon[ 2 ]     =       new AEERect( imgIcon[ 2 ] );
			rcIcon[ 2 ].x   =       270;
			rcIcon[ 2 ].y   =       630;
		}
	}
	//--------------------------------------------------------------------------------------------------
	//      大 炮
	public long     nFireGunOld;
	/**
	 * Marks the car that get_nearBy returns for the player with bZhaFei; if that returns null,
	 * only nLogic changes, and prop_FireGun later finds nothing to hit.
	 */
	public void set_FireGun(){
		nLogic                          =       2;
		Cars   car            =       mc.game.game.carFactory.get_nearBy(mc.game.game.carFactory.getPlayerCar());

		if( car != null ){
			car.bZhaFei                     =       true;
			nFireGunOld                     =       System.currentTimeMillis();
		}

	}
	public int testCount;
	public void prop_FireGun(){

		// The delay is zero, so this check passes on the first logic() call after set_FireGun, and
		// the blast lands one tick after the cast.
		if( System.currentTimeMillis() - nFireGunOld >= 1000 * 0 ){
			Cars   car            =       mc.game.game.carFactory.get_nearBy(mc.game.game.carFactory.getPlayerCar());
			if( car != null ){
				if( car.bZhaFei ){
					car.bBaozha                     =       true;

					mc.sound.start( 15, 0 );
					car.nBombLoop           =       5;

					// A shielded target loses its shield and shield counter instead of taking
					// damage.
					if( car.bGod ){
						car.bGod        =       false;
						car.nGodCount                   =       0;
					}
					else{
						mc.game.game.carFactory.getPlayerCar().setBombing(car);
						// Hands diaoXie the non-team cars near the player, not only the marked
						// car, along with twice the player's ATK; an ATK of 30 gives 60.
						mc.game.game.carFactory.getPlayerCar().diaoXie( mc, mc.game.game.carFactory.getNotTeamCars_nearBy(mc.game.game.carFactory.getPlayerCar()), 2 * mc.game.game.carFactory.getPlayerCar().ATK, -1, mc.game.game.carFactory.getPlayerCar() );
					}
					// Clearing the mark means later ticks with nLogic still 2 do nothing until the
					// next cannon cast.
					car.bZhaFei     =       false;

				}
			}
		}
		else{
			testCount++;
		}
	}
	//--------------------------------------------------------------------------------------------------
	//      闪 电
	public long     nLightingOld;
	/**
	 * Works like set_FireGun but marks the target with bDingShen, which prop_Lightning then
	 * resolves.
	 */
	public void set_Lightning(){
		nLogic                  =       3;
		Cars   car                    =       mc.game.game.carFactory.get_nearBy(mc.game.game.carFactory.getPlayerCar());

		if( car != null ){
			car.bDingShen                   =       true;
			nLightingOld            =       System.currentTimeMillis();
		}
	}
	public void prop_Lightning(){
		// The same zero delay applies, so the strike also resolves on the next logic() tick.
		if( System.currentTimeMillis() - nLightingOld >= 1000 * 0 ){
			Cars   car            =       mc.game.game.carFactory.get_nearBy(mc.game.game.carFactory.getPlayerCar());

			if( car != null ){
				if( car.bDingShen  ){
					car.bShandian                   =       true;

					mc.sound.start( 9, 0 );
					car.nSDCount            =       8;

					// A shielded target loses its shield instead of taking the strike.
					if( car.bGod ){
						car.bGod        =       false;
						car.nGodCount                   =       0;
					}
					else{
						mc.game.game.carFactory.getPlayerCar().setShandian(car);
						mc.game.game.carFactory.getPlayerCar().diaoXie( mc, mc.game.game.carFactory.getNotTeamCars_nearBy(mc.game.game.carFactory.getPlayerCar()), 2 * mc.game.game.carFactory.getPlayerCar().ATK, -1, mc.game.game.carFactory.getPlayerCar() );
					}
					// Clearing the mark keeps later ticks from striking again.
					car.bDingShen                   =       false;
				}
			}
		}
	}
	//--------------------------------------------------------------------------------------------------
	//      加 血
	public void set_Jiaxie(){
		mc.game.game.carFactory.getPlayerCar().setHuixie();
	}
	public long     nSpeedOld;
	public void prop_Jiaxie(){
		
	}
	public void set_Xianji(){
		mc.game.game.carFactory.getPlayerCar().bxianji          =       true;
		// 16 * 10 = 160, the same count the shield uses in castProps.
		mc.game.game.carFactory.getPlayerCar().nXianjiCount     =       16 * 10;
	}
	//--------------------------------------------------------------------------------------------------
	//      掉 血
	public void prop_Diaoxie(){
		Vector  vec              =       mc.game.game.carFactory.getEnemyCars();
		for( int i = 0; i < vec.size(); i++ ){
			Cars   car    =       ( Cars   )vec.elementAt( i );
			if( mc.game.game.carFactory.getPlayerCar().offy - car.offy > -400 && mc.game.game.carFactory.getPlayerCar().offy - car.offy < 400 ){
				int     Temp                    =       mc.game.game.carFactory.getPlayerCar().nXianjiCount % 10;
			}
		}
	}

	/**
	 * Expects loadPropImg to have run since each slot was filled, because only slots holding a
	 * prop are drawn and they are drawn from imgIcon.
	 */
	public void draw( Graphics g ){
		g.setColor( 0xFF << 8 );
		for( int i = 0; i < 3; i++ ){
			if( mc.game.game.carFactory.getPlayerCar().propsBuffer[ i ] > 0 ){
				g.drawImage( imgIcon[ i ], rcIcon[ i ].x, rcIcon[ i ].y );
			}
		}

		//RecordTip
		drawRecord( g );
	}

	//      Record
	public int      nRecord;
	/**
	 * State of the tip now shown: nRecord picks the layout in drawRecord, the indexes pick images,
	 * and recordCount is the number of logic() ticks left.
	 */
	public int      nNickIndex, nActionIndex, nItemIndex, recordCount;
	public Bitmap   imgName;
	public AEERect  rcName;

	//next Record
	public int      nextNick, nextAction, nextItem, nextRecord;
	public Bitmap   imgNextName;

	//玩家昵称
	public Bitmap   imgNick[] = new Bitmap[ 3 ];
	public AEERect  rcNick[] = new AEERect[ 3 ];
	//道具提示条动作
	public Bitmap   imgAction[] = new Bitmap[ 6 ];
	public AEERect  rcAction[] = new AEERect[ 6 ];
	//道具提示条图标
	public Bitmap   imgItem[] = new Bitmap[ 11 ];
	public AEERect  rcItem[] = new AEERect[ 11 ];

	/**
	 * Indexed by nNickIndex; imgNick and rcNick use the same order.
	 */
	public String   strNick[] = {
		"/tishi/t_4.png",
		"/tishi/t_16.png",
		"/tishi/t_18.png",

	};

	/**
	 * Indexed by nActionIndex; castProps always passes 2, which picks the third entry.
	 */
	public String   strAction[] = {
		"/tishi/t_1.png",
		"/tishi/t_2.png",
		"/tishi/t_0.png",
		"/tishi/t_3.png",
		"/tishi/t_5.png",
		"/tishi/t_21.png",

	};

	/**
	 * drawRecord reads this with nItemIndex - 1, and castProps passes the prop id 1 to 7, so from
	 * there only the first seven entries are reached.
	 */
	public String   strItem[] = {
		"/tishi/t_11.png",
		"/tishi/t_7.png",
		"/tishi/t_6.png",
		"/tishi/t_8.png",
		"/tishi/t_9.png",
		"/tishi/t_12.png",
		"/tishi/t_13.png",
		"/tishi/t_15.png",
		"/tishi/t_10.png",
		"/tishi/t_14.png",
		"/tishi/t_19.png",

	};

	/**
	 * Each tip is centred on a 1280 px width at y 234; nRecord -1, set when no tip is active,
	 * matches no case, so nothing is drawn.
	 */
	public void drawRecord( Graphics g ){
		int     width;
		switch( nRecord ){
		case 0:
		case 2:         //道具     绘制道具     地雷、陷阱、大炮、闪电
			// The action image is followed by the item image. Example: widths 200 and 120 give
			// width 320 and x = (1280 - 320) >> 1 = 480; the item then starts at 480 + 200 + 10 =
			// 690.
			width   =       imgAction[ nActionIndex ].getWidth() + imgItem[ nItemIndex - 1 ].getWidth();
			g.drawImage( imgAction[ nActionIndex ], ( 1280 - width ) >> 1, 234 );
			g.drawImage( imgItem[ nItemIndex - 1 ], ( ( 1280 - width ) >> 1 ) + imgAction[ nActionIndex ].getWidth() + 10, 234 );
			break;
		case 1:         //只绘制动作
			width   =       imgAction[ nActionIndex ].getWidth();
			g.drawImage( imgAction[ nActionIndex ], ( 1280 - width ) >> 1, 234 );
			break;
		case 3:
		case 4:
		case 5: //玩家受攻击 碰撞闪电、大炮或地雷
			System.out.println("被攻击");
			// Layouts 3 to 5 need a non-null imgName, which only the set_Record caller can supply.
			width   =       imgNick[ nNickIndex ].getWidth() + imgName.getWidth() + imgAction[ nActionIndex ].getWidth();
			g.drawImage( imgNick[ nNickIndex ], ( 1280 - width ) >> 1, 234 );
			g.drawImage( imgName, ( ( 1280 - width ) >> 1 ) + imgNick[ nNickIndex ].getWidth(), 234 );
			g.drawImage( imgAction[ nActionIndex ], ( ( 1280 - width ) >> 1 ) + imgNick[ nNickIndex ].getWidth() + imgName.getWidth(), 234 );
			break;
		}
	}

	/**
	 * A one-deep queue. When no tip is showing, the tip starts at once for 32 ticks; otherwise it
	 * becomes the pending tip, and a second call during the same tip overwrites the first pending
	 * one.
	 */
	public void set_Record( int Record, int Nick, Bitmap Name, int Action, int Item ){
		if( recordCount == 0 ){
			nRecord         =       Record;
			nNickIndex              =       Nick;
			imgName         =       Name;
			nActionIndex            =       Action;
			nItemIndex              =       Item;
			recordCount             =       32;
		}
		else{
			nextRecord              =       Record;
			nextNick                =       Nick;
			imgNextName     =       Name;
			nextAction              =       Action;
			nextItem                =       Item;
		}
	}

	/**
	 * Counts down once per logic() tick. At count 1, a pending tip is moved in with the count
	 * reset to 32 and then decremented to 31; with nothing pending the tip is cleared to -1 and
	 * the count reaches 0, after which set_Record can start a tip directly.
	 */
	private void recordLogic(){
		if( recordCount <= 0 ){
			recordCount     =       0;
		}
		else{
			if( recordCount == 1 ){
				if( nextRecord == -1 ){
					nRecord         =       -1;
					nNickIndex              =       -1;
					imgName         =       null;
					nActionIndex    =   -1;
					nItemIndex              =   -1;
				}
				else{
					nRecord         =       nextRecord;
					nNickIndex              =       nextNick;
					imgName         =       imgNextName;
					nActionIndex    =   nextAction;
					nItemIndex              =   nextItem;

					nextRecord              =       -1;
					nextNick                =       -1;
					imgNextName     =       null;
					nextItem                =       -1;
					nextItem                =       -1;
					recordCount             =       32;
				}
			}
			recordCount--;
		}
	}

	/**
	 * Run by the constructor, so tip images are ready before any draw. An image is loaded only
	 * while its slot is still null, while rectangles are always rebuilt.
	 */
	public void initRecord(){
		nRecord                 =       -1;
		nextRecord              =       -1;

		nNickIndex              =       -1;
		imgName                 =       null;
		nActionIndex    =   -1;
		nItemIndex              =       -1;

		for( int i = 0; i < rcNick.length; i++ ){
			if( imgNick[ i ] == null ){
				imgNick[ i ]    =       GetImage( strNick[ i ] );
			}
			rcNick[ i ]     =       new AEERect( imgNick[ i ] );

		}
		for( int i = 0; i < rcAction.length; i++ ){
			if( imgAction[ i ] == null ){
				imgAction[ i ]  =       GetImage( strAction[ i ] );

			}
			rcAction[ i ]   =       new AEERect( imgAction[ i ] );
		}
		for( int i = 0; i < rcItem.length; i++ ){
			if( imgItem[ i ] == null ){
				imgItem[ i ]    =       GetImage( strItem[ i ] );
			}
			rcItem[ i ]     =       new AEERect( imgItem[ i ] );
		}
	}

	/**
	 * Must be called once per game tick; both the delayed prop strikes and the tip countdown
	 * advance only here.
	 */
	public void logic(){
		switch( nLogic ){
		case 2:
			prop_FireGun();
			break;
		case 3:
			prop_Lightning();
			break;
		}
		recordLogic();
	}

	/**
	 * The digit keys 1 to 3 use the prop in slots 0 to 2, as a touch on that slot does.
	 */
	public void keyDown(int key)
	{
		// Key codes are taken as consecutive from KEY_CODE1, so KEY_CODE1 + 1 gives slot 1; empty
		// slots and other keys are ignored.
		int slot = key - MainCanvas.KEY_CODE1;
		if( slot >= 0 && slot < 3 && mc.game.game.carFactory.getPlayerCar().propsBuffer[ slot ] > 0 ){
			mc.game.game.carFactory.getPlayerCar().nPropIndex = slot;
			castProps();
		}
	}

	public void castProps()
	{
		Systemm.print("道具是"+mc.game.game.carFactory.getPlayerCar().propsBuffer[mc.game.game.carFactory.getPlayerCar().nPropIndex]);
		// Dispatches on the prop id in the selected slot; an id that matches no case falls through
		// to the slot clearing below.
		switch( mc.game.game.carFactory.getPlayerCar().propsBuffer[mc.game.game.carFactory.getPlayerCar().nPropIndex] ){
		case Props.PROP_DILEI:  //  地雷
			//铺地雷
			mc.game.game.facilities.addDiLei(mc.game.game.carFactory.getPlayerCar().carX,(int)mc.game.game.carFactory.getPlayerCar().offy);
			// Layout 2 shows action image 2 followed by the item image for this prop id; every
			// case below uses the same call.
			set_Record( 2, -1, null, 2, mc.game.game.carFactory.getPlayerCar().propsBuffer[ mc.game.game.carFactory.getPlayerCar().nPropIndex ] );
			// The cast sound is played only when role_state is 2, with sound 20 for car ids 14 and
			// 7 and sound 19 for all others.
			if(mc.game.game.carFactory.playerCar.role_state==2)
			{
				if(mc.game.game.carFactory.getPlayerCar().getId()==14 ||mc.game.game.carFactory.getPlayerCar().getId()==7)
				{
					mc.sound.start( 20, 0 );
				}
				else
				{
					mc.sound.start( 19, 0 );
				}
			}
			break;
		case Props.PROP_HUOPAO: //  火 炮
			// The cannon is aimed and its tip shown only when a nearby car exists.
			if( mc.game.game.carFactory.get_nearBy(mc.game.game.carFactory.getPlayerCar()) != null ){
				if(mc.game.game.carFactory.playerCar.role_state==2)
				{
					if(mc.game.game.carFactory.getPlayerCar().getId()==14 ||mc.game.game.carFactory.getPlayerCar().getId()==7)
					{
						mc.sound.start( 20, 0 );
					}
					else
					{
						mc.sound.start( 19, 0 );
					}
				}
				set_FireGun();

				set_Record( 2, -1, null, 2, mc.game.game.carFactory.getPlayerCar().propsBuffer[ mc.game.game.carFactory.getPlayerCar().nPropIndex ] );
			}
			break;
		case Props.PROP_SHANDIAN:               //      闪电
			if( mc.game.game.carFactory.get_nearBy(mc.game.game.carFactory.getPlayerCar()) != null ){
				if(mc.game.game.carFactory.playerCar.role_state==2)
				{
					if(mc.game.game.carFactory.getPlayerCar().getId()==14 ||mc.game.game.carFactory.getPlayerCar().getId()==7)
					{
						mc.sound.start( 20, 0 );
					}
					else
					{
						mc.sound.start( 19, 0 );
					}
				}
				set_Lightning();
				set_Record( 2, -1, null, 2, mc.game.game.carFactory.getPlayerCar().propsBuffer[ mc.game.game.carFactory.getPlayerCar().nPropIndex ] );
			}
			break;
		case Props.PROP_JIASU:  //  加速
			mc.game.game.carFactory.getPlayerCar().setJiaSu();
			set_Record( 2, -1, null, 2, mc.game.game.carFactory.getPlayerCar().propsBuffer[ mc.game.game.carFactory.getPlayerCar().nPropIndex ] );
			break;
		case Props.PROP_DUNPAI: //      护盾
			mc.sound.start( 27, 0 );
			// Sets the player's shield for 160 counts; prop_FireGun and prop_Lightning spend a
			// shield like this on targeted cars.
			mc.game.game.carFactory.getPlayerCar().bGod                     =       true;
			mc.game.game.carFactory.getPlayerCar().nGodCount        =       16 * 10;
			set_Record( 2, -1, null, 2, mc.game.game.carFactory.getPlayerCar().propsBuffer[ mc.game.game.carFactory.getPlayerCar().nPropIndex ] );
			break;
		case Props.PROP_JINENG: //      技能
		// For prop id 6 or 7, id minus 6 gives row 0 or 1 of SKILL_DATA for the car's id. Columns
		// 0, 1, 4 and 2 of that row are passed in this order, followed by the row index; the sound
		// is 12 for car ids 14 and 7 and 11 otherwise.
		case Props.PROP_BISHA:
			//释放技能时角色的状态
			if(mc.game.game.carFactory.playerCar.role_state==2)	
			{
				if(mc.game.game.carFactory.getPlayerCar().getId()==14 ||mc.game.game.carFactory.getPlayerCar().getId()==7)
				{
					mc.sound.start( 12, 0 );
					
				}
				else
				{
					mc.sound.start( 11, 0 );
					
				}
			}
		
			mc.game.game.carFactory.getPlayerCar().castSkill( mc, mc.game.game.carFactory.getPlayerCar(), 
					CarData.SKILL_DATA
							[mc.game.game.carFactory.getPlayerCar().id]
							[mc.game.game.carFactory.getPlayerCar().propsBuffer
							 [mc.game.game.carFactory.getPlayerCar().nPropIndex]-6]
									[ 0 ],

									 CarData.SKILL_DATA
									[mc.game.game.carFactory.getPlayerCar().id]
									[mc.game.game.carFactory.getPlayerCar().propsBuffer
									 [mc.game.game.carFactory.getPlayerCar().nPropIndex]-6]
											[ 1 ],
											 CarData.SKILL_DATA
											[mc.game.game.carFactory.getPlayerCar().id]
											[mc.game.game.carFactory.getPlayerCar().propsBuffer
											 [mc.game.game.carFactory.getPlayerCar().nPropIndex]-6]
													[ 4 ],
													 CarData.SKILL_DATA
													[mc.game.game.carFactory.getPlayerCar().id]
													[mc.game.game.carFactory.getPlayerCar().propsBuffer
													 [mc.game.game.carFactory.getPlayerCar().nPropIndex]-6]
															[ 2 ],
													mc.game.game.carFactory.getPlayerCar().propsBuffer[ mc.game.game.carFactory.getPlayerCar().nPropIndex ] - 6 );

			set_Record( 2, -1, null, 2, mc.game.game.carFactory.getPlayerCar().propsBuffer[ mc.game.game.carFactory.getPlayerCar().nPropIndex ] );
			break;
		}
		// Runs for every prop id, including a cannon or lightning that found no nearby car, so the
		// slot is always used up and its icon dropped.
		mc.game.game.carFactory.getPlayerCar().propsBuffer[ mc.game.game.carFactory.getPlayerCar().nPropIndex ]       =       0;
		imgIcon[ mc.game.game.carFactory.getPlayerCar().nPropIndex ]            =       null;
		// Decrements propNum but keeps it from going below 0: 2 becomes 1, and 0 becomes -1 and is
		// clamped back to 0.
		mc.game.game.carFactory.getPlayerCar().propNum                                  =       --mc.game.game.carFactory.getPlayerCar().propNum < 0 ? 0 : mc.game.game.carFactory.getPlayerCar().propNum;
	}

	/**
	 * Any exception while opening or decoding is swallowed, and the method then returns null.
	 */
	public Bitmap   GetImage( String str ){
		Bitmap   btmp    =       null;
		try{
			btmp    =       BitmapFactory.decodeStream( ResManager.openFileStream( str ) );
		}
		catch( Exception e ){
		}
		return btmp;
	}

}
