/*
 * Turns the arrays kept as statics on MainCanvas into save text and applies changes to them. Each
 * set method copies the array it is given, changes the copy and returns it as strings, leaving the
 * caller's array as it was. Each change method makes the matching change directly in the live
 * MainCanvas array. Each send method raises getData, builds a six-section string with the changed
 * copy in its own section and the live arrays in the rest, then calls MainCanvas.saveData().
 */
package android.race.ayx.save;

import android.race.ayx.tools.Tools;

import anroid.race.mobile.main.MainCanvas;

public class SaveData
{
	public MainCanvas mc;
	//构造函数
	public SaveData(MainCanvas mc)
	{
		this.mc=mc;
	}

	//道具得到一个String[]
	public String[] getSaveData(int[] saveData){
		// Converts element by element with Tools.getString, so the result keeps saveData's length
		// and order; an empty array gives an empty result.
		String[] data=new String[saveData.length];
		for(int i=0;i<data.length;i++)
			data[i]=Tools.getString(saveData[i]);
		return data;
	}
	//车值得到一个String[]
	public String[] getSaveCarValueData(int[][] saveData){
		// Flattens row by row: the length is rows times the first row's length, so saveData needs
		// at least one row and every row must be at least as long as the first.
		String[] data=new String[saveData.length*saveData[0].length];
		for(int i=0;i<data.length;i++){
			// Index i maps to row i / width and column i % width; with width 4, i = 6 reads row 1,
			// column 2.
			data[i]=Tools.getString(saveData[i/saveData[0].length][i%saveData[0].length]);
		}
		return data;
	}
	//复制存档数据，金币数量不变
	public String[] setGoldNum(int state,
			int[] saveData,int[] gold){
		// Copying first keeps the caller's saveData unchanged; the returned strings match it one
		// for one.
		int[] temp=new int[saveData.length];
		for(int i=0;i<temp.length;i++){
			temp[i]=saveData[i];
		}
		return getSaveData(temp);
	}
	//空实现
	public void changeGoldNum(int state,int[] gold){
	}
	//复制存档数据，金币数量不变
	public String[] setGoldNumPay(int state,
			int[] saveData,int gold){
		int[] temp=new int[saveData.length];
		for(int i=0;i<temp.length;i++){
			temp[i]=saveData[i];
		}
		return getSaveData(temp);
	}
	//空实现
	public void changeGoldNumPay(int state,int gold){
	}
	//游戏内刷新币数量
	public String[] setCoinNum(int state,
			int[] saveData,int coin){
		int[] temp=new int[saveData.length];
		for(int i=0;i<temp.length;i++){
			temp[i]=saveData[i];
		}
		// Only slot 6 is lowered; with temp[6] = 50 and coin = 20 the copy holds 30, and nothing
		// stops the result going below zero.
		temp[6]-=coin;
		return getSaveData(temp);
	}
	//游戏内改变币数量
	public void changeCoinNum(int state,int coin){
		// Same slot 6 as setCoinNum, but applied to the live PROP_NUM instead of a copy.
		MainCanvas.PROP_NUM[6]-=coin;
	}
	//刷新各种道具数量
	public String[] setShopPropNum(int propState,int state,
			int[] saveData,int[] gold,int[] propNum){
		int[] temp=new int[saveData.length];
		for(int i=0;i<temp.length;i++){
			temp[i]=saveData[i];
		}
		// state picks the amount from propNum and propState picks the slot that receives it: with
		// propNum = {5, 10}, state = 1 and propState = 2, temp[2] grows by 10.
		temp[propState]+=propNum[state];
		return getSaveData(temp);
	}
	//改变各种道具数量
	public void changeShopPropNum(int propState,int state,
			int[] gold,int[] propNum){
		// Adds to the live array the same amount setShopPropNum adds to its copy.
		MainCanvas.PROP_NUM[propState]+=propNum[state];
	}
	//刷新各种道具数量
	public String[] setPropNum(int state,
			int[] saveData,int value){
		int[] temp=new int[saveData.length];
		for(int i=0;i<temp.length;i++){
			temp[i]=saveData[i];
		}

		temp[state]+=value;
		return getSaveData(temp);
	}
	//改变各种道具数量
	public void changePropNum(int state,int value){
		MainCanvas.PROP_NUM[state]-=value;
	}
	//刷新各种车值数量
	public String[] setValueState(int carState,int carValueState,
			int[][] saveData,int value){
		// Both sizes come from saveData, with the row length taken from the first row, so all rows
		// are taken to be equally long.
		int[][] temp=new int[saveData.length][saveData[0].length];
		for(int i=0;i<temp.length;i++){
			for(int j=0;j<temp[0].length;j++){
				temp[i][j]=saveData[i][j];
			}
		}
		// Raises one stat of one car, then flattens the copy row by row into a single save
		// section.
		temp[carState][carValueState]+=value;
		return getSaveCarValueData(temp);
	}
	//改变各种车值数量
	public void changeValueState(int carState,int carValueState,
			int value){
		MainCanvas.CAR_VALUE[carState][carValueState]+=value;
	}
	//改变 车地图军械
	public String[] setOther(int state,
			int[] saveData,int value){
		int[] temp=new int[saveData.length];
		for(int i=0;i<temp.length;i++){
			temp[i]=saveData[i];
		}
		// This replaces the slot outright, where the other set methods add to it.
		temp[state]=value;
		return getSaveData(temp);
	}
	//改变车
	public void changeCar(int state,
			int[] saveData,int value){
		MainCanvas.CAR_NUM[state]=value;;
	}
	//改变地图
	public void changeMap(int state,int value){
		MainCanvas.MAP_NUM[state]=value;
	}
	//更改军械
	public void changeWeaponry(int state,int value){
		MainCanvas.WEAPONRY_NUM[state]=value;
	}

	//制作存档
	public String getAllStringMake()
	{
		// Six sections in fixed order, PROP_NUM, CAR_NUM, flattened CAR_VALUE, MAP_NUM,
		// WEAPONRY_NUM and SCORE, separated by ';', with each section's values combined by
		// getSaveString using ','.
		String data=getSaveString(Tools.getStringArray(MainCanvas.PROP_NUM))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.CAR_NUM))+";"+
				getSaveString(Tools.getStringArrayData(MainCanvas.CAR_VALUE))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.MAP_NUM))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.WEAPONRY_NUM))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.SCORE));
		return data;
	}
	//制作String[]成String
	public String getSaveString(String[] data){
		String str= Tools.addString(",", data);
		return str;
	}
	
	//充值后道具进行充值
	public void sendShopProp(String ID, int propState,int state,
			int[] saveData,int[] gold,int[] propNum){
		// The flag is set before the string is built, so it stays true even if a later step
		// throws.
		getData=true;
		// The first section comes from the changed copy and the five after it read the live
		// arrays, giving the same layout as getAllStringMake.
		String str=Tools.addString(",",setShopPropNum(propState, state, saveData, gold, propNum));

		str+=";"+
				getSaveString(Tools.getStringArray(MainCanvas.CAR_NUM))+";"+
				getSaveString(Tools.getStringArrayData(MainCanvas.CAR_VALUE))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.MAP_NUM))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.WEAPONRY_NUM))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.SCORE));

		//存档
		MainCanvas.saveData();
	}
	//游戏内道具发送过去
	public void sendProp(String ID, int state,
			int[] saveData,int value){
		getData=true;
		String str=Tools.addString(",",setPropNum(state, saveData, value));

		str+=";"+
				getSaveString(Tools.getStringArray(MainCanvas.CAR_NUM))+";"+
				getSaveString(Tools.getStringArrayData(MainCanvas.CAR_VALUE))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.MAP_NUM))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.WEAPONRY_NUM))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.SCORE));

		//存档
		MainCanvas.saveData();
	}
	//充值后刷新金币数量
	public void sendGoldNum(String ID, int state, int[] saveData,int[] gold){
		getData=true;
		String str=Tools.addString(",",setGoldNum(state, saveData, gold));


		str+=";"+
				getSaveString(Tools.getStringArray(MainCanvas.CAR_NUM))+";"+
				getSaveString(Tools.getStringArrayData(MainCanvas.CAR_VALUE))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.MAP_NUM))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.WEAPONRY_NUM))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.SCORE));

		//存档
		MainCanvas.saveData();
	}
	//充值后刷新金币数量
	public void sendGoldNumPay(String ID, int state, int[] saveData,int gold){
		getData=true;
		String str=Tools.addString(",",setGoldNumPay(state, saveData, gold));


		str+=";"+
				getSaveString(Tools.getStringArray(MainCanvas.CAR_NUM))+";"+
				getSaveString(Tools.getStringArrayData(MainCanvas.CAR_VALUE))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.MAP_NUM))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.WEAPONRY_NUM))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.SCORE));

		//存档
		MainCanvas.saveData();
	}
	//改变后币数量
	public void sendCoinNum(String ID, int state, int[] saveData,int coin)
	{
		getData=true;
		String str=Tools.addString(",",setCoinNum(state, saveData, coin));


		str+=";"+
				getSaveString(Tools.getStringArray(MainCanvas.CAR_NUM))+";"+
				getSaveString(Tools.getStringArrayData(MainCanvas.CAR_VALUE))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.MAP_NUM))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.WEAPONRY_NUM))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.SCORE));

		//存档
		MainCanvas.saveData();
	}

	//游戏内车值
	public void sendValueState(String ID,int carState,int carValueState,
			int[][] saveData,int value){
		getData=true;
		// The changed copy here is the flattened car-stat array, so it goes third, into the
		// CAR_VALUE section, after PROP_NUM and CAR_NUM.
		String str=Tools.addString(",",setValueState(carState, carValueState, saveData, value));

		str=getSaveString(Tools.getStringArray(MainCanvas.PROP_NUM))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.CAR_NUM))+";"+
				str+";"+
				getSaveString(Tools.getStringArray(MainCanvas.MAP_NUM))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.WEAPONRY_NUM))+";"+
				getSaveString(Tools.getStringArray(MainCanvas.SCORE));

		//存档
		MainCanvas.saveData();
	}
	//游戏内车地图军械刷新
	public void sendOther(String ID,int state,
			int[] saveData,int value){
		getData=true;
		// ID is dereferenced below, so it must not be null.
		String str=Tools.addString(",", setOther(state, saveData, value));
		// The branches place the changed copy in the CAR_NUM, WEAPONRY_NUM or MAP_NUM section in
		// that order, keeping the six-section layout; if no branch runs, str holds only the copy.
		if(ID.equals("")){
			str=getSaveString(Tools.getStringArray(MainCanvas.PROP_NUM))+";"+
					str+";"+
					getSaveString(Tools.getStringArrayData(MainCanvas.CAR_VALUE))+";"+
					getSaveString(Tools.getStringArray(MainCanvas.MAP_NUM))+";"+
					getSaveString(Tools.getStringArray(MainCanvas.WEAPONRY_NUM))+";"+
					getSaveString(Tools.getStringArray(MainCanvas.SCORE));
		}else if(ID.equals("")){
			str=getSaveString(Tools.getStringArray(MainCanvas.PROP_NUM))+";"+
					getSaveString(Tools.getStringArray(MainCanvas.CAR_NUM))+";"+
					getSaveString(Tools.getStringArrayData(MainCanvas.CAR_VALUE))+";"+
					getSaveString(Tools.getStringArray(MainCanvas.MAP_NUM))+";"+
					str+";"+
					getSaveString(Tools.getStringArray(MainCanvas.SCORE));
		}else if(ID.equals("")){
			str=getSaveString(Tools.getStringArray(MainCanvas.PROP_NUM))+";"+
					getSaveString(Tools.getStringArray(MainCanvas.CAR_NUM))+";"+
					getSaveString(Tools.getStringArrayData(MainCanvas.CAR_VALUE))+";"+
					str+";"+
					getSaveString(Tools.getStringArray(MainCanvas.WEAPONRY_NUM))+";"+
					getSaveString(Tools.getStringArray(MainCanvas.SCORE));
		}
		//存档
		MainCanvas.saveData();
	}

	/**
	 * Every send method sets this to true, and no method here sets it back to false.
	 */
	public boolean getData=false;
	/**
	 * @return 始终返回1
	 */
	public int saveData(){
		return 1;
	}
	
}
