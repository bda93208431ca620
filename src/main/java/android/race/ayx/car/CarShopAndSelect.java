/*
 * Tracks, for each character slot, whether it is owned (0), buyable (1) or unavailable (2) in
 * allCar_data, and mirrors that in one CarState per slot. init and update rebuild allCar_data from
 * MainCanvas.CAR_NUM shifted one slot right, so slot i matches CAR_NUM[i-1]. unLock_Car moves a
 * slot from 2 to 1 and buyCar moves it from 1 to 0. The list getters read either allCar_data or
 * the CarState objects, so both must stay in step.
 */
package android.race.ayx.car;

import android.race.ayx.data.CarData;
import android.race.ayx.save.SaveData;

import anroid.race.mobile.main.MainCanvas;

import java.util.Vector;

public class CarShopAndSelect {
	//角色形象记录属性类
	public int[] allCar_data;
	public CarState[] carState;
	public boolean isNew[]; //是否是新加的形象
	public Vector<CarState> oldCar; //所有已有角色
	public Vector<Integer> newCar;
	public MainCanvas mc;
	public SaveData saveData;

	public CarShopAndSelect(MainCanvas mc) {
		this.mc = mc;
		saveData = new SaveData(mc);
		init();
	}

	public void init() { 
		// Slots 0, 15 and 16 are set to owned; the loop fills slots 1 through CAR_NUM.length, so
		// the array needs at least CAR_NUM.length + 1 entries.
		allCar_data = new int[CarData.start_canUse.length];
		allCar_data[0] = 0;// 张角
		allCar_data[15] = 0;// 马岱
		allCar_data[16] = 0;// 周仓
		// CAR_NUM 不含张角、马岱、周仓，从下标1开始写入
		for (int i = 0; i < MainCanvas.CAR_NUM.length; i++) {
			allCar_data[i + 1] = MainCanvas.CAR_NUM[i];
		}

		// Any slot not owned is marked new, whether it is buyable or unavailable.
		isNew = new boolean[allCar_data.length];
		for (int i = 0; i < isNew.length; i++) {
			if (allCar_data[i] == 0) {
				isNew[i] = false;
			} else {
				isNew[i] = true;
			}
		}
		initCarState();
	}

	public void initCarState()
	{
		carState = new CarState[allCar_data.length];
		for (int i = 0; i < carState.length; i++)
		{
			carState[i] = new CarState(i,allCar_data[i],isNew[i],MainCanvas.CAR_VALUE[i]);
		}
	}

	public void jianQiLi(int id,int index)
	{
		 // Clamps qili at 0, so subtracting 30 from 20 leaves 0.
		 carState[id].qili = carState[id].qili  - index;
		if(carState[id].qili<0)
			carState[id].qili = 0;
	}

	public void setAllChoseFalse()
	{
		for(int i = 0; i < carState.length;i++){
			carState[i].isChose = 0;
			carState[i].isMain = false;
		}
	}

	/**
	 * Reuses one Vector across calls, so a list returned earlier is emptied and refilled by the
	 * next call.
	 */
	public Vector<CarState> getAllOldCar()
	{
		if(oldCar == null)
		{
			oldCar = new Vector<CarState>();
		}
		else
		{
			oldCar.removeAllElements();
		}
		for(int i = 0; i < allCar_data.length;i++)
		{
			if(allCar_data[i] == 0)
				oldCar.addElement(carState[i]);
		}
		return oldCar;
	}

	public void getAllNewCar()
	{
		if(newCar == null)
		{
			newCar = new Vector<Integer>();
		}
		else{
			newCar.removeAllElements();
		}
		for(int i = 0; i < allCar_data.length;i++)
		{
			if(allCar_data[i] == 1)
				newCar.addElement(new Integer(i));
		}
		
	}

	/**
	 * Reads buyAndUnlockState from the CarState objects rather than allCar_data, and builds a new
	 * Vector each time.
	 */
	public Vector<CarState> getAllCanBuy()
	{
		Vector<CarState> tempInt = new Vector<CarState>();
		for(int i = 0; i < carState.length; i++)
		{
			if(carState[i].buyAndUnlockState == 1)
				tempInt.addElement(carState[i]);
		}
		return tempInt;
	}
	
	public void setNotNew(int id)
	{
		carState[id].isNew = false;
	}
	
	/**
	 * Reuses the isNew array and CarState objects built by init and updates them in place, so init
	 * must have run first.
	 */
	public void update()
	{
		// CAR_NUM 不含张角、马岱、周仓，从下标1开始写入
		allCar_data = new int[CarData.start_canUse.length];
		allCar_data[0] = 0;// 张角
		allCar_data[15] = 0;// 马岱
		allCar_data[16] = 0;// 周仓
		for (int i = 0; i < MainCanvas.CAR_NUM.length; i++) {
			allCar_data[i + 1] = MainCanvas.CAR_NUM[i];
		}

		for (int i = 0; i < isNew.length; i++)
		{
			if (allCar_data[i] == 0)
			{
				isNew[i] = false;
			}
			else
			{
				isNew[i] = true;
			}
		}
		for(int i = 0; i < carState.length; i++)
		{
			carState[i].update(allCar_data[i], isNew[i], MainCanvas.CAR_VALUE[i]);
		}
	}
	/*
	 * @param CarId 角色id，按照类数组位置读取的
	 * @return true 如果角色处于可购买状态
	 * */
	public boolean isLock(int CarId)
	{
		boolean result = false;
		if(carState[CarId].buyAndUnlockState == 1)
			result = true;
		return result;
	}
	//获取所有可以选择的角色
	public Vector<CarState> getAllCanShow()
	{
		Vector<CarState> tempInt = new Vector<CarState>();
		// New slots come first, scanned from the last index down to 1, then non-new slots in
		// ascending order; unavailable slots are left out. With new slots 3 and 8, the list starts
		// 8, 3.
		for(int i =carState.length-1; i > 0;i--)
		{
			if(carState[i].isNew && carState[i].buyAndUnlockState !=2)
				tempInt.addElement(carState[i]);
		}
		for(int i = 0; i < carState.length; i++)
		{
			if(!carState[i].isNew && carState[i].buyAndUnlockState!=2)
				tempInt.addElement(carState[i]);
		}
		return tempInt;
	}

	public void read()
	{
		// Takes the CarData array itself, not a copy, so later unlock and buy calls write into it.
		allCar_data = CarData.start_canUse;
	}
	public int[] getAllCarData()
	{
		return allCar_data;
	}
	//属性改变
	/*
	 * @param CarId 角色id，按照类数组位置读取的
	 * @return true 如果解锁角色成功
	 * @return false 如果不是未解锁状态
	 * */
	public boolean unLock_Car(int CarId)
	{
		boolean result = true;
		if(allCar_data[CarId] == 2)
		{
			allCar_data[CarId] = 1;
			isNew[CarId] = true;
			if(carState != null)
			{
				carState[CarId].buyAndUnlockState = 1;
				carState[CarId].isNew = true;
				//出现，并告诉保存
				saveData.sendOther("", CarId-1, MainCanvas.CAR_NUM, 1);
				saveData.changeCar(CarId-1, MainCanvas.CAR_NUM, 1);
			}
		}
		else
		{
			result = false;
		}
		return result;
	}
	//@param CarId为数组中的所处下标位置
	public boolean buyCar(int CarId)
	{
		boolean result = true;
		if(allCar_data[CarId] == 1)
		{
			allCar_data[CarId] = 0;
			if(carState != null)
			{
				carState[CarId].buyAndUnlockState = 0;
				carState[CarId].price = 0;
			}
		}
		else
		{
			result = false;
		}
		return result;
	}
	
	// 将各个任务开始时解锁的人物统计起来
	public void mission_start_unLock(int mission) {
		// Missions 1, 7 and any others not listed unlock nothing at the start.
		switch (mission) {
		case 0:
			unLock_Car(1);
			unLock_Car(2);
			break;
		case 2:
			unLock_Car(6);
			break;
		case 3:
			unLock_Car(5);
			break;
		case 4:
			unLock_Car(4);
			break;
		case 5:
			unLock_Car(3);
			break;
		case 6:
			unLock_Car(7);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 将各个任务结束后解锁的人物统计起来
	 */
	public void mission_end_unlock(int mission) {
		switch (mission) {
		case 0:
			unLock_Car(8);
			break;
		case 1:
			unLock_Car(9);
			break;
		case 2:
			unLock_Car(10);
			break;
		case 3:
			unLock_Car(11);
			break;
		case 4:
			unLock_Car(12);
			break;
		case 5:
			unLock_Car(13);
			break;
		case 7:
			unLock_Car(14);
			break;
		default:
			break;
		}
	}
}
