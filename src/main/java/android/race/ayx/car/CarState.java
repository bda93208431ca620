/*
 * Holds one character's shop and upgrade state and derives its stats. getATK and getHP add
 * qinghua, weapon and xiulian bonuses to the base values from CarData, and getSpeed adds a qinghua
 * bonus. Slots 0, 15 and 16 never use qili and can always pass canChuZhan.
 */
package android.race.ayx.car;

import android.race.ayx.data.CarData;
import android.race.ayx.data.EquipData;

import anroid.race.mobile.main.MainCanvas;

import java.util.Random;

public class CarState {
	public int wuqi; //是否有武器
	public int qinghua; //强化的次数
	public int xiulian; //修炼
	public int qili; //气力
	public int jichuAtk;//基础攻击力
	public int jichuhp; //基础HP
	public int jichuSpeed;//基础速度
	public int addQili,addXiuLian;
	public int atk;//攻击力
	public int hp;
	public boolean isMain; //是否时主角色
	public int id;//在类数组中的位置(id)
	public int buyAndUnlockState;//1.可以买，0，已经有，2，没有且不可买
	public int price; //价格
	public boolean isNew; //是否新的角色
	public int speed;
	public int isChose; //是否选中
	
	public  CarState(int id, int buy,boolean isnew,int[] sac)
	{
		this.id = id;
		buyAndUnlockState = buy;
		isNew = isnew;
		isChose = 0;
		price = CarData.price[id];  //loadPrice
		jichuAtk = CarData.PLAYER_VALUE[id][0];//读取基本的属性
		jichuhp = CarData.PLAYER_VALUE[id][1];
		jichuSpeed = CarData.speedMax[id];
		// The id check keeps ids above 14 from ever getting a weapon.
		if(id <= 14 && MainCanvas. equip.isHaveEquip(id))//有该武器时增加基础攻击和HP的50%
			wuqi = 1;
		else
			wuqi = 0;
		// From sac, index 0 gives qili, 2 gives qinghua and 3 gives xiulian; index 1 is not read.
		qinghua = sac[2];
		qili = sac[0];
		xiulian = sac[3];
	}
	
	public void update(int buy,boolean isnew,int[] sac)
	{
		buyAndUnlockState = buy;
		if(id <= 14 && MainCanvas. equip.isHaveEquip(id))//有该武器时增加基础攻击和HP的50%
			wuqi = 1;
		else
			wuqi = 0;
		isNew = isnew;
		qinghua = sac[2];
		qili = sac[0];
		xiulian = sac[3];
	}
	
	public boolean canQiangHua()
	{
		return qinghua < 5;
	}
	
	public void qiangHua()
	{
		qinghua ++;
	}
	
	public boolean canXiuLian()
	{
		return xiulian<100;
	}
	
	public void xiuLian()
	{
		Random r = new Random();
		// Adds 1 to 5 points, trimmed so the total stops at 100: from 97, a roll of 5 becomes 3.
		addXiuLian = r.nextInt(5)+1;
		if(xiulian+addXiuLian>=100)
			addXiuLian = 100 - xiulian;
		xiulian += addXiuLian;
		
		if(xiulian >= 100)
				xiulian=100;
	}
	public boolean canQiLi()
	{
		return (id != 0 && id!= 15 && id != 16) && qili < 100;
	}
	public void addQili()
	{	
		// Always refills qili to exactly 100 and records the amount added in addQili.
		addQili = 100 - qili;
		qili += addQili;
		if(qili >= 100)
			qili = 100;
	}
	public void jianQili()
	{	
		// Each call removes 20, the amount that zuGouQili and canChuZhan require.
		qili = qili - 20;
		if(qili <= 0)
			qili = 0;
	}
	
	public boolean zuGouQili()
	{
		return qili >=20;
	}
	
	public int getATK()
	{
		// Integer division applies to the qinghua and xiulian terms. Base 100 with qinghua 2, a
		// weapon and xiulian 50 gives 100 + 20 + 50 + 50 = 220.
		atk = (int) (jichuAtk  + jichuAtk * qinghua / 10 + wuqi * jichuAtk * 0.5
				+ xiulian * jichuAtk / 100  );
		return atk;
	}
	
	public int getQingHuaAddAtk(int num)
	{
		return jichuAtk * num / 10;
	}
	public int getXiuLianAddAtk(int num)
	{
		return jichuAtk * num / 100;
	}
	
	public int getQingHuaAddHP(int num)
	{
		return jichuhp * num / 10;
	}
	
	public int getXiuLianAddHp(int num)
	{
		return jichuhp * num / 100;
	}
	
	public int getQiangHuaAddSpeed(int num)
	{
		return jichuSpeed * num / 25;
	}
	
	public String getWuQi()
	{
		return this.wuqi == 0?"无":EquipData.equip_string[id];
	}
	
	public int getHP()
	{
		hp = (int) (jichuhp  + jichuhp * qinghua / 10 + wuqi * jichuhp * 0.5
				+ xiulian * jichuhp / 100 );
		return hp;
	}
	
	public int getSpeed()
	{
		// With base 50 and qinghua 3, 150 / 25 adds 6, for 56.
		speed = jichuSpeed + jichuSpeed * qinghua / 25  ;
		return speed;
	}
	
	public int getQiLi()
	{
		return (id != 0 && id != 15 && id != 16)?qili:-1;
	}
	
	public  boolean canChuZhan()
	{
		return id==0 || id ==15 || id == 16 || qili >= 20;
	}
	
	//价格为150时返回1，200时返回2，否则0
	public int getPrice()
	{
		return this.price==150?1:(this.price==200?2:0);
	}
	
	public void setChose()
	{
		// XOR with 1 toggles isChose between 0 and 1.
		isChose = isChose ^ 1;
	}
	
	public void setMain()
	{
			isMain = !isMain;
			isChose = isChose ^ 1;
	}
	public boolean getMain()
	{
		return isMain;
	}
	public boolean isChose()
	{
		return isChose!=0;
	}
	public String getName()
	{
		return CarData.playe_use_name[id];
	}
	
	public int getShopId()
	{
		// Shop ids are one below the slot id.
		return id-1;
	}
}
