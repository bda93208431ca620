/*
 * Decides whether the player has met a mission's special condition, using carFactory.mission and
 * the player car's id. idDeath is called as cars die and latches canGet once a death matches; a
 * match can depend on a named car, a skill kill (isJiNeng) or a given raceLoop. endTrack checks
 * the state of the player and friendly cars when the track ends. The helpers scan Cars lists by
 * name and isDied.
 */
package android.race.ayx.car;

import java.util.Vector;

public class DeathJudgment
{
	public CarFactory carFactory;
	/**
	 * Once true, it stays true: idDeath returns early, and nothing shown here resets it.
	 */
	public boolean canGet; 
	public DeathJudgment(CarFactory carFactory)
	{
		this.carFactory = carFactory;
	}
	/**
	 * 根据死亡的角色及当前任务，判断是否满足获取条件
	 */
	public void idDeath(Cars death,boolean  isJiNeng)
	{
		if(canGet)
			return;
		// Missions 6 and 7, and any mission not listed, never set canGet here.
		switch (carFactory.mission)
		{
			case 0: 
				// In mission 0 with player id 0, 张角's death counts only if every car that
				// getTeamCarsBuyMe returns for it is still alive.
				if(carFactory.getPlayerCar().getId() == 0)
				{
					if(death.getName().equals("张角"))
					{
						Vector<Cars> temp1 = carFactory.getTeamCarsBuyMe(death);
						if(noneDied(temp1))
							canGet = true;
					}
				}
				else if(carFactory.getPlayerCar().getId() == 7)
				{
					if(death.getName().equals("张角") && isJiNeng && carFactory.getPlayerCar().raceLoop == 1)
						canGet = true;
				}
				break;
			case 1:
				if(carFactory.getPlayerCar().getId() == 1)
				{
					if(death.getName().equals("华雄") && isJiNeng && carFactory.getPlayerCar().raceLoop == 1)
						canGet = true;
				}
				else if(carFactory.getPlayerCar().getId() == 8)
				{
					if(death.getName().equals("高顺") && isJiNeng && carFactory.getPlayerCar().raceLoop == 1)
						canGet = true;
				}
				else if(carFactory.getPlayerCar().getId() == 14)
				{
					if(death.getName().equals("吕布") && isJiNeng && carFactory.getPlayerCar().raceLoop == 1)
						canGet = true;
				}
				else if(carFactory.getPlayerCar().getId() == 10)
				{
					// Player ids 10 and 2 in mission 1 set canGet on any death, with no name or
					// skill check.
					canGet = true;
				}else if(carFactory.getPlayerCar().getId() == 2)
				{
					canGet = true;
				}
				break;
			case 2:
				if(carFactory.getPlayerCar().getId() == 3)
				{
					if(death.getName().equals("曹操") && isJiNeng)
						canGet = true;
				}
				else if(carFactory.getPlayerCar().getId() == 6)
				{
					// Unlike the other raceLoop checks, id 6 accepts any raceLoop up to 3.
					if(death.getName().equals("曹操") && isJiNeng && carFactory.getPlayerCar().raceLoop <= 3)
						canGet = true;
				}
				else if(carFactory.getPlayerCar().getId() == 9)
				{
					if(death.getName().equals("曹操") && isJiNeng && carFactory.getPlayerCar().raceLoop == 1)
					canGet = true;
				}
				else if(carFactory.getPlayerCar().getId() == 11)
				{
					if(death.getName().equals("曹操") && isJiNeng)
					canGet = true;
				}
				else if(carFactory.getPlayerCar().getId() == 13)
				{
					if(death.getName().equals("曹操") && carFactory.getPlayerCar().raceLoop == 1 )
					canGet = true;
				}
				break;
			case 3:
				// Needs a car other than 诸葛亮 among the non-player cars, plus 孙权 dying to a skill.
				if(carFactory.getPlayerCar().getId() == 5 && sheiChuChang("诸葛亮", carFactory.getButPlayerCar()) && death.getName().equals("孙权") && isJiNeng)
					canGet = true;
				break;
			case 4:
				if(carFactory.getPlayerCar().getId() == 4 && sheiChuChang("诸葛亮", carFactory.getButPlayerCar()) && death.getName().equals("孟获") && isJiNeng)
					canGet = true;
				break;
			case 5:
				if(carFactory.getPlayerCar().getId() == 12 && death.getName().equals("司马懿") && isJiNeng)
					canGet = true;
				break;
			case 6:
				break;
			case 7:
				break;
		}
	}
	/**
	 * 判断任务结束时是否满足条件
	 */
	public boolean endTrack()
	{
		// Starts as a pass; each branch can only turn it false, and missions 6 and 7 always fail.
		boolean result = true;
		switch (carFactory.mission)
		{
		case 0:
			if(carFactory.getPlayerCar().getId() == 0)
			{
				if(carFactory.getPlayerCar().getHP_percent() < 0.8)
				{
					result = false;
				}
			}
			else if(carFactory.getPlayerCar().getId() == 7)
			{
				
			}
			break;
		case 1:
			if(carFactory.getPlayerCar().getId() == 1 || carFactory.getPlayerCar().getId() == 8 || carFactory.getPlayerCar().getId() == 14)
			{
					
			}
			else if(carFactory.getPlayerCar().getId() == 2)
			{
				// Fails when raceLoop passes 2 or when any friendly car has HP at or below 0.
				if(carFactory.getPlayerCar().raceLoop>2)
				{
					result = false;
				}
				else{
					Vector<Cars> tt = carFactory.getFriendlyCars();
					for(int i = 0; i < tt.size();i++)
					{
						Cars temp = tt.elementAt(i);
						if(temp.getHP() <= 0)
						{
							result = false;
							break;
						}
					}
				}
			}
			else if(carFactory.getPlayerCar().getId() == 10)
			{
				// Below full HP this fails the track but also sets canGet.
				if(carFactory.getPlayerCar().getHP_percent()<1)
				{
					result = false;
					this.canGet = true;
				}
			}
			break;
		case 2:
			if(carFactory.getPlayerCar().getId() == 3)
			{
				Vector<Cars> cc = carFactory.getFriendlyCars();
				for(int i = 0; i < cc.size();i++)
				{
					Cars temp = cc.elementAt(i);
					// Every friendly car must be alive and at 80% HP or more.
					if(temp.isDied || temp.getHP_percent() < 0.8)
					{
						result = false;
						break;
					}
				}
			}
			else if(carFactory.getPlayerCar().getId() == 6)
			{
					if(carFactory.getPlayerCar().getHP_percent() < 0.8)
					{
						result = false;
					}
			}
			else if(carFactory.getPlayerCar().getId() == 9)
			{
					
			}
			else if(carFactory.getPlayerCar().getId() == 11)
			{
				if(carFactory.getPlayerCar().getHP_percent() < 0.8)
				{
					result = false;
				}
			}
			else if(carFactory.getPlayerCar().getId() == 13)
			{
				if(carFactory.getPlayerCar().getHP_percent() < 1)
				{
					result = false;
				}
			}
			break;
		case 3:
			break;
		case 4:
			if(carFactory.getPlayerCar().getId() == 4)
			{
				// Fails unless some living non-player car is not 诸葛亮.
				if(!zijiYouShei("诸葛亮", carFactory.getButPlayerCar()))
					result = false;
			}
			break;
		case 5:
			if(carFactory.getPlayerCar().getId() == 12)
			{
				if(carFactory.getPlayerCar().getHP_percent() < 0.5)
				{
					result = false;
				}
			}
			break;
		case 6:
			result = false;
			break;
		case 7:
			result = false;
			break;
		}
		return result;
	}
	
	/**
	 * Returns true only when no car in the list is dead. An empty list returns true.
	 */
	public boolean noneDied(Vector<Cars> car)//有任一车的isDied为true时返回false
	{
		boolean result = true;
		for( int i = 0; i < car.size(); i++)
		{
			Cars temp = car.elementAt(i);
			if( temp.isDied)
			{
				result = false;
				break;
			}
		}
		return result;
	}
	
	public boolean zijiYouShei(String name, Vector<Cars> car)//孟获任务失败的条件
	{
		// Returns true if any car is alive and not named name; a null name returns true and an
		// empty list returns false.
		boolean result = false;
		if(name!=null)
		{
			for(int i  = 0; i < car.size(); i++)
			{
				Cars temp = car.elementAt(i);
				if(!temp.getName().equals(name)&& !temp.isDied)
				{
					result = true;
					break;
				}
			}
		}else{
			result = true;
		}
		return result;
	}
	
	public boolean sheiChuChang(String name, Vector<Cars> car)//对诸葛亮出场的判定
	{
		// Runs the same scan as zijiYouShei without the isDied check, so a dead car with another
		// name still counts.
		boolean result = false;
		if(name!=null)
		{
			for(int i  = 0; i < car.size(); i++)
			{
				Cars temp = car.elementAt(i);
				if(!temp.getName().equals(name))
				{
					result = true;
					break;
				}
			}
		}else{
			result = true;
		}
		return result;
	}
}
